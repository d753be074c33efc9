/*
 * Single-method interface that turns a size given as a long, a layout direction and a density into
 * a ShapeOutline.
 */
package app.sdk;

public interface OutlineFactory {
    ShapeOutline createOutline_Pq9zytI(long size, LayoutDir layoutDirection, ScreenDensity density);
}
