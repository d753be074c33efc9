package app.sdk

import android.app.Application
import coil.ImageLoader

/**
 * The stock order pad's view model (InstrumentOrderPadFragment asks for it with the instrument's id). Its screen
 * and flows stay out, so no screen reads it and it holds only what its definition hands it.
 */
class OrderPadViewModel2(
    application: Application,
    val imageLoader: ImageLoader,
    val instrumentId: String,
    val instrumentRepository: InstrumentRepository,
    logger: Logger,
) : BaseViewModel(application, logger)
