/*
 * Stores the option the user picks from a dialog list into a shared ChoiceResult.
 */
package app.sdk;

import android.content.DialogInterface;

public final class DialogSelectionListener implements DialogInterface.OnClickListener {

    public final ChoiceResult target;

    public final ExistingUserAddressConfirmationViewModel.StateOptionsWithSelectedIndex options;

    public DialogSelectionListener(ChoiceResult target, ExistingUserAddressConfirmationViewModel.StateOptionsWithSelectedIndex options) {
        this.target = target;
        this.options = options;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Here which must be a list-item index within options. A button constant, which is
        // negative, would make the array access throw.
        target.a = options.options[which];
    }
}
