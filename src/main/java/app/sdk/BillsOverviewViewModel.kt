package app.sdk

import android.app.Application
import coil.ImageLoader
import java.time.Clock

/**
 * The bills jar's overview (its balance, the month's bills and upcoming ones). Only what its
 * definition hands in is written: its screen, `BillsOverviewFragment`, and the screen's adapters
 * stay out of the build, so the ~45 members that screen reads wait with it.
 */
class BillsOverviewViewModel(
    application: Application,
    private val sessionManager: SessionManager,
    private val currencyRepository: CurrencyRepository,
    val imageLoader: ImageLoader,
    private val billsRepository: BillsRepository,
    private val jarsRepository: JarsRepository,
    private val featureFlagManager: FlagStore,
    private val region: String,
    private val clock: Clock,
    logger: Logger,
) : BaseViewModel(application, logger)
