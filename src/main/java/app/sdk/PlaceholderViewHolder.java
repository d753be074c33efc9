/*
 * Holder that only wraps its item view and declares viewType 0, the same value that
 * LoadingViewHolder uses.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder extends RecyclerView.ViewHolder {
  public static final int viewType = 0;

  public PlaceholderViewHolder(View itemView) {
    super(itemView);
  }
}
