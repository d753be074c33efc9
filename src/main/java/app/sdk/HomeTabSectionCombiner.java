/*
 * Combines six inputs into one Resource holding the home tab header Item: the approved sign-up,
 * spending account, PNPL jar, trading jar, exchange rate and linked accounts. invoke copies the
 * inputs into a fresh instance and runs invokeSuspend, which reads feature flags, shared
 * preferences and the context from the owning HomeTabViewModel. The result is Loading while a
 * needed input has no data yet. It is Failure when a needed input failed for a reason other than a
 * NotFoundException in its cause chain. Otherwise it is Success with either a get-started header
 * or a formatted balance total. Inputs whose feature flag is off are skipped by the loading and
 * failure checks.
 */
package app.sdk;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;

import com.minolia.douughapp.R;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptySet;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function7;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

/**
 * A suspend lambda taking six values plus a continuation. Each invocation works on its own
 * instance, so separate combinations never share the L$ fields.
 */
@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabViewModel$onCreate$19", f = "HomeTabViewModel.kt", l = {}, m = "invokeSuspend")
public final class HomeTabSectionCombiner extends SuspendLambda implements Function7<Object, Object, Object, Object, Object, Object, Object, Object> {
    // L$0 to L$5 carry the six inputs, in argument order, from invoke to invokeSuspend.
    public ApprovedSignUp L$0;
    public Resource L$1;
    public Resource L$2;
    public Resource L$3;
    public Resource L$4;
    public Resource L$5;
    // Owning view model, which supplies the context, feature flags and shared preferences.
    public final HomeTabViewModel this$0;

