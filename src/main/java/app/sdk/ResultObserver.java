/*
 * Change observer that forwards each value to one of two static handlers chosen by kind. Kind 0
 * passes a network state to PaymentSession.c, and any other kind passes a sheet result to
 * PaymentSheetActivity.u. The target and the value are cast without a check, so both must match
 * the kind.
 */
package app.sdk;

import com.stripe.android.PaymentSession;
import com.stripe.android.PaymentSessionViewModel;
import com.stripe.android.paymentsheet.PaymentSheetActivity;
import com.stripe.android.paymentsheet.PaymentSheetResult;

public final class ResultObserver implements ChangeObserver {
    public final int kind;
    public final Object target;

    public ResultObserver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override // app.sdk.ChangeObserver
    public final void onChanged(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                PaymentSession.c((PaymentSession) obj2, (PaymentSessionViewModel.NetworkState) obj);
                return;
            default:
                PaymentSheetActivity.u((PaymentSheetActivity) obj2, (PaymentSheetResult) obj);
                return;
        }
    }
}
