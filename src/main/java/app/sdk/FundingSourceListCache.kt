package app.sdk

import java.time.Clock

/** PnplRepositoryImpl's cache of the pay-later funding cards. */
class FundingSourceListCache(clock: Clock) : RepositoryCache<List<RepaymentCard>>(clock)
