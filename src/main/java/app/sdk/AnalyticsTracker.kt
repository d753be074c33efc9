package app.sdk

/** The session's the analytics tracker; the app keeps it in its module and calls none of its members. */
class AnalyticsTracker
