/*
 * Holds one set of auto-invest settings in final fields: an enabled flag, amount, frequency,
 * expected date, a funding source that is either an account or a bank contact, and a list of order
 * preferences. New variants come from copy, whose bit mask picks which fields to keep, and
 * withSource uses it to swap the funding source. The percent-buy order preferences are filtered
 * against EtfProvider.TRADABLE_SYMBOLS or turned into a map from asset id to percent. isComplete
 * reports whether the required settings are set, and equality and hashing cover every field.
 */
package app.sdk;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AuAutoInvestPreferences {
    public final AccountItem sourceAccount;
    public final BankContact sourceContact;
    public final boolean enabled;
    public final CurrencyAmount amount;
    public final Frequency frequency;
    public final LocalDate expectedDate;
    /**
     * Stored as the reference passed in. Every query method walks it in list order.
     */
    public final List<OrderPreference> orderPreferences;

    /**
     * Defaults to enabled true, every other field null and orders set to an empty list. Because amount is
     * null, isComplete is false for such an instance.
     */
    public AuAutoInvestPreferences() {
        this(true, null, null, null, null, null, CollectionsKt.emptyList());
    }

    /**
     * Assigns each argument without checks. The unchecked cast only narrows the wildcard type of
     * the list.
     */
    public AuAutoInvestPreferences(boolean enabled, CurrencyAmount amount, Frequency frequency,
            LocalDate expectedDate, AccountItem sourceAccount, BankContact sourceContact,
            List<? extends OrderPreference> orderPreferences) {
        this.enabled = enabled;
        this.amount = amount;
        this.frequency = frequency;
        this.expectedDate = expectedDate;
        this.sourceAccount = sourceAccount;
        this.sourceContact = sourceContact;
        this.orderPreferences = (List<OrderPreference>) orderPreferences;
    }

    // Each bit set in mask keeps the value from preferences instead of the given argument.
    public static AuAutoInvestPreferences copy(AuAutoInvestPreferences preferences, boolean enabled,
            CurrencyAmount amount, Frequency frequency, LocalDate date, AccountItem sourceAccount,
            BankContact sourceContact, ArrayList list, int mask) {
        // Mask bits map in order to enabled (1), amount (2), frequency (4), date (8),
        // sourceAccount (16), sourceContact (32) and orders (64). For example, 79 = 1+2+4+8+64
        // keeps all fields except the two sources, which take the passed arguments.
        if ((mask & 1) != 0) {
            enabled = preferences.enabled;
        }
        if ((mask & 2) != 0) {
            amount = preferences.amount;
        }
        if ((mask & 4) != 0) {
            frequency = preferences.frequency;
        }
        if ((mask & 8) != 0) {
            date = preferences.expectedDate;
        }
        if ((mask & 16) != 0) {
            sourceAccount = preferences.sourceAccount;
        }
        if ((mask & 32) != 0) {
            sourceContact = preferences.sourceContact;
        }
        List orders = list;
        if ((mask & 64) != 0) {
            orders = preferences.orderPreferences;
        }
        // Throws when bit 64 is clear and list is null, so a copy never has null orders.
        Intrinsics.checkNotNullParameter(orders, "orderPreferences");
        return new AuAutoInvestPreferences(enabled, amount, frequency, date, sourceAccount,
                sourceContact, orders);
    }

    /**
     * Gives callers the asset, action and value unit of an order preference without needing its
     * concrete type.
     */
    public abstract static class OrderPreference {
        public abstract FeaturedEtfSummary asset();

        public abstract String action();

        public abstract String valueUnit();

        public static final class PercentBuyAssetOrderPreference extends OrderPreference {
            public final FeaturedEtfSummary asset;
            public final float pctValue;
            public final String action;
            public final String unit;

            /**
             * A null asset throws. action is always "buy" and unit is always "PCT", so only asset
             * and pctValue vary.
             */
            public PercentBuyAssetOrderPreference(FeaturedEtfSummary asset, float pctValue) {
                super();
                Intrinsics.checkNotNullParameter(asset, "asset");
                this.asset = asset;
                this.pctValue = pctValue;
                this.action = "buy";
                this.unit = "PCT";
            }

            /**
             * Keeps the asset of pref and replaces only the percent value.
             */
            public static PercentBuyAssetOrderPreference withPctValue(
                    PercentBuyAssetOrderPreference pref, float pctValue) {
                FeaturedEtfSummary asset = pref.asset;
                Intrinsics.checkNotNullParameter(asset, "asset");
                return new PercentBuyAssetOrderPreference(asset, pctValue);
            }

            @Override
            public final FeaturedEtfSummary asset() {
                return asset;
            }

            @Override
            public final String action() {
                return action;
            }

            @Override
            public final String valueUnit() {
                return unit;
            }

            @Override
            public final boolean equals(Object o) {
                if (this == o)
                    return true;
                if (!(o instanceof PercentBuyAssetOrderPreference)) {
                    return false;
                }
                FeaturedEtfSummary otherAsset = ((PercentBuyAssetOrderPreference) o).asset;
                if (!Intrinsics.areEqual(this.asset, otherAsset)) {
                    return false;
                }
                // Float.compare treats NaN as equal to NaN and 0.0f as different from -0.0f, which
                // matches the floatToIntBits used in hashCode.
                return Float.compare(this.pctValue, ((PercentBuyAssetOrderPreference) o).pctValue)
                        == 0;
            }

            @Override
            public final int hashCode() {
                // Only asset and pctValue feed the hash, the same fields that equals compares. For
                // example, asset hash 2 and pctValue 0.0f give 62 + 0 = 62.
                int result = this.asset.hashCode() * 31;
                return Float.floatToIntBits(this.pctValue) + result;
            }

            @Override
            public final String toString() {
                return StringBuilders.appendAndClose(
                        new StringBuilder("PercentBuyAssetOrderPreference(asset=")
                                .append(this.asset)
                                .append(", pctValue="),
                        this.pctValue,
                        ')');
            }
        }
    }

    /**
     * Ignores any preference that is not a percent buy and maps asset id to pctValue in list
     * order. An empty list gives an empty map.
     */
    public final LinkedHashMap<String, Float> toAssetPercentMap() {
        Iterable<OrderPreference> prefs = this.orderPreferences;
        ArrayList list = new ArrayList();
        Iterator iterator = prefs.iterator();
        while (iterator.hasNext()) {
            Object pref = iterator.next();
            if (pref instanceof OrderPreference.PercentBuyAssetOrderPreference) {
                list.add(pref);
            }
        }
        // Sizes the map from the filtered count but never below 16, so small lists such as two
        // entries still get capacity 16.
        int capacity = MapsKt.mapCapacity(CollectionsKt.collectionSizeOrDefault(list, 10));
        if (capacity < 16) {
            capacity = 16;
        }
        LinkedHashMap map = new LinkedHashMap(capacity);
        Iterator iterator2 = list.iterator();
        while (iterator2.hasNext()) {
            OrderPreference.PercentBuyAssetOrderPreference pref =
                    (OrderPreference.PercentBuyAssetOrderPreference) iterator2.next();
            // If two preferences share an asset id, the later percent overwrites the earlier one.
            // The key keeps the position where it was first inserted.
            map.put(pref.asset.getId(), pref.pctValue);
        }
        return map;
    }

    // First preference whose asset code is listed in EtfProvider.excluded, if it is a percent buy.
    public final OrderPreference.PercentBuyAssetOrderPreference firstEligibleBuyOrder() {
        Iterator iterator = this.orderPreferences.iterator();
        while (true) {
            boolean hasNext = iterator.hasNext();
            OrderPreference.PercentBuyAssetOrderPreference pref = null;
            Object o;
            if (hasNext) {
                o = iterator.next();
                OrderPreference preference = (OrderPreference) o;
                // Skips preferences whose asset code is not in TRADABLE_SYMBOLS, so the loop stops
                // at the first preference whose code is in the set.
                if (!EtfProvider.TRADABLE_SYMBOLS.contains(preference.asset().getAssetCode())) {
                    continue;
                }
            } else {
                o = null;
            }
            // Returns that first match only if it is a percent buy. If it is another kind, or
            // nothing matched, the result is null and later preferences are not examined.
            return o
                            instanceof
                            AuAutoInvestPreferences.OrderPreference.PercentBuyAssetOrderPreference
                    ? (OrderPreference.PercentBuyAssetOrderPreference) o
                    : pref;
        }
    }


    public final ArrayList<OrderPreference.PercentBuyAssetOrderPreference> eligiblePercentBuyOrders() {
        Iterable<OrderPreference> prefs = this.orderPreferences;
        ArrayList list = new ArrayList();
        Iterator iterator = prefs.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            OrderPreference orderPreference = (OrderPreference) next;
            // The first pass keeps only preferences whose asset code is absent from
            // TRADABLE_SYMBOLS.
            if (!EtfProvider.TRADABLE_SYMBOLS.contains(orderPreference.asset().getAssetCode())) {
                list.add(next);
            }
        }
        ArrayList result = new ArrayList();
        Iterator i = list.iterator();
        while (i.hasNext()) {
            Object e = i.next();
            // The second pass keeps only percent buys, so the result holds items that pass both
            // filters, in their original order.
            if (e instanceof OrderPreference.PercentBuyAssetOrderPreference) {
                result.add(e);
            }
        }
        return result;
    }

    /**
     * Requires amount, frequency and expectedDate plus at least one of the two sources. The
     * enabled flag and the order list are not checked.
     */
    public final boolean isComplete() {
        if (this.amount == null
                || this.frequency == null
                || this.expectedDate == null
                || (this.sourceAccount == null && this.sourceContact == null)) {
            return false;
        }
        return true;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof AuAutoInvestPreferences)) {
            return false;
        }
        boolean otherEnabled = ((AuAutoInvestPreferences) o).enabled;
        if (this.enabled != otherEnabled) {
            return false;
        }
        if (!Intrinsics.areEqual(this.amount, ((AuAutoInvestPreferences) o).amount)) {
            return false;
        }
        // Frequency is an enum, so comparing by identity is the same as comparing by equals.
        if (this.frequency != ((AuAutoInvestPreferences) o).frequency) {
            return false;
        }
        if (!Intrinsics.areEqual(
                this.expectedDate, ((AuAutoInvestPreferences) o).expectedDate)) {
            return false;
        }
        if (!Intrinsics.areEqual(
                this.sourceAccount, ((AuAutoInvestPreferences) o).sourceAccount)) {
            return false;
        }
        if (!Intrinsics.areEqual(
                this.sourceContact, ((AuAutoInvestPreferences) o).sourceContact)) {
            return false;
        }
        if (!Intrinsics.areEqual(
                this.orderPreferences, ((AuAutoInvestPreferences) o).orderPreferences)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds each field into the hash with multiplier 31, using 0 for a null field.
        // orderPreferences is added last without a null check.
        int result = (this.enabled ? 1 : 0) * 31;
        result = (result + (this.amount == null ? 0 : this.amount.hashCode())) * 31;
        result = (result + (this.frequency == null ? 0 : this.frequency.hashCode())) * 31;
        result = (result + (this.expectedDate == null ? 0 : this.expectedDate.hashCode())) * 31;
        result = (result + (this.sourceAccount == null ? 0 : this.sourceAccount.hashCode())) * 31;
        result = (result + (this.sourceContact == null ? 0 : this.sourceContact.hashCode())) * 31;
        return this.orderPreferences.hashCode() + result;
    }

    @Override
    public final String toString() {
        return StringBuilders.appendAndClose(
                new StringBuilder("AuAutoInvestPreferences(enabled=")
                        .append(this.enabled)
                        .append(", amount=")
                        .append(this.amount)
                        .append(", frequency=")
                        .append(this.frequency)
                        .append(", expectedDate=")
                        .append(this.expectedDate)
                        .append(", sourceAccount=")
                        .append(this.sourceAccount)
                        .append(", sourceContact=")
                        .append(this.sourceContact)
                        .append(", orderPreferences="),
                this.orderPreferences,
                ')');
    }

    public enum Frequency {
        Weekly("weekly"),
        /**
         * The label of Fortnightly is "biweekly", not its constant name.
         */
        Fortnightly("biweekly"),
        Monthly("monthly");

        public final String label;

        Frequency(String label) {
            this.label = label;
        }
    }

    /**
     * Passing an AccountItem clears sourceContact, and passing a BankContact clears sourceAccount.
     * So at most one source is set afterwards.
     */
    public final AuAutoInvestPreferences withSource(Object source) {
        Intrinsics.checkNotNullParameter(source, "source");
        AuAutoInvestPreferences result;
        if (source instanceof AccountItem) {
            // With mask 79 the false and null arguments for enabled, amount, frequency, date and
            // orders are ignored, and those values come from this instance.
            result = copy(this, false, null, null, null, (AccountItem) source, null, null, 79);
        } else {
            if (!(source instanceof BankContact)) {
                // Any source type other than AccountItem or BankContact throws instead of
                // returning a copy.
                throw new IllegalStateException("Unsupported source".toString());
            }
            result = copy(this, false, null, null, null, null, (BankContact) source, null, 79);
        }
        return result;
    }
}
