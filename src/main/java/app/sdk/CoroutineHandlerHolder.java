/*
 * Starts a coroutine when constructed, on a context made of a shared exception handler and a
 * dispatcher, and runs an InitBlock in it. The handler's body is empty, so uncaught exceptions
 * from that coroutine produce no output.
 */
package app.sdk;

import kotlinx.coroutines.CoroutineExceptionHandler;

public final class CoroutineHandlerHolder {

    public static final LoggingExceptionHandler exceptionHandler =
            new LoggingExceptionHandler(CoroutineExceptionHandler.a.a);

    /**
     * The typeface cache argument is not used.
     */
    public CoroutineHandlerHolder(AsyncTypefaceCache asyncTypefaceCache) {
        ScopeLauncher.d(
                CoroutineContext.a.a(exceptionHandler, Dispatcher.a)
                        .G0(new InitBlock(null))
        );
    }

    private static final class LoggingExceptionHandler extends ContextElement implements CoroutineExceptionHandler{
        public LoggingExceptionHandler(CoroutineContext.c key) {
            super(key);
        }

        @Override
        public final void handleException(CoroutineContext coroutineContext, Throwable th) {
            // Exceptions are ignored.
        }
    }

}
