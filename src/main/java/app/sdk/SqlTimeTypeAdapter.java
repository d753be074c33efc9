/*
 * Gson-style adapter that converts java.sql.Time to and from 12-hour "hh:mm:ss a" strings. The
 * factory offers it only for the exact Time type. Both directions lock the instance, because
 * SimpleDateFormat is not safe for concurrent use.
 */
package app.sdk;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Time;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class SqlTimeTypeAdapter extends TypeAdapter2 {
    public static final CallFactory FACTORY = new CallFactory() {
        @Override
        public final TypeAdapter2 createCall(GsonContext context, TypeToken token) {
            // The comparison is exact, so subclasses of Time get null from this factory.
            return token.a == Time.class ? new SqlTimeTypeAdapter() : null;
        }
    };
    public final SimpleDateFormat timeFormat = new SimpleDateFormat("hh:mm:ss a");

    @Override
    public final Object read(JsonReader2 reader) {
        Time time;
        synchronized (this) {
            // Token 9 marks a JSON null
            if (reader.peek() == 9) {
                reader.nextNull();
                time = null;
            } else {
                try {
                    Date date = timeFormat.parse(reader.nextString());
                    // For example, "02:30:00 PM" parses to 14:30 on the format's default date in
                    // the default time zone, and Time keeps those milliseconds.
                    time = new Time(date.getTime());
                } catch (ParseException e) {
                    // Parse failures are rethrown as a JSON format error.
                    throw new JsonFormatException(e);
                }
            }
        }
        return time;
    }

    @Override
    public final void write(JsonWriter2 writer, Object value) throws IOException {
        Time time = (Time) value;
        synchronized (this) {
            // A null time is passed to the writer as null instead of being formatted.
            writer.value(time == null ? null : timeFormat.format(time));
        }
    }
}
