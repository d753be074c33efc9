/*
 * Holds one shared JDK logger registered under the "okio.Okio" name.
 */
package app.sdk;

import java.util.logging.Logger;

public final class OkioLogging {
    public static final Logger LOGGER = Logger.getLogger("okio.Okio");
}
