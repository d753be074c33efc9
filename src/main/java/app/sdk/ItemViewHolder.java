/*
 * Recycler view holder that keeps the wrapped view in its own field and has a static view type
 * fixed at 0.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
    public final View itemView;
    public static final int viewType;

    static {
        viewType = 0;
    }

    public ItemViewHolder(View view) {
        super(view);
        this.itemView = view;
    }
}
