package app.sdk

import java.time.Clock

/** ContactsRepositoryImpl's cache of the user's bank contacts. */
class ChannelConfig(clock: Clock) : RepositoryCache<List<BankContact>>(clock)
