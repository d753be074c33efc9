package app.sdk

import java.time.Clock

/** An invest account's statements, keyed by the account id and the document type. */
class AccountDocumentCache(clock: Clock) : RepositoryCache<List<AccountDocument>>(clock)
