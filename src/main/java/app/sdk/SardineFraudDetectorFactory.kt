package app.sdk

import com.minolia.douughapp.fraud.SardineFraudDetector
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** Builds the device-intelligence detector; the feature flags come from the root scope when used: a log-in closes the session's while OkHttp's thread reads them. */
object SardineFraudDetectorFactory : (Scope, ParametersHolder) -> SardineFraudDetector {
    @JvmField
    val instance = this

    override fun invoke(scope: Scope, parameters: ParametersHolder): SardineFraudDetector =
        SardineFraudDetector(scope.get(), scope.get(), UuidGenerator(), scope.get(), { scope.get() })
}
