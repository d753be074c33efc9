/*
 * Draws a node's content and then a rounded shape over it, as a one-argument function that invoke
 * runs with a DrawScope receiver. The constructor captures every drawing input, and invoke picks
 * one of three draws. When clip is set it draws a filled round rect. When the X radius of the
 * packed color value is below cornerRadius, it fills a round rect clipped to a rectangle inset by
 * strokeWidth. Otherwise it strokes a round rect at offset and size.
 */
package app.sdk;

public final class BorderDrawLambda extends Lambda implements Function1 {
    public final boolean clip;
    public final Brush brush;
    public final long color;
    public final float cornerRadius;
    public final float strokeWidth;
    public final long offset;
    public final long size;
    public final Stroke stroke;

    public BorderDrawLambda(boolean clip, Brush brush, long color, float cornerRadius, float strokeWidth, long offset, long size, Stroke stroke) {
        super(1);
        this.clip = clip;
        this.brush = brush;
        this.color = color;
        this.cornerRadius = cornerRadius;
        this.strokeWidth = strokeWidth;
        this.offset = offset;
        this.size = size;
        this.stroke = stroke;
    }

    @Override
    public final Object invoke(Object obj) {
        DrawScope drawScope = (DrawScope) obj;
        Intrinsics.checkNotNullParameter(drawScope, "$this$onDrawWithContent");
        // Content is drawn first so the shape lands on top of it.
        drawScope.drawContent();
        if (this.clip) {
            DrawScopeHelper.drawRoundRect(drawScope, this.brush, 0L, 0L, this.color, null, 246);
        } else {
            // The color field is read here as a packed corner radius, and its X component is
            // compared with cornerRadius.
            long radius = this.color;
            float radiusX = CornerRadiusKt.getRadiusX(radius);
            float threshold = this.cornerRadius;
            if (radiusX < threshold) {
                // Radius below the threshold: clip by the stroke width, then fill the shape.
                float inset = this.strokeWidth;
                float width = SizeKt.getWidth(drawScope.getSize());
                float insetAgain = this.strokeWidth;
                float bottom = SizeKt.getHeight(drawScope.getSize()) - insetAgain;
                Brush fillBrush = this.brush;
                long fillRadius = this.color;
                DrawContextImpl context = drawScope.getDrawContext();
                long previousSize = context.getSize();
                context.getCanvas().save();
                // The clip runs strokeWidth in from every edge; for a 100 by 40 area with
                // strokeWidth 3 it spans 3,3 to 97,37.
                context.transform.clipRect(inset, inset, width - insetAgain, bottom, 0);
                DrawScopeHelper.drawRoundRect(drawScope, fillBrush, 0L, 0L, fillRadius, null, 246);
                // Restoring the canvas and then the saved size undoes the clip, so drawing after
                // this call is not clipped.
                context.getCanvas().restore();
                context.setSize(previousSize);
            } else {
                DrawScopeHelper.drawRoundRect(drawScope, this.brush, this.offset, this.size, CornerRadiusOps.shrink(threshold, radius), this.stroke, 208);
            }
        }
        return Unit2.INSTANCE;
    }
}
