/*
 * Maps each spending-section resource to null when accounts are disabled, when the region is not
 * "AU", or when the data sets hideSection. Otherwise the resource passes through unchanged.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

internal fun Flow<Resource<SpendingAccountSectionContent?>>.emitInvisibleForSpending(settings: HomeTabViewModel): Flow<Resource<SpendingAccountSectionContent?>?> = flow {
    collect { resource ->
        emit(
            when {
                !settings.isAccountsEnabled || settings.region != "AU" -> null
                resource.data?.hideSection == true -> null
                else -> resource
            }
        )
    }
}
