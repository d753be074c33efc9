/*
 * Fetches asset orders for a date range in one service call, sending both range ends as ISO 8601
 * text and Int.MAX_VALUE as the first argument.
 */
package app.sdk

import com.minolia.api.common.json.PaginatedResponse
import com.minolia.api.crypto.json.AssetOrderResponse
import java.time.LocalDateTime

suspend fun getAssetOrders(
    api: CryptoApiHolder,
    dateRange: ClosedRange<LocalDateTime>,
): ApiResponse<PaginatedResponse<AssetOrderResponse>> {
    val startDate = DateFormatUtils.formatIso8601(dateRange.start)
    val endDate = DateFormatUtils.formatIso8601(dateRange.endInclusive)
    return api.cryptoApiService.listAssetOrders(Int.MAX_VALUE, startDate, endDate)
}
