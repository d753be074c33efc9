/*
 * Closes outputChannel from both completion handlers: with null in handleSuccess and with the
 * failure's cause in handleFailure.
 */
package app.sdk;

import kotlin.Unit;

public final class ResultChannel<E> extends r21 implements zj8<E> {
    @Override
    public boolean c() {
        return super.c();
    }

    public ResultChannel(wp1 coroutineContext, ChannelConfig channelConfiguration) {
        super(coroutineContext, channelConfiguration);
    }

    @Override
    public void handleFailure(boolean handled, Throwable cause) {
        // A failure is logged under errorLogTag only when closing did not accept the cause and the
        // failure was not handled.
        if (!outputChannel.closeWithCause(cause) && !handled) {
            Logger.log(this.errorLogTag, cause);
        }
    }

    @Override
    public void handleSuccess(Object obj) {
        Unit unit = (Unit) obj;
        outputChannel.closeWithCause(null);
    }
}
