/*
 * Declares Retrofit endpoints for transfers: one POST that creates an external transfer, plus a
 * GET and a PATCH on a single transfer, with the id filling the path.
 */
package app.sdk

import com.minolia.api.transfer.json.MinoliaPayTransferRequestBody
import com.minolia.api.transfer.json.MinoliaPayTransferResponseBody
import com.minolia.api.transfer.json.ExternalTransferRequestBody
import com.minolia.api.transfer.json.ExternalTransferResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path

public interface TransferApi {
    @POST("/v1/transfers/")
    suspend fun createExternalTransfer(@Body body: ExternalTransferRequestBody): ApiResponse<ExternalTransferResponseBody>

    /**
     * Retrofit fills the {id} placeholder from the id argument.
     */
    @GET("/v1/transfers/{id}/")
    suspend fun getMinoliaPayTransfer(@Path("id") id: String): ApiResponse<MinoliaPayTransferResponseBody>

    /**
     * The PATCH sends the request body, and its response body is typed Unit, so only status and
     * error data are returned.
     */
    @PATCH("/v1/transfers/{id}/")
    suspend fun updateMinoliaPayTransfer(@Path("id") id: String, @Body body: MinoliaPayTransferRequestBody): ApiResponse<Unit>
}
