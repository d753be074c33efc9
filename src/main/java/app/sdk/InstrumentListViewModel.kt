package app.sdk

import android.app.Application
import coil.ImageLoader

/**
 * Registered by DependencyModule with the list it shows (a category, or all companies or ETFs). The category list
 * screen of this version asks for another name and stays out, so no screen reads it and it holds nothing.
 */
class InstrumentListViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val instrumentRepository: InstrumentRepository,
    val args: Args,
    logger: Logger,
) : BaseViewModel(application, logger) {
    /** The list to show: a category's id, or whether all companies (true) or all ETFs (false). */
    data class Args(val categoryId: String?, val allCompanies: Boolean?)
}
