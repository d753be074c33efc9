/*
 * Registers two component pairs at most once per instance. The lock makes concurrent initialize
 * calls wait, and the flag turns every later call into an immediate return.
 */
package app.sdk;

public final class SourceInitializer extends ComponentRegistry<ComponentKey> {
    public final DataSource source;
    public final Object lock = new Object();
    public boolean initialized;

    public SourceInitializer(final DataSource source) {
        this.source = source;
    }

    public final void initialize() {
        synchronized (this.lock) {
            if (this.initialized) {
                return;
            }
            // The flag is set before registering, so if a register call throws, later calls still
            // return early and do not retry.
            this.initialized = true;
            register(new IntMapConverterImpl(), new SdkUtils());
            register(new DualModeHandler(this, 0), new SourceInitListener(this));
        }
    }
}
