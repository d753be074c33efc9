/*
 * Clears a HandlerCache when its scope closes; a null instance is skipped.
 */
package app.sdk

object ClearHandlerCacheActionFactory : Function1<HandlerCache?, Unit> {
    override fun invoke(handlerCache: HandlerCache?) {
        handlerCache?.clear()
    }
}
