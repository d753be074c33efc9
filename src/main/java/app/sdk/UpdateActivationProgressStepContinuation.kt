package app.sdk

import com.minolia.api.user.json.UserProgressResponse

import com.minolia.api.user.json.UpdateUserProgressBody

/**
 * The when covers every ActivationStep, so a new step won't compile until it gets a string here;
 * FINISHED is sent as "health".
 */
class UpdateActivationProgressStepContinuation(private val repository: UserRepositoryImpl, private val step: ActivationStep) :
    suspend () -> ApiResponse<UserProgressResponse> {
    override suspend fun invoke(): ApiResponse<UserProgressResponse> {
    val stepString =
        when (step) {
            ActivationStep.WELCOME -> "onboarding_welcome"
            ActivationStep.PAY_NOW_PAY_LATER -> "pay_now_pay_later"
            ActivationStep.DIGITAL_FIRST -> "onboarding_add_to_wallet"
            ActivationStep.CONNECT_ACCOUNT -> "onboarding_connect_account"
            ActivationStep.FUND_ACCOUNT -> "onboarding_fund"
            ActivationStep.AU_ONBOARDING_STORIES -> "au_onboarding_stories"
            ActivationStep.FINISHED -> "health"
        }

    val body = UpdateUserProgressBody(stepString)
    return repository.userApiService.updateUserProgress(body)
}
}
