/*
 * Runnable holding a branch selector and two objects whose types depend on it. Branch 0 forwards a
 * UI event to a fragment's card view model, and branch 1 draws a two-segment chart on a view
 * holder. Any other value runs a Runnable and completes a Task with the outcome.
 */
package app.sdk;

import androidx.core.content.ContextCompat;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.chart.arc.Segment;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunnable implements Runnable {
    public final int which;
    public final Object first;
    public final Object second;

    public TaskRunnable(int i, Object obj, Object obj2) {
        this.which = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void run() {
        int i = this.which;
        Object obj = this.second;
        Object obj2 = this.first;
        switch (i) {
            case 0:
                BillsAccountManagementFragment billsAccountManagementFragment = (BillsAccountManagementFragment) obj2;
                UiEvent uiEvent = (UiEvent) obj;
                int i2 = BillsAccountManagementFragment.VELOCITY_THRESHOLDS;
                ((CardViewModel) billsAccountManagementFragment.cardViewModel.getValue()).onEvent(uiEvent);
                return;
            case 1:
                AmountViewHolder amountViewHolder = (AmountViewHolder) obj2;
                WeeklyOverviewCard weeklyOverviewCard = (WeeklyOverviewCard) obj;
                int i3 = AmountViewHolder.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(amountViewHolder, "this$0");
                // The primary value becomes a solid segment in the candy colour, resolved from the
                // item view's context, followed by the secondary value as a gradient segment.
                List list = IndexOverflowThrower.listOf(new Segment[]{new Segment.ColorSegment(weeklyOverviewCard.primaryValue, ContextCompat.getColor(amountViewHolder.itemView.getContext(), R.color.candy)), new Segment.GradientSegment(weeklyOverviewCard.secondaryValue)});
                amountViewHolder.chartView.setSegments(list);
                return;
            default:
                Runnable runnable = (Runnable) obj2;
                Task.TaskResult taskResult = (Task.TaskResult) obj;
                try {
                    runnable.run();
                    Task.TaskCallback taskCallback = (Task.TaskCallback) taskResult;
                    Task task = taskCallback.this$0;
                    Object obj3 = TaskStateHolder.NULL_VALUE;
                    // The task moves from null to the NULL_VALUE sentinel, and finish runs, only
                    // if no value was set yet, so an already completed task keeps its value.
                    if (TaskStateHolder.atomicHelper.compareAndSetValue(task, null, obj3)) {
                        TaskStateHolder.finish(task);
                    }
                } catch (Exception e) {
                    Task.TaskCallback taskCallback2 = (Task.TaskCallback) taskResult;
                    taskCallback2.completeWithException(e);
                }
                return;
        }
    }
}
