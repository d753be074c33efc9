/*
 * Runs one of two actions chosen by type: 0 invokes the callback of the CallbackHost held in an
 * ObjectHolder target, and any other value clears a TaskExecutor's enabled flag.
 */
package app.sdk;

public final class SwitchRunnable implements Runnable {
    public final int type;
    public final Object target;

    public SwitchRunnable(Object target, final int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.type) {
            case 0:
               ((CallbackHost) ((ObjectHolder) this.target).value).callback.invoke();
               break;
            default:
               TaskExecutor taskExecutor = (TaskExecutor) this.target;
               taskExecutor.enabled = false;
               break;
        }
    }
}
