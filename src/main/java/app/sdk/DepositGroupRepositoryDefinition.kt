package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.internal.Lambda

object DepositGroupRepositoryDefinition : Lambda<DepositSweepRepository>(2), Function2<Scope, ParametersHolder, DepositSweepRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): DepositSweepRepository {
        // Builds DepositSweepRepository from fourteen scope lookups in constructor order.
        // DepositSweepCache, DepositSweepTypeCache, SweepAllocationCache, CacheStore, CacheWrapper and AuAutoInvestPreferencesCache
        // are distinct types, so each needs its own binding in the scope.
        return DepositSweepRepository(scope.get<DepositGroupApi>(), scope.get<SalarySweeperPreferencesApi>(), scope.get<PaymentRepository>(), scope.get<TimedListProvider>(), scope.get<DepositSweepCache>(), scope.get<DepositSweepTypeCache>(), scope.get<SweepAllocationCache>(), scope.get<CacheStore>(), scope.get<CacheWrapper>(), scope.get<CurrencyRepository>(), scope.get<InstrumentRepository>(), scope.get<AccountsRepository>(), scope.get<BillsSource>(), scope.get<AuAutoInvestPreferencesCache>())
    }
}
