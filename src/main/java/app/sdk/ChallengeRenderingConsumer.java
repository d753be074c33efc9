/*
 * Adapts a stored target to ThrowingConsumer: accept casts each value to a Challenge pane
 * rendering and passes it, with the target cast to g0, to the static g0.a call.
 */
package app.sdk;

import com.plaid.internal.core.protos.link.workflow.nodes.panes.Challenge;

public final class ChallengeRenderingConsumer implements ThrowingConsumer {
    public final Object target;

    public ChallengeRenderingConsumer(Object target) {
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        com.plaid.internal.g0.a((com.plaid.internal.g0) this.target, (Challenge.ChallengePane.Rendering) obj);
    }
}
