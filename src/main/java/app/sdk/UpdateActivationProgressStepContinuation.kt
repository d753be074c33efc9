package app.sdk

import com.minolia.api.user.json.UpdateUserProgressBody

/**
 * The when covers every ActivationStep, so a new step won't compile until it gets a string here;
 * ONBOARDED is sent as "health".
 */
suspend fun UserRepositoryImpl.updateActivationProgressStep(step: ActivationStep): ApiResponse<Unit> {
    val stepString =
        when (step) {
            ActivationStep.ONBOARDING_WELCOME -> "onboarding_welcome"
            ActivationStep.ONBOARDING_PAY_NOW_PAY_LATER -> "pay_now_pay_later"
            ActivationStep.ONBOARDING_ADD_TO_WALLET -> "onboarding_add_to_wallet"
            ActivationStep.ONBOARDING_CONNECT_ACCOUNT -> "onboarding_connect_account"
            ActivationStep.ONBOARDING_FUND -> "onboarding_fund"
            ActivationStep.AU_ONBOARDING_STORIES -> "au_onboarding_stories"
            ActivationStep.ONBOARDED -> "health"
        }

    val body = UpdateUserProgressBody(stepString)
    return userApiService.updateUserProgress(body)
}
