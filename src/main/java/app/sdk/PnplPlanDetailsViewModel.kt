package app.sdk

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.flowOf

/** The congratulations on a repayment (PnplCongratulationsFragment's DetailsViewModel): the plan's name and picture. */
class PnplPlanDetailsViewModel(
    application: Application,
    name: String,
    image: ImageOption,
    logger: Logger4,
) : BaseViewModel(application, logger) {
    override val screenName get() = "pnpl_manual_repayment_congratulations"

    val description: Flow<CharSequence> = flowOf(getString(R.string.pnpl_congratulations_description, name))
    val imageRes: Flow<Int> = flowOf(ImageHelper.imageResource(image))

    /** Back on the congratulations ends the flow as its got-it button does. */
    val backPressed = EventChannel<Unit>()
    val completed: Flow<Unit> = backPressed
}

/** The congratulations' name for it. */
typealias DetailsViewModel = PnplPlanDetailsViewModel
