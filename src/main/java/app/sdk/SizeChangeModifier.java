/*
 * Calls function1 with the new size on each remeasure whose size differs from the last one
 * reported. lastSize starts as a packed pair of Integer.MIN_VALUE, so the first call reports
 * unless its size equals that pair. Equality and hashing use only function1, so two instances with
 * the same callback are equal whatever their lastSize.
 */
package app.sdk;

public final class SizeChangeModifier extends InspectorValueInfo implements OnRemeasuredModifier {
    public final Function1<IntSize, Unit> function1;
    public long lastSize;

    public SizeChangeModifier(Function1 function1) {
        super(InspectorInfo.NoInspectorInfo);
        Intrinsics.checkNotNullParameter(InspectorInfo.NoInspectorInfo, "inspectorInfo");
        this.function1 = function1;
        this.lastSize = GeometryUtils.packIntPair(Integer.MIN_VALUE, Integer.MIN_VALUE);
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
    public final void onSizeChanged(long size) {
        if (!IntSize.equalsImpl(this.lastSize, size)) {
            this.function1.invoke(new IntSize(size));
            // lastSize changes only after the callback returns, so if function1 throws, the next
            // call with the same size reports it again.
            this.lastSize = size;
        }
    }

    @Override
    public final Modifier then(Modifier modifier) {
        return MiscUtils.combine(this, modifier);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj instanceof SizeChangeModifier) {
            return Intrinsics.areEqual(this.function1, ((SizeChangeModifier) obj).function1);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.function1.hashCode();
    }
}
