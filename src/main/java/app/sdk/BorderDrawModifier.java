/*
 * Draw callback that renders the wrapped content first. It then draws the image held in size at
 * the top-left corner of the color bounds, passing brush and offset to the draw helper.
 */
package app.sdk;

public final class BorderDrawModifier extends Lambda implements Function1<DrawingScope, Unit> {
    public final long brush;
    public final LayoutBounds color;
    public final ColorFilterValue offset;
    public final ObjectRef<BitmapImage> size;

    public BorderDrawModifier(LayoutBounds layoutBounds, ObjectRef<BitmapImage> objectRef, long j, ColorFilterValue colorFilterValue) {
        super(1);
        this.color = layoutBounds;
        this.size = objectRef;
        this.brush = j;
        this.offset = colorFilterValue;
    }

    @Override
    public final Unit invoke(DrawingScope drawScope) {
        DrawingScope drawScope2 = drawScope;
        Intrinsics.checkNotNullParameter(drawScope2, "$this$onDrawWithContent");
        drawScope2.drawContent();
        LayoutBounds layoutBounds = this.color;
        float f = layoutBounds.x;
        long j = this.brush;
        ColorFilterValue shape = this.offset;
        // The canvas is shifted by the bounds' x and y so the helper can draw at the origin. The
        // negative translate after it puts the canvas back for anything drawn later in the same
        // scope.
        CanvasOps canvas = drawScope2.getDrawContext().canvas;
        float f2 = layoutBounds.y;
        canvas.translate(f, f2);
        // size.element is read on every call, so putting a new image in the ref changes what the
        // next draw shows.
        DrawScopeHelper.drawDimensioned(drawScope2, this.size.element, 0L, j, 0L, 0.0f, shape, 0, 890);
        drawScope2.getDrawContext().canvas.translate(-f, -f2);
        return Unit.INSTANCE;
    }
}
