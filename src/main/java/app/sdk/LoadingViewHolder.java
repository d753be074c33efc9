/*
 * RecyclerView holder that only wraps its item view; its viewType constant is 0.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class LoadingViewHolder extends RecyclerView.ViewHolder {
  public static final int viewType = 0;

  public LoadingViewHolder(View itemView) {
    super(itemView);
  }
}
