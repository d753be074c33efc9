package app.sdk

import com.minolia.api.user.json.UserProgressResponse

/** The saved onboarding screen as the [ActivationStep] of that id; a user with no saved screen starts at [ActivationStep.WELCOME]. */
object ProgressMapper : (UserProgressResponse) -> ActivationStep {
    override fun invoke(response: UserProgressResponse) =
        ActivationStep.values().firstOrNull { it.id == response.currentScreen } ?: ActivationStep.WELCOME
}
