/*
 * Turns a pair of jar list state and balance holder into the bills row of the home tab. The row
 * type comes from the approved sign-up's type. That type decides whether the row carries a due
 * amount and which subtitle string is shown.
 */
package app.sdk;
import kotlin.Pair;

import android.text.TextUtils;

import com.minolia.douughapp.R;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class BillsRowMapper extends Lambda implements Function1 {
    public final ApprovedSignUp approvedSignUp;
    public final HomeTabViewModel viewModel;

    public BillsRowMapper(HomeTabViewModel viewModel, ApprovedSignUp approvedSignUp) {
        super(1);
        this.viewModel = viewModel;
        this.approvedSignUp = approvedSignUp;
    }

    @Override
    public final Object invoke(Object obj) {
        Pair pair = (Pair) obj;
        Intrinsics.checkNotNullParameter(pair, "<name for destructuring parameter 0>");
        JarListState jarListState = (JarListState) pair.first;
        BalanceHolder balanceHolder = (BalanceHolder) pair.second;
        BaseViewModel homeTabViewModel = viewModel;
        homeTabViewModel.getClass();
        RowType categoryEnum = SpanConverter.findByCategory(approvedSignUp.type);
        // These two row types return early with no title or subtitle, so they never need a bills
        // jar in the list.
        if (categoryEnum == RowType.FUND_ACCOUNT || categoryEnum == RowType.TRANSFER_TO_BILLS) {
            return new RowItem(null, null, categoryEnum);
        }
        Jar.BillsJar billsJar = JarListMapper2.toBillsJar(jarListState);
        // Every other row type requires a bills jar in the list. Without one the mapping fails
        // with an IllegalStateException.
        if (billsJar == null) {
            throw new IllegalStateException("Required value was null.".toString());
        }

        CurrencyAmount currencyAmount = (CurrencyAmount) balanceHolder.balanceFlow.getValue();
        // A PAY_A_BILL row always shows the none-set-up text. Otherwise a null or zero balance
        // shows the no-upcoming text. Any other balance fills the template with "30" and the
        // balance's absolute value, so a negative balance is shown without its sign.
        CharSequence stringRes = categoryEnum == RowType.PAY_A_BILL ? homeTabViewModel.getStringRes(R.string.home_tab_section_bills_none_setup) : (currencyAmount == null || currencyAmount.isZero(false)) ? homeTabViewModel.getStringRes(R.string.home_tab_section_bills_no_upcoming) : TextUtils.expandTemplate(homeTabViewModel.getStringRes(R.string.home_tab_section_bills_upcoming_template), "30", MoneyFormatAndFieldMath.formatWithSymbol(currencyAmount.abs(), false));
        // The title is always the bills jar's due amount formatted with its currency symbol,
        // whatever the balance is.
        return new RowItem(MoneyFormatAndFieldMath.formatWithSymbol(billsJar.dueAmount, false), stringRes, categoryEnum);
    }
}
