package app.sdk

/** The app's session state holder; the app keeps it in its module and calls none of its members. */
class SessionState2
