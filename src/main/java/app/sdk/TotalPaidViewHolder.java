/*
 * Holds the total_paid text view of a RecyclerView item.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class TotalPaidViewHolder extends RecyclerView.ViewHolder {

    /**
     * Zero is this holder's only view type.
     */
    public static final int VIEW_TYPE_DEFAULT = 0;

    public final TextView totalPaidView;

    public TotalPaidViewHolder(View view) {
        super(view);
        // The lookup runs once per holder; the field is null if the layout lacks this id.
        this.totalPaidView = view.findViewById(R.id.total_paid);
    }

}
