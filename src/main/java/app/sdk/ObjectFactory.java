/*
 * Returns a fresh object on every create call: kind 0 gives ReusableBuffer, 1 gives PendingQueue,
 * and any other value gives ClockSource3.
 */
package app.sdk;

public final class ObjectFactory implements Provider2 {
    public final int kind;

    public ObjectFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object create() {
        switch (this.kind) {
            case 0:
                return new ReusableBuffer();
            case 1:
                return new PendingQueue();
            default:
                return new ClockSource3();
        }
    }
}
