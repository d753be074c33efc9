/*
 * Holds the data for one tile in a list of insights reports, either a monthly tile with a month
 * text or a weekly tile with a from and to date text, each keyed by a report id and carrying a
 * call-to-action text. The text fields are typed CharSequence, but the constructors take only
 * String. Only the report id is checked for null. Equality and hashing are by value, so two tiles
 * built from the same strings compare equal and hash alike, which lets list diffing treat them as
 * the same content.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

/**
* The insights report list's tiles (ReportListViewModel, InsightsReportListAdapter): two report shapes whose equals, hashCode and toString cover every field.
 */
public abstract sealed class InsightsReportListItem {

    public static final class MonthlyReport extends InsightsReportListItem {
        public final CharSequence ctaText;
        public final CharSequence monthText;
        public final String reportId;

        /**
         * Only reportId is rejected when null; monthText and ctaText are stored as passed.
         */
        public MonthlyReport(String reportId, String monthText, String ctaText) {
            super();
            Intrinsics.checkNotNullParameter(reportId, "reportId");
            this.reportId = reportId;
            this.monthText = monthText;
            this.ctaText = ctaText;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof MonthlyReport)) {
                return false;
            }
            MonthlyReport monthlyReport = (MonthlyReport) obj;
            // Fields are compared in the order reportId, monthText, ctaText with Kotlin's
            // null-aware equality, and the first mismatch returns false.
            if (!Intrinsics.areEqual(this.reportId, monthlyReport.reportId) || !Intrinsics.areEqual(this.monthText, monthlyReport.monthText) || !Intrinsics.areEqual(this.ctaText, monthlyReport.ctaText)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // reportId's hash times 31 is passed with monthText and the multiplier 31 to
            // HashCombiner.combine, and ctaText's hash is added to that result, so the fields fold
            // in the order reportId, monthText, ctaText.
            return this.ctaText.hashCode() + HashCombiner.combine(this.monthText, this.reportId.hashCode() * 31, 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("MonthlyReport(reportId=");
            sb.append(this.reportId);
            sb.append(", monthText=");
            sb.append((Object) this.monthText);
            sb.append(", ctaText=");
            // The last field and the closing ')' go to StringBuilders.appendAndClose, which
            // returns the finished string.
            return StringBuilders.appendAndClose(sb, this.ctaText, ')');
        }
    }

    /**
     * Weekly tile, built the same way as MonthlyReport but with the month text replaced by a from
     * date text and a to date text.
     */
    public static final class WeeklyReport extends InsightsReportListItem {
        public final CharSequence ctaText;
        public final CharSequence dateFromText;
        public final CharSequence dateToText;
        public final String reportId;

        /**
         * As in MonthlyReport, only reportId is null-checked; the three texts are stored as
         * passed.
         */
        public WeeklyReport(String reportId, String dateFromText, String dateToText, String ctaText) {
            super();
            Intrinsics.checkNotNullParameter(reportId, "reportId");
            this.reportId = reportId;
            this.dateFromText = dateFromText;
            this.dateToText = dateToText;
            this.ctaText = ctaText;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof WeeklyReport)) {
                return false;
            }
            WeeklyReport weeklyReport = (WeeklyReport) obj;
            // Compares reportId, dateFromText, dateToText, then ctaText, and returns false at the
            // first pair that differs.
            if (!Intrinsics.areEqual(this.reportId, weeklyReport.reportId) || !Intrinsics.areEqual(this.dateFromText, weeklyReport.dateFromText) || !Intrinsics.areEqual(this.dateToText, weeklyReport.dateToText) || !Intrinsics.areEqual(this.ctaText, weeklyReport.ctaText)) {
                return false;
            }
            return true;
        }

        @Override
        public final int hashCode() {
            // Two nested combine calls fold reportId, dateFromText, then dateToText, each step
            // with multiplier 31, before ctaText's hash is added on top.
            return this.ctaText.hashCode() + HashCombiner.combine(this.dateToText, HashCombiner.combine(this.dateFromText, this.reportId.hashCode() * 31, 31), 31);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("WeeklyReport(reportId=");
            sb.append(this.reportId);
            sb.append(", dateFromText=");
            sb.append((Object) this.dateFromText);
            sb.append(", dateToText=");
            sb.append((Object) this.dateToText);
            sb.append(", ctaText=");
            return StringBuilders.appendAndClose(sb, this.ctaText, ')');
        }
    }
}
