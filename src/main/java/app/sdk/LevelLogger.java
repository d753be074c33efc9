/*
 * Fixes a Logger2 level and two flags so callers supply only a tag and up to three values; each
 * shorter method passes null in the value slots it does not use.
 */
package app.sdk;

public final class LevelLogger {
    public final int level;
    public final Logger2 logger;
    public final boolean includeStack;
    public final boolean forceSend;

    public LevelLogger(Logger2 logger, int level, boolean includeStack, boolean forceSend) {
        this.logger = logger;
        this.level = level;
        this.includeStack = includeStack;
        this.forceSend = forceSend;
    }

    public final void log(String tag) {
        this.logger.write(this.level, this.includeStack, this.forceSend, tag, null, null, null);
    }

    public final void logWithArg(Object data, String tag) {
        this.logger.write(this.level, this.includeStack, this.forceSend, tag, data, null, null);
    }

    public final void logWithTwoArgs(Object data, Object extra, String tag) {
        this.logger.write(this.level, this.includeStack, this.forceSend, tag, data, extra, null);
    }

    /**
     * Unlike the other methods, this one takes the tag first.
     */
    public final void logWithThreeArgs(String tag, Object data, Object extra, Object state) {
        this.logger.write(this.level, this.includeStack, this.forceSend, tag, data, extra, state);
    }
}
