/*
 * Combines a resource state, a currency and an approved sign-up into the bills row of the home
 * tab. invoke copies the three inputs into a fresh instance and immediately runs invokeSuspend on
 * it. invokeSuspend then reads those fields. A failure with no data becomes a failure carrying a
 * COMPLETED row with a signed amount text. Every other state is mapped through BillsRowMapper.
 */
package app.sdk;

import android.text.TextUtils;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabViewModel$onCreate$7", f = "HomeTabViewModel.kt", l = {}, m = "invokeSuspend")
public final class HomeTabCombineLambda extends SuspendLambda implements Function4<Object, Object, Object, Object, Object> {
    public final HomeTabViewModel viewModel;

    public HomeTabCombineLambda(HomeTabViewModel homeTabViewModel, Continuation<? super HomeTabCombineLambda> continuation) {
        super(4, (Continuation) continuation);
        viewModel = homeTabViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        Resource resourceState = (Resource) obj;
        Currency currency = (Currency) obj2;
        ApprovedSignUp approvedSignUp = (ApprovedSignUp) obj3;
        Continuation continuation2 = (Continuation) obj4;
        // Each call gets its own instance, so the inputs of one combination are never overwritten
        // by another call.
        HomeTabCombineLambda combineLambda = new HomeTabCombineLambda(viewModel, continuation2);
        combineLambda.resource = resourceState;
        combineLambda.currency = currency;
        combineLambda.approvedSignUp = approvedSignUp;
        return combineLambda.invokeSuspend(Unit.INSTANCE);
    }

    // Set by invoke just before invokeSuspend runs. The currency and sign-up fields below follow
    // the same rule.
    public Resource resource;

    public Currency currency;

    public ApprovedSignUp approvedSignUp;

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if this resumes with a failed result, before any inputs are read.
        ResultKt.throwOnFailure(obj);
        Resource resourceState = resource;
        Currency currency = this.currency;
        ApprovedSignUp approvedSignUp = this.approvedSignUp;
        // Only failures lacking data take this path. Failures that still carry data go through the
        // normal mapping below.
        if ((resourceState instanceof Resource.Failure) && ((Resource.Failure) resourceState).getData() == null) {
            Intrinsics.checkNotNullParameter(currency, "currency");
            // The sign position's ordinal places the minus sign. Ordinal 0 appends it, so "5.00"
            // becomes "5.00-". Ordinal 1 prefixes it, giving "-5.00". Any other ordinal throws
            // NoWhenBranchMatchedException.
            int ordinal = currency.signPosition.ordinal();
            String amountTextPlusSymbol = currency.amountText;

            CharSequence amountTextWithSign;

            if (ordinal != 0) {
                if (ordinal == 1) {
                    CharSequence concatenated = TextUtils.concat("-", amountTextPlusSymbol);
                    Intrinsics.checkNotNullExpressionValue(concatenated, "concat(amountText, symbol)");
                    amountTextWithSign = concatenated;
                } else {
                    throw new NoWhenBranchMatchedException();
                }
            } else {
                CharSequence concatenated = TextUtils.concat(amountTextPlusSymbol, "-");
                Intrinsics.checkNotNullExpressionValue(concatenated, "concat(symbol, amountText)");
                amountTextWithSign = concatenated;
            }

            // Keeps the original error but attaches a COMPLETED row showing only the signed amount
            // text, with no subtitle.
            Resource.Failure resourceFailure = new Resource.Failure(
                    ((Resource.Failure) resourceState).error,
                    new RowItem(
                        amountTextWithSign,
                            null,
                            RowType.COMPLETED
                    ));
            return resourceFailure;
        }
        // Non-failure states, and failures with data, map their pair payload into a row using the
        // current view model and sign-up.
        return resourceState.map(new BillsRowMapper(viewModel, approvedSignUp));
    }
}
