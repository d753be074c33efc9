/*
 * A ChartSeries of ChartEntry; the int constructor ignores its argument and passes 0 to the
 * superclass.
 */
package app.sdk;

public final class ChartData extends ChartSeries<ChartEntry> {
    public ChartData() {
    }

    public ChartData(int i) {
        super(0);
    }
}
