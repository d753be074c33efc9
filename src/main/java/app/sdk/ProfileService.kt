package app.sdk

/** The session's the profile service; the app keeps it in its module and calls none of its members. */
class ProfileService
