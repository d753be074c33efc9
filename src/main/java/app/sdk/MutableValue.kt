package app.sdk

import kotlinx.coroutines.ExperimentalForInheritanceCoroutinesApi
import kotlinx.coroutines.flow.MutableStateFlow

/** A screen value that holds its latest state and hands it to each new collector. */
@OptIn(ExperimentalForInheritanceCoroutinesApi::class)
class MutableValue<T>(value: T) : MutableStateFlow<T> by MutableStateFlow(value)
