/*
 * Event handler that forwards each response event to its dispatcher's callbacks.
 */
package app.sdk;

public final class RequestEventHandler extends EventHandler {

    public final EventDispatcher dispatcher;

    public RequestEventHandler(EventDispatcher dispatcher, int i) {
        super(dispatcher, i, null);

        this.dispatcher = dispatcher;
    }

    @Override
    public final void onEvent(ResponseEvent responseEvent) {
        EventDispatcher dispatcher = this.dispatcher;
        dispatcher.callbacks.report(responseEvent);
        System.currentTimeMillis();
    }

    @Override
    public final boolean consumeBackPress() {
        // It always reports SUCCESS and returns true, so every back press counts as consumed.
        dispatcher.callbacks.report(ResponseEvent.SUCCESS);
        return true;
    }
}
