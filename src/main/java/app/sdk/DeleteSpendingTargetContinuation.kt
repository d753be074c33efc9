/*
 * Deletes one spending target when invoked: if the global spending-target flag is enabled, the
 * call goes through the global API, and otherwise through the category API.
 */
package app.sdk

internal class DeleteSpendingTargetContinuation(private val repository: SpendingTargetsRepository, private val targetId: String) : suspend () -> ApiResponse<Unit> {
    override suspend fun invoke(): ApiResponse<Unit> =
        if (repository.featureFlagManager.isFlagEnabled(FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED))
            repository.spendingTargetsApi.deleteSpendingTarget(targetId)
        else repository.categorySpendingTargetsApi.deleteSpendingTarget(targetId)
}
