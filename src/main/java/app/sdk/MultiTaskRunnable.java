/*
 * Runs one of several unrelated small jobs chosen by taskType, and each job reads target and
 * argument as its own pair of types. Type 0 fills a spending chart, type 1 resolves a
 * FirebaseMessaging token into a TaskCompletionSource, type 2 passes a View to OverlayPresenter.a,
 * and any other value hands a Sentry span context to setTrace. The casts assume the constructor
 * pair matches the type, otherwise run throws ClassCastException.
 */
package app.sdk;

import android.view.View;

import com.minolia.douughapp.R;
import com.minolia.douughapp.widget.chart.arc.Segment;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.messaging.FirebaseMessaging;

import io.intercom.android.sdk.overlay.OverlayPresenter;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MultiTaskRunnable implements Runnable {
    public final int taskType;
    public final Object target;
    public final Object argument;

    public MultiTaskRunnable(int taskType, Object target, Object argument) {
        this.taskType = taskType;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        int taskType = this.taskType;
        Object argument = this.argument;
        Object target = this.target;
        switch (taskType) {
            case 0:
                SpendingSummaryViewHolder holder = (SpendingSummaryViewHolder) target;
                SpendingTargetOverview overview = (SpendingTargetOverview) argument;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                Segment[] segmentArr = new Segment[2];
                // The spent segment is drawn in rose when the target is exceeded and as a plain
                // solid segment otherwise, and the remaining segment always uses the default chart
                // color.
                segmentArr[0] = overview.showAsTargetExceeded? new Segment.ColorSegment(overview.totalSpentPercent, ContextColors.Impl.getColor(holder.itemView.getContext(), R.color.rose)) : new Segment.SolidSegment(overview.totalSpentPercent);
                segmentArr[1] = new Segment.ColorSegment(overview.totalRemainingPercent, ContextColors.Impl.getColor(holder.itemView.getContext(), R.color.insights_report_viewer_monthly_chart_default));
                List segments = IllegalStateThrower.listOf(segmentArr);
                holder.chart.setSegments(segments);
                return;
            case 1:
                FirebaseMessaging messaging = (FirebaseMessaging) target;
                TaskCompletionSource taskCompletionSource = (TaskCompletionSource) argument;
                try {
                    // Tasks.await blocks until the token task finishes, so this job belongs off
                    // the main thread. Any failure, including an await rejected on the main
                    // thread, reaches the caller through setException instead of escaping run.
                    taskCompletionSource.setResult(com.google.android.gms.tasks.Tasks.await(messaging.getToken()));
                    return;
                } catch (Exception e) {
                    taskCompletionSource.setException(e);
                    return;
                }
            case 2:
                OverlayPresenter.a((OverlayPresenter) target, (View) argument);
                return;
            default:
                io.sentry.cache.PersistingScopeObserver observer = (io.sentry.cache.PersistingScopeObserver) target;
                io.sentry.SpanContext scopePersister = (io.sentry.SpanContext) argument;
                // setTrace deletes trace.json for null and stores the span context otherwise.
                observer.setTrace(scopePersister);
                return;
        }
    }
}
