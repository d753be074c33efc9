/*
 * RecyclerView view holder that only wraps the given item view; its view type constant is 0.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class SimpleViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE;

    static {
        VIEW_TYPE = 0;
    }

    public SimpleViewHolder(View view) {
        super(view);
    }
}
