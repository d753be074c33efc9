package app.sdk

/** Where the session's results are handed on, through its scope (ScopedResultSink). */
class ResultSink(val bridge: ScopedResultSink)
