package app.sdk

import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The application-under-review screen (KycReviewFragment): logs the screen and its chat taps. */
class KycReviewViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger) {

    override val screenName = "kyc_review"
}

object KycReviewViewModelDefinition : (Scope, ParametersHolder) -> KycReviewViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = KycReviewViewModel(scope.get(), scope.get())
}
