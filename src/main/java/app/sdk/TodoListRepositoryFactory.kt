package app.sdk

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object TodoListRepositoryFactory : Lambda<TodoListRepositoryImpl>(2), Function2<Scope, ParameterHolder, TodoListRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParameterHolder): TodoListRepositoryImpl {
        // The arguments are positional, so any change to the constructor's parameter order must be
        // matched here. A single missing binding, such as ConditionalDurationProvider, makes the
        // lookup throw before construction.
        return TodoListRepositoryImpl(scope.get<FlagStore>(FlagStore::class, null, null), scope.get<ItemSource>(ItemSource::class, null, null), scope.get<SpendingTargetRepository>(SpendingTargetRepository::class, null, null), scope.get<RoundUpRepository>(RoundUpRepository::class, null, null), scope.get<JarsRepository>(JarsRepository::class, null, null), scope.get<AccountsRepository>(AccountsRepository::class, null, null), scope.get<DepositGroupRepository>(DepositGroupRepository::class, null, null), scope.get<UserRepository2>(UserRepository2::class, null, null), scope.get<ConditionalDurationProvider>(ConditionalDurationProvider::class, null, null), scope.get<VirtualCardCapabilityManager>(VirtualCardCapabilityManager::class, null, null), scope.get<InstrumentRepository>(InstrumentRepository::class, null, null), scope.get<ItemRepository>(ItemRepository::class, null, null))
    }
}
