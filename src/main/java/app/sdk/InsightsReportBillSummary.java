/*
 * Immutable pairing of a currency total with its bill list, with equality, hashing and a readable
 * string built from both.
 */
package app.sdk;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * An insights report's bills (paid in the period or due after it): their total and the bills. Equality covers both.
 */
public final class InsightsReportBillSummary {
    public final List<BillEntry> bills;
    public final CurrencyAmount total;

    /**
     * The arguments are stored as given, total first and then bills; the list is not copied.
     */
    public InsightsReportBillSummary(CurrencyAmount currencyAmount, List<BillEntry> list) {
        this.total = currencyAmount;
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
        return Intrinsics.areEqual(this.total, insightsReportBillSummary.total) && Intrinsics.areEqual(this.bills, insightsReportBillSummary.bills);
    }

    @Override
    public final int hashCode() {
        // Both fields must be non-null here; with a total hash of 2 and a bills hash of 5, the
        // result is 5 + 2 * 31 = 67.
        return this.bills.hashCode() + (this.total.hashCode() * 31);
    }

    @Override
    public final String toString() {
        // The string labels the total as totalAmount, not by its field name.
        StringBuilder sb = new StringBuilder("InsightsReportBillSummary(totalAmount=");
        sb.append(this.total);
        sb.append(", bills=");
        return StringBuilders.appendAndClose(sb, this.bills, ')');
    }
}
