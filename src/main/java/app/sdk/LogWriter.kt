package app.sdk

import java.time.Clock

/** Market data by asset code, keyed by the requested codes (InstrumentRepositoryImpl.getMarketData). */
class LogWriter(clock: Clock) : RepositoryCache<Map<String, AssetData>>(clock)
