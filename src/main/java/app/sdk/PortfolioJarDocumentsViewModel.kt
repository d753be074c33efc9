package app.sdk

import android.app.Application
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/** The portfolio jar's documents menu: each row opens the list of one kind of statement for the account. */
class PortfolioJarDocumentsViewModel(
    application: Application,
    private val featureFlags: FlagStore,
    private val accountId: AccountId,
    logger: Logger4,
) : BaseViewModel(application, logger) {

    /** The list to open: the account's documents of one type. */
    data class DocumentList(val accountId: AccountId, val documentType: DocumentType)

    override val screenName: String get() = "portfolio_jar_documents"

    val activityStatementsVisible: Flow<Boolean> =
        flowOf(featureFlags.isFlagEnabled(FeatureFlag.IS_ACTIVITY_STATEMENTS_ENABLED))

    val showDocuments = eventFlow<DocumentList>()

    fun taxStatementClicked() = showDocuments.post(DocumentList(accountId, DocumentType.TAX))

    fun activityStatementsClicked() = showDocuments.post(DocumentList(accountId, DocumentType.ACTIVITY))

    fun holdingStatementsClicked() = showDocuments.post(DocumentList(accountId, DocumentType.MONTHLY))

    fun transactionStatementsClicked() = showDocuments.post(DocumentList(accountId, DocumentType.TRANSACTION))
}
