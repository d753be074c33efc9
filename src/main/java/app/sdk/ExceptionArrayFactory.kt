package app.sdk

class ExceptionArrayFactory(
    private val flows: Array<Flow2<Exception?>>,
) : Function0<Array<Exception?>> {
    /**
     * Creates one slot per source flow, with every slot starting as null.
     */
    override fun invoke(): Array<Exception?> =
        arrayOfNulls(flows.size)
}
