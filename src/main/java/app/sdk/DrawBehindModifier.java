/*
 * Modifier element holding a draw callback, which onUpdate runs on the given DrawScope. As a
 * single element, foldIn applies the operation to itself once and then joins it to another chain.
 * Two instances are equal exactly when their callbacks are equal.
 */
package app.sdk;

public final class DrawBehindModifier extends InspectorValueInfo implements ModifierElement {
    public final Function1<DrawScope, Unit> onDraw;

    public DrawBehindModifier(Function1 onDraw) {
        super(InspectorInfos.INSTANCE);
        // onDraw must be non-null; the check throws before the field is set.
        Intrinsics.checkNotNullParameter(onDraw, "onDraw");
        this.onDraw = onDraw;
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean any(Function1 predicate) {
        return SurveyUiColorsHelper.anyMatch(this, predicate);
    }

    @Override
    public final ModifierChain then(ModifierChain modifierChain) {
        return MiscUtils.combine(this, modifierChain);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof DrawBehindModifier) {
            return Intrinsics.areEqual(this.onDraw, ((DrawBehindModifier) other).onDraw);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The hash comes only from the callback, which keeps it consistent with equals.
        return this.onDraw.hashCode();
    }

    @Override
    public final void onUpdate(DrawScope drawScope) {
        Intrinsics.checkNotNullParameter(drawScope, "<this>");
        this.onDraw.invoke(drawScope);
    }
}
