/*
 * A timeline with no windows and no periods: both counts are zero, any window or period lookup
 * throws IndexOutOfBoundsException, and looking up a period index returns -1 for every object.
 */
package app.sdk;

public final class EmptyTimeline extends Timeline {
    @Override
    public final int getWindowCount() {
        return 0;
    }

    @Override
    public final TimelineWindow getWindow(int i, TimelineWindow window) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getPeriodCount() {
        return 0;
    }

    @Override
    public final TimedValuePair getPeriod(int i, TimedValuePair period, boolean z) {
        throw new IndexOutOfBoundsException();
    }

    @Override
    public final int getIndexOfPeriod(Object obj) {
        return -1;
    }
}
