package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits null when the cached list is null or empty.
 */
class AccountMappingFlow (
	private val upstream: CacheFlow,
) : Flow<AccountItem?> {
	override suspend fun collect(collector: FlowCollector<AccountItem?>) {
		// Maps every cached account list to its first entry
		upstream.collect { accounts: List<AccountItem>? ->
			collector.emit(accounts?.firstOrNull())
		}
	}
}
