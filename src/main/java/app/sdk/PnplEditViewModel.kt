package app.sdk

import android.app.Application
import com.minolia.douughapp.R

/**
 * The plan details' edit sheet (PnplEditBottomSheetFragment): its rows rename the plan, change its picture
 * ([currentImage], the plan's picture now) or write feedback by e-mail.
 */
class PnplEditViewModel(
    application: Application,
    private val currentImage: ImageOption,
    logger: Logger4,
) : BaseViewModel(application, logger) {
    override val screenName get() = "pnpl_jar_edit"

    /** The rename row: the flow opens its edit-name screen. */
    val events = EventChannel<Unit>()

    /** The picture row: the flow opens its image sheet on the current picture. */
    val imageTypeFlow = EventChannel<ImageOption>()

    /** The feedback row: recipient and subject of the e-mail. */
    val emailFlow = EventChannel<Pair<String, String>>()

    fun onEditNameClicked() {
        events.tryEmit(Unit)
    }

    fun onEditImageClicked() {
        imageTypeFlow.tryEmit(currentImage)
    }

    fun onFeedbackClicked() {
        emailFlow.tryEmit(getString(R.string.pnpl_edit_feedback_email) to getString(R.string.pnpl_edit_feedback_subject))
    }
}
