package app.sdk

import java.time.Clock

/** PnplRepositoryImpl's cache of repayment plans, keyed by plan id. */
class RepaymentPlanCache(clock: Clock) : RepositoryCache<PnplRepaymentPlan>(clock)
