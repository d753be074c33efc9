/*
 * Declares a callback that receives two expression nodes; its NoOpListener singleton ignores every
 * change but still throws when the second node is null.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;

public interface ChangeListener2 {
    void onChange(ExpressionNode expressionNode, ExpressionNode expressionNode2);

    public static final class NoOpListener implements ChangeListener2 {
        public static final NoOpListener NO_OP = new NoOpListener();

        @Override
        public final void onChange(ExpressionNode expressionNode, ExpressionNode expressionNode2) {
            Intrinsics.checkNotNullParameter(expressionNode2, "from");
        }
    }
}
