package app.sdk

import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda
import org.koin.core.scope.Scope

object TodoListRepositoryFactory : Lambda<TodoListRepositoryImpl>(2), Function2<Scope, ParameterHolder, TodoListRepositoryImpl> {
    override fun invoke(scope: Scope, params: ParameterHolder): TodoListRepositoryImpl {
        return TodoListRepositoryImpl(scope.get<FlagStore>(null, FlagStore::class, null), scope.get<ItemSource>(null, ItemSource::class, null), scope.get<SpendingTargetRepository>(null, SpendingTargetRepository::class, null), scope.get<FileRepository>(null, FileRepository::class, null), scope.get<JarsRepository>(null, JarsRepository::class, null), scope.get<AccountsRepository>(null, AccountsRepository::class, null), scope.get<DepositGroupRepository>(null, DepositGroupRepository::class, null), scope.get<UserRepository2>(null, UserRepository2::class, null), scope.get<ConditionalDurationProvider>(null, ConditionalDurationProvider::class, null), scope.get<VirtualCardCapabilityManager>(null, VirtualCardCapabilityManager::class, null), scope.get<InstrumentRepository>(null, InstrumentRepository::class, null), scope.get<ItemRepository>(null, ItemRepository::class, null))
    }
}
