/*
 * Sends a row click to one of three list callbacks, chosen by the type given at construction.
 * target is the adapter or holder that owns the callback and item is the row's data. Both must
 * have the runtime types that type expects, or the casts fail.
 */
package app.sdk;

import android.view.View;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickListener implements View.OnClickListener {
    public final int type;
    public final Object target;
    public final Object item;

    public ItemClickListener(int type, Object target, Object item) {
        this.type = type;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        int i = this.type;
        Object clickedItem = this.item;
        Object owner = this.target;
        // 0 reports an instrument's id with the inverse of its check state, so a checked item
        // sends false. 1 passes a monthly report's id. Any other value treats the item as a bank
        // statement and passes on its value.
        switch (i) {
            case 0:
                AutopilotInstrumentAdapter adapter = (AutopilotInstrumentAdapter) owner;
                AutopilotAddInstrumentItem instrumentItem = (AutopilotAddInstrumentItem) clickedItem;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(instrumentItem, "$item");
                adapter.onItemChecked.invoke(instrumentItem.id, Boolean.valueOf(!instrumentItem.isChecked));
                return;
            case 1:
                MonthlyReportViewHolder monthlyReportViewHolder = (MonthlyReportViewHolder) owner;
                ReportSummary.MonthlyReport monthlyReport = (ReportSummary.MonthlyReport) clickedItem;
                int stability = MonthlyReportViewHolder.STABILITY;
                Intrinsics.checkNotNullParameter(monthlyReportViewHolder, "this$0");
                Intrinsics.checkNotNullParameter(monthlyReport, "$item");
                monthlyReportViewHolder.onReportClicked.invoke(monthlyReport.reportId);
                return;
            default:
                BankStatementAdapter bankStatementAdapter = (BankStatementAdapter) owner;
                StatementListItem statementItem = (StatementListItem) clickedItem;
                Intrinsics.checkNotNullParameter(bankStatementAdapter, "this$0");
                Intrinsics.checkNotNullParameter(statementItem, "$item");
                // The item must be a Statement here, or this cast throws ClassCastException.
                StatementListItem.Statement statement = (StatementListItem.Statement) statementItem;
                bankStatementAdapter.onClick.invoke(statement.value);
                return;
        }
    }
}
