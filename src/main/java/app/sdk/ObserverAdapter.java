/*
 * Single observer class that serves two targets, chosen by type: 0 passes each value to
 * PaymentSession.a as PaymentSessionData, and any other type passes it to PaymentSheetActivity.n
 * as an Amount. The target and the observed values must match the chosen case, or the casts throw
 * ClassCastException.
 */
package app.sdk;

import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionData;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.PaymentSheetViewModel;

public final class ObserverAdapter implements ValueObserver {

    public final int type;
    public final Object target;

    public ObserverAdapter(Object function, int n) {
        this.type = n;
        this.target = function;
    }

    @Override
    public final void onChanged(Object t) {
        switch (type) {
            case 0: {
                PaymentSession.a((PaymentSession) target, (PaymentSessionData) t);
                break;
            }
            default: {
                PaymentSheetActivity.n(
                        (PaymentSheetActivity) target, (PaymentSheetViewModel.Amount) t);
            }
        }
    }
}
