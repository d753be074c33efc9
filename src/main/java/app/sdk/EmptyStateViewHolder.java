/*
 * RecyclerView row for an empty-state message: create inflates the row layout for a parent, and
 * bind shows the item's message on it.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.minolia.douughapp.R;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyStateViewHolder extends RecyclerView.ViewHolder {

  public static final int VIEW_TYPE = 0;

  public EmptyStateViewHolder(View itemView) {
    super(itemView);
  }

  /** A list's empty-state row (the deposit sweep history's). */
  public static EmptyStateViewHolder create(ViewGroup parent) {
    // Passing false for attachToRoot leaves attaching the view to the RecyclerView, which requires
    // this.
    return new EmptyStateViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_list_empty_state, parent, false));
  }

  /**
   * The inflated layout's root must itself be a TextView, since bind casts itemView directly to
   * set the message.
   */
  public void bind(DepositSweepHistoryItem.EmptyStateItem item) {
    ((TextView) itemView).setText(item.getMessage());
  }
}
