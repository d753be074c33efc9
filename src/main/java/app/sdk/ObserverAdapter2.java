/*
 * Change observer that forwards each event to one of two activity callbacks, chosen by type.
 */
package app.sdk;

import androidx.appcompat.app.AppCompatActivity;

import com.stripe.android.paymentsheet.ui.BaseSheetActivity;
import com.stripe.android.view.PaymentFlowActivity;

public final class ObserverAdapter2 implements ChangeObserver {
    public final int type;
    public final AppCompatActivity activity;

    public ObserverAdapter2(AppCompatActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object event) {
        // Type 0 expects a BaseSheetActivity and a Boolean. Any other type expects a
        // PaymentFlowActivity and a FlowUpdate; otherwise the casts throw.
        switch (type) {
            case 0:
                BaseSheetActivity.g((BaseSheetActivity) activity, (Boolean) event);
                break;
            default:
                PaymentFlowActivity.d((PaymentFlowActivity) activity, (FlowUpdate) event);
                break;
        }
    }
}
