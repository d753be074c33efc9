package app.sdk

/** The session's the app-rating prompter; the app keeps it in its module and calls none of its members. */
class RatingPrompter
