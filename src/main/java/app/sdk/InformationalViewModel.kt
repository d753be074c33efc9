/*
 * Keeps an informational sheet's texts and icons, given at construction, each as a StateFlow.
 * Nothing here writes to these flows, so they keep their first values for the view model's life.
 * The sheet reads them along with the public [imageLoader].
 */
package app.sdk

import android.app.Application
import coil.ImageLoader
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/** What an informational sheet shows, fixed when the sheet is opened; [screenName] names it for analytics. */
class InformationalViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    title: CharSequence,
    description: CharSequence,
    positiveText: CharSequence,
    negativeText: CharSequence?,
    iconRes: Int,
    animatedIconRes: Int,
    private val sheetName: String,
    logger: Logger4,
) : BaseViewModel(application, logger) {
    /**
     * The screen name comes from the constructor rather than being fixed for the class, so each
     * sheet reports under its own name.
     */
    override val screenName: String get() = sheetName

    /**
     * lazyOf wraps a value that already exists, so nothing is deferred; the flow is exposed
     * read-only.
     */
    val title: Lazy<StateFlow<CharSequence>> = lazyOf(MutableStateFlow(title))
    val description: Lazy<StateFlow<CharSequence>> = lazyOf(MutableStateFlow(description))
    val positiveText: Lazy<StateFlow<CharSequence>> = lazyOf(MutableStateFlow(positiveText))
    val negativeText: Lazy<StateFlow<CharSequence?>> = lazyOf(MutableStateFlow(negativeText))
    val iconRes: Lazy<StateFlow<Int>> = lazyOf(MutableStateFlow(iconRes))
    val animatedIconRes: Lazy<StateFlow<Int>> = lazyOf(MutableStateFlow(animatedIconRes))
}
