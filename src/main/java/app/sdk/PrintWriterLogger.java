/*
 * Logs each line to the given PrintWriter with println, which appends a line separator.
 */
package app.sdk;

import java.io.PrintWriter;

public final class PrintWriterLogger extends TextLogger {
    public final PrintWriter writer;

    public PrintWriterLogger(PrintWriter writer) {
        this.writer = writer;
    }

    @Override
    public final void log(String line) {
        this.writer.println(line);
    }
}
