package app.sdk

/**
 * The session's error reporter; the app keeps it in its module and calls none of its members.
 * (ErrorReporter.java, kept out of the build, is the analytics library's event logger of the same name.)
 */
class ErrorReporter
