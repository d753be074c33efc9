package app.sdk

class StartBasiqSyncJob(
  private val repository: AccountsRepositoryImpl
) {
  /**
   * Returns the service's Resource unchanged, with no caching or retry.
   */
  suspend operator fun invoke(): Resource<Unit> =
    repository.userInstitutionsApiService.syncBasiq()
}
