/*
 * Wraps a given view as a RecyclerView row holder that keeps no state besides a view-type constant
 * of 0.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class PlaceholderViewHolder2 extends RecyclerView.ViewHolder {
        public static final int VIEW_TYPE = 0;

        public PlaceholderViewHolder2(final View view) {
            super(view);
        }
}
