package app.sdk

import com.minolia.api.userinstitutions.json.BasiqLinkUrlResponse

class GetBasiqUrlJob(
  private val repository: AccountsRepositoryImpl
) : suspend () -> BasiqLinkUrlResponse {
  /**
   * Returns the service's link URL, with no caching or retry; a failed call throws.
   */
  override suspend operator fun invoke(): BasiqLinkUrlResponse =
    resourceFromResponse { repository.userInstitutionsApiService.getBasiqLinkUrl() }
}
