/*
 * Requests asset orders from 90 days before the current local time, sent as an ISO 8601 string,
 * with Int.MAX_VALUE as the second argument.
 */
package app.sdk

import java.time.LocalDateTime

class RecentOrdersFetcher(private val parent: InstrumentRepositoryImpl) {

    suspend operator fun invoke() =
        parent.instrumentsApiService.getAssetOrders(
            DateFormatUtils.formatIso8601(LocalDateTime.now().minusDays(90)),
            Int.MAX_VALUE
        )

}
