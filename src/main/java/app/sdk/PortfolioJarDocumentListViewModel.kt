/*
 * View model for one account's list of documents of a single type. Loads go from the repository
 * into a state holder, whose data, loading and error streams are exposed as flows for the screen.
 * The title, empty-state text and screen name are picked from the document type.
 */
package app.sdk

import android.app.Application
import android.app.DownloadManager
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.onStart

public class PortfolioJarDocumentListViewModel(
    application: Application,
    private val accountId: AccountId,
    private val documentType: DocumentType,
    val downloadManager: DownloadManager,
    private val jarsRepository: JarsRepository,
    val accessTokenProvider: SyncManager,
    logger: Logger
) : BaseViewModel(application, logger) {

    private val documentListState = StateHolder<List<AccountDocument>>(viewModelScope)

    /**
     * Resolved once on first read. The when must cover every DocumentType, so a new type needs a
     * string here and in the two members below.
     */
    public val title: String by lazy {
        when (documentType) {
            DocumentType.TAX -> getString(R.string.portfolio_jar_documents_tax_page_title)
            DocumentType.ACTIVITY -> getString(R.string.portfolio_jar_documents_activity_page_title)
            DocumentType.MONTHLY -> getString(R.string.portfolio_jar_documents_monthly_page_title)
            DocumentType.TRANSACTION -> getString(R.string.portfolio_jar_documents_transaction_page_title)
        }
    }

    public val emptyStateMessage: String by lazy {
        when (documentType) {
            DocumentType.TAX -> getString(R.string.portfolio_jar_documents_tax_empty_state_message)
            DocumentType.ACTIVITY -> getString(R.string.portfolio_jar_documents_activity_empty_state_message)
            DocumentType.MONTHLY -> getString(R.string.portfolio_jar_documents_monthly_empty_state_message)
            DocumentType.TRANSACTION -> getString(R.string.portfolio_jar_documents_transaction_empty_state_message)
        }
    }

    public override val screenName: String
        get() = when (documentType) {
            DocumentType.TAX -> "portfolio_jar_tax_docs_list"
            DocumentType.ACTIVITY -> "portfolio_jar_activity_docs_list"
            DocumentType.MONTHLY -> "portfolio_jar_monthly_docs_list"
            DocumentType.TRANSACTION -> "portfolio_jar_transaction_docs_list"
        }

    private val documentData = documentListState.source

    /** The loaded statements, as the screen lists them. */
    public val documentListFlow: Flow<List<AccountDocument>> = documentData

    /**
     * True only while a load runs and no list has arrived yet. The null emitted at start lets
     * combine produce a value before the first list arrives. For example, loading true with null
     * gives true, but once a list exists, a reload gives false.
     */
    public val isLoadingDocumentList: Flow<Boolean> = combine(
        documentListState.loading,
        documentData.onStart<List<AccountDocument>?> { emit(null) }
    ) { isLoading: Boolean, documents: List<AccountDocument>? ->
        isLoading && documents == null
    }

    // Emits once each time loading finishes.
    public val documentFlow: SharedFlow<Unit> = DocumentListMapFlow(
        source = DocumentListFilterFlow(source = documentListState.loading)
    )
        .toEventFlow(viewModelScope)

    public val errorEvents = documentListState.errors.stateInViewModel(this, logger)

    public val refreshEvents: MutableSharedFlow<String> = MutableSharedFlow()
    public val refreshEventsAlias: SharedFlow<String> = refreshEvents

    public override fun onStart() {
        super.onStart()
        loadDocuments(false)
    }

    /**
     * onStart passes false, so the first load uses CACHE_IF_PRESENT, and passing true selects
     * READ_THROUGH. Each call hands a new repository flow to the state holder.
     */
    public fun loadDocuments(readThrough: Boolean) {
        val policy = if (readThrough) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
        documentListState.load(jarsRepository.getAccountDocuments(accountId, documentType, policy))
    }
}
