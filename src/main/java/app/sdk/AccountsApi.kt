/*
 * Declares the Retrofit endpoints for listing accounts, fetching an account's investment statement
 * documents, moving money and closing an account. Each method is a suspend function whose path is
 * relative to the client's base URL. Each result is wrapped in ApiResponse, so callers read the
 * status and body instead of catching HTTP failures. The listing calls return one paginated page.
 * The transfer, withdraw, fund and close calls return Unit, so their success shows only in the
 * response status.
 */
package app.sdk

import com.minolia.api.accounts.json.AccountDocumentResponse
import com.minolia.api.accounts.json.AccountsResponse
import com.minolia.api.accounts.json.FundAccountRequestBody
import com.minolia.api.accounts.json.TransferRequestBody
import com.minolia.api.accounts.json.WithdrawFundsRequestBody
import com.minolia.api.common.json.PaginatedResponse
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountsApi {

    companion object {
        const val INITIAL = 0
    }

    /**
     * Filters by account type; getAccountsByProvider below uses the same path and differs only in
     * sending a provider filter instead of a type.
     */
    @GET("v1/accounts/")
    suspend fun getAccounts(
        @Query("page_size") pageSize: Int,
        @Query("type") type: String,
        @Query("status__in") statusFilter: String
    ): ApiResponse<PaginatedResponse<AccountsResponse>>

    @GET("v1/accounts/")
    suspend fun getAccountsByProvider(
        @Query("page_size") pageSize: Int,
        @Query("provider") provider: String,
        @Query("status__in") statusFilter: String
    ): ApiResponse<PaginatedResponse<AccountsResponse>>

    @GET("v1/accounts/{account_id}/statements/invest/activity/")
    suspend fun getInvestActivity(
        @Path("account_id") accountId: String
    ): ApiResponse<List<AccountDocumentResponse>>

    @GET("v1/accounts/{account_id}/statements/invest/monthly/")
    suspend fun getInvestMonthlyStatements(
        @Path("account_id") accountId: String
    ): ApiResponse<List<AccountDocumentResponse>>

    @GET("v1/accounts/{account_id}/statements/invest/tax/")
    suspend fun getInvestTaxStatements(
        @Path("account_id") accountId: String
    ): ApiResponse<List<AccountDocumentResponse>>

    @GET("v1/accounts/{account_id}/statements/invest/transactions/")
    suspend fun getInvestTransactions(
        @Path("account_id") accountId: String
    ): ApiResponse<List<AccountDocumentResponse>>

    @POST("v1/accounts/transfer/")
    suspend fun transferFunds(
        @Body body: TransferRequestBody
    ): ApiResponse<Unit>

    @POST("v1/accounts/withdraw_funds/")
    suspend fun withdrawFunds(
        @Body body: WithdrawFundsRequestBody
    ): ApiResponse<Unit>

    /**
     * targetAccount fills the account_id path segment, while the body carries the rest of the
     * request.
     */
    @POST("v1/accounts/{account_id}/fund/")
    suspend fun fundAccount(
        @Path("account_id") targetAccount: String,
        @Body body: FundAccountRequestBody
    ): ApiResponse<Unit>

    @DELETE("v1/accounts/{account_id}/")
    suspend fun closeAccount(
        @Path("account_id") accountId: String
    ): ApiResponse<Unit>
}
