/*
 * Adapts a Kotlin no-argument callback into a View click listener; on every click the stored
 * action type only chooses which parameter name the null check reports before the callback is
 * invoked.
 */
package app.sdk;

import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {
    public final Function0 callback;
    public final int actionType;

    public ActionClickListener(Function0 function0, int i) {
        this.actionType = i;
        this.callback = function0;
    }

    @Override 
    public final void onClick(View view) {
        // Type 0 reports the setup name; every other value, including negative ones, falls to the
        // default branch.
        switch (this.actionType) {
            case 0: {
                Function0 function0 = this.callback;
                Intrinsics.checkNotNullParameter(function0, "$onSetupCryptoClicked");
                function0.invoke();
                break;
            }
            default: {
                Function0 function02 = this.callback;
                Intrinsics.checkNotNullParameter(function02, "$onNewAccountClicked");
                function02.invoke();
                break;
            }
        }
    }
}
