/*
 * Declares the Retrofit calls for reading and updating transactions. Each suspend function returns
 * an ApiResponse around a JSON type. Most list calls send a page size and a date window, with
 * fromDate as date__gte and toDate as date__lt. They can also narrow by account, category or bill
 * group, or pass the with parameter. Updates use PATCH with a request body.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.common.json.PaginatedResponseWithAggregationResult
import com.minolia.api.transactions.json.TransactionAmountByCategoryResponse
import com.minolia.api.transactions.json.TransactionAverageAmountAggregationResponse
import com.minolia.api.transactions.json.TransactionExtensionResponse
import com.minolia.api.transactions.json.TransactionResponse
import com.minolia.api.transactions.json.UpdateTransactionAsBillRequestBody
import com.minolia.api.transactions.json.UpdateTransactionAsUntrackedRequestBody
import com.minolia.api.transactions.json.UpdateTransactionCategoryBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface TransactionApi {
    /**
     * Reads one transaction by id without the with parameter; getTransactionWith below hits the
     * same path and adds it.
     */
    @GET("v1/transactions/{transaction_id}/")
    suspend fun getTransaction(@Path("transaction_id") transactionId: String): ApiResponse<TransactionResponse>

    /**
     * A null accountId makes Retrofit leave account__id out of the query; excludeJars is sent as
     * true or false.
     */
    @GET("v1/transactions/")
    suspend fun listTransactions(
        @Query("page_size") pageSize: Int,
        @Query("date__gte") fromDate: String,
        @Query("date__lt") toDate: String,
        @Query("account__id") accountId: String?,
        @Query("exclude_jars") excludeJars: Boolean
    ): ApiResponse<PaginatedResponse<TransactionResponse>>

    /**
     * returnType is sent under the key return, and the response pairs the page with an aggregation
     * result. The Long for amount__lte is sent as given, with no conversion here.
     */
    @GET("v1/transactions/")
    suspend fun listTransactionsWithAverage(
        @Query("page_size") pageSize: Int,
        @Query("date__gte") fromDate: String,
        @Query("date__lt") toDate: String,
        @Query("amount__lte") amountLessThan: Long,
        @Query("return") returnType: String,
        @Query("transaction_extension__category__id") categoryId: String
    ): ApiResponse<PaginatedResponseWithAggregationResult<TransactionResponse, TransactionAverageAmountAggregationResponse>>

    /**
     * Same filters as listTransactions, plus the with parameter.
     */
    @GET("v1/transactions/")
    suspend fun listTransactionsWith(
        @Query("page_size") pageSize: Int,
        @Query("date__gte") fromDate: String,
        @Query("date__lt") toDate: String,
        @Query("account__id") accountId: String?,
        @Query("with") with: String,
        @Query("exclude_jars") excludeJars: Boolean
    ): ApiResponse<PaginatedResponse<TransactionResponse>>

    /**
     * Filters by bill group only, with no date window.
     */
    @GET("v1/transactions/")
    suspend fun listBillGroupTransactions(
        @Query("bill_group__id") billGroupId: String,
        @Query("page_size") pageSize: Int,
        @Query("with") with: String
    ): ApiResponse<PaginatedResponse<TransactionResponse>>

    /**
     * Uses a separate path that returns amounts per category, paged like the transaction lists.
     */
    @GET("v1/transactions/total_amount_by_category/")
    suspend fun getTotalAmountByCategory(
        @Query("page_size") pageSize: Int,
        @Query("date__gte") fromDate: String,
        @Query("date__lt") toDate: String,
        @Query("amount__lte") amountLessThan: Long
    ): ApiResponse<PaginatedResponse<TransactionAmountByCategoryResponse>>

    /**
     * Patches the transaction extension resource, so it takes the extension's id rather than the
     * transaction id.
     */
    @PATCH("v1/transaction_extensions/{transaction_extension_id}/")
    suspend fun updateTransactionExtension(
        @Path("transaction_extension_id") transactionExtensionId: String,
        @Body body: UpdateTransactionCategoryBody
    ): ApiResponse<TransactionExtensionResponse>

    /**
     * No account filter here; excludeRoundUps is sent as exclude_roundups.
     */
    @GET("v1/transactions/")
    suspend fun listRoundupTransactions(
        @Query("page_size") pageSize: Int,
        @Query("date__gte") fromDate: String,
        @Query("date__lt") toDate: String,
        @Query("exclude_roundups") excludeRoundUps: Boolean
    ): ApiResponse<PaginatedResponse<TransactionResponse>>

    /**
     * Filters by account only, with no date window.
     */
    @GET("v1/transactions/")
    suspend fun listAccountTransactions(
        @Query("account__id") accountId: String,
        @Query("page_size") pageSize: Int
    ): ApiResponse<PaginatedResponse<TransactionResponse>>

    /**
     * Shares its PATCH path and with parameter with updateTransactionAsUntracked; the two differ
     * only in body type.
     */
    @PATCH("v1/transactions/{transaction_id}/")
    suspend fun updateTransactionAsBill(
        @Path("transaction_id") transactionId: String,
        @Query("with") with: String,
        @Body body: UpdateTransactionAsBillRequestBody
    ): ApiResponse<TransactionResponse>

    @GET("v1/transactions/{transaction_id}/")
    suspend fun getTransactionWith(
        @Path("transaction_id") transactionId: String,
        @Query("with") with: String
    ): ApiResponse<TransactionResponse>

    @GET("v1/transactions/")
    suspend fun listAccountTransactionsByDate(
        @Query("account__id") accountId: String,
        @Query("date__gte") fromDate: String,
        @Query("date__lt") toDate: String,
        @Query("page_size") pageSize: Int
    ): ApiResponse<PaginatedResponse<TransactionResponse>>

    @PATCH("v1/transactions/{transaction_id}/")
    suspend fun updateTransactionAsUntracked(
        @Path("transaction_id") transactionId: String,
        @Query("with") with: String,
        @Body body: UpdateTransactionAsUntrackedRequestBody
    ): ApiResponse<TransactionResponse>
}
