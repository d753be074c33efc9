/*
 * Forwards a view click to a stored no-argument Kotlin function, with an integer tag chosen at
 * construction deciding which parameter name the null check reports.
 */
package app.sdk;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

import android.view.View;

public final class ActionClickListener2 implements View.OnClickListener {
    public final int classId;
    public final Function0 action;

    public ActionClickListener2(Function0 function0, int i) {
        this.classId = i;
        this.action = function0;
    }

    @Override
    public final void onClick(View view) {
        int i = this.classId;
        Function0 function0 = this.action;
        // Every branch does the same thing, invoking action; the tag only changes the name in the
        // null-check failure message, and any value other than 0 or 1 takes the default branch.
        switch (i) {
            case 0:
                Intrinsics.checkNotNullParameter(function0, "$onSingleStocksClicked");
                function0.invoke();
                return;
            case 1:
                Intrinsics.checkNotNullParameter(function0, "$onTransferButtonClicked");
                function0.invoke();
                return;
            default:
                Intrinsics.checkNotNullParameter(function0, "$onSeeAccountDetailsClicked");
                function0.invoke();
                return;
        }
    }
}
