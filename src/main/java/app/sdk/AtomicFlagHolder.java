/*
 * Holds one shared boolean, initially false, that threads can update atomically.
 */
package app.sdk;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AtomicFlagHolder {
    public final AtomicBoolean flag = new AtomicBoolean(false);
}
