/*
 * Subclass of ck1 that hands its two sa1 arguments and int to the parent, and whose a(float[])
 * does nothing.
 */
package app.sdk;

public final class FloatCurveRenderer extends ck1 {
    public FloatCurveRenderer(sa1 source, sa1 destination, int i) {
        super(source, destination, i);
    }

    @Override
    public final void a(float[] values) {
    }
}
