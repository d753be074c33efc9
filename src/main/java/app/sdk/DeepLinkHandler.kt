package app.sdk

/** The session's the deep-link handler; the app keeps it in its module and calls none of its members. */
class DeepLinkHandler
