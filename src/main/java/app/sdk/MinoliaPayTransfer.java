/*
 * Immutable value types describing a pay transfer: an id, an amount, a stockback amount, a
 * merchant and the purchased items, with Merchant and Item nested as value types of their own.
 * Each class implements equals field by field with the null-tolerant areEqual, builds hashCode
 * from the same fields, and prints every field in toString. Two instances built from equal parts
 * therefore compare and hash equal.
 */
package app.sdk;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MinoliaPayTransfer {
    public final String id;
    public final CurrencyAmount amount;
    public final CurrencyAmount stockback;
    public final Merchant merchant;
    /**
     * Holds the list passed to the constructor by reference, so later changes to that list change
     * the equals, hashCode and toString results of this transfer.
     */
    public final List<Item> items;

    public MinoliaPayTransfer(String id, CurrencyAmount amount, CurrencyAmount stockback, Merchant merchant, ArrayList items) {
        this.id = id;
        this.amount = amount;
        this.stockback = stockback;
        this.merchant = merchant;
        this.items = items;
    }

    /**
     * Compares id, amount, stockback, merchant and items in that order and stops at the first
     * difference.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MinoliaPayTransfer)) {
            return false;
        }
        MinoliaPayTransfer minoliaPayTransfer = (MinoliaPayTransfer) obj;
        if (!Intrinsics.areEqual(this.id, minoliaPayTransfer.id)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, minoliaPayTransfer.amount)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stockback, minoliaPayTransfer.stockback)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.merchant, minoliaPayTransfer.merchant)) {
            return false;
        }
        return Intrinsics.areEqual(this.items, minoliaPayTransfer.items);
    }

    @Override
    public final int hashCode() {
        // id, merchant and items are dereferenced directly, so they must be non-null for hashing
        // even though equals accepts nulls. amount and stockback go through nested combineHash
        // calls, so id is folded first, then amount, then stockback, then merchant, and items
        // last.
        return this.items.hashCode() + ((this.merchant.hashCode() + TransportRegistrarFactory.combineHash(this.stockback, TransportRegistrarFactory.combineHash(this.amount, this.id.hashCode() * 31, 31), 31)) * 31);
    }

    @Override
    public final String toString() {
        // Prints every field in declaration order using each field's own toString, and
        // StringBuilder renders a null field as null.
        StringBuilder sb = new StringBuilder("MinoliaPayTransfer(id=").append(this.id).append(", amount=").append(this.amount);
        sb.append(", stockback=");
        sb.append(this.stockback);
        sb.append(", merchant=");
        sb.append(this.merchant);
        sb.append(", items=");
        return sb.append(this.items).append(')').toString();
    }

    /**
     * One purchased line with an id, a name, an image URL and an amount, where only the last two
     * may be null for hashing.
     */
    public static final class Item {
        public final String id;
        public final String name;
        public final String imageUrl;
        public final CurrencyAmount amount;

        public Item(String id, String name, String imageUrl, CurrencyAmount amount) {
            this.id = id;
            this.name = name;
            this.imageUrl = imageUrl;
            this.amount = amount;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Item)) {
                return false;
            }
            Item item = (Item) obj;
            if (!Intrinsics.areEqual(this.id, item.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, item.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.imageUrl, item.imageUrl)) {
                return false;
            }
            return Intrinsics.areEqual(this.amount, item.amount);
        }

        @Override
        public final int hashCode() {
            // Uses the usual 31-multiplier chain over id, name, imageUrl and amount, with null
            // imageUrl or amount contributing 0. For example, an id hash of 1 and a name hash of 2
            // with both optional fields null give ((1*31+2)*31+0)*31+0 = 31713.
            int result = (this.id.hashCode() * 31 + this.name.hashCode()) * 31;
            String str = this.imageUrl;
            int hash = (result + (str == null ? 0 : str.hashCode())) * 31;
            CurrencyAmount currencyAmount = this.amount;
            return hash + (currencyAmount != null ? currencyAmount.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Item(id=").append(this.id).append(", name=").append(this.name);
            sb.append(", imageUrl=");
            sb.append(this.imageUrl);
            sb.append(", amount=");
            return sb.append(this.amount).append(')').toString();
        }
    }

    /**
     * Merchant identity and branding: an id, a name, a logo URL and a color string, where the last
     * two may be null for hashing.
     */
    public static final class Merchant {
        public final String id;
        public final String name;
        public final String logoUrl;
        public final String color;

        public Merchant(String id, String name, String logoUrl, String color) {
            this.id = id;
            this.name = name;
            this.logoUrl = logoUrl;
            this.color = color;
        }

        @Override
        public final boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Merchant)) {
                return false;
            }
            Merchant merchant = (Merchant) obj;
            if (!Intrinsics.areEqual(this.id, merchant.id)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.name, merchant.name)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.logoUrl, merchant.logoUrl)) {
                return false;
            }
            return Intrinsics.areEqual(this.color, merchant.color);
        }

        @Override
        public final int hashCode() {
            // Uses the same chain as Item, with logoUrl and color in place of imageUrl and amount.
            // id and name must be non-null, and a null logoUrl or color adds 0.
            int result = (this.id.hashCode() * 31 + this.name.hashCode()) * 31;
            String str = this.logoUrl;
            int hash = (result + (str == null ? 0 : str.hashCode())) * 31;
            String str2 = this.color;
            return hash + (str2 != null ? str2.hashCode() : 0);
        }

        @Override
        public final String toString() {
            StringBuilder sb = new StringBuilder("Merchant(id=").append(this.id).append(", name=").append(this.name);
            sb.append(", logoUrl=");
            sb.append(this.logoUrl);
            sb.append(", color=");
            return sb.append(this.color).append(')').toString();
        }
    }
}
