/*
 * Modifier element that carries one horizontal alignment and hands it to its child as parent data.
 * Its u method reuses incoming xa9 data or makes a new one, then stores the alignment wrapped in a
 * w02.c. Equality, hash and string form depend only on the alignment, so two instances holding
 * equal alignments are interchangeable.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;

public final class HorizontalAlignModifier extends j55 implements px7 {

    public final je.b horizontal;

    public HorizontalAlignModifier(eh0.a horizontal) {
        // Every instance uses the same inspector info, f55.a_4.
        super(f55.a_4);
        Intrinsics.checkNotNullParameter(f55.a_4, "inspectorInfo");
        this.horizontal = horizontal;
    }

    @Override
    public final boolean R(Function1 predicate) {
        return q77.a(this, predicate);
    }

    @Override
    public final p77 e0(p77 other) {
        return v.a(this, other);
    }

    /**
     * As a single element, it folds by applying the operation once to the initial value and
     * itself.
     */
    @Override
    public final Object C(Object initial, o54 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        HorizontalAlignModifier horizontalAlignModifier = other instanceof HorizontalAlignModifier ? (HorizontalAlignModifier) other : null;
        if (horizontalAlignModifier == null) {
            return false;
        }
        return Intrinsics.areEqual(this.horizontal, horizontalAlignModifier.horizontal);
    }

    @Override
    public final int hashCode() {
        return this.horizontal.hashCode();
    }

    @Override
    public final String toString() {
        return "HorizontalAlignModifier(horizontal=" + this.horizontal + ')';
    }

    @Override
    public final Object u(dj2 scope, Object parentData) {
        Intrinsics.checkNotNullParameter(scope, "<this>");
        // Parent data of any other type, or null, is replaced by a fresh xa9 instead of being
        // kept.
        xa9 data = (xa9) (!(parentData instanceof xa9) ? null : parentData);
        if (data == null) {
            data = new xa9(0);
        }
        // Reads the field so its owner class is initialised before use.
        int alignmentField = w02.a_4;
        je.b alignment = this.horizontal;
        Intrinsics.checkNotNullParameter(alignment, "horizontal");
        // Overwrites any value already in data.c, so when several of these run over the same data,
        // the last one to run decides the alignment.
        data.c = new w02.c(alignment);
        return data;
    }
}
