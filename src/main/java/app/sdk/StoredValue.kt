package app.sdk

/** A value kept in the session's KeyValueStore. */
data class StoredValue(val value: String)
