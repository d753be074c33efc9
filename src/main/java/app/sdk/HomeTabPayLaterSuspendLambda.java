/*
 * Combines four upstream values (the jar resource, the payment method resource, the approved
 * sign-up and the currency) into one Resource that wraps a HomeTabSection for the pay-later jar.
 * invoke builds a fresh instance for each combination, stores the four inputs in its fields and
 * runs invokeSuspend at once. invokeSuspend makes no suspending calls, so it returns its result
 * directly. It first merges the two resources' states: the first failure, any loading, and whether
 * a recoverable cause is present. It then builds a section from plan, overdue and due data, or a
 * placeholder, or nothing. Finally it wraps the section so that Failure takes precedence over
 * Loading, and Loading over Success.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;

import android.text.SpannableStringBuilder;
import android.text.TextUtils;

import com.minolia.douughapp.R;

import java.time.LocalDate;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.NoWhenBranchMatchedException;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function5;
import kotlin.jvm.internal.Intrinsics;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabViewModel$onCreate$13", f = "HomeTabViewModel.kt", l = {}, m = "invokeSuspend")
public final class HomeTabPayLaterSuspendLambda extends SuspendLambda implements Function5<Object, Object, Object, Object, Object, Object> {

    // The four input fields are written by invoke on the new instance just before invokeSuspend
    // reads them; the constructor does not set them.
    public Resource jarResource;

    public Resource paymentMethodResource;

    public ApprovedSignUp approvedSignUp;

    public Currency currency;

    // Supplies the strings, colors, formatting and accounts flag used while building the section.
    public final HomeTabViewModel viewModel;

    public HomeTabPayLaterSuspendLambda(HomeTabViewModel homeTabViewModel, Continuation<? super HomeTabPayLaterSuspendLambda> continuation) {
        // Arity 5 matches the four inputs plus the continuation passed to invoke.
        super(5, (Continuation) continuation);
        this.viewModel = homeTabViewModel;
    }

    @Override
    public final Object invoke(Object jar, Object paymentMethod, Object signUp, Object currency, Object continuation) {
        Resource jarResource = (Resource) jar;
        Resource paymentMethodResource = (Resource) paymentMethod;
        ApprovedSignUp approvedSignUp = (ApprovedSignUp) signUp;
        Currency currencyValue = (Currency) currency;
        Continuation continuationValue = (Continuation) continuation;
        // A new lambda per call keeps each combination's inputs apart from those of any other
        // call.
        HomeTabPayLaterSuspendLambda homeTabPayLaterSuspendLambda = new HomeTabPayLaterSuspendLambda(this.viewModel, continuationValue);
        homeTabPayLaterSuspendLambda.jarResource = jarResource;
        homeTabPayLaterSuspendLambda.paymentMethodResource = paymentMethodResource;
        homeTabPayLaterSuspendLambda.approvedSignUp = approvedSignUp;
        homeTabPayLaterSuspendLambda.currency = currencyValue;
        return homeTabPayLaterSuspendLambda.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resume value is a failure; with the Unit passed by invoke it just
        // continues.
        ResultKt.throwOnFailure(obj);
        Resource jarResource = this.jarResource;
        Resource paymentMethodResource = this.paymentMethodResource;
        ApprovedSignUp approvedSignUp = this.approvedSignUp;
        Currency currency = this.currency;
        // Both resources are dereferenced without checks, so neither may be null; their data may
        // be null, and that is checked below.
        Jar.PnplJar pnplJar = (Jar.PnplJar) jarResource.getData();
        PaymentMethod2 paymentMethod = (PaymentMethod2) paymentMethodResource.getData();
        // The jar's failure exception wins; the payment method's exception is used only when the
        // jar is not a failure or its exception is null.
        Resource.Failure failure = jarResource instanceof Resource.Failure ? (Resource.Failure) jarResource : null;
        Exception exception;
        if (failure == null || (exception = failure.exception) == null) {
            Resource.Failure failure2 = paymentMethodResource instanceof Resource.Failure ? (Resource.Failure) paymentMethodResource : null;
            exception = failure2 != null ? failure2.exception : null;
        }
        // Set to 1 when either input is still loading; this is checked after failure when the
        // result is wrapped.
        int i = (jarResource instanceof Resource.Loading) || (paymentMethodResource instanceof Resource.Loading) ? 1 : 0;
        // A recoverable exception anywhere in the cause chain still lets the section be built
        boolean isRecoverable = false;
        // Walks the cause chain, so an exception whose cause is a RecoverableException counts as
        // recoverable; a chain without one leaves the flag false.
        if (exception != null) {
            Throwable cause = exception;
            do {
                if (cause instanceof RecoverableException) {
                    isRecoverable = true;
                    break;
                }
                cause = cause.getCause();
            } while (cause != null);
        }
        HomeTabSection homeTabSection;
        // A section is built when both data values are present, or when the error is recoverable
        // even though data is missing.
        if ((pnplJar != null && paymentMethod != null) || isRecoverable) {
            if (paymentMethod == null) {
                // Missing payment method data falls back to DISABLED, so the PAY_LATER comparisons
                // below still have a value to compare.
                paymentMethod = PaymentMethod2.DISABLED;
            }
            HomeTabViewModel homeTabViewModel = this.viewModel;
            if (pnplJar == null) {
                String stringRes = homeTabViewModel.getStringRes(R.string.home_tab_section_pnpl_description);
                // Reads the sign-up's tertiary agreement, so approvedSignUp must be non-null on
                // this path; the last flag is true when that agreement is agreed or its status
                // equals NotStartedStatus.
                AgreementState.UserAgreements.UserAgreement userAgreement = approvedSignUp.agreements.tertiary;
                boolean z = userAgreement.agreed || Intrinsics.areEqual(userAgreement.status, AgreementStatus.NotStartedStatus.instance);
                homeTabSection = new HomeTabSection(null, stringRes, null, false, false, true, z);
            } else {
                homeTabViewModel.getClass();
                Iterable<PnplRepaymentPlan> repaymentPlans = (Iterable) pnplJar.getRepaymentPlansLazy();
                ArrayList openPlans = new ArrayList<>();
                // Closed plans are dropped; everything below uses only the open plans, except the
                // checks on the full plan list.
                for (Object next : repaymentPlans) {
                    if (!((PnplRepaymentPlan) next).isClosed()) {
                        openPlans.add(next);
                    }
                }
                ArrayList overdueItems = new ArrayList<>();
                for (PnplRepaymentPlan pnplRepaymentPlan : (ArrayList<PnplRepaymentPlan>) openPlans) {
                    ArrayList planOverdueItems = new ArrayList<>();
                    for (Object next : pnplRepaymentPlan.items) {
                        RepaymentItem repaymentItem = (RepaymentItem) next;
                        // Only items that are overdue and not yet paid count toward the overdue
                        // total.
                        if (repaymentItem.overdue && !repaymentItem.isPaid()) {
                            planOverdueItems.add(next);
                        }
                    }
                    CollectionsKt.addAll(overdueItems, planOverdueItems);
                }
                CharSequence charSequence;
                // With nothing overdue, the text shows the next scheduled payment; otherwise it
                // shows the overdue sum.
                if (overdueItems.isEmpty()) {
                    Iterator it = openPlans.iterator();
                    Object earliestPlan;
                    if (!it.hasNext()) {
                        earliestPlan = null;
                    } else {
                        earliestPlan = it.next();
                        if (it.hasNext()) {
                            // Finds the minimum by due date, with null dates mapped to
                            // LocalDate.MAX so they lose to any real date; the strict comparison
                            // keeps the earlier plan on ties. E.g. open plans due in 9 days,
                            // undated, and due in 3 days yield the 3-day plan.
                            LocalDate date = ((PnplRepaymentPlan) earliestPlan).getDueDate();
                            if (date == null) {
                                date = LocalDate.MAX;
                            }
                            do {
                                Object next = it.next();
                                LocalDate nextDate = ((PnplRepaymentPlan) next).getDueDate();
                                if (nextDate == null) {
                                    nextDate = LocalDate.MAX;
                                }
                                if (((Comparable) date).compareTo(nextDate) > 0) {
                                    earliestPlan = next;
                                    date = nextDate;
                                }
                            } while (it.hasNext());
                        }
                    }
                    PnplRepaymentPlan pnplRepaymentPlan2 = (PnplRepaymentPlan) earliestPlan;
                    if (pnplRepaymentPlan2 != null) {
                        Iterator<RepaymentItem> it2 = pnplRepaymentPlan2.items.iterator();
                        Object scheduledItem;
                        while (true) {
                            if (it2.hasNext()) {
                                scheduledItem = it2.next();
                                RepaymentItem repaymentItem3 = (RepaymentItem) scheduledItem;
                                // Takes the first item in list order that is SCHEDULED and not
                                // overdue; if there is none, no text is shown even though an open
                                // plan exists.
                                if (repaymentItem3.status == RepaymentItem.Status.SCHEDULED && !repaymentItem3.overdue) {
                                    break;
                                }
                            } else {
                                scheduledItem = null;
                                break;
                            }
                        }
                        RepaymentItem repaymentItem4 = (RepaymentItem) scheduledItem;
                        if (repaymentItem4 != null) {
                            // The amount shown is principal plus fee, placed with the item's due
                            // date, written as month and day, into the due string.
                            CharSequence formattedAmount = MoneyFormatAndFieldMath.formatWithSymbol(repaymentItem4.principal.add(repaymentItem4.fee), true);
                            MonthDayFormatter monthDayFormat = DateUtils2.monthDayFormat;
                            charSequence = homeTabViewModel.getFormattedString(R.string.home_tab_section_pnpl_due, formattedAmount, DateUtils2.formatMonthAndDay(repaymentItem4.dueDate));
                        } else {
                            charSequence = null;
                        }
                    } else {
                        charSequence = null;
                    }
                } else {
                    // Collects principal plus fee for each overdue item, then sums them starting
                    // from the first amount; e.g. items of 10 plus 1 and 5 plus 0.5 give 16.5.
                    ArrayList amounts = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(overdueItems, 10));
                    for (RepaymentItem repaymentItem5 : (ArrayList<RepaymentItem>) overdueItems) {
                        amounts.add(repaymentItem5.principal.add(repaymentItem5.fee));
                    }
                    CurrencyAmount totalOverdue = null;
                    for (CurrencyAmount amount : (ArrayList<CurrencyAmount>) amounts) {
                        if (totalOverdue == null) {
                            totalOverdue = amount;
                            continue;
                        }
                        totalOverdue = totalOverdue.add(amount);
                    }
                    if (totalOverdue != null) {
                        String formattedString = homeTabViewModel.getFormattedString(R.string.home_tab_section_pnpl_overdue, MoneyFormatAndFieldMath.formatWithSymbol(totalOverdue, true));
                        // Colors the whole overdue message primary red; 33 is
                        // Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text later inserted at either edge
                        // is not colored.
                        charSequence = SpanHelper.appendWithColor(homeTabViewModel.getColor(R.color.primary_red), new SpannableStringBuilder(), formattedString, 33, "SpannableStringBuilder()…USIVE_EXCLUSIVE\n        )");
                    } else {
                        charSequence = null;
                    }
                }
                boolean isEmpty = openPlans.isEmpty();
                CurrencyAmount owed = pnplJar.owed;
                // With no open plans, a PAY_LATER method gets no amount and any other method shows
                // owed; with open plans, the jar's currencyAmount value is shown instead.
                CharSequence amountText = isEmpty
                        ? paymentMethod == PaymentMethod2.PAY_LATER ? null : MoneyFormatAndFieldMath.formatWithSymbol(owed, false)
                        : MoneyFormatAndFieldMath.formatWithSymbol((CurrencyAmount) pnplJar.currencyAmount.getValue(), true);
                // No plans at all gives the generic description. Only closed plans give the
                // generic description for PAY_LATER and the available string otherwise. Any open
                // plan gives the owing string.
                String description = pnplJar.getRepaymentPlansLazy().isEmpty()
                        ? homeTabViewModel.getStringRes(R.string.home_tab_section_pnpl_description)
                        : openPlans.isEmpty()
                        ? homeTabViewModel.getStringRes(paymentMethod == PaymentMethod2.PAY_LATER ? R.string.home_tab_section_pnpl_description : R.string.home_tab_section_pnpl_available)
                        : homeTabViewModel.getStringRes(R.string.home_tab_section_pnpl_owing);
                // z needs accounts enabled, an empty plan list, a positive owed amount and a
                // method other than PAY_LATER. z2 depends on the accounts flag: with it, no open
                // plans and PAY_LATER; without it, no open plans, or no plans at all with a
                // positive owed amount.
                boolean z = homeTabViewModel.isAccountsEnabled() && pnplJar.getRepaymentPlansLazy().isEmpty() && owed.isPositive() && paymentMethod != PaymentMethod2.PAY_LATER;
                boolean z2 = homeTabViewModel.isAccountsEnabled()
                        ? openPlans.isEmpty() && paymentMethod == PaymentMethod2.PAY_LATER
                        : openPlans.isEmpty() || (pnplJar.getRepaymentPlansLazy().isEmpty() && owed.isPositive());
                homeTabSection = new HomeTabSection(amountText, description, charSequence, z, z2);
            }
        } else if (exception != null) {
            Intrinsics.checkNotNullParameter(currency, "currency");
            // For a non-recoverable error with data missing, the placeholder amount is the symbol
            // and a dash, ordered by the sign ordinal: e.g. "£-" for 0 and "-£" for 1; any other
            // ordinal throws.
            int ordinal = currency.sign.ordinal();
            String symbol = currency.symbol;
            CharSequence charSequence;
            if (ordinal == 0) {
                CharSequence concat = TextUtils.concat(symbol, "-");
                Intrinsics.checkNotNullExpressionValue(concat, "concat(symbol, amountText)");
                charSequence = concat;
            } else if (ordinal == 1) {
                CharSequence concat2 = TextUtils.concat("-", symbol);
                Intrinsics.checkNotNullExpressionValue(concat2, "concat(amountText, symbol)");
                charSequence = concat2;
            } else {
                throw new NoWhenBranchMatchedException();
            }
            homeTabSection = new HomeTabSection(charSequence, null, null, false, false);
        } else {
            // With no data and no error, a loading input is reported as Loading with a null
            // section; otherwise control ends at the final failure.
            homeTabSection = null;
        }
        // Order matters here: a non-recoverable error is reported even while loading and carries
        // whatever section was built, while recoverable errors fall through to Loading or Success.
        if (exception != null && !isRecoverable) {
            return new Resource.Failure<>(exception, homeTabSection);
        }
        if (i != 0) {
            return new Resource.Loading<>(homeTabSection);
        }
        if (homeTabSection != null) {
            return new Resource.Success<>(homeTabSection);
        }
        // Reached only when nothing failed, nothing is loading and no section could be built.
        RuntimeException runtimeException = new RuntimeException("Could not create spot jar content");
        return new Resource.Failure<>(runtimeException, null);
    }
}
