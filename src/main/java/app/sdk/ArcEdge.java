/*
 * Builds a corner edge as a single straight line: the path is reset with 0 and f2·f, then lined to
 * (f2·f, 0), so f 0.5 and f2 20 give a line ending at (10, 0).
 */
package app.sdk;

public final class ArcEdge extends DefaultMeasurer {

    public final float size = -1.0f;

    @Override
    public final void getCornerPath(float f, float f2, EdgePath path) {
        path.reset(0.0f, f2 * f, 180.0f, 90.0f);
        double radians = Math.toRadians(90.0f);
        double sin = Math.sin(radians);
        double d = f2;
        double d2 = f;
        path.lineTo((float) (sin * d * d2), (float) (Math.sin(Math.toRadians(0.0f)) * d * d2));
    }
}
