package app.sdk

import org.koin.core.scope.Scope

/** The scope a ResultSink hands its results on through. */
class ScopedResultSink(val scope: Scope)
