package app.sdk

/**
 * Emits null when the cached list is null or empty.
 */
class AccountMappingFlow (
	private val upstream: CacheFlow,
) : Flow2<AccountItem?> {
	override suspend fun collect(collector: FlowCollector3<AccountItem?>) {
		// Maps every cached account list to its first entry
		upstream.collect { accounts: List<AccountItem>? ->
			collector.emit(accounts?.firstOrNull())
		}
	}
}
