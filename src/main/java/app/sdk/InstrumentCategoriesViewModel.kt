/*
 * Backs a category list screen: category records held in categoriesState are mapped into display
 * items, and a clicked category's id is emitted on loadingState for the screen to act on.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import coil.ImageLoader

class InstrumentCategoriesViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    val repository: InstrumentRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    override val screenName get() = "stocks_jar_all_categories"

    val categoriesState = StateHolder<List<AssetCategory>>(viewModelScope)
    /**
     * Each category becomes an item whose descriptor carries only the image URL, with null in the
     * first slot.
     */
    val categoriesFlow: Flow<List<CategoryItem>> = categoriesState.source.map { categories ->
        categories.map { category ->
            CategoryItem(category.id, category.name, AccountDescriptor(null, category.imageUrl))
        }
    }

    private val loadingState = eventFlow<String>()
    val loadingStateFlow = loadingState

    /** The chosen category's id goes to the screen, which opens that category. */
    fun onCategoryClicked(categoryId: String) {
        loadingState.tryEmit(categoryId)
    }
}
