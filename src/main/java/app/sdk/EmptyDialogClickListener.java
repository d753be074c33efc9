/*
 * Implements a dialog click listener that does nothing when a button is pressed.
 */
package app.sdk;

import android.content.DialogInterface;

public final class EmptyDialogClickListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(final DialogInterface dialogInterface, final int n) {
    }
}
