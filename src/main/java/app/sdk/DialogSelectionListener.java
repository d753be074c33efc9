package app.sdk;

import android.content.DialogInterface;

public final class DialogSelectionListener implements DialogInterface.OnClickListener {

    public final ChoiceResult target;

    public final KycAddressViewModel2.StateOptionsWithSelectedIndex options;

    public DialogSelectionListener(ChoiceResult target, KycAddressViewModel2.StateOptionsWithSelectedIndex options) {
        this.target = target;
        this.options = options;
    }

    /**
     * which is the tapped item's index and must be a valid index into options.options.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        target.a = options.options[which];
    }
}
