/*
 * Wraps an IndicationInstance as a single modifier element whose update step draws the indication
 * into the given draw scope. Matching and chaining are handed to shared helpers.
 */
package app.sdk;

public final class IndicationNode implements ModifierElement {
    public final IndicationInstance indication;

    public IndicationNode(IndicationInstance indicationInstance) {
        Intrinsics.checkNotNullParameter(indicationInstance, "indicationInstance");
        this.indication = indicationInstance;
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        // As a lone element, fold applies the operation exactly once, with this node as the
        // element.
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean anyMatch(Function1 predicate) {
        return SurveyUiColorsHelper.anyMatch(this, predicate);
    }

    @Override
    public final ModifierChain then(ModifierChain other) {
        return MiscUtils.combine(this, other);
    }

    @Override
    public final void onUpdate(DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "<this>");
        this.indication.drawIndication(drawScope);
    }
}
