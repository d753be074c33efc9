/*
 * Change observer that forwards each new value to one of two payment UI handlers, chosen by kind.
 */
package app.sdk;

import android.view.KeyEvent;

import com.stripe.android.googlepaylauncher.GooglePayLauncher;
import com.stripe.android.googlepaylauncher.GooglePayLauncherActivity;
import com.stripe.android.paymentsheet.PaymentSheetAddPaymentMethodFragment;
import com.stripe.android.paymentsheet.ui.GooglePayButton;

public final class PaymentResultObserver implements ChangeObserver {

    /**
     * 0 sends a GooglePayLauncher.Result to the launcher activity; any other value sends a
     * Boolean, with the target used as a GooglePayButton.
     */
    public final int kind;
    public final KeyEvent.Callback target;

    public PaymentResultObserver(KeyEvent.Callback target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    
    @Override
    public final void onChanged(Object obj) {
        int kind = this.kind;
        KeyEvent.Callback target = this.target;
        // target and obj must match the chosen branch, or the casts throw ClassCastException.
        switch (kind) {
            case 0:
                GooglePayLauncherActivity.c((GooglePayLauncherActivity) target, (GooglePayLauncher.Result) obj);
                return;
            default:
                PaymentSheetAddPaymentMethodFragment.q((GooglePayButton) target, (Boolean) obj);
                return;
        }
    }
}
