/*
 * Koin-built view model for the upload guide screen whose start and stop calls go straight to
 * BaseViewModel, so the screen must call them in pairs.
 */
package app.sdk

import android.app.Application
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** The document upload guide (KycDocumentUploadGuideFragment): logs the screen while it shows. */
class UploadGuideViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger) {

    override val screenName = "doc_upload_guide"

    fun onScreenStarted() = start()

    fun onScreenStopped() = stop()
}

object UploadGuideViewModelDefinition : (Scope, ParametersHolder) -> UploadGuideViewModel {
    /**
     * Both constructor arguments are resolved by type from the Koin scope.
     */
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UploadGuideViewModel(scope.get(), scope.get())
}
