/*
 * Reads the Float state each time the block is invoked and sets it as the layer's alpha, so the
 * latest state value applies on every invocation.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Graphics-layer block that sets the layer alpha from the captured state.
 */
public final class AlphaLayerBlock extends Lambda implements Function1 {

    public final State<Float> alpha;

    public AlphaLayerBlock(State<Float> state) {
        // Arity 1: the block takes the layer scope as its single argument.
        super(1);
        this.alpha = state;
    }

    @Override
    public final Object invoke(Object obj) {
        GraphicsLayerScope scope = (GraphicsLayerScope) obj;
        Intrinsics.checkNotNullParameter(scope, "$this$graphicsLayer");
        // The state is read here at invoke time, not captured once in the constructor.
        scope.setAlpha(this.alpha.getValue().floatValue());
        return Unit.INSTANCE;
    }
}
