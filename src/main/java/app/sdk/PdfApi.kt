package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.pdf.json.BankStatementResponse
import com.minolia.api.pdf.json.PdfDownloadUrlResponse
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * HTTP interface for PDF download endpoints.
 */
interface PdfApi {

    /**
     * Fetch the download URL of the direct deposit form PDF.
     */
    @GET("v1/pdf/direct_deposit_form/")
    suspend fun getDirectDepositForm(): ApiResponse<PdfDownloadUrlResponse>

    /**
     * Fetch a page of bank statements for an account.
     *
     * @param accountId The account ID to fetch statements for.
     * @param pageSize Number of statements per page.
     */
    @GET("v1/pdf/bank_statements/")
    suspend fun getBankStatements(
        @Query("account_id") accountId: String,
        @Query("page_size") pageSize: Int,
    ): ApiResponse<PaginatedResponse<BankStatementResponse>>

    /**
     * Fetch a download URL for an individual bank statement.
     *
     * @param statementId Identifier of the statement.
     */
    @GET("v1/pdf/bank_statements/{statement_id}/")
    suspend fun getBankStatement(
        @Path("statement_id") statementId: String,
    ): ApiResponse<PdfDownloadUrlResponse>
}
