/*
 * View holder for a shimmer placeholder row, with a view-type constant of 0 set in the static
 * initializer.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class ShimmerViewHolder extends RecyclerView.ViewHolder {
    public static final int SHIMMER_VIEW_TYPE;

    public ShimmerViewHolder(View view) {
        super(view);
    }

    static {
        SHIMMER_VIEW_TYPE = 0;
    }
}
