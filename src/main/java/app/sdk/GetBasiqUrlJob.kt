package app.sdk

class GetBasiqUrlJob(
  private val repository: AccountsRepositoryImpl
) {
  /**
   * Returns the service's Resource unchanged, with no caching or retry.
   */
  suspend operator fun invoke(): Resource<BasiqLinkResponse> =
    repository.userInstitutionsApiService.getBasiqLinkUrl()
}
