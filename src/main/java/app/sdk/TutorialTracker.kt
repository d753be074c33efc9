package app.sdk

/** The session's the tutorial tracker; the app keeps it in its module and calls none of its members. */
class TutorialTracker
