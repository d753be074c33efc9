package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * This holder binds no views, so the layout shows exactly as inflated.
 */
public final class EmptyStateViewHolder extends RecyclerView.ViewHolder {

  public static final int VIEW_TYPE = 0;

  public EmptyStateViewHolder(View itemView) {
    super(itemView);
  }
}
