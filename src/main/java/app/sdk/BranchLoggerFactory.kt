/*
 * Koin definition that builds the Branch logger from the one dependency the scope resolves.
 */
package app.sdk

import com.minolia.douughapp.logging.BranchLogger
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the Branch analytics logger. */
object BranchLoggerFactory : (Scope, ParametersHolder) -> BranchLogger {
    /**
     * Java callers reach the object through this field.
     */
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): BranchLogger =
        BranchLogger(scope.get())
}
