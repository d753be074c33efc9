/*
 * Zero-argument callback that inflates the bills overview empty-state layout into the holder's
 * steps container. Because the layout is attached to the container, each call appends another copy
 * instead of replacing what is there.
 */
package app.sdk;

import android.view.LayoutInflater;

import com.minolia.douughapp.R;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class EmptyStateInflater extends Lambda implements Function0 {
	public final BillsOverviewStepHolder this$0;

	public EmptyStateInflater(BillsOverviewStepHolder holder) {
		super(0);
		this.this$0 = holder;
	}

	@Override
	public final Object invoke() {
		BillsOverviewStepHolder holder = this.this$0;
		LayoutInflater.from(holder.itemView.getContext()).inflate(R.layout.view_bills_overview_empty_state_step, holder.stepsContainer, true);
		return Unit.INSTANCE;
	}
}
