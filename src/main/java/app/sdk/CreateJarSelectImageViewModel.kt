/*
 * Backs the jar image picker. imageFlow holds the current choice, and the button state, progress
 * value and option list are all derived from it. The primary button does one of two things. In
 * most cases it emits the choice on selectedImage straight away. In mode 2 with a jar draft, it
 * first reads the jar and then requests the image update through imageStateHolder. The init block
 * feeds each result from that holder back into selectedImage, so imageSelectedFlow, which skips
 * nulls, fires on both paths.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class CreateJarSelectImageViewModel(
    application: Application,
    private val mode: Int,
    private val createJarType: CreateJarType,
    private val jarDraft: JarId?,
    val isEditing: Boolean,
    private val jarsRepository: JarsRepository,
    initialImage: ImageOption?,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val imageStateHolder = StateHolder<Jar>(viewModelScope)
    private val selectedImage = eventFlow<ImageOption?>()

    // Mode 0 creates a new jar; any other mode edits an existing one
    val title by lazy {
        if (mode == 0) {
            if (createJarType == CreateJarType.STASH) {
                getString(R.string.create_jar_select_image_page_title_create_stash_jar)
            } else {
                getString(R.string.create_jar_select_image_page_title_create_portfolio_jar)
            }
        } else {
            getString(R.string.create_jar_select_image_page_title_edit)
        }
    }
    val buttonText by lazy {
        // The button says Save when editing or in any mode other than 0. It says Next only for a
        // fresh create flow, so mode 2 gives Save.
        if (isEditing || mode != 0) {
            getString(R.string.save)
        } else {
            getString(R.string.next)
        }
    }
    val imageFlow = MutableStateFlow<ImageOption?>(initialImage)
    val isNextEnabled = imageFlow.map { it != null }
    val showNext = lazy { flowOf(buttonText) }
    val imageSelectedFlow = selectedImage.filterNotNull()
    /**
     * Progress rises by 0.1 once an image is chosen. For example, a stash jar goes from 0.7 to
     * 0.8, and a portfolio jar goes from 0.4 to 0.5.
     */
    val imageProgressFlow = imageFlow.map {
        when (createJarType) {
            CreateJarType.STASH -> {
                if (it == null) 0.7f else 0.8f
            }
            CreateJarType.PORTFOLIO -> {
                if (it == null) 0.4f else 0.5f
            }
        }
    }
    /**
     * Rebuilds the whole list on each change. RAINY_DAY is left out, and only the option equal to
     * the current choice is marked selected.
     */
    val imageOptionsFlow = imageFlow.map {
        ImageOption.values().filter { it != ImageOption.RAINY_DAY }.map { option ->
            JarImageItem(option, ImageHelper.imageResource(option), it == option)
        }
    }
    val errorMessageFlow = lazy { flowOf(title) }
    val selectedImageFlow = lazy { flowOf(!isEditing && mode == 0) }
    val uiStateFlow = imageStateHolder.resource
    val uiState = lazy { flowOf(!isEditing && mode == 0) }
    val isLoading = imageStateHolder.loading
    val errorDialogFlow = imageStateHolder.errors.filterNotNull()

    fun onViewStarted() = start()

    fun onViewStopped() = stop()

    fun onJarImageClicked(image: ImageOption) {
        imageFlow.value = image
    }

    /** The picked image moves the flow on; editing a jar's image (mode 2) saves it on the jar first. */
    fun onPrimaryButtonClicked() {
        // Nothing happens until an image is picked, which matches isNextEnabled being false for
        // null.
        val image = imageFlow.value ?: return
        // Only the first successful jar read is used. Its name is then passed to the image
        // request, and the result loads into imageStateHolder.
        if (mode == 2 && jarDraft != null) {
            @Suppress("UNCHECKED_CAST")
            imageStateHolder.load(jarsRepository.getJar(jarDraft, CachePolicy.CACHE_IF_PRESENT)
                .filterIsInstance<Resource.Success<Jar>>().take(1)
                .flatMapConcat { jarsRepository.getJarImage(jarDraft, it.data.name, image) as Flow<Resource<Jar>> })
        } else {
            selectedImage.tryEmit(image)
        }
    }

    init {
        // A saved image moves the flow on as a pick does.
        viewModelScope.launch { imageStateHolder.source.collect { selectedImage.tryEmit(JarEditLookup.find(it)) } }
    }

    /**
     * The screen name depends only on the jar type, not on the mode or on whether a jar is being
     * edited.
     */
    override val screenName: String get() {
        return when (createJarType) {
            CreateJarType.STASH -> "stash_jar_select_image"
            CreateJarType.PORTFOLIO -> "portfolio_jar_select_image"
        }
    }
}
