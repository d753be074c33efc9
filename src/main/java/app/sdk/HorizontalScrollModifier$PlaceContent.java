/*
 * Placement step created by HorizontalScrollModifier.measure. When it runs, it computes the cursor
 * rectangle from the current text layout and layout direction and updates the shared scroll state
 * from that rectangle, the viewport width and the content width. It then places the content
 * shifted left by the resulting offset.
 */
package app.sdk;

public final class HorizontalScrollModifier$PlaceContent extends Lambda implements Function1 {
    public final MeasureContext scope;
    public final HorizontalScrollModifier modifier;
    public final MeasuredItem placeable;
    public final int viewportWidth;

    public HorizontalScrollModifier$PlaceContent(MeasureContext scope, HorizontalScrollModifier modifier, MeasuredItem placeable, int viewportWidth) {
        super(1);
        this.scope = scope;
        this.modifier = modifier;
        this.placeable = placeable;
        this.viewportWidth = viewportWidth;
    }

    @Override
    public final Object invoke(Object o) {
        MeasuredItem.Placement placement = (MeasuredItem.Placement) o;
        Intrinsics.checkNotNullParameter(placement, "$this$layout");
        MeasureContext measureScope = this.scope;
        HorizontalScrollModifier modifier = this.modifier;
        int cursorOffset = modifier.cursorOffset;
        TextTransform transformedText = modifier.transformedText;
        // The provider is read at placement time, so the latest text layout is used; a null holder
        // passes a null layout result to the cursor computation.
        TextLayoutHolder holder = modifier.textLayoutResultProvider.invoke();
        LayoutResult layoutResult = holder != null ? holder.value : null;
        boolean rtl = this.scope.getLayoutDirection() == Direction.Rtl;
        MeasuredItem placeable = this.placeable;
        CursorRect cursorRect = CursorRects.compute(measureScope, cursorOffset, transformedText, layoutResult, rtl, placeable.width);
        ScrollOrientation orientation = ScrollOrientation.Horizontal;
        int width = placeable.width;
        ScrollOffsetState position = modifier.scrollerPosition;
        // The update must come before getOffset below so the placement uses an offset that keeps
        // the cursor in view.
        position.update(orientation, cursorRect, this.viewportWidth, width);
        // The offset is negated and rounded; for example, an offset of 40.6 places the content at
        // x = -41, so the scrolled-past part sits left of the viewport.
        MeasuredItem.Placement.place(placement, placeable, MathUtils.roundToInt(-position.getOffset()), 0);
        return Unit.INSTANCE;
    }
}
