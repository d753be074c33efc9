/*
 * Semantics block that publishes an axis range built from a shared value source. It stores the
 * range under one of two axis properties according to isRadio, and adds a scroll action when
 * isReverseScrolling is set. The enabled flag is passed into the range.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleSemantics extends LambdaBase implements UnaryFunction {
    public final CoroutineScopeRef $callback;
    public final boolean $enabled;
    public final boolean $isRadio;
    public final boolean $isReverseScrolling;
    public final ValueSource $state;

    public ToggleSemantics(boolean enabled, boolean isRadio, boolean isReverseScrolling, ValueSource state, CoroutineScopeRef callback) {
        super(1);
        this.$enabled = enabled;
        this.$isRadio = isRadio;
        this.$isReverseScrolling = isReverseScrolling;
        this.$state = state;
        this.$callback = callback;
    }

    @Override
    public final Object invoke(Object obj) {
        TypedKeyStore semantics = (TypedKeyStore) obj;
        Intrinsics.checkNotNullParameter(semantics, "$this$semantics");
        ValueSource valueSource = this.$state;
        // The current value and the maximum both come from providers that wrap the same source.
        AxisRange axisRange = new AxisRange(new FloatProvider(valueSource), new MaxValueProvider(valueSource), this.$enabled);
        boolean z = this.$isRadio;
        // True selects the alternate axis range property and false the primary one, each paired
        // with its own PropertyRef from the table.
        if (z) {
            PropertyRef<Object>[] properties = SemanticsPropertyTable.PROPERTY_REFS;
            PropertyRef<Object> property = SemanticsPropertyTable.PROPERTY_REFS[6];
            SemanticsPropertyTable.alternateAxisRange.setValue(semantics, property, axisRange);
        } else {
            PropertyRef<Object>[] properties = SemanticsPropertyTable.PROPERTY_REFS;
            PropertyRef<Object> property = SemanticsPropertyTable.PROPERTY_REFS[5];
            SemanticsPropertyTable.primaryAxisRange.setValue(semantics, property, axisRange);
        }
        if (this.$isReverseScrolling) {
            // The handler receives the isRadio flag and the same value source as the range.
            ScrollActionHandler actionHandler = new ScrollActionHandler(this.$callback, z, valueSource);
            semantics.put(ActionKeys.SCROLL_ACTION, new LabeledAction<>(null, actionHandler));
        }
        return Unit.INSTANCE;
    }
}
