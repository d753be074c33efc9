package app.sdk
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

import kotlin.jvm.internal.Lambda

object DepositSweepRepositoryFactory : Lambda<DepositSweepRepository>(2), Function2<Scope, ParametersHolder, DepositSweepRepository> {
    override fun invoke(scope: Scope, params: ParametersHolder): DepositSweepRepository {
        // Builds DepositSweepRepository from fourteen scope lookups in constructor order.
        // ClockedCache, ClockBasedCache, ClockedRegistry, CacheStore, CacheWrapper and ClockedSink
        // are distinct types, so each needs its own binding in the scope.
        return DepositSweepRepository(scope.get<DepositGroupApi>(null, DepositGroupApi::class, null), scope.get<SalarySweeperPreferencesApi>(null, SalarySweeperPreferencesApi::class, null), scope.get<PaymentRepository>(null, PaymentRepository::class, null), scope.get<TimedListProvider>(null, TimedListProvider::class, null), scope.get<ClockedCache>(null, ClockedCache::class, null), scope.get<ClockBasedCache>(null, ClockBasedCache::class, null), scope.get<ClockedRegistry>(null, ClockedRegistry::class, null), scope.get<CacheStore>(null, CacheStore::class, null), scope.get<CacheWrapper>(null, CacheWrapper::class, null), scope.get<CurrencyRepository>(null, CurrencyRepository::class, null), scope.get<InstrumentRepository>(null, InstrumentRepository::class, null), scope.get<AccountsRepository>(null, AccountsRepository::class, null), scope.get<BillsSource>(null, BillsSource::class, null), scope.get<ClockedSink>(null, ClockedSink::class, null))
    }
}
