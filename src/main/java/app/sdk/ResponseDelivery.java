package app.sdk;

import android.os.Handler;

public final class ResponseDelivery implements ResponseDispatcher {

    public final HandlerExecutor executor;

    /**
     * Creates a new response delivery that posts through the given handler.
     * @param handler For running delivery tasks
     */
    public ResponseDelivery(Handler handler) {
        // Make an Executor that just wraps the handler.
        this.executor = new HandlerExecutor(handler);
    }

    public void postResponse(Request request, Response response, DeliveryCallback runnable) {
        // The request is marked delivered before posting, even if it turns out canceled when the
        // task runs.
        request.markDelivered();
        request.addMarker("post-response");
        // Delivery runs later, on the handler's thread.
        this.executor.execute(new DeliveryRunnable(request, response, runnable));
    }

    /**
     * A Runnable used for delivering responses to the request.
     */
    @SuppressWarnings("rawtypes")
    public static final class DeliveryRunnable implements Runnable {
        /** The request to deliver. */
        public final Request request;

        /** The response to deliver. */
        public final Response response;

        /** Callback to run after delivery; {@code null} if there is none. */
        public final Runnable callback;

        /**
         * Creates a new Runnable to deliver the given response to the given request.
         */
        public DeliveryRunnable(Request request, Response response, DeliveryCallback callback) {
            this.request = request;
            this.response = response;
            this.callback = callback;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void run() {
            // If this request has canceled, finish it and don't deliver.
            if (request.isCanceled()) {
                request.finish("canceled-at-delivery");
                return;
            }

            // Deliver a normal response or error, depending.
            if (response.error == null) {
                request.deliverResponse(response.result);
            } else {
                request.deliverError(response.error);
            }

            // If this is an intermediate response, add a marker, otherwise we're done
            // and the request can be finished.
            if (response.intermediate) {
                request.addMarker("intermediate-response");
            } else {
                request.finish("done");
            }

            // If we have been provided a callback, run it.
            if (callback != null) {
                callback.run();
            }
        }
    }
}
