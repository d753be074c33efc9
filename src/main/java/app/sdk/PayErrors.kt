package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map

/** Each failed load as the error the screen shows: [titleRes] over the server's message. */
fun BaseViewModel.errorMessages(errors: Flow<Exception?>, titleRes: Int): Flow<ErrorMessage> =
    errors.filterNotNull().map { ErrorMessage(getString(titleRes), (it as? ApiErrorException)?.displayMessage ?: it.message.orEmpty()) }
