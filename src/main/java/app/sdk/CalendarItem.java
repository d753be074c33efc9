/*
 * Models the two kinds of entries in a calendar list: a selectable Month carrying its label and
 * date, and a YearHeader carrying only a year number. Both are value types whose equals, hashCode
 * and toString cover every field, so two entries built from the same data compare equal.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;

import java.time.LocalDate;

public abstract class CalendarItem {

    public static final class Month extends CalendarItem {
        public final CharSequence displayText;
        public final LocalDate date;
        public final boolean isSelected;

        public Month(String displayText, LocalDate date, boolean isSelected) {
            this.displayText = displayText;
            this.date = date;
            this.isSelected = isSelected;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof Month)) {
                return false;
            }
            Month other = (Month) o;
            // Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so text
            // and date compare by content.
            if (!Intrinsics.areEqual(displayText, other.displayText)) {
                return false;
            }
            if (!Intrinsics.areEqual(date, other.date)) {
                return false;
            }
            return isSelected == other.isSelected;
        }

        @Override
        public final int hashCode() {
            // Standard 31-multiplier fold: (text hash * 31 + date hash) * 31, plus 1 when
            // selected, so two months differing only in selection hash one apart.
            int result = displayText.hashCode() * 31;
            result = (date.hashCode() + result) * 31;
            return result + (isSelected ? 1 : 0);
        }

        @Override
        public final String toString() {
            return StringBuilders.appendAndClose(new StringBuilder("Month(displayText=").append((Object) displayText)
                    .append(", date=").append(date).append(", isSelected="), isSelected, ')');
        }
    }

    public static final class YearHeader extends CalendarItem {
        public final int year;

        public YearHeader(int year) {
            this.year = year;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof YearHeader)) {
                return false;
            }
            YearHeader other = (YearHeader) o;
            return year == other.year;
        }

        @Override
        public final int hashCode() {
            // The year itself is the hash, so YearHeader(2024) hashes to 2024.
            return year;
        }

        @Override
        public final String toString() {
            // For year 2024 this gives "YearHeader(year=2024)", the helper being handed the year
            // and ')' to finish the text.
            return StringBuilders.appendAndClose(new StringBuilder("YearHeader(year="), year, ')');
        }
    }
}
