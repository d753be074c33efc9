package app.sdk

/** The session's the limits service; the app keeps it in its module and calls none of its members. */
class LimitsService
