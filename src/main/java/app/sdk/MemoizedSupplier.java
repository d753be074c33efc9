package app.sdk;

import javax.annotation.CheckForNull;

public final class MemoizedSupplier implements Supplier {
    @CheckForNull
    public volatile Supplier delegate;
    public volatile boolean initialized;
    // "value" does not need to be volatile; visibility piggy-backs
    // on volatile read of "initialized".
    @CheckForNull
    public Object value;

    @Override
    public Object get() {
        // A 2-field variant of Double Checked Locking.
        if (!initialized) {
            synchronized (this) {
                if (!initialized) {
                    // If the delegate throws, initialized stays false and the next call retries.
                    Object t = delegate.get();
                    value = t;
                    // Written after value, so a reader that sees true also sees value.
                    initialized = true;
                    // Release the delegate to GC.
                    delegate = null;
                    return t;
                }
            }
        }
        return value;
    }

    @Override
    public String toString() {
        // Read once, because another thread may clear the delegate between the check and its use.
        Object delegate = this.delegate;
        return "Suppliers.memoize("
                + (delegate == null ? "<supplier that returned " + value + ">" : delegate)
                + ")";
    }

}
