/*
 * Narrows a session flow to only its UserSession values.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance

internal fun SessionFlow.filterIsInstance(): Flow<UserSession> = filterIsInstance<UserSession>()
