package app.sdk

object ResultSinkFactory : (Scope, ParamsHolder) -> ResultSink {
    override fun invoke(scope: Scope, params: ParamsHolder): ResultSink {
        // ScopedResultSink receives the scope itself, not dependencies already resolved from it.
        return ResultSink(
            bridge = ScopedResultSink(scope)
        )
    }
}
