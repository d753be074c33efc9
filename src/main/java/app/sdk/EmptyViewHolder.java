package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a view and has no binding logic; VIEW_TYPE marks it as type 0.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public EmptyViewHolder(View view) {
        super(view);
    }
}
