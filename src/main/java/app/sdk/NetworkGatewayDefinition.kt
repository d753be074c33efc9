package app.sdk

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the session's NetworkGateway (the instant-funding repository) on the instant-funding API. */
class NetworkGatewayDefinition : (Scope, ParametersHolder) -> NetworkGateway {
    override fun invoke(scope: Scope, parameters: ParametersHolder): NetworkGateway = NetworkGateway(scope.get())

    companion object {
        @JvmField val INSTANCE = NetworkGatewayDefinition()
    }
}
