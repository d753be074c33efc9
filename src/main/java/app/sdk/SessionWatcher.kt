package app.sdk

/** The app's session watcher; the app keeps it in its module and calls none of its members. */
class SessionWatcher
