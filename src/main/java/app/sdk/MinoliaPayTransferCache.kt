package app.sdk

import java.time.Clock

/** TransferRepository's cache of Minolia Pay transfers, keyed by transfer id. */
class MinoliaPayTransferCache(clock: Clock) : RepositoryCache<MinoliaPayTransfer>(clock)
