/*
 * Moves a paged month list forward one page. It takes the first visible position plus one. If that
 * position is inside the adapter, it builds a CalendarMonth that many months after the calendar
 * taken from constraints and passes it to picker's method d.
 */
package app.sdk;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import java.util.Calendar;

public final class NextMonthClickListener implements View.OnClickListener {
    public final com.google.android.material.datepicker.d picker;
    public final com.google.android.material.datepicker.h constraints;

    @Override
    public final void onClick(View view) {
        int findFirstVisibleItemPosition = ((LinearLayoutManager) this.picker.r.getLayoutManager()).findFirstVisibleItemPosition() + 1;
        // On the last page the next position equals the item count, so the click does nothing.
        if (findFirstVisibleItemPosition < this.picker.r.getAdapter().getItemCount()) {
            Calendar c = CalendarUtils.calendarOf(this.constraints.f_2.a.a);
            // Field 2 is Calendar.MONTH: with position 4, the calendar moves four months forward.
            c.add(2, findFirstVisibleItemPosition);
            this.picker.d(new CalendarMonth(c));
        }
    }

    public NextMonthClickListener(com.google.android.material.datepicker.d picker, com.google.android.material.datepicker.h constraints) {
        this.picker = picker;
        this.constraints = constraints;
    }
}
