/*
 * Turns account data into rows for a grouped account list and totals balances. Three fixed lists
 * sort account kinds into deposit, investment and credit groups. toAccountItem maps one account to
 * a list row whose amount is its current balance formatted with a currency symbol.
 * buildSummaryRows puts a group header carrying the summed total first, then rebuilds each given
 * row with its position in the group. sumActiveBalances adds up only the current balances of
 * ACTIVE accounts, falling back to zero in the given currency.
 */
package app.sdk;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AccountGroups {
    public static final List<AccountKind> DEPOSIT_TYPES = CollectionsKt.listOf(new AccountKind[]{AccountKind.CHECKING, AccountKind.TRANSACTION, AccountKind.SAVINGS, AccountKind.FOREIGN, AccountKind.UNKNOWN});
    public static final List<AccountKind> INVESTMENT_TYPES = CollectionsKt.listOf(new AccountKind[]{AccountKind.INVESTMENT, AccountKind.TERM_DEPOSIT, AccountKind.INSURANCE});
    public static final List<AccountKind> CREDIT_TYPES = CollectionsKt.listOf(new AccountKind[]{AccountKind.CREDIT_CARD, AccountKind.MORTGAGE, AccountKind.LOAN});

    /**
     * The subtitle is resolved only when showSubtitle is true and is null otherwise; the remaining
     * row fields get fixed values.
     */
    public static AccountListRow.AccountListItem toAccountItem(AccountItem accountItem, boolean showSubtitle) {
        return new AccountListRow.AccountListItem(accountItem.id, accountItem.name, showSubtitle ? accountItem.subtitle.resolve() : null, MoneyFormatAndFieldMath.formatWithSymbol(accountItem.balance.current, true), null, false, false, null, 240);
    }

    /**
     * currencyAmounts are folded with CurrencyAmount.add starting from the first element. The
     * result holds the header first, then one rebuilt item per input row in the same order, so its
     * size is rows.size() + 1.
     */
    public static ArrayList buildSummaryRows(List rows, AccountType accountType, String str, ArrayList currencyAmounts, int headerIcon, int headerColor, boolean isExpanded, boolean isEditable) {
        ArrayList arrayList = new ArrayList();
        Iterator it = currencyAmounts.iterator();
        CurrencyAmount total = null;
        while (it.hasNext()) {
            CurrencyAmount currencyAmount = (CurrencyAmount) it.next();
            if (total == null) {
                total = currencyAmount;
            } else {
                total = total.add(currencyAmount);
            }
        }
        // With an empty currencyAmounts list no total exists, so a zero amount in
        // Currencies.DEFAULT is used and the header still shows a formatted figure.
        if (total == null) {
            Currency currency = Currencies.DEFAULT;
            Intrinsics.checkNotNullParameter(currency, "currency");
            BigDecimal ZERO = BigDecimal.ZERO;
            Intrinsics.checkNotNullExpressionValue(ZERO, "ZERO");
            total = new CurrencyAmount(currency, ZERO);
        }
        CharSequence charSequence = MoneyFormatAndFieldMath.formatWithSymbol(total, true);
        arrayList.add(new AccountListRow.GroupHeader(accountType, str, charSequence, headerIcon, headerColor, isExpanded, isEditable, false));
        int index = 0;
        for (Object obj : rows) {
            int nextIndex = index + 1;
            // The index only goes negative after more than Integer.MAX_VALUE rows; that case
            // throws instead of producing wrong positions.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
                throw null;
            }
            AccountListRow.AccountListItem accountListItem = (AccountListRow.AccountListItem) obj;
            // The last-row test runs before the first-row test, so a single-row group gets BOTTOM,
            // not TOP. Three rows get TOP, MIDDLE, BOTTOM; two get TOP, BOTTOM.
            RowPosition position = (index == rows.size() - 1 ? RowPosition.BOTTOM : index == 0 ? RowPosition.TOP : RowPosition.MIDDLE);
            // Every field of the incoming item is copied unchanged except the position, which is
            // replaced.
            arrayList.add(new AccountListRow.AccountListItem(accountListItem.accountId, accountListItem.name, accountListItem.subtitle, accountListItem.amountText, accountListItem.secondaryText, accountListItem.highlighted, accountListItem.muted, position));
            index = nextIndex;
        }
        return arrayList;
    }

    /**
     * Filters to ACTIVE accounts, maps each to balance.current, then folds with add. The currency
     * argument is used only when no account is active, giving a zero amount in that currency.
     */
    public static CurrencyAmount sumActiveBalances(Currency currency, ArrayList accountItems) {
        ArrayList arrayList = new ArrayList();
        Iterator it = accountItems.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((AccountItem) next).status == AccountStatus.ACTIVE) {
                arrayList.add(next);
            }
        }
        // Sized to the filtered count, since arrayList is a Collection.
        ArrayList arrayList2 = new ArrayList(CollectionsKt.collectionSizeOrDefault(arrayList, 10));
        Iterator it2 = arrayList.iterator();
        while (it2.hasNext()) {
            arrayList2.add(((AccountItem) it2.next()).balance.current);
        }
        CurrencyAmount total = null;
        Iterator it3 = arrayList2.iterator();
        while (it3.hasNext()) {
            CurrencyAmount currencyAmount = (CurrencyAmount) it3.next();
            if (total == null) {
                total = currencyAmount;
            } else {
                total = total.add(currencyAmount);
            }
        }
        if (total != null) {
            return total;
        }
        BigDecimal ZERO = BigDecimal.ZERO;
        Intrinsics.checkNotNullExpressionValue(ZERO, "ZERO");
        return new CurrencyAmount(currency, ZERO);
    }
}
