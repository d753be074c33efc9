/*
 * Runnable that calls smoothScrollToPosition on the calendar's r field with the position captured
 * at construction, so the scroll can be posted and run later.
 */
package app.sdk;

public final class CalendarScrollTask implements Runnable {
    public final com.google.android.material.datepicker.d calendar;
    public final int position;

    public CalendarScrollTask(com.google.android.material.datepicker.d calendar, int position) {
        this.calendar = calendar;
        this.position = position;
    }

    @Override
    public final void run() {
        this.calendar.r.smoothScrollToPosition(this.position);
    }
}
