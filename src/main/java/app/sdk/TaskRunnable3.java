/*
 * Runnable that performs one of two cleanup actions on its target, chosen by kind, with the target
 * cast to the type that action needs.
 */
package app.sdk;

public final class TaskRunnable3 implements Runnable {

    public final int kind;
    public final Object target;

    public TaskRunnable3(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    public final void run() {
        int v = this.kind;
        Object obj = this.target;
        switch (v) {
            // Kind 0 treats the target as a TaskState: it releases every item with true, clears
            // result along with request when a request exists, then drops the handle's pending and
            // current references.
            case 0:
                TaskState taskState = (TaskState) ((TaskOwner) obj);
                for (TaskItem taskItem : taskState.items) {
                    taskItem.release(true);
                    if (taskItem.request != null) {
                        taskItem.request = null;
                        taskItem.result = null;
                    }
                }
                TaskHandle taskHandle = taskState.handle;
                if (taskHandle.pending != null) {
                    taskHandle.pending = null;
                }
                taskHandle.current = null;
                return;
            // Any other kind treats the target as a TaskEntry and removes it from the global
            // registry's entries; a target of another type throws ClassCastException.
            default:
                TaskRegistry registry = AppServices.instance.registry;
                registry.entries.remove((TaskEntry) obj);
                return;
        }
    }
}
