/*
 * Runnable that carries a type code and two untyped slots, and on run casts them to the pair that
 * code expects. Code 0 pushes seven daily percentages into a breakdown view, code 1 queries SKU
 * details for the purchase-history SKUs, and any other code runs a task and reports its failure.
 * The casts happen only in run, so a mismatched target or payload fails there with
 * ClassCastException, not at construction.
 */
package app.sdk;

import java.util.ArrayList;
import kotlin.jvm.internal.Intrinsics;

public final class TaskRunner2 implements Runnable {
    public final int type;
    public final Object target;
    public final Object payload;

    public TaskRunner2(int type, Object target, Object payload) {
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void run() {
        int type = this.type;
        Object payload = this.payload;
        Object target = this.target;
        switch (type) {
            case 0:
                DailyBreakdownViewHolder dailyBreakdownViewHolder = (DailyBreakdownViewHolder) target;
                DailyBreakdownPage dailyBreakdownPage = (DailyBreakdownPage) payload;
                Intrinsics.checkNotNullParameter(dailyBreakdownViewHolder, "this$0");
                // Each bar gets its own day's percentage, so all seven days must be set on the
                // page or a NullPointerException follows.
                dailyBreakdownViewHolder.firstDayBar.setPercentage(dailyBreakdownPage.firstDay.percentage);
                dailyBreakdownViewHolder.secondDayBar.setPercentage(dailyBreakdownPage.secondDay.percentage);
                dailyBreakdownViewHolder.thirdDayBar.setPercentage(dailyBreakdownPage.thirdDay.percentage);
                dailyBreakdownViewHolder.fourthDayBar.setPercentage(dailyBreakdownPage.fourthDay.percentage);
                dailyBreakdownViewHolder.fifthDayBar.setPercentage(dailyBreakdownPage.fifthDay.percentage);
                dailyBreakdownViewHolder.sixthDayBar.setPercentage(dailyBreakdownPage.sixthDay.percentage);
                dailyBreakdownViewHolder.seventhDayBar.setPercentage(dailyBreakdownPage.seventhDay.percentage);
                return;
            case 1:
                BillingClientWrapper billingClientWrapper = (BillingClientWrapper) target;
                Runnable runnable = (Runnable) payload;
                BillingClientWrapper.Companion companion = BillingClientWrapper.Companion;
                // When the crash shield has flagged BillingClientWrapper, the query is skipped;
                // otherwise any Throwable is handed to the shield and swallowed.
                if (!CrashShieldHandler.isObjectCrashing(BillingClientWrapper.class)) {
                    try {
                        Intrinsics.checkNotNullParameter(billingClientWrapper, "this$0");
                        Intrinsics.checkNotNullParameter(runnable, "$queryPurchaseHistoryRunnable");
                        // The new ArrayList copies purchaseHistorySkus, so later changes to that
                        // collection do not affect the list being queried.
                        billingClientWrapper.querySkuDetails(new ArrayList(billingClientWrapper.purchaseHistorySkus), runnable);
                        return;
                    } catch (Throwable th) {
                        CrashShieldHandler.handleThrowable(BillingClientWrapper.class, th);
                    }
                }
                return;
            default:
                Runnable task = (Runnable) target;
                TaskErrors.ErrorHandler errorHandler = (TaskErrors.ErrorHandler) payload;
                // Only Exception is caught and reported; an Error thrown by the task propagates
                // unreported.
                try {
                    task.run();
                    return;
                } catch (Exception e) {
                    // Report the failure, then let it propagate
                    ((TaskErrors.ReportingHandler) errorHandler).report(e);
                    throw e;
                }
        }
    }
}
