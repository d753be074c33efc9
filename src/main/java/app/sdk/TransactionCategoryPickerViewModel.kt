/*
 * Lists the visible transaction categories with the current one marked, and saves a tapped
 * category onto the transaction's extension. start() loads categories into a state holder whose
 * data, loading and error streams feed the screen flows below. A tap updates the selection at
 * once, then runs a one-shot save. Each save result makes startObserving emit the picked Category
 * through placeholderFlow.
 */
package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.stateIn
import coil.ImageLoader

internal class TransactionCategoryPickerViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val transactionId: String,
    private val categoryId: String?,
    private val transactionRepository: TransactionRepository,
    logger: Logger
) : BaseViewModel(application, logger) {
    override fun start() {
        super.start()

        // Load the categories into the holder.
        mutableCategoryItems.load(transactionRepository.observeCategories())
    }

    fun loadCategories() = start()

    fun retry() = start()

    fun onStopped() = stop()

    /**
     * Saves the picked category on the transaction's extension: the transaction is read first for
     * its extension id.
     */
    fun onCategoryClicked(categoryId: String) {
        selectedCategoryId.value = categoryId
        // Only the first non-loading transaction result is used, and a failed read is forwarded as
        // a Failure with its error instead of saving.
        mutableSaveEvent.load(
            transactionRepository.observeTransaction(transactionId)
                .filter { it !is Resource.Loading<*> }
                .take(1)
                .flatMapConcat { transaction ->
                    transaction.data?.let { transactionRepository.observeTransactionExtension(it.extensionId, categoryId) }
                        ?: flowOf(Resource.Failure((transaction as Resource.Failure).error))
                }
        )
    }

    /** Hands each saved category on to the screen, which passes it back and closes. */
    suspend fun startObserving() {
        mutableSaveEvent.source.collect {
            // Looks up the selection among visible categories only, so a hidden or unknown id
            // emits null.
            pickedCategory.emit(categoryItems.value.firstOrNull { it.id == selectedCategoryId.value })
        }
    }

    private val mutableCategoryItems = StateHolder<List<Category>>(viewModelScope)
    private val mutableSaveEvent = StateHolder<Unit>(viewModelScope)

    /**
     * Seeded with the constructor's categoryId so the current category starts selected, and null
     * selects none.
     */
    private val selectedCategoryId = MutableStateFlow(categoryId)
    /**
     * Must stay below mutableCategoryItems: property initializers run top to bottom, and reading
     * the holder earlier would find it unset.
     */
    private val categoryItems = mutableCategoryItems.source
        .map { utilData -> utilData.filter { it.isVisible } }
        .stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Rebuilt whenever the categories or the selection change; for example, with categories a and
     * b and selection b, only b's item has isSelected true.
     */
    val visibleCategoryItems: StateFlow<List<TransactionCategoryPickerItem>> = combine(
        categoryItems,
        selectedCategoryId
    ) { categoryItems, selectedCategoryId ->
        categoryItems.map {
            TransactionCategoryPickerItem(
                categoryId = it.id,
                name = it.name,
                iconUrl = it.iconUrl,
                isSelected = it.id == selectedCategoryId
            )
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, emptyList())

    /**
     * Also true before the first data arrives, since a resource with null data counts as loading.
     */
    val isLoading: Flow<Boolean> = mutableCategoryItems.resource.map { it is Resource.Loading<*> || it.data == null }
    val saveEvents: Flow<Unit> = mutableSaveEvent.source
    val showError = mutableCategoryItems.errors.map { it != null }.stateIn(viewModelScope, SharingStarted.Eagerly, false)
    val updateError = mutableSaveEvent.errors

    private val mutableEvent = EventChannel<Unit>()
    val events = mutableEvent

    private val pickedCategory = EventChannel<Category?>()
    val placeholderFlow: Flow<Category?> = pickedCategory
    val uiEvents = updateError
    val showLoading = mutableSaveEvent.loading

    override val screenName: String?
        get() = "edit_transaction_category"
}
