/*
 * Wraps one target object and serves three callback interfaces, each method casting target to the
 * type it expects. Only the callback matching the target's class can be invoked without a
 * ClassCastException.
 */
package app.sdk;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.tasks.OnSuccessListener;
import com.plaid.internal.core.protos.link.workflow.nodes.panes.ButtonWithTable;

public final class ResultCallback5 implements OnSuccessListener, ResultHandler, ThrowingConsumer {
    public final Object target;

    public ResultCallback5(Object obj) {
        this.target = obj;
    }

    @Override // app.sdk.ResultHandler
    public final void handleResult(Object obj) {
        CreateAccountSuccessFragment fragment = (CreateAccountSuccessFragment) this.target;
        Boolean result = (Boolean) obj;
        int stable = CreateAccountSuccessFragment.STABLE;
        Intrinsics.checkNotNullParameter(fragment, "");
        // Tells the fragment's view model to complete account creation.
        fragment.getViewModel().completeCreation();
    }

    @Override // app.sdk.ThrowingConsumer
    public final void accept(Object obj) {
        com.plaid.internal.w.a((com.plaid.internal.w) this.target, (ButtonWithTable.ButtonWithTablePane.Rendering) obj);
    }

    @Override // com.google.android.gms.tasks.OnSuccessListener
    public final void onSuccess(Object obj) {
        ((Function1) this.target).invoke(obj);
    }
}
