/*
 * Draw lambda that draws the content first and then a bottom border line across the full width in
 * the given brush.
 */
package app.sdk;

import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

public final class StrokeBorderDrawer extends LambdaBase implements OneArgLambda {
    public final float width;
    public final BrushSpec brush;

    public StrokeBorderDrawer(float width, BrushSpec brushSpec) {
        super(1);
        this.width = width;
        this.brush = brushSpec;
    }

    @Override
    public final Object invoke(Object object) {
        DrawingScope scope = (DrawingScope)object;
        Intrinsics.checkNotNullParameter(scope, "$this$drawWithContent");
        scope.drawContent();
        float width = this.width;
        // A zero width draws the content only, with no line.
        if (!DpMath.isEqual(width, 0.0f)) {
            // Width is scaled by density; for example width 1 at density 3 gives a 3 px stroke,
            // and on a 100 px tall area the line runs at y 98.5.
            float strokeWidth = scope.getDensity() * width;
            // Line along the bottom edge, inset by half the stroke width.
            float y = SizeValue.getHeight(scope.getSize()) - strokeWidth / 2;
            DrawScopeHelper.drawLine(scope, brush.value, GeometryUtilsRest.packOffset(0.0f, y), GeometryUtilsRest.packOffset(SizeValue.getWidth(scope.getSize()), y), strokeWidth, 0.0f, 496);
        }
        return Unit.INSTANCE;
    }
}
