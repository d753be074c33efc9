/*
 * Runs an upstream call and returns its body as portfolio metadata. On failure it throws an
 * exception carrying the status message and, when the error parses, its display message.
 */
package app.sdk

import com.minolia.api.error.json.ApiErrorJson
import com.minolia.api.portfolios.json.PortfolioMetadataResponse

suspend inline fun PortfolioMetadataFromResponse(
    noinline upstream: suspend () -> ApiResponse<*>
): PortfolioMetadataResponse =
    upstream().run {
        when {
            // checkNotNull throws IllegalStateException if a successful response has no body.
            status.isSuccess -> if (Unit::class.java == PortfolioMetadataResponse::class.java) Unit as PortfolioMetadataResponse else checkNotNull(body) as PortfolioMetadataResponse

            else -> {
                val errorJson: ApiErrorJson.ErrorJson? = error?.parseErrorJson()
                if (errorJson == null) {
                    throw ApiException(status.message)
                }
                throw ApiErrorException(status.message, errorJson.displayMessage)
            }
        }
    }
