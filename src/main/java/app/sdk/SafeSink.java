/*
 * Sink wrapper whose write, flush and close never let an IOException escape. The first failure
 * sets closed and reports the exception to onError. After that, writes still consume their bytes
 * from the source by skipping them, and flush and close do nothing.
 */
package app.sdk;

import java.io.EOFException;
import java.io.IOException;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Unit;

public final class SafeSink extends l34 {

    // Set after the first failure; later writes are dropped.
    public boolean closed;
    public final Function1<IOException, Unit> onError;

    public SafeSink(u0a delegate, Function1<? super IOException, Unit> onError) {
        super(delegate);
        Intrinsics.checkNotNullParameter(delegate, "delegate");
        this.onError = (Function1<IOException, Unit>) onError;
    }

    @Override
    public final void O(ur0 source, long byteCount) throws EOFException {
        Intrinsics.checkNotNullParameter(source, "source");
        if (this.closed) {
            // Skipping leaves the source as a successful write would, with byteCount bytes
            // consumed, so callers do not see unread data piling up.
            source.skip(byteCount);
            return;
        }
        try {
            super.O(source, byteCount);
        } catch (IOException e) {
            this.closed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void close() {
        // After any earlier failure, close on the delegate is never attempted and onError is not
        // called again.
        if (this.closed) {
            return;
        }
        try {
            super.close();
        } catch (IOException e) {
            this.closed = true;
            this.onError.invoke(e);
        }
    }

    @Override
    public final void flush() {
        if (this.closed) {
            return;
        }
        try {
            super.flush();
        } catch (IOException e) {
            this.closed = true;
            this.onError.invoke(e);
        }
    }
}
