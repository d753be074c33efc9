/*
 * Callback that, each time it is invoked, inflates one weekly bill item row and appends it to the
 * holder's bills container.
 */
package app.sdk;

import android.view.LayoutInflater;
import android.view.View;

import com.minolia.douughapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BillItemAdder extends Lambda implements Function0 {
    public final BillsPaidViewHolder owner;

    public BillItemAdder(BillsPaidViewHolder billsPaidViewHolder) {
        super(0);
        this.owner = billsPaidViewHolder;
    }

    @Override
    public final Object invoke() {
        BillsPaidViewHolder billsPaidViewHolder = this.owner;
        // Passing the container with attachToRoot false resolves layout parameters against it
        // without attaching, so the explicit addView below adds the row exactly once.
        View inflate = LayoutInflater.from(billsPaidViewHolder.itemView.getContext()).inflate(R.layout.view_insight_report_weekly_bill_item, billsPaidViewHolder.getBillsContainer(), false);
        billsPaidViewHolder.getBillsContainer().addView(inflate);
        // Returns Unit, since it serves as a Kotlin function with no result.
        return Unit.INSTANCE;
    }
}
