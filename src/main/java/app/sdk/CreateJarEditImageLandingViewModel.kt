/*
 * Drives the image step of editing a jar. onStart loads the jar with the given id into jarState,
 * and the exposed flows derive the loading flag, error message, current jar and its image resource
 * from that state. The buttons only emit events: one opens image selection with the jar's current
 * image option, and one closes the screen.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavDirections
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

class CreateJarEditImageLandingViewModel(
    application: Application,
    private val editingJarId: JarId,
    private val jarsRepository: JarsRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName: String
        get() = "stash_jar_customize_image"

    private val jarState = StateHolder<Jar>(viewModelScope)
    private val jarStateFlow = jarState.source
    val jarFlow = jarState.resource.stateInViewModel(this, logger)

    private val jarImageFlow =
        jarState.source.stateInViewModel(this)

    /**
     * Skips nulls before the first load. requireNotNull throws if JarEditLookup has no entry for
     * the jar, which ends this flow with an error.
     */
    val jarImageRes = jarImageFlow.filterNotNull().map { jar ->
        ImageHelper.imageResource(requireNotNull(JarEditLookup.find(jar)))
    }

    private val _navigation = eventFlow<NavDirections>()
    val navigation = _navigation

    private val _error = eventFlow<Exception>()
    val error = _error

    /** Whether the jar is loading (the screen shows its shimmers). */
    val loading = jarState.loading

    /** The last failed load's message (null once a load succeeds, which dismisses it). */
    val errors = jarState.errors.map { error ->
        error?.let { ErrorMessage(getStringRes(R.string.create_jar_edit_image_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message.orEmpty()) }
    }

    private val _closeEvents = eventFlow<Unit>()
    val closeEvents = _closeEvents

    /** The image step opens with the jar's current image chosen. */
    private val _selectImageEvents = eventFlow<ImageOption?>()
    val selectImageEvents = _selectImageEvents

    fun loadEditingJar() = start()

    fun releaseResources() = stop()

    fun retry() = onRetryClicked()

    fun onChangeImageCtaPressed() {
        // Emits null when the jar has not loaded yet or JarEditLookup finds no option for it.
        _selectImageEvents.tryEmit(jarImageFlow.value?.let(JarEditLookup::find))
    }

    /** The jar keeps the image it shows; the screen closes. */
    fun onSavePressed() {
        _closeEvents.tryEmit(Unit)
    }

    override fun onStart() {
        super.onStart()

        // Handing the request to jarState is what feeds the loading, errors and jar flows above.
        jarsRepository.getJar(
            jarId = editingJarId,
            cachePolicy = app.sdk.CachePolicy.CACHE_IF_PRESENT,
        ).let {
            jarState.load(it)
        }
    }
}
