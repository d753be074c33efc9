/*
 * Holds the title and message TextViews of one inflated empty-row layout, so binding code can set
 * their text without looking the views up again.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

/**
 * The jar list's empty row: a title and a message; VIEW_TYPE marks it as type 0.
 */
public final class EmptyViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;

    public final TextView titleView;
    public final TextView messageView;

    public EmptyViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.title);
        this.messageView = (TextView) view.findViewById(R.id.message);
    }

    public static EmptyViewHolder create(ViewGroup parent) {
        // Passing false for attachToRoot lets the RecyclerView attach the row itself, while the
        // parent's layout params still apply to the inflated root.
        return new EmptyViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.view_jar_tab_empty_item, parent, false));
    }
}
