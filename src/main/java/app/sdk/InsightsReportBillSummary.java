package app.sdk;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * Value holder whose equality covers both the total and the bill list.
 */
public final class InsightsReportBillSummary {
    public final List<BillEntry> bills;
    public final CurrencyAmount totalAmount;

    public InsightsReportBillSummary(CurrencyAmount currencyAmount, List<BillEntry> list) {
        this.totalAmount = currencyAmount;
        this.bills = list;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof InsightsReportBillSummary)) {
            return false;
        }
        InsightsReportBillSummary insightsReportBillSummary = (InsightsReportBillSummary) obj;
        return Intrinsics.areEqual(this.totalAmount, insightsReportBillSummary.totalAmount) && Intrinsics.areEqual(this.bills, insightsReportBillSummary.bills);
    }

    @Override
    public final int hashCode() {
        // Computed as bills + 31 * total. It dereferences both fields, so neither may be null
        // here.
        return this.bills.hashCode() + (this.totalAmount.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // Produces "InsightsReportBillSummary(totalAmount=..., bills=...)", with the list closed
        // by ')'.
        StringBuilder sb = new StringBuilder("InsightsReportBillSummary(totalAmount=");
        sb.append(this.totalAmount);
        sb.append(", bills=");
        return CollectionFormatter.appendList(sb, this.bills, ')');
    }
}
