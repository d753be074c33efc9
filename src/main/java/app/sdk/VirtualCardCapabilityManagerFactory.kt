package app.sdk

import android.content.Context
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the virtual card capability check (ServicesModule, one per app). */
object VirtualCardCapabilityManagerFactory : (Scope, ParametersHolder) -> VirtualCardCapabilityManager {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): VirtualCardCapabilityManager =
        VirtualCardCapabilityManager(scope.get<Context>())
}