    // The arity 7 passed to the superclass counts the six inputs plus the continuation.
    public HomeTabSectionCombiner(HomeTabViewModel $receiver, Continuation<? super HomeTabSectionCombiner> $completion) {
        this.this$0 = $receiver;
        super(7, (Continuation) $completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3, Object p4, Object p5, Object p6, Object p7) {
        ApprovedSignUp approvedSignUpResponse = (ApprovedSignUp) p1;
        Resource spendingAccountResource = (Resource) p2;
        Resource pnplJarResource = (Resource) p3;
        Resource tradingJarResource = (Resource) p4;
        Resource exchangeRateResource = (Resource) p5;
        Resource linkedAccountsResource = (Resource) p6;
        Continuation continuation = (Continuation) p7;
        HomeTabSectionCombiner res = new HomeTabSectionCombiner(this.this$0, continuation);
        res.L$0 = approvedSignUpResponse;
        res.L$1 = spendingAccountResource;
        res.L$2 = pnplJarResource;
        res.L$3 = tradingJarResource;
        res.L$4 = exchangeRateResource;
        res.L$5 = linkedAccountsResource;
        return res.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object $result) {
        // Rethrows if the resumed result is a failure. On the normal path it is the Unit that
        // invoke passes in.
        ResultKt.throwOnFailure($result);
        ApprovedSignUp approvedSignUpResponse = this.L$0;
        Resource spendingAccountResource = this.L$1;
        Resource pnplJarResource = this.L$2;
        Resource tradingJarResource = this.L$3;
        Resource exchangeRateResource = this.L$4;
        Resource linkedAccountsResource = this.L$5;
        HomeTabViewModel homeTabViewModel = this.this$0;
        Context context = homeTabViewModel.getContext();
        FlagStore flagStore = homeTabViewModel.featureFlagManager;
        // These checks fail fast, naming the parameter, when any input is null, before any flag is
        // read.
        Intrinsics.checkNotNullParameter(flagStore, "featureFlagManager");
        SharedPreferences preferences = homeTabViewModel.sharedPreferences;
        Intrinsics.checkNotNullParameter(preferences, "sharedPreferences");
        Intrinsics.checkNotNullParameter(approvedSignUpResponse, "user");
        Intrinsics.checkNotNullParameter(spendingAccountResource, "spendingAccountResource");
        Intrinsics.checkNotNullParameter(pnplJarResource, "pnplJarResource");
        Intrinsics.checkNotNullParameter(tradingJarResource, "tradingJarResource");
        Intrinsics.checkNotNullParameter(linkedAccountsResource, "linkedAccountResource");
        Intrinsics.checkNotNullParameter(exchangeRateResource, "exchangeRateResource");
        boolean spendingEnabled = flagStore.isFlagEnabled(FeatureFlag.IS_SPENDING_JAR_ENABLED);
        boolean pnplEnabled = flagStore.isFlagEnabled(FeatureFlag.IS_PNPL_JAR_ENABLED);
        boolean linkedEnabled = flagStore.isFlagEnabled(FeatureFlag.IS_LINKED_ACCOUNTS_TILE_ENABLED);
        // The trading jar may be absent. A null jar makes tradingEligible false, which in turn
        // makes the exchange rate required below.
        Jar.TradingJar tradingJar = (Jar.TradingJar) tradingJarResource.getData();
        // An empty trading jar needs no exchange rate
        boolean tradingEligible = tradingJar != null && tradingJar.assetHoldings.isEmpty() && tradingJar.getAvailableCash().isZero(false);
        Resource result;
        // Reports Loading only when a relevant input is loading with no cached data; a Loading
        // that still carries earlier data lets the header be built from it. The trading jar is
        // always checked, the exchange rate only when tradingEligible is false, and the other
        // inputs only when their flag is on.
        if (spendingEnabled && spendingAccountResource instanceof Resource.Loading && ((Resource.Loading) spendingAccountResource).getData() == null
                || pnplEnabled && pnplJarResource instanceof Resource.Loading && ((Resource.Loading) pnplJarResource).getData() == null
                || tradingJarResource instanceof Resource.Loading && ((Resource.Loading) tradingJarResource).getData() == null
                || linkedEnabled && linkedAccountsResource instanceof Resource.Loading && ((Resource.Loading) linkedAccountsResource).getData() == null
                || !tradingEligible && exchangeRateResource instanceof Resource.Loading && ((Resource.Loading) exchangeRateResource).getData() == null) {
            result = new Resource.Loading<>(null);
        } else {
            // Spending and PNPL failures caused by NotFoundException do not fail the section
            if (spendingEnabled && spendingAccountResource instanceof Resource.Failure) {
                // Walks the cause chain starting at the error itself. A NotFoundException at any
                // depth lets the combination continue; any other failure is returned at once. For
                // example, an IOException wrapping a NotFoundException continues, while a bare
                // IOException fails.
                Exception error = ((Resource.Failure) spendingAccountResource).error;
                boolean notFound = false;
                Throwable cause = error;
                do {
                    if (cause instanceof NotFoundException) {
                        notFound = true;
                        break;
                    }
                    cause = cause.getCause();
                } while (cause != null);
                if (!notFound) {
                    // Returning here skips every later check, so a spending failure takes
                    // precedence over all other failures.
                    return new Resource.Failure<>(error, null);
                }
            }
            // Applies the same cause-chain rule to the PNPL jar, checked second.
            if (pnplEnabled && pnplJarResource instanceof Resource.Failure) {
                Exception error = ((Resource.Failure) pnplJarResource).error;
                boolean notFound = false;
                Throwable cause = error;
                do {
                    if (cause instanceof NotFoundException) {
                        notFound = true;
                        break;
                    }
                    cause = cause.getCause();
                } while (cause != null);
                if (!notFound) {
                    return new Resource.Failure<>(error, null);
                }
            }
            // Failures of the linked accounts, trading jar and exchange rate are passed on
            // whatever their cause, with that order of precedence. The exchange rate counts only
            // when tradingEligible is false.
            if (linkedEnabled && linkedAccountsResource instanceof Resource.Failure) {
                Exception error = ((Resource.Failure) linkedAccountsResource).error;
                result = new Resource.Failure<>(error, null);
            } else if (tradingJarResource instanceof Resource.Failure) {
                Exception error = ((Resource.Failure) tradingJarResource).error;
                result = new Resource.Failure<>(error, null);
            } else if (!tradingEligible && exchangeRateResource instanceof Resource.Failure) {
                Exception error = ((Resource.Failure) exchangeRateResource).error;
                result = new Resource.Failure<>(error, null);
            } else {
                // A snapshot flag is true when that product has nothing to show: its flag is off,
                // its available balance is zero, or it failed with a not-found cause. A missing or
                // nonzero balance leaves the flag false.
                boolean spendingSnapshotAvailable = true;
                if (spendingEnabled) {
                    spendingSnapshotAvailable = false;
                    AccountItem account = (AccountItem) spendingAccountResource.getData();
                    if (account != null) {
                        AccountBalance balance = account.balance;
                        if (balance != null) {
                            CurrencyAmount available = balance.available;
                            if (available != null && available.isZero(false)) {
                                spendingSnapshotAvailable = true;
                            }
                        }
                    }
                    // The not-found walk is repeated here because a not-found failure carries no
                    // data for the balance test above.
                    if (!spendingSnapshotAvailable && spendingAccountResource instanceof Resource.Failure) {
                        Throwable cause = ((Resource.Failure) spendingAccountResource).error;
                        do {
                            if (cause instanceof NotFoundException) {
                                spendingSnapshotAvailable = true;
                                break;
                            }
                            cause = cause.getCause();
                        } while (cause != null);
                    }
                }
                boolean pnplSnapshotAvailable = true;
                // The PNPL jar counts as empty when its repayment plan list exists with no
                // entries, or when it failed with a not-found cause. A null plan list leaves the
                // flag false.
                if (pnplEnabled) {
                    pnplSnapshotAvailable = false;
                    Jar.PnplJar pnplJar = (Jar.PnplJar) pnplJarResource.getData();
                    if (pnplJar != null) {
                        List<RepaymentPlan> repaymentPlans = pnplJar.repaymentPlans;
                        if (repaymentPlans != null && repaymentPlans.isEmpty()) {
                            pnplSnapshotAvailable = true;
                        }
                    }
                    if (!pnplSnapshotAvailable && pnplJarResource instanceof Resource.Failure) {
                        Throwable cause = ((Resource.Failure) pnplJarResource).error;
                        do {
                            if (cause instanceof NotFoundException) {
                                pnplSnapshotAvailable = true;
                                break;
                            }
                            cause = cause.getCause();
                        } while (cause != null);
                    }
                }
                boolean linkedSnapshotAvailable;
                // Linked accounts count as empty only for a present, empty list. Hidden accounts
                // are not considered at this point.
                if (linkedEnabled) {
                    List linkedAccounts = (List) linkedAccountsResource.getData();
                    linkedSnapshotAvailable = linkedAccounts != null && linkedAccounts.isEmpty();
                } else {
                    linkedSnapshotAvailable = true;
                }
                FeatureFlag featureFlag = FeatureFlag.IS_AU_PULSE_ENABLED;
                // The get-started header is chosen only when every enabled product is empty and
                // the trading jar exists with no holdings and zero cash.
                if (spendingSnapshotAvailable && pnplSnapshotAvailable && tradingEligible && linkedSnapshotAvailable) {
                    String title = context.getString(R.string.home_tab_section_au_header_get_started_title);
                    Intrinsics.checkNotNullExpressionValue(title, "context.getString(R.stri\u2026header_get_started_title)");
                    SpannableStringBuilder builder = new SpannableStringBuilder();
                    Typeface typeface = FontLoader.load(R.font.tt_hoves_600, context);
                    // A failed font load throws IllegalStateException rather than showing an
                    // unstyled title.
                    if (typeface == null) {
                        String message = "Required value was null.".toString();
                        throw new IllegalStateException(message);
                    }
                    // The span flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted right
                    // next to the title does not take on the custom typeface.
                    SpannableStringBuilder styledTitle = builder.append(title, new CustomTypefaceSpan(typeface), 33);
                    Intrinsics.checkNotNullExpressionValue(styledTitle, "SpannableStringBuilder()\u2026E_EXCLUSIVE\n            )");
                    String subtitle = context.getString(R.string.home_tab_section_au_header_get_started);
                    Intrinsics.checkNotNullExpressionValue(subtitle, "context.getString(R.stri\u2026on_au_header_get_started)");
                    boolean pulseEnabled = flagStore.isFlagEnabled(featureFlag);
                    // The third argument is false for this header and true for both amount headers
                    // below. The last argument always follows the pulse flag.
                    Item item = new Item(styledTitle, subtitle, false, pulseEnabled);
                    result = new Resource.Success<>(item);
                } else {
                    CurrencyAmount linkedAccountsTotal;
                    if (!linkedEnabled) {
                        Currency currency = Currencies.home;
                        Intrinsics.checkNotNullParameter(currency, "currency");
                        BigDecimal zero = BigDecimal.ZERO;
                        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                        linkedAccountsTotal = new CurrencyAmount(currency, zero);
                    } else {
                        // Account ids listed in the hide_linked_accounts preference are left out
                        // of the total. An unset preference falls back to the empty set.
                        Set<String> hiddenAccounts = preferences.getStringSet("hide_linked_accounts", EmptySet.INSTANCE);
                        Intrinsics.checkNotNull(hiddenAccounts);
                        Object accountsData = linkedAccountsResource.getData();
                        // checkNotNull throws if the linked list is null at this point; the
                        // loading check only ruled out Loading without data.
                        Intrinsics.checkNotNull(accountsData);
                        Iterable accounts = (Iterable) accountsData;
                        ArrayList visibleAccounts = new ArrayList<>();
                        for (Object element : accounts) {
                            if (!hiddenAccounts.contains(((AccountItem) element).id)) {
                                visibleAccounts.add(element);
                            }
                        }
                        int capacity = CollectionsKt.collectionSizeOrDefault(visibleAccounts, 10);
                        ArrayList balances = new ArrayList<>(capacity);
                        for (AccountItem accountItem : (ArrayList<AccountItem>) visibleAccounts) {
                            // Each visible linked account contributes its current balance, whereas
                            // the spending account below contributes its available balance.
                            balances.add(accountItem.balance.current);
                        }
                        linkedAccountsTotal = null;
                        // Sums the balances by folding from the first one, so no zero seed is
                        // needed. For visible accounts of 100 and 50 plus a hidden one of 30, the
                        // total is 150. With no visible accounts, the total falls back to zero in
                        // the home currency.
                        for (CurrencyAmount total : (ArrayList<CurrencyAmount>) balances) {
                            if (linkedAccountsTotal == null) {
                                linkedAccountsTotal = total;
                                continue;
                            }
                            linkedAccountsTotal = linkedAccountsTotal.add(total);
                        }
                        if (linkedAccountsTotal == null) {
                            Currency currency = Currencies.home;
                            Intrinsics.checkNotNullParameter(currency, "currency");
                            BigDecimal zero = BigDecimal.ZERO;
                            Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                            linkedAccountsTotal = new CurrencyAmount(currency, zero);
                        }
                    }
                    Object tradingData = tradingJarResource.getData();
                    // The trading jar must be non-null here; checkNotNull throws otherwise, since
                    // the earlier checks only excluded loading-without-data and failure.
                    Intrinsics.checkNotNull(tradingData);
                    Jar.TradingJar nameRes = (Jar.TradingJar) tradingData;
                    CurrencyAmount cashAmount;
                    // An eligible trading jar has no holdings and zero cash, so its value is taken
                    // as zero in the home currency without using the exchange rate.
                    if (tradingEligible) {
                        Currency currency = Currencies.home;
                        BigDecimal zero = BigDecimal.ZERO;
                        Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                        cashAmount = new CurrencyAmount(currency, zero);
                    } else {
                        Object rateData = exchangeRateResource.getData();
                        Intrinsics.checkNotNull(rateData);
                        BigDecimal exchangeRate = (BigDecimal) rateData;
                        Iterable<EtfPosition> positions = (Iterable) nameRes.assetHoldings;
                        int capacity = CollectionsKt.collectionSizeOrDefault(positions, 10);
                        ArrayList positionValues = new ArrayList<>(capacity);
                        for (EtfPosition position : positions) {
                            positionValues.add(position.value);
                        }
                        CurrencyAmount assetPositionAmount = null;
                        // Position values are summed the same way as the linked balances. With no
                        // positions, the sum falls back to zero in the trading currency.
                        for (CurrencyAmount pos : (ArrayList<CurrencyAmount>) positionValues) {
                            if (assetPositionAmount == null) {
                                assetPositionAmount = pos;
                                continue;
                            }
                            assetPositionAmount = assetPositionAmount.add(pos);
                        }
                        if (assetPositionAmount == null) {
                            Currency currency = Currencies.trading;
                            BigDecimal zero = BigDecimal.ZERO;
                            Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                            assetPositionAmount = new CurrencyAmount(currency, zero);
                        }
                        // Available cash is added in the trading currency before conversion. For
                        // positions of 100 and 20, cash of 30 and a rate of 0.65, the home amount
                        // is 150 × 0.65 = 97.5.
                        CurrencyAmount holdingsAmount = assetPositionAmount.add(nameRes.getAvailableCash());
                        Currency currency = Currencies.home;
                        // Converts the trading jar holdings into the home currency
                        BigDecimal convertedAmount = holdingsAmount.amount.multiply(exchangeRate);
                        Intrinsics.checkNotNullExpressionValue(convertedAmount, "this.multiply(other)");
                        cashAmount = new CurrencyAmount(currency, convertedAmount);
                    }
                    int netWorthLabelRes = R.string.home_tab_section_au_header_net_position;
                    // This branch shows a total without liabilities when neither spending nor PNPL
                    // is enabled, or when both are empty. Otherwise the branch below also
                    // subtracts the PNPL balance.
                    if (!spendingEnabled && !pnplEnabled || spendingSnapshotAvailable && pnplSnapshotAvailable) {
                        boolean enableTotalValue = false;
                        // The total-value label is used only when the spending account failed with
                        // a not-found cause and the tax residency is agreed or not yet started.
                        // Every other case keeps the net position label.
                        if ((spendingEnabled || pnplEnabled) && spendingAccountResource instanceof Resource.Failure) {
                            Throwable cause = ((Resource.Failure) spendingAccountResource).error;
                            do {
                                if (cause instanceof NotFoundException) {
                                    UserProfile.Compliance.TaxResidencyState taxResidency = approvedSignUpResponse.profile.taxResidencyState;
                                    enableTotalValue = taxResidency.agreed || Intrinsics.areEqual(taxResidency.status, TaxResidency.NotStartedStatus.INSTANCE);
                                    break;
                                }
                                cause = cause.getCause();
                            } while (cause != null);
                        }
                        // The amount is the converted trading value plus the linked total; for
                        // 97.5 and 150 it shows 247.5.
                        CharSequence amountText = AmountFormatter.format(cashAmount.add(linkedAccountsTotal), true);
                        String label = context.getString(enableTotalValue
                                ? R.string.home_tab_section_au_header_total_value : netWorthLabelRes);
                        Intrinsics.checkNotNullExpressionValue(label, "context.getString(if (in\u2026n_au_header_net_position)");
                        boolean pulseEnabled = flagStore.isFlagEnabled(featureFlag);
                        Item item = new Item(amountText, label, true, pulseEnabled);
                        result = new Resource.Success<>(item);
                    } else {
                        AccountItem spendingAccount = (AccountItem) spendingAccountResource.getData();
                        CurrencyAmount spendingAccountBalance = null;
                        if (spendingAccount != null) {
                            AccountBalance balance = spendingAccount.balance;
                            if (balance != null) {
                                spendingAccountBalance = balance.available;
                                // A balance from a disabled spending account is dropped and
                                // replaced by zero below.
                                if (spendingAccountBalance != null && !spendingEnabled) {
                                    spendingAccountBalance = null;
                                }
                            }
                        }
                        if (spendingAccountBalance == null) {
                            Currency currency = Currencies.home;
                            BigDecimal zero = BigDecimal.ZERO;
                            Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                            spendingAccountBalance = new CurrencyAmount(currency, zero);
                        }
                        Jar.PnplJar repaymentJar = (Jar.PnplJar) pnplJarResource.getData();
                        CurrencyAmount aggregatePnplBalance = null;
                        if (repaymentJar != null) {
                            // The outstanding PNPL balance is likewise ignored when the PNPL flag
                            // is off, falling back to zero.
                            aggregatePnplBalance = (CurrencyAmount) repaymentJar.outstandingBalance.getValue();
                            if (aggregatePnplBalance != null && !pnplEnabled) {
                                aggregatePnplBalance = null;
                            }
                        }
                        if (aggregatePnplBalance == null) {
                            Currency currency = Currencies.home;
                            BigDecimal zero = BigDecimal.ZERO;
                            Intrinsics.checkNotNullExpressionValue(zero, "ZERO");
                            aggregatePnplBalance = new CurrencyAmount(currency, zero);
                        }
                        // Net position is cash plus spending plus linked minus PNPL debt, so 97.5
                        // + 200 + 150 − 80 gives 367.5.
                        CharSequence amountText = AmountFormatter.format(cashAmount.add(spendingAccountBalance).add(linkedAccountsTotal).subtract(aggregatePnplBalance), true);
                        String label = context.getString(R.string.home_tab_section_au_header_net_position);
                        Intrinsics.checkNotNullExpressionValue(label, "context.getString(R.stri\u2026n_au_header_net_position)");
                        boolean pulseEnabled = flagStore.isFlagEnabled(featureFlag);
                        Item item = new Item(amountText, label, true, pulseEnabled);
                        result = new Resource.Success<>(item);
                    }
                }
            }
        }
        return result;
    }
}
