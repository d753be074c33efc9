/*
 * Row holder that only keeps its view; it looks up no child views and sets no listeners.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyViewHolder3 extends RecyclerView.ViewHolder {
    public static final int LAYOUT_ID;

    static {
        LAYOUT_ID = 0;
    }

    public EmptyViewHolder3(View view) {
        super(view);
    }
}
