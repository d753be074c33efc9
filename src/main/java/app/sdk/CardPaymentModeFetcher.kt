package app.sdk

class CardPaymentModeFetcher(
    val repository: PnplRepositoryImpl,
) {

    /**
     * Returns the getUserConfig result as it is, with no error mapping.
     */
    suspend operator fun invoke() = repository.pnplApiService.getUserConfig()
}
