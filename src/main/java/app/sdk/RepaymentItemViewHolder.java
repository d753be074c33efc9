package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;

public final class RepaymentItemViewHolder extends RecyclerView.ViewHolder {
    public static final int VIEW_TYPE = 0;
    public final TextView dateView;
    public final TextView descriptionView;
    public final TextView feeDescriptionView;

    /**
     * The layout must define date, description and fee; a missing id leaves that field
     * null.
     */
    public RepaymentItemViewHolder(View view) {
        super(view);
        dateView = (TextView) view.findViewById(R.id.date);
        descriptionView = (TextView) view.findViewById(R.id.description);
        feeDescriptionView = (TextView) view.findViewById(R.id.fee);
    }

}
