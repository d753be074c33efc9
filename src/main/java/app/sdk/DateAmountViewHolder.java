/*
 * Holds the date and amount text views of one list row, found by id. It also stores a
 * String-taking click callback, which nothing in this class attaches to a view.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class DateAmountViewHolder extends RecyclerView.ViewHolder {

    public static final int VIEW_TYPE = 0;

    public final TextView dateText;
    public final TextView amountText;
    public final Function1<String, Unit> onItemClick;

    public DateAmountViewHolder(final View view, final Function1<String, Unit> onItemClick) {
        super(view);
        this.onItemClick = onItemClick;
        this.dateText = (TextView) view.findViewById(R.id.date_text);
        this.amountText = (TextView) view.findViewById(R.id.amount_text);
    }
}
