package app.sdk

/** The app's service; the app keeps it in its module and calls none of its members. */
class AppService
