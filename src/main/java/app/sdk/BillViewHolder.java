/*
 * Holds the views of one bill row in a RecyclerView. It looks up the amount, label, frequency,
 * date, manage text and track button once at construction and connects the two clickable views to
 * callbacks supplied by the caller.
 */
package app.sdk;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.button.PillButton;

import java.util.Objects;
import kotlin.jvm.functions.Function0;

public final class BillViewHolder extends RecyclerView.ViewHolder {

  public BillViewHolder(
      View itemView,
      Function0 manageClick,
      Function0 trackClick
  ) {
    super(itemView);

    // Each lookup expects its id in the inflated layout; a missing manage or track_bill_button id
    // makes the listener calls below throw NullPointerException.
    amount = itemView.findViewById(R.id.amount);
    amountLabel = itemView.findViewById(R.id.amount_label);
    billFrequency = itemView.findViewById(R.id.bill_frequency);
    date = itemView.findViewById(R.id.date);
    manage = itemView.findViewById(R.id.manage);
    trackBillButton = itemView.findViewById(R.id.track_bill_button);

    // Both listeners ignore the clicked view and discard the callback's return value, so the same
    // Function0 runs on every click.
    manage.setOnClickListener(v -> manageClick.invoke());
    trackBillButton.setOnClickListener(v -> trackClick.invoke());
  }

  // Always fails with a NullPointerException before the holder is built.
  public BillViewHolder() {
    this(Objects.requireNonNull((View) null), null, null);
  }
  public static final int viewType = 0;

  public final TextView amount;

  public final TextView amountLabel;

  public final TextView billFrequency;

  public final TextView date;

  public final TextView manage;

  public final PillButton trackBillButton;

}
