package app.sdk;

import android.graphics.drawable.Drawable;
import kotlin.jvm.internal.Intrinsics;

/**
 * Item types shown in a list.
 */
public abstract class ListItem {
    /**
     * A history list item showing a transaction entry.
     *
     * @property id The id of the item.
     * @property groupName The list item group name.
     * @property amountText The amount text of the item.
     * @property date The date string of the item.
     * @property imageUrl The image url of the item.
     * @property transactionId The transaction id of the item.
     */
    public static final class HistoryListItem extends ListItem {
        public final String itemId;
        public final CharSequence groupName;
        public final CharSequence amountText;
        public final CharSequence date;
        public final String imageUrl;
        public final String transactionId;

        /**
         * id, amountText and transactionId are checked for null here. groupName, date and imageUrl
         * may be null.
         */
        public HistoryListItem(String id, String groupName, CharSequence amountText, String date, String imageUrl, String transactionId) {
            super();
            Intrinsics.checkNotNullParameter(id, "id");
            Intrinsics.checkNotNullParameter(amountText, "amountText");
            Intrinsics.checkNotNullParameter(transactionId, "transactionId");
            this.itemId = id;
            this.groupName = groupName;
            this.amountText = amountText;
            this.date = date;
            this.imageUrl = imageUrl;
            this.transactionId = transactionId;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof HistoryListItem)) return false;
            HistoryListItem that = (HistoryListItem) o;
            String otherItemId = that.itemId;
            if (!Intrinsics.areEqual(this.itemId, otherItemId)) return false;
            if (!Intrinsics.areEqual(this.groupName, that.groupName)) return false;
            if (!Intrinsics.areEqual(this.amountText, that.amountText)) return false;
            if (!Intrinsics.areEqual(this.date, that.date)) return false;
            if (!Intrinsics.areEqual(this.imageUrl, that.imageUrl)) return false;
            return Intrinsics.areEqual(this.transactionId, that.transactionId);
        }

        @Override
        public final int hashCode() {
            // The hash starts from itemId and folds in each field with multiplier 31.
            // transactionId is added last without a further multiply.
            int result = itemId.hashCode() * 31;
            result = (java.util.Objects.hashCode(groupName) + result) * 31;
            result = (java.util.Objects.hashCode(amountText) + result) * 31;
            result = (java.util.Objects.hashCode(date) + result) * 31;
            result = (java.util.Objects.hashCode(imageUrl) + result) * 31;
            return transactionId.hashCode() + result;
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("HistoryListItem(id=");
            sb.append(this.itemId);
            sb.append(", groupName=");
            sb.append(this.groupName);
            sb.append(", amountText=");
            sb.append(this.amountText);
            sb.append(", date=");
            sb.append(this.date);
            sb.append(", imageUrl=");
            sb.append(this.imageUrl);
            sb.append(", transactionId=");
            return sb.append(this.transactionId).append(')').toString();
        }
    }

    /**
     * An empty state list item with a message.
     *
     * @property message The empty state message to display.
     * @property icon The optional icon or null to not show one.
     * @property tintIcon True to tint the icon.
     */
    public static final class EmptyStateItem extends ListItem {
        public final CharSequence message;
        public final Drawable icon;
        public final boolean tintIcon;

        /**
         * message is not checked for null, but hashCode calls message.hashCode(), so it must be
         * non-null.
         */
        public EmptyStateItem(String message, Drawable icon) {
            this.message = message;
            this.icon = icon;
            this.tintIcon = true;
        }

        @Override
        public final boolean equals(Object o) {
            if (this == o) return true;
            if (!(o instanceof EmptyStateItem)) return false;
            EmptyStateItem that = (EmptyStateItem) o;
            CharSequence otherMessage = that.message;
            if (!Intrinsics.areEqual(this.message, otherMessage)) return false;
            Drawable otherIcon = that.icon;
            if (!Intrinsics.areEqual(this.icon, otherIcon)) return false;
            return this.tintIcon == that.tintIcon;
        }

        @Override
        public final int hashCode() {
            // With message hash m and icon hash i the result is (m * 31 + i) * 31 + 1. A null icon
            // counts as 0, and the trailing 1 is tintIcon.
            int result = message.hashCode() * 31;
            Drawable drawable = icon;
            int hashCode = (result + (drawable == null ? 0 : drawable.hashCode())) * 31;
            boolean z = tintIcon;
            return hashCode + (z ? 1 : 0);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("EmptyStateItem(message=");
            sb.append(this.message);
            sb.append(", icon=");
            sb.append(this.icon);
            sb.append(", tintIcon=");
            return sb.append(this.tintIcon).append(')').toString();
        }
    }
}
