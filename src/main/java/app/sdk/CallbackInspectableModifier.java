/*
 * Modifier element that passes each remeasure notification's layout measure to a stored callback
 * and carries no inspector info. It folds as a single element and hands chaining and predicate
 * checks to shared helpers. Two instances are equal when they wrap the same callback.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class CallbackInspectableModifier extends InspectorInfoHolder implements LayoutCallbackModifier {
    public final Function1<LayoutInfo, Unit> callback;

    public CallbackInspectableModifier(Function1 function1) {
        super(InspectableValues.NO_INSPECTOR_INFO);
        Intrinsics.checkNotNullParameter(function1, "callback");
        Intrinsics.checkNotNullParameter(InspectableValues.NO_INSPECTOR_INFO, "inspectorInfo");
        this.callback = function1;
    }

    @Override
    public final Object foldIn(Object obj, Function2 function2) {
        Intrinsics.checkNotNullParameter(function2, "operation");
        return function2.invoke(obj, this);
    }

    @Override
    public final boolean any(Function1 function1) {
        return SurveyUiColorsHelper.anyMatch(this, function1);
    }

    @Override
    public final void onRemeasured(LayoutMeasure layoutMeasure) {
        this.callback.invoke(layoutMeasure);
    }

    @Override
    public final ModifierChain then(ModifierChain modifierChain) {
        return MiscUtils.combine(this, modifierChain);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof CallbackInspectableModifier)) {
            return false;
        }
        return Intrinsics.areEqual(this.callback, ((CallbackInspectableModifier) obj).callback);
    }

    @Override
    public final int hashCode() {
        return this.callback.hashCode();
    }
}
