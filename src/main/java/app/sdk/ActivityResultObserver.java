/*
 * Forwards each observed value to one of two static handlers picked by the kind set at
 * construction, casting the stored target and the value to that handler's types.
 */
package app.sdk;

import com.stripe.android.stripe3ds2.transaction.ChallengeAction;
import com.stripe.android.stripe3ds2.views.ChallengeActivity;
import com.stripe.android.view.AddPaymentMethodActivityStarter;
import com.stripe.android.view.PaymentMethodsActivity;

public final class ActivityResultObserver implements Observer {
    public final int kind;
    public final Object target;

    public ActivityResultObserver(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        // Only 0 selects the challenge handler; every other kind goes to the payment-methods
        // handler, so the target and value must match the types that branch casts to.
        switch (kind) {
            case 0:
                ChallengeActivity.c((ChallengeActivity) target, (ChallengeAction) obj);
                return;
            default:
                PaymentMethodsActivity.c((ResultHandler) target, (AddPaymentMethodActivityStarter.Args) obj);
                return;
        }
    }
}
