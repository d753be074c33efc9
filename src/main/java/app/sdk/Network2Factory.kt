package app.sdk

object Network2Factory : (DependencyScope, ParametersHolder) -> Network2 {
    /**
     * Takes no dependencies. Every call returns a new Network2 and ignores the scope and
     * parameters.
     */
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = Network2()


}
