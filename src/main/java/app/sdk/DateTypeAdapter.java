/*
 * Converts java.sql.Date to and from JSON strings in "MMM d, yyyy" form; a null date is written
 * and read as JSON null.
 */
package app.sdk;

import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.sql.Date;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateTypeAdapter extends TypeAdapter2 {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public final TypeAdapter2 create(Gson gson, TypeToken typeToken) {
            // Matches only the exact java.sql.Date type; returning null for any other type leaves
            // it to other factories.
            if (typeToken.a == Date.class) {
                return new DateTypeAdapter();
            }
            return null;
        }
    };
    /**
     * One SimpleDateFormat per adapter, built with the default locale and time zone, so month
     * names and the parsed midnight follow the device settings.
     */
    public final SimpleDateFormat format = new SimpleDateFormat("MMM d, yyyy");

    @Override
    public final Object read(JsonReader2 reader) {
        Date date;
        // SimpleDateFormat is not thread-safe, so read and write both lock on the adapter.
        synchronized (this) {
            try {
                // token 9 marks a JSON null
                if (reader.peek() == 9) {
                    reader.nextNull();
                    date = null;
                } else {
                    long time = this.format.parse(reader.nextString()).getTime();
                    date = new Date(time);
                }
            } catch (ParseException e) {
                throw new abc(e);
            }
        }
        return date;
    }

    @Override
    public final void write(JsonWriter2 writer, Object obj) throws IOException {
        Date date = (Date) obj;
        synchronized (this) {
            writer.value(date == null ? null : this.format.format(date));
        }
    }
}
