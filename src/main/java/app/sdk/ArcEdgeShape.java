/*
 * Builds a shape outline from a 90-degree arc that starts at 180 degrees, sized from the measured
 * width and height.
 */
package app.sdk;

public final class ArcEdgeShape extends DefaultMeasurer {
    public final float cornerRatio;

    public ArcEdgeShape() {
        cornerRatio = -1.0F;
    }

    @Override
    public final void onMeasure(float width, float height, PathBuilder pathBuilder) {
        pathBuilder.arcTo(0.0F, height * width, 180.0F, 90.0F);
        float someValue = height * 2.0F * width;
        pathBuilder.addArc(0.0F, 0.0F, someValue, someValue, 180.0F, 90.0F);
    }
}
