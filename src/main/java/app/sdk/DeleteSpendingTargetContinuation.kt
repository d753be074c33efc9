package app.sdk

/**
 * The flag is read on every call and picks which API deletes the target.
 */
internal suspend fun deleteSpendingTarget(repository: SpendingTargetRepositoryImpl, targetId: String): ApiResponse<*> =
    if (repository.featureFlagManager.isFlagEnabled(FeatureFlag.IS_GLOBAL_SPENDING_TARGET_ENABLED))
        repository.spendingTargetsApi.deleteSpendingTarget(targetId)
    else repository.categorySpendingTargetsApi.deleteSpendingTarget(targetId)
