/*
 * When invoked, picks one invest endpoint of the accounts service by statement type and calls it
 * for the account. The endpoint's ApiResponse is returned as it comes.
 */
package app.sdk

import com.minolia.api.accounts.json.AccountDocumentResponse

/** The request of JarPortfolioRepository.getAccountDocuments: the account's statements of one type. */
class AccountDocumentsCoroutine(
    private val type: DocumentType,
    private val repository: JarPortfolioRepository,
    private val accountId: String,
) : suspend () -> ApiResponse<List<AccountDocumentResponse>> {
    /**
     * The when is the function's value, so it must cover every DocumentType. A new type will not
     * compile until it is given an endpoint here.
     */
    override suspend fun invoke() = when (type) {
        DocumentType.TAX -> repository.accountsApiService.getInvestTaxStatements(accountId)
        DocumentType.ACTIVITY -> repository.accountsApiService.getInvestActivity(accountId)
        DocumentType.MONTHLY -> repository.accountsApiService.getInvestMonthlyStatements(accountId)
        DocumentType.TRANSACTION -> repository.accountsApiService.getInvestTransactions(accountId)
    }
}
