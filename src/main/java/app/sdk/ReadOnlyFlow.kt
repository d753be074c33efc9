package app.sdk

import kotlinx.coroutines.flow.Flow

/** A view model's flow as its screen sees it: read only. */
class ReadOnlyFlow<T>(upstream: Flow<T>) : Flow<T> by upstream
