package app.sdk

import retrofit2.Retrofit
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PushChannelDefinition : (Scope, ParametersHolder) -> PushChannel {
    /**
     * PushChannel comes from the scope's Retrofit through create, and the parameters are
     * ignored.
     */
    override fun invoke(p1: Scope, p2: ParametersHolder) = p1.get<Retrofit>().create(PushChannel::class.java)


}
