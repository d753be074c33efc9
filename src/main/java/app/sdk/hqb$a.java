/*
 * Runs the placement step for hqb. p2h.a builds a rectangle from the cursor offset, the
 * transformed text, the latest text layout result and the placeable's width. The scroller's b
 * receives that rectangle together with the viewport height and the content height. The content is
 * then placed at x 0 and at a y derived from the negated scroller value, so a larger scroller
 * value moves the content further up.
 */
package app.sdk;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class hqb$a extends Lambda implements Function1 {
    public final q27 val$d;
    public final hqb val$e;
    public final v58 val$f;
    public final int val$g;

    public hqb$a(q27 scope, hqb modifier, v58 placeable, int viewportHeight) {
        val$d = scope;
        val$e = modifier;
        val$f = placeable;
        val$g = viewportHeight;
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        v58.a layout = (v58.a) obj;
        Intrinsics.checkNotNullParameter(layout, "$this$layout");
        q27 scope = val$d;
        hqb modifier = val$e;
        int cursorOffset = modifier.b;
        h4b transformedText = modifier.c;
        nsa layoutResult = modifier.d.invoke();
        // The provider may return nothing yet; null is then passed on to p2h.a.
        msa textLayoutResult = layoutResult != null ? layoutResult.a : null;
        v58 placeable = val$f;
        jx8 cursorRect = p2h.a(scope, cursorOffset, transformedText, textLayoutResult, false, placeable.a_4);
        wr7 orientation = wr7.Vertical;
        int height = placeable.b_3;
        yqa scroller = modifier.a_4;
        scroller.b(orientation, cursorRect, val$g, height);
        v58.a.f(layout, placeable, 0, nvf.c(-scroller.a()));
        return Unit.INSTANCE;
    }
}
