/*
 * Log sink that writes each message as its own line to the given print stream.
 */
package app.sdk;

import java.io.PrintStream;

public final class PrintStreamLogger extends LogSink {
    public final PrintStream out;

    public PrintStreamLogger(final PrintStream printStream) {
        this.out = printStream;
    }

    @Override
    public final void log(final String s) {
        this.out.println((Object)s);
    }
}
