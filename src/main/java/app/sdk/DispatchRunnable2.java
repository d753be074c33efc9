/*
 * Holds a task, listener, player and message so that the listener callback can run later on
 * whichever thread executes this Runnable.
 */
package app.sdk;

public final class DispatchRunnable2 implements Runnable {

    public final TaskEventListener listener;
    public final PlayerInfo player;
    public final EventTask task;
    public final MessageInfo messageId;

    public DispatchRunnable2(EventTask task, TaskEventListener listener, PlayerInfo player, MessageInfo messageId) {
        this.task = task;
        this.listener = listener;
        this.player = player;
        this.messageId = messageId;
    }

    @Override
    public final void run() {
        // The index and target are read from the task when run executes, not when the Runnable is
        // built.
        EventTask task = this.task;
        int index = task.index;
        EventTarget target = task.target;
        this.listener.onEvent(index, target, this.player, this.messageId);
    }
}
