/*
 * Works out the running Java major version once, when the class loads, from the java.version
 * system property.
 */
package app.sdk;

public final class JavaVersion2 {
    public static final int MAJOR_VERSION;

    static {
        String property = System.getProperty("java.version");
        int i = 0;
        int parseInt;
        try {
            // Example: "1.8.0" splits to 1 and 8, so the legacy 1.x form gives 8; "17.0.2" gives
            // 17.
            String[] parts = property.split("\\.");
            parseInt = Integer.parseInt(parts[0]);
            if (parseInt == 1 && parts.length > 1) {
                parseInt = Integer.parseInt(parts[1]);
            }
        } catch (NumberFormatException e) {
            parseInt = -1;
        }
        // Example: "9-ea" fails the first parse, and the loop below then keeps the digits before
        // the dash, giving 9.
        if (parseInt == -1) {
            parseInt = -1;
            // Falls back to the leading digits of the version string
            try {
                StringBuilder builder = new StringBuilder();
                for (; i < property.length(); i++) {
                    char charAt = property.charAt(i);
                    if (!Character.isDigit(charAt)) {
                        break;
                    }
                    builder.append(charAt);
                }
                // If the string does not start with a digit, parsing the empty builder throws and
                // the value stays -1.
                parseInt = Integer.parseInt(builder.toString());
            } catch (NumberFormatException e) {}
        }
        // Defaults to 6 when no version could be parsed
        MAJOR_VERSION = parseInt == -1 ? 6 : parseInt;
    }
}
