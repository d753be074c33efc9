/*
 * Mixes static helpers with two callback implementations. mapStateCode turns codes 1 to 5 into 0
 * to 4 and 6 into -1, and appendMapWithChar appends a map and a closing character to a builder.
 * accept passes a throwable on to r9.b, and c registers a bu when enabled is true.
 */
package app.sdk;

import java.util.Map;

public final class CallbackUtil implements cn3.a, il1 {
    public static int mapStateCode(int code) {
        switch (code) {
            case 1:
                return 0;
            case 2:
                return 1;
            case 3:
                return 2;
            case 4:
                return 3;
            case 5:
                return 4;
            case 6:
                return -1;
            default:
                // Any other code, including 0, ends in a NullPointerException from throw null. For
                // example, mapStateCode(3) returns 2 and mapStateCode(7) throws.
                throw null;
        }
    }

    public static String appendMapWithChar(StringBuilder builder, Map map, char suffix) {
        builder.append(map);
        builder.append(suffix);
        return builder.toString();
    }

    @Override
    public void accept(Object obj) {
        com.plaid.internal.r9.b((Throwable) obj);
    }

    @Override
    public void c(boolean enabled) {
        vl3 feature = vl3.a_4;
        if (enabled) {
            int state = cu.a;
            // When wq1.b reports true for cu, registration is skipped; a throwable while adding or
            // calling rp3.c is handed to wq1.a together with cu.
            if (wq1.b(cu.class)) {
                return;
            }
            try {
                rp3.f.add(new bu());
                rp3.c();
            } catch (Throwable e) {
                wq1.a(cu.class, e);
            }
        }
    }

}
