package app.sdk

/** The app's sync service; the app keeps it in its module and calls none of its members. */
class SyncService
