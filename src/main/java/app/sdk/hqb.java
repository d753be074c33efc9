/*
 * Measures content that may be taller than the space it gets and places it vertically according to
 * a shared scroller. The reported height is the smaller of the content height and the incoming
 * height limit, and hqb$a does the placement later using that height. The scroller, cursor offset,
 * transformed text and layout result provider together make up equality and the hash. Folding,
 * predicate checks, chaining and the four intrinsic size queries are handed to shared helpers.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class hqb implements wh6 {
    public final yqa a_4;
    public final int b;
    public final h4b c;
    public final Function0<nsa> d;

    public hqb(yqa scrollerPosition, int cursorOffset, h4b transformedText, dp1 textLayoutResultProvider) {
        this.a_4 = scrollerPosition;
        b = cursorOffset;
        this.c = transformedText;
        this.d = textLayoutResultProvider;
    }

    /**
     * The operation is applied once to the initial value and this modifier, so the fold treats the
     * modifier as a single element.
     */
    @Override
    public final Object C(Object initial, o54 operation) {
        Intrinsics.checkNotNullParameter(operation, "operation");
        return operation.invoke(initial, this);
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
     * All four fields must match. The provider d is compared through its own equals, so two
     * separate provider objects can make otherwise identical modifiers unequal.
     */
    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof hqb)) {
            return false;
        }
        hqb other = (hqb) obj;
        yqa otherPosition = other.a_4;
        if (!Intrinsics.areEqual(this.a_4, otherPosition)) {
            return false;
        }
        if (b != other.b) {
            return false;
        }
        if (!Intrinsics.areEqual(c, other.c)) {
            return false;
        }
        if (!Intrinsics.areEqual(d, other.d)) {
            return false;
        }
        return true;
    }

    @Override
    public final int g(lf5 scope, te5 measurable, int size) {
        return m21.a(this, scope, measurable, size);
    }

    @Override
    public final int hashCode() {
        // Combines the fields in the usual multiply-by-31 way. For example, scroller hash 1 and
        // offset 2 give (31 + 2) * 31 = 1023 before c and d are added in.
        int result = (a_4.hashCode() * 31 + b) * 31;
        int combined = (c.hashCode() + result) * 31;
        return d.hashCode() + combined;
    }

    @Override
    public final int j(lf5 scope, te5 measurable, int size) {
        return m21.d(this, scope, measurable, size);
    }

    @Override
    public final o27 s(q27 $this$measure, l27 measurable, long constraints) {
        Intrinsics.checkNotNullParameter($this$measure, "$this$measure");
        // The content is measured with Integer.MAX_VALUE passed into the constraints copy, so it
        // is not limited by the incoming height.
        v58 placeable = measurable.R(vk1.a(constraints, 0, 0, 0, Integer.MAX_VALUE, 7));
        // For content 900 high under a 300 limit, the reported height is 300, and 300 is also the
        // viewport height passed to placement.
        int min = Math.min(placeable.b_3, vk1.g(constraints));
        int width = placeable.a_4;
        hqb$a placement = new hqb$a($this$measure, this, placeable, min);
        // The reported width is the content's own measured width; the placement lambda runs only
        // during the later layout pass.
        return $this$measure.j0(width, min, gb3.a, placement);
    }

    @Override
    public final String toString() {
        return "VerticalScrollLayoutModifier(scrollerPosition=" + a_4 + ", cursorOffset=" + b + ", transformedText=" + c
                + ", textLayoutResultProvider=" + d + ")";
    }

    @Override
    public final int v(lf5 scope, te5 measurable, int size) {
        return m21.c(this, scope, measurable, size);
    }

    @Override
    public final int w(lf5 scope, te5 measurable, int size) {
        return m21.b(this, scope, measurable, size);
    }
}
