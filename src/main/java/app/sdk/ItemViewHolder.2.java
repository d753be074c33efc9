/*
 * RecyclerView view holder that wraps an item view, with view type 0.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public static final int viewType = 0;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }
}
