package app.sdk

import android.app.Application

/** The forced update screen: the store page is opened from [updateLink] as well as from its button. */
class ForcedUpdateViewModel(application: Application, logger: Logger4) : BaseViewModel(application, logger) {
    val updateLink = FlowFieldUtils.createChannel<Unit>()

    override val screenName: String get() = "forced_update"
}
