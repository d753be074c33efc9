package app.sdk

import java.time.Clock

/** The user's linked institutions, cleared by the calls that link, sync or accept terms for them. */
class UserInstitutionsCache(clock: Clock) : RepositoryCache<Any>(clock)
