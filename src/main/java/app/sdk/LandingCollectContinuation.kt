/*
 * Copies each ProfileStatus from the source into rawUserFlow, so rawUserFlow holds the most recent
 * one.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

internal suspend fun OnboardingViewModel.collectLandingState(source: Flow<ProfileStatus>) {
    source
        .collect { user ->
            rawUserFlow.value = user
        }
}
