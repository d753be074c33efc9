/*
 * Suspend function object that fetches the sync job for jobId from the user-institutions API
 * service and converts the response through resourceFromResponse.
 */
package app.sdk

import com.minolia.api.userinstitutions.json.BasiqSyncJobResponse

internal class SyncJobStatusFetch(
    private val repository: AccountsRepositoryImpl,
    private val jobId: String
) : suspend () -> BasiqSyncJobResponse {

    override suspend fun invoke(): BasiqSyncJobResponse = resourceFromResponse { repository.userInstitutionsApiService.getBasiqSyncJob(jobId) }

}
