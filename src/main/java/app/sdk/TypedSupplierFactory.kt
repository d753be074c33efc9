package app.sdk

import java.time.Clock
import java.time.LocalDateTime
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the app's TypedSupplier: the current time on the app's clock. */
object TypedSupplierFactory : (Scope, ParametersHolder) -> TypedSupplier {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): TypedSupplier {
        val clock = scope.get<Clock>()
        return TypedSupplier { LocalDateTime.now(clock) }
    }
}
