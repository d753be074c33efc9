/*
 * Keeps a registry of encoders by Java type in two maps. Map a holds hl7 encoders and map b holds
 * cob value encoders. Registering a type in one map removes it from the other, so each type has at
 * most one encoder. The constructor registers value encoders for String, Boolean and Date. c
 * defaults to the shared dr5 and d starts false.
 */
package app.sdk;

import java.util.TimeZone;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public final class hr5 implements xb3<hr5> {
    public static final dr5 e = new dr5();
    public static final er5 f = new er5();
    public static final fr5 g = new fr5();
    public static final a h = new a();
    public final HashMap a = new HashMap<>();
    public final HashMap b = new HashMap<>();
    public final dr5 c = hr5.e;
    public boolean d = false;

    public hr5() {
        b.put(String.class, f);
        a.remove(String.class);
        b.put(Boolean.class, g);
        a.remove(Boolean.class);
        b.put(Date.class, h);
        a.remove(Date.class);
    }

    /**
     * Returns this so registrations can be chained; a later registration for the same type
     * replaces the earlier one.
     */
    public final xb3 a(Class type, hl7 encoder) {
        a.put(type, encoder);
        b.remove(type);
        return this;
    }

    public static final class a implements cob {
        /**
         * Writes dates with milliseconds and a literal Z suffix. For example, epoch zero becomes
         * 1970-01-01T00:00:00.000Z.
         */
        public static final SimpleDateFormat a = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US);

        static {
            // Setting UTC makes the literal Z suffix match the zone that is actually used.
            a.setTimeZone(TimeZone.getTimeZone("UTC"));
        }

        @Override
        public final void a(Object value, Object context) throws IOException {
            Date date = (Date) value;
            ((dob) context).b(a.format(date));
        }
    }
}
