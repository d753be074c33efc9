package app.sdk

object CloseLdClientWrapperAction : (Any?) -> Unit {
    /**
     * Unlike the clear actions, this one closes the wrapper. A null value is skipped.
     */
    override fun invoke(p1: Any?) {
        (p1 as LdClientWrapper?)?.close()
    }
}
