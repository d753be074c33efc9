package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ServiceFromRetrofitFactory :
    Function2<Scope, ParametersHolder, SpendingTargetApi2> {
    override fun invoke(scope: Scope, params: ParametersHolder): SpendingTargetApi2 {
        val serviceLocator = scope.get<ServiceLocator>(null, ServiceLocator::class, null)
        // SpendingTargetApi2 is created from the shared ServiceLocator, not bound directly.
        return serviceLocator.create(SpendingTargetApi2::class.java)
    }
}
