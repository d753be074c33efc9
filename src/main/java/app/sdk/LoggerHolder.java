/*
 * Keeps one shared Logger, created once when the class loads.
 */
package app.sdk;

public final class LoggerHolder {
    public static final Logger LOGGER;

    static {
        LoggerFactory.Companion companion = LoggerFactory.companion;
        LOGGER = new Logger();
    }
}
