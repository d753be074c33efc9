package app.sdk

import java.time.Clock

/** The user's rewards, cleared by the repositories whose calls earn them. */
class RewardsCache(clock: Clock) : RepositoryCache<Any>(clock)
