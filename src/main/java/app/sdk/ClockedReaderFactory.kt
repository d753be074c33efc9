package app.sdk

import java.time.Clock

object ClockedReaderFactory : (DependencyScope, ParametersHolder) -> ClockedReader {
    /**
     * ClockedReader is built on the scope's unqualified Clock, and the parameters go unused.
     */
    override fun invoke(p1: DependencyScope, p2: ParametersHolder) = ClockedReader(p1.get(qualifier = null, Clock::class, parameters=null))


}
