package app.sdk

import java.time.Clock

/** The bill groups of a date range (FinanceDataRepository.observeBillGroupsByDate). */
class TimedCache(clock: Clock) : RepositoryCache<List<BillGroup>>(clock)
