package app.sdk

import java.time.Clock

/** Single bill groups by id (FinanceDataRepository.observeBillGroupBills). */
class SnapshotHolder(clock: Clock) : RepositoryCache<BillGroup>(clock)
