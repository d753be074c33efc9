package app.sdk

import java.time.Clock

/** The recent stock orders (InstrumentRepositoryImpl.getAssetOrders). */
class AssetOrderCache(clock: Clock) : RepositoryCache<List<OrderEntity>>(clock)
