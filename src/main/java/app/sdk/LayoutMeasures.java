/*
 * Contract for reading visible-item indices, offsets, item count and density, measuring distances,
 * resetting and snapping through a Scroller.
 */
package app.sdk;

public interface LayoutMeasures {
    int getFirstVisibleIndex();

    int getFirstVisibleOffset();

    float distanceTo(int i, int i2);

    Integer getTargetOffset(int i);

    void reset();

    int getLastVisibleIndex();

    int getItemCount();

    Density getDensity();

    void snapTo(Scroller scroller, int i, int i2);
}
