package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.pdf.json.BankStatementResponse

class BankStatementsContinuation(private val repository: BankStatementRepository, private val account: AccountId) :
    suspend () -> ApiResponse<PaginatedResponse<BankStatementResponse>> {
    // Only the id is read from the account; the second argument is fixed at Int.MAX_VALUE.
    override suspend fun invoke() = repository.pdfApiService.getBankStatements(account.value, Int.MAX_VALUE)
}
