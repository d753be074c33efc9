package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import coil.ImageLoader

internal class TransactionCategoryPickerViewModel(
    application: Application,
    private val imageLoader: ImageLoader,
    private val transactionId: String,
    private val categoryId: String?,
    private val transactionRepository: TransactionRepository,
    logger: Logger
) : BaseViewModel(application, logger) {
    override fun start() {
        super.start()

        // Load the categories into the holder.
        mutableCategoryItems.load(transactionRepository.fetchCategories())
    }

    /**
     * Declared after start(), but initialised in the constructor, so they exist before start()
     * runs.
     */
    private val mutableCategoryItems = StateHolder<List<Category>>(coroutineScope)
    private val mutableSaveEvent = StateHolder<Unit>(coroutineScope)

    /**
     * Starts from the transaction's current category; null gives no initial selection.
     */
    private val selectedCategoryId = MutableStateFlow(categoryId)
    /**
     * Hidden categories are removed before items are built.
     */
    private val categoryItems = mutableCategoryItems.stateFlow
        .map { utilData -> utilData.filter { it.isVisible } }
        .mutableStateIn(coroutineScope)

    val items: StateFlow<List<TransactionCategoryPickerItem>> = combine(
        categoryItems.asStateFlow(),
        selectedCategoryId
    ) { categoryItems, selectedCategoryId ->
        categoryItems.map {
            TransactionCategoryPickerItem(
                categoryId = it.categoryId,
                name = it.name,
                iconUrl = it.iconUrl,
                isSelected = it.categoryId == selectedCategoryId
            )
        }
    }.mutableStateIn(coroutineScope).asStateFlow()

    /**
     * Also true while data is null, including an error with no list yet.
     */
    val isLoading: Flow<Boolean> = mutableCategoryItems.resultFlow.map { it is Resource.Loading || it.data == null }
    val saveEvents: Flow<Unit> = mutableSaveEvent.eventFlow
    /**
     * Reflects only category loading errors; save failures surface through updateError.
     */
    val showError = mutableCategoryItems.errors.map { it != null }.stateIn(coroutineScope)
    val updateError = mutableSaveEvent.errors.asErrorEvents(this, logger)

    private val mutableEvent = mutableEventFlow()
    val events = mutableEvent

    override val screenName: String?
        get() = "edit_transaction_category"
}
