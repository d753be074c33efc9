package app.sdk

/** A service the app keeps in its module and calls none of the members of. */
class ResolvedService
