/*
 * No-argument callback that, when invoked, reads the dismiss handler from the focus target node it
 * was built with and calls dismiss on it. Because the handler is read at call time, one attached
 * after construction is still used.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public final class DismissCallbackLambda extends Lambda implements Function0 {
    public final FocusTargetNode target;

    public DismissCallbackLambda(FocusTargetNode focusTargetNode) {
        super(0);
        this.target = focusTargetNode;
    }

    @Override
    public final Object invoke() {
        FocusTargetNode focusTargetNode = this.target;
        Intrinsics.checkNotNullParameter(focusTargetNode, "<this>");
        DismissHandler dismissHandler = focusTargetNode.f;
        // When the node has no handler, the call does nothing.
        if (dismissHandler != null) {
            dismissHandler.dismiss();
        }
        return Unit.a;
    }
}
