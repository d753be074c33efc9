package app.sdk

/** The session's the sync source; the app keeps it in its module and calls none of its members. */
class SyncSource
