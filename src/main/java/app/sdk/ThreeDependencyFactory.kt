package app.sdk

object ThreeDependencyFactory :
    Function2<Scope, DefinitionParameters, TransferRepository> {
    override fun invoke(scope: Scope, params: DefinitionParameters): TransferRepository {
        val transferApi = scope.get<TransferApi>(null, TransferApi::class, null)
        val clockedReader = scope.get<ClockedReader>(null, ClockedReader::class, null)
        val currencyRepository = scope.get<CurrencyRepository>(null, CurrencyRepository::class, null)
        // Arguments follow TransferRepository's constructor order; all three are resolved by type
        // without a qualifier.
        return TransferRepository(
            transferApi,
            clockedReader,
            currencyRepository,
        )
    }
}
