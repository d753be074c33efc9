/*
 * Runs one stored Kotlin callback on click. Both branches invoke the same callback; which only
 * chooses the parameter name reported if that callback is null.
 */
package app.sdk;

import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackClickListener implements View.OnClickListener {
    public final int which;
    public final Function0 callback;

    public CallbackClickListener(Function0 function0, int i) {
        this.which = i;
        this.callback = function0;
    }

    @Override
    public final void onClick(View view) {
        // Only 0 uses the setup-bills name; every other value, not just 1, takes the new-account
        // branch.
        switch (this.which) {
            case 0:
                Function0 function0 = this.callback;
                Intrinsics.checkNotNullParameter(function0, "$onSetupBillsClicked");
                function0.invoke();
                return;
            default:
                Function0 function02 = this.callback;
                Intrinsics.checkNotNullParameter(function02, "$onNewAccountClicked");
                function02.invoke();
                return;
        }
    }
}
