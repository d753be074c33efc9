/*
 * When the service connects, registers a signals callback with the remote service at most once
 * under the shared lock. If registration throws, it records a failure code in the stream result.
 */
package app.sdk;

import android.os.RemoteException;

public final class RemoteSignalsClientTask extends RemoteAdRequestClient {
    @Override
    public final void onConnected() {
        synchronized(lock) {
            // The stopped flag is set before registering, so a repeated connection callback cannot
            // register a second time.
            if (!this.stopped) {
                this.stopped = true;
                try {
                    ((RemoteSignalsService) this.client.getService()).register(this.service, new RemoteSignalsCallback(this));
                } catch (RemoteException | IllegalArgumentException unused) {
                    this.streamResult.set(new ResultCode(1));
                } catch (Throwable th) {
                    Logger logger = AppContainer.instance.logger;
                    logger.error("RemoteSignalsClientTask.onConnected", th);
                    this.streamResult.set(new ResultCode(1));
                }
            }
        }
    }
}
