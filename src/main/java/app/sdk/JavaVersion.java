/*
 * Parses the running JVM's java.version property once at class load into MAJOR_VERSION, falling
 * back to 6 when nothing parses.
 */
package app.sdk;

public abstract class JavaVersion {

    public static final int MAJOR_VERSION;

    static {
        int parsed = getMajorJavaVersion(System.getProperty("java.version"));
        MAJOR_VERSION = parsed == -1 ? 6 : parsed;
    }

    private static int getMajorJavaVersion(String version) {
        int parsedVersion = -1;

        try {
            // Example: 1.8.0_292 splits into 1, 8 and 0_292, and the leading 1 selects the second
            // part, giving 8; 11.0.2 gives 11.
            String[] parts = version.split("\\.");
            int majorVersion = Integer.parseInt(parts[0]);
            if (majorVersion == 1 && parts.length > 1) {
                majorVersion = Integer.parseInt(parts[1]);
            }
            parsedVersion = majorVersion;
        } catch (NumberFormatException e) {
            parsedVersion = -1;
        }
        // Fall back to the leading digits of the version string
        if (parsedVersion == -1) {
            // Example: 17-ea fails the split parse, and this scan collects 17 and stops at the
            // dash. A string with no leading digit keeps -1.
            try {
                StringBuilder digits = new StringBuilder();
                for (int i = 0; i < version.length(); i++) {
                    char c = version.charAt(i);
                    if (Character.isDigit(c)) {
                        digits.append(c);
                    } else {
                        break;
                    }
                }
                parsedVersion = Integer.parseInt(digits.toString());
            } catch (NumberFormatException e) {
                // no leading digits, keep -1
            }
        }
        return parsedVersion;
    }
}
