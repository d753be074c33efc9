package app.sdk

import java.time.Clock

/** The session's cached device data, kept like the other repository caches (five minutes a value). */
class DeviceStore(clock: Clock) : RepositoryCache<Any>(clock)
