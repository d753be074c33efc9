package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ThreeDependencyFactory :
    Function2<Scope, ParametersHolder, TransferRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): TransferRepository {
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
