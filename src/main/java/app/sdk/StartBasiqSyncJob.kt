package app.sdk

import com.minolia.api.userinstitutions.json.BasiqSyncJobResponse

class StartBasiqSyncJob(
  private val repository: AccountsRepositoryImpl
) : suspend () -> BasiqSyncJobResponse {
  /**
   * Returns the started sync job, with no caching or retry; a failed call throws.
   */
  override suspend operator fun invoke(): BasiqSyncJobResponse =
    resourceFromResponse { repository.userInstitutionsApiService.syncBasiq() }
}
