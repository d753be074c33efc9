/*
 * Models list rows as immutable values: a Header row holding an amount text, and a Transaction row
 * holding an id, an optional date text and an amount text. Both row types compare and hash by
 * their fields, so two rows built from equal data are equal.
 */
package app.sdk;
import kotlin.jvm.internal.Intrinsics;


public abstract class ListRow {

    public static final class Header extends ListRow {

        public final CharSequence amountText;

        public Header(String amountText) {
            this.amountText = amountText;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Header)) {
                return false;
            }
            return Intrinsics.areEqual(this.amountText, ((Header) other).amountText);
        }

        @Override
        public final int hashCode() {
            return this.amountText.hashCode();
        }

        @Override
        public final String toString() {
            return StringBuilders.appendAndClose(new StringBuilder("Header(amountText="), this.amountText, ')');
        }
    }

    public static final class Transaction extends ListRow {

        public final CharSequence amountText;

        public final CharSequence dateText;

        public final String transactionId;

        public Transaction(String transactionId, String dateText, CharSequence amountText) {
            // dateText is the only nullable field; the id and the amount are checked on entry.
            Intrinsics.checkNotNullParameter(transactionId, "transactionId");
            Intrinsics.checkNotNullParameter(amountText, "amountText");
            this.transactionId = transactionId;
            this.dateText = dateText;
            this.amountText = amountText;
        }

        @Override
        public final boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Transaction)) {
                return false;
            }
            Transaction transaction = (Transaction) other;
            // The CharSequence fields are compared with equals, so a String and a CharSequence of
            // another class with the same characters are not equal.
            return Intrinsics.areEqual(this.transactionId, transaction.transactionId) && Intrinsics.areEqual(this.dateText, transaction.dateText) && Intrinsics.areEqual(this.amountText, transaction.amountText);
        }

        @Override
        public final int hashCode() {
            // Folds the id, date and amount with multiplier 31, using 0 for a null date: an id
            // hash of 1, a null date and an amount hash of 2 give (1*31 + 0)*31 + 2 = 963.
            return this.amountText.hashCode() + (this.transactionId.hashCode() * 31 + java.util.Objects.hashCode(this.dateText)) * 31;
        }

        @Override
        public final String toString() {
            return StringBuilders.appendAndClose(new StringBuilder("Transaction(transactionId=").append(this.transactionId).append(", dateText=").append((Object) this.dateText).append(", amountText="), this.amountText, ')');
        }
    }
}
