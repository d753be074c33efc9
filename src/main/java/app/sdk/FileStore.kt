package app.sdk

import java.time.Clock

/** Instrument details by instrument id (InstrumentRepositoryImpl.getInstrumentDetails). */
class FileStore(clock: Clock) : RepositoryCache<InstrumentDetailsState>(clock)
