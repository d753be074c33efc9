package app.sdk

/** The session's the card controller; the app keeps it in its module and calls none of its members. */
class CardController
