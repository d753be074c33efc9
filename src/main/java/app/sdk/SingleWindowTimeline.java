/*
 * Timeline with exactly one window and one period, both spanning durationUs. getWindow and
 * getPeriod accept only index 0 and throw IndexOutOfBoundsException for any other index. The
 * period ids are the shared UID object when setIds is true and null otherwise, and
 * getIndexOfPeriod maps only UID to 0.
 */
package app.sdk;

public final class SingleWindowTimeline extends TimelineBase {
    /**
     * One shared UID for every instance, so periods from two different timelines report the same
     * id.
     */
    public static final Object UID = new Object();
    public final long durationUs;
    public final long periodDurationUs;

    public SingleWindowTimeline(long durationUs) {
        this.durationUs = durationUs;
        this.periodDurationUs = durationUs;
    }

    @Override
    public final int getWindowCount() {
        return 1;
    }

    @Override
    public final WindowInfo getWindow(int index, WindowInfo window) {
        if (index < 0 || index >= 1) {
            throw new IndexOutOfBoundsException();
        }
        window.durationUs = this.periodDurationUs;
        return window;
    }

    @Override
    public final int getPeriodCount() {
        return 1;
    }

    @Override
    public final PeriodInfo getPeriod(int index, PeriodInfo period, boolean setIds) {
        Object obj = null;
        if (index < 0 || index >= 1) {
            throw new IndexOutOfBoundsException();
        }
        if (setIds) {
            obj = UID;
        }
        // Both id slots get the same object, so with setIds false each is null.
        period.first = obj;
        period.second = obj;
        period.timestamp = this.durationUs;
        return period;
    }

    @Override
    public final int getIndexOfPeriod(Object object) {
        // Any object other than UID, including null, gives -1.
        return UID.equals(object) ? 0 : -1;
    }
}
