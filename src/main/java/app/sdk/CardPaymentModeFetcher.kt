/*
 * Function object that loads the user config through the repository's pnpl API service.
 */
package app.sdk

import com.minolia.api.pnpl.json.OnederfulUserConfigBody

class CardPaymentModeFetcher(
    val repository: PnplRepositoryImpl,
) : suspend () -> ApiResponse<OnederfulUserConfigBody> {

    override suspend fun invoke() = repository.pnplApiService.getUserConfig()
}
