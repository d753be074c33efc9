/*
 * Each invoke call builds a fresh instance, stores its three arguments in that instance's fields
 * and runs invokeSuspend at once. invokeSuspend takes an error and a loading flag from the account
 * and summary resources, builds content from whatever data they carry, then wraps that content by
 * priority: failure, then loading, then success.
 */
package app.sdk;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import java.math.BigDecimal;
import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;

/**
 * Combines the account state, spending summary state and currency into one Resource of
 * SpendingAccountSectionContent for the home spending section.
 */
@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabViewModel$onCreate$9", f = "HomeTabViewModel.kt", l = {}, m = "invokeSuspend")
public final class SpendingJarContentMapper extends SuspendLambda implements Function4 {
    // These three fields are filled only by invoke, on the new instance, right before
    // invokeSuspend reads them.
    public Resource accountState;
    public Resource spendingSummaryState;
    public Currency currency;
    public final HomeTabViewModel viewModel;

    public SpendingJarContentMapper(HomeTabViewModel homeTabViewModel, Continuation<? super SpendingJarContentMapper> continuation) {
        super(4, (Continuation) continuation);
        this.viewModel = homeTabViewModel;
    }

    @Override
    public final Object invoke(Object accountState, Object spendingSummaryState, Object currency, Object continuation) {
        // A new instance per call means each call reads its own inputs rather than this instance's
        // fields.
        SpendingJarContentMapper mapper = new SpendingJarContentMapper(this.viewModel, (Continuation) continuation);
        mapper.accountState = (Resource) accountState;
        mapper.spendingSummaryState = (Resource) spendingSummaryState;
        mapper.currency = (Currency) currency;
        return mapper.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Exception error;
        SpendingAccountSectionContent spendingAccountSectionContent;
        ResultKt.throwOnFailure(result);
        Resource accountState = this.accountState;
        Resource summaryState = this.spendingSummaryState;
        Currency currency = this.currency;
        // Data is read from each resource whatever its state, since Loading and Failure resources
        // can carry data too.
        AccountItem accountItem = (AccountItem) accountState.getData();
        TransactionCategorySpendingSummary transactionCategorySpendingSummary = (TransactionCategorySpendingSummary) summaryState.getData();
        Resource.Failure accountFailure;
        if (accountState instanceof Resource.Failure) {
            accountFailure = (Resource.Failure) accountState;
        } else {
            accountFailure = null;
        }
        // The account error wins: the summary's error is looked at only when the account state is
        // not a Failure or its error is null, so if both fail only the account error is reported.
        if (accountFailure == null || (error = accountFailure.error) == null) {
            Resource.Failure summaryFailure = null;
            if (summaryState instanceof Resource.Failure) {
                summaryFailure = (Resource.Failure) summaryState;
            }
            if (summaryFailure != null) {
                error = summaryFailure.error;
            } else {
                error = null;
            }
        }
        // Loading if either source is still loading, even when the other has already failed or
        // succeeded.
        boolean isLoading = (accountState instanceof Resource.Loading) || (summaryState instanceof Resource.Loading);
        // When either piece of data is missing, content is built only on error, as a placeholder;
        // without an error it stays null and the loading flag decides the outcome below.
        if (accountItem == null || transactionCategorySpendingSummary == null) {
            if (error != null) {
                // Placeholder amount shown next to the currency symbol when loading failed
                Intrinsics.checkNotNullParameter(currency, "currency");
                // Ordinal 0 puts the symbol before the dash and ordinal 1 after it; any other
                // position throws NoWhenBranchMatchedException.
                int ordinal = currency.symbolPosition.ordinal();
                String symbol = currency.symbol;
                CharSequence text;
                if (ordinal == 0) {
                    text = TextUtils.concat(symbol, "-");
                    Intrinsics.checkNotNullExpressionValue(text, "concat(symbol, amountText)");
                } else if (ordinal != 1) {
                    throw new NoWhenBranchMatchedException();
                } else {
                    text = TextUtils.concat("-", symbol);
                    Intrinsics.checkNotNullExpressionValue(text, "concat(amountText, symbol)");
                }
                spendingAccountSectionContent = new SpendingAccountSectionContent(text, null, null, false, false, false);
            } else {
                spendingAccountSectionContent = null;
            }
        } else {
            HomeTabViewModel homeTabViewModel = this.viewModel;
            Context context = homeTabViewModel.getContext();
            // A missing total is treated as zero in the given currency, so the spent text still
            // renders.
            CurrencyAmount currencyAmount = (CurrencyAmount) transactionCategorySpendingSummary.totalAmount.getValue();
            if (currencyAmount == null) {
                Intrinsics.checkNotNullParameter(currency, "currency");
                BigDecimal bigDecimal = BigDecimal.ZERO;
                Intrinsics.checkNotNullExpressionValue(bigDecimal, "ZERO");
                currencyAmount = new CurrencyAmount(currency, bigDecimal);
            }
            CharSequence formatWithSymbol = MoneyFormatAndFieldMath.formatWithSymbol(currencyAmount, false);
            Intrinsics.checkNotNullParameter(formatWithSymbol, "text");
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder();
            Typeface typeface = FontLoader.load(com.minolia.douughapp.R.font.tt_hoves_500, context);
            // A null font stops the whole mapping with an IllegalStateException instead of falling
            // back to a default typeface.
            if (typeface == null) {
                throw new IllegalStateException("Required value was null.".toString());
            }
            // Flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted later at either edge
            // does not take the typeface.
            SpannableStringBuilder append = spannableStringBuilder.append(formatWithSymbol, new TypefaceSpan(typeface), 33);
            Intrinsics.checkNotNullExpressionValue(append, "SpannableStringBuilder()…E_EXCLUSIVE\n            )");
            ApprovedSignUp approvedSignUp = (ApprovedSignUp) homeTabViewModel.approvedSignUpState.flow.getValue();
            AccountBalance accountBalance = accountItem.accountBalance;
            boolean showSpentThisMonth = false;
            SpendingFeature spendingFeature;
            // The spent-this-month line is shown when the approved sign-up has its spending
            // feature enabled, or otherwise when the account balance is positive; with no enabled
            // feature and a balance that is not positive it is hidden.
            if ((approvedSignUp != null && (spendingFeature = approvedSignUp.spendingFeature) != null && spendingFeature.enabled) || accountBalance.balance.isPositive()) {
                showSpentThisMonth = true;
            }
            CharSequence formatWithSymbol2 = MoneyFormatAndFieldMath.formatWithSymbol(accountBalance.balance, false);
            CharSequence spentThisMonthText = null;
            if (showSpentThisMonth) {
                // The template placeholder is filled with the styled total, and expandTemplate
                // keeps its typeface span.
                spentThisMonthText = TextUtils.expandTemplate(homeTabViewModel.getString(com.minolia.douughapp.R.string.home_tab_section_spending_amount_spent_this_month_template), append);
            }
            // The fourth argument is the inverse of showSpentThisMonth.
            spendingAccountSectionContent = new SpendingAccountSectionContent(formatWithSymbol2, null, spentThisMonthText, showSpentThisMonth ^ true, false, false);
        }
        // Any error yields Failure even while loading and carries whatever content was built;
        // Loading comes next, then Success when content exists.
        if (error != null) {
            Resource failure = new Resource.Failure(error, spendingAccountSectionContent);
            return failure;
        } else if (isLoading) {
            Resource loading = new Resource.Loading(spendingAccountSectionContent);
            return loading;
        } else if (spendingAccountSectionContent != null) {
            Resource success = new Resource.Success(spendingAccountSectionContent);
            return success;
        } else {
            Resource failure2 = new Resource.Failure(new RuntimeException("Could not create spending jar content"), null);
            return failure2;
        }
    }
}
