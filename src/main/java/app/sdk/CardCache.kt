package app.sdk

import java.time.Clock

/** The cards of an account, by account id. */
class CardCache(clock: Clock) : RepositoryCache<List<Card>>(clock)
