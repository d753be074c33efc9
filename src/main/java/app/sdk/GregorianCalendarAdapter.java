/*
 * Converts a Calendar to and from a JSON object with six integer fields, and a null calendar to
 * and from JSON null. write emits year, month, dayOfMonth, hourOfDay, minute and second in that
 * order, and read accepts them in any order.
 */
package app.sdk;

import java.io.IOException;
import java.util.Calendar;
import java.util.GregorianCalendar;

public final class GregorianCalendarAdapter extends TypeAdapter2 {
    private static final String DAY_OF_MONTH = "dayOfMonth";
    private static final String HOUR_OF_DAY = "hourOfDay";
    private static final String MINUTE = "minute";
    private static final String MONTH = "month";
    private static final String SECOND = "second";
    private static final String YEAR = "year";

    @Override
    public final Object read(JsonReader2 reader) {
        // Peek code 9 makes the reader consume a null and return null instead of an object.
        if (reader.peek() == 9) {
            reader.nextNull();
            return null;
        }
        reader.beginObject();
        // Fields absent from the JSON stay 0, so an object with only year Y gives month 0 and day
        // 0, which a lenient GregorianCalendar rolls back to the last day of month 11 of year Y−1.
        int i = 0;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        int i5 = 0;
        int i6 = 0;
        while (true) {
            // The loop ends at peek code 4. Each value is read with nextInt, even for names that
            // match no field and are then ignored.
            if (reader.peek() == 4) {
                break;
            }
            String name = reader.nextName();
            int value = reader.nextInt();
            if (YEAR.equals(name)) {
                i = value;
            } else if (MONTH.equals(name)) {
                i2 = value;
            } else if (DAY_OF_MONTH.equals(name)) {
                i3 = value;
            } else if (HOUR_OF_DAY.equals(name)) {
                i4 = value;
            } else if (MINUTE.equals(name)) {
                i5 = value;
            } else if (SECOND.equals(name)) {
                i6 = value;
            }
        }
        reader.endObject();
        // The month passes through unchanged, so the zero-based Calendar month that write stores
        // comes back as the same month.
        return new GregorianCalendar(i, i2, i3, i4, i5, i6);
    }

    @Override
    public final void write(JsonWriter2 writer, Object value) throws IOException {
        Calendar calendar = (Calendar) value;
        if (calendar == null) {
            writer.nullValue();
            return;
        }
        writer.beginObject();
        writer.name(YEAR);
        // Each numeric argument is the Calendar field constant matching the name written just
        // before it; time zone and milliseconds are not stored.
        writer.value(calendar.get(1));
        writer.name(MONTH);
        writer.value(calendar.get(2));
        writer.name(DAY_OF_MONTH);
        writer.value(calendar.get(5));
        writer.name(HOUR_OF_DAY);
        writer.value(calendar.get(11));
        writer.name(MINUTE);
        writer.value(calendar.get(12));
        writer.name(SECOND);
        writer.value(calendar.get(13));
        writer.endObject();
    }
}
