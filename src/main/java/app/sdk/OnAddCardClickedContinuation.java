/*
 * Coroutine body for the add-card click. It takes a pair of a string and a Uri, stores the string
 * in the view model's add-card state, and starts the add-card launcher with the Uri. create makes
 * a new instance bound to the same view model with the pair attached, and invoke calls create and
 * then invokeSuspend at once, so each call works on its own instance.
 */
package app.sdk;

import android.net.Uri;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.minolia.douughapp.douughpay.repayment.MinoliaPayPaymentMethodPromptViewModel$onAddCardClicked$1", f = "MinoliaPayPaymentMethodPromptViewModel.kt", l = {}, m = "invokeSuspend")
public final class OnAddCardClickedContinuation extends ContinuationLambda implements Function2 {
    // Set by create before invokeSuspend reads it; it stays null on an instance built only through
    // the constructor.
    public Object pairData;
    public final PaymentMethodPromptViewModel viewModel;

    public OnAddCardClickedContinuation(PaymentMethodPromptViewModel paymentMethodPromptViewModel, Continuation2<? super OnAddCardClickedContinuation> continuation2) {
        super(2, (Continuation2) continuation2);
        this.viewModel = paymentMethodPromptViewModel;
    }

    @Override
    public final Continuation2<Unit> create(Object obj, Continuation2<?> continuation2) {
        OnAddCardClickedContinuation onAddCardClickedContinuation = new OnAddCardClickedContinuation(this.viewModel, (Continuation2) continuation2);
        onAddCardClickedContinuation.pairData = obj;
        return (Continuation2<Unit>) (Continuation2) onAddCardClickedContinuation;
    }

    @Override
    public final Object invoke(Object obj, Object continuation) {
        // The argument is cast to Pair here, so any other argument type fails with
        // ClassCastException before any state changes.
        return ((OnAddCardClickedContinuation) (Object) create((Pair) obj, (Continuation2) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        FlowFieldUtils.throwOnFailure(obj);
        Pair pair2 = (Pair) this.pairData;
        String str = (String) pair2.getFirst();
        Uri uri = (Uri) pair2.getSecond();
        PaymentMethodPromptViewModel paymentMethodPromptViewModel = this.viewModel;
        // The string is stored before the launcher starts, so the add-card state already holds it
        // by the time the launch happens.
        paymentMethodPromptViewModel.addCardState.setValue(str);
        paymentMethodPromptViewModel.addCardLauncher.launch(uri);
        return Unit.INSTANCE;
    }
}
