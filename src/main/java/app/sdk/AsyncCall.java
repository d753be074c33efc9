/*
 * Runs one queued HTTP call on a worker and reports the outcome to a response callback. A response
 * goes to onResponse, and a cancellation or I/O error goes to the wrapped callback's onFailure. In
 * every case the call is then removed from the dispatcher's running async list.
 */
package app.sdk;

import java.io.IOException;

 public final class AsyncCall extends NamedTask {
     public final RealCall call;
     public final ResponseCallback responseCallback;

     public AsyncCall(RealCall call, ResponseCallback responseCallback) {
         // Passes a name format and the call's URL to the base task.
         super("OkHttp %s", call.url());
         this.call = call;
         this.responseCallback = responseCallback;
     }

     @Override
     public final void execute() {
         boolean signalledCallback = false;
         try {
             final var response = call.getResponse();
             final var canceled = call.retryInterceptor.canceled;
             // Set before any callback runs, so an IOException thrown from inside onResponse is
             // logged as a callback failure and is not reported to onFailure a second time.
             signalledCallback = true;
             if (canceled) {
                 ResponseCallback responseCallback = this.responseCallback;
                 final var retval = new IOException("Canceled");
                 responseCallback.getClass();
                 try {
                     ((Callback)responseCallback.callback).onFailure((Call)responseCallback.call, retval);
                 }
                 catch (final Throwable t) {
                     t.printStackTrace();
                 }
             } else {
                 responseCallback.onResponse(response);
             }
         } catch (final IOException e) {
             if (signalledCallback) {
                 Platform.platform.log(4, "Callback failure for " + call.toLoggableString(), e);
             } else {
                 call.request.getClass();
                 ResponseCallback responseCallback2 = responseCallback;
                 responseCallback2.getClass();
                 try {
                     ((Callback)responseCallback2.callback).onFailure((Call)responseCallback2.call, e);
                 } catch (final Throwable t) {
                     t.printStackTrace();
                 }
             }
         } finally {
             // Runs in finally so the dispatcher slot is freed after success, cancellation and
             // exceptions alike.
             Dispatcher dispatcher = call.client.dispatcher;
             dispatcher.finished(dispatcher.runningAsyncCalls, this, true);
         }
     }
 }
