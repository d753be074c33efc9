package app.sdk

import android.content.SharedPreferences

/**
 * Koin-style scope builder that registers the app's repositories, caches and API services.
 */
class AppModule2(arity: Int) : ArityLambda(arity), SingleArgFunction {

    override fun invoke(holder: Any?): Any? {
        // A null holder, or any object that is not a DefinitionsHolder, makes this cast throw
        // before any definition is added.
        register(holder as DefinitionsHolder)
        // The return value carries no data. UnitValue.INSTANCE only satisfies the Any? result of
        // invoke.
        return UnitValue.INSTANCE
    }

    companion object {
        /**
         * Arity 1 matches the single holder argument that invoke accepts.
         */
        @JvmField
        val INSTANCE = AppModule2(1)

        /**
         * Adds every definition to the holder's module, attaching close callbacks and
         * secondary types where a definition needs them.
         */
        @JvmStatic
        fun register(holder: DefinitionsHolder) {
            // AccountStore and ApprovedSignUp are the only unqualified entries registered as
            // Factory. Every other unqualified binding in this method is a Single. Every entry
            // receives DefinitionOptions(false, false, 4), and each call constructs its own
            // options object, so changing one entry's options does not affect the others.
            val accountStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(AccountStore::class.java), null,
                AccountStoreDefinition.INSTANCE, DefinitionKind.Factory, DefinitionOptions(false, false, 4)
            )
            // The entry only becomes part of holder.getModule() through this call. A
            // DefinitionEntry that is built but never passed here is never registered.
            FlowCombineFactory.addDefinition(holder.getModule(), accountStore)

            // ApprovedSignUp is built by UserProfileFactory. What this entry resolves as is
            // decided by the typeOf argument, not by the definition object's name. Like
            // AccountStore above, it is a Factory entry.
            val approvedSignUp = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ApprovedSignUp::class.java), null,
                UserProfileFactory.INSTANCE, DefinitionKind.Factory, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), approvedSignUp)

            val sharedPreferences = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(SharedPreferences::class.java), null,
                SecurePrefsDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), sharedPreferences)
            // addReleaseAction takes the entry object itself, not the module. It is given the same
            // DefinitionEntry instance that was just passed to addDefinition, so the action is
            // attached to what was registered. ClearPreferencesAction belongs only to the
            // unqualified SharedPreferences entry. The encrypted one below carries its own action.
            FragmentExtensions.addReleaseAction(sharedPreferences, ClearPreferencesAction.INSTANCE)

            // SharedPreferences is bound twice in this method, here and unqualified just above.
            // Because both entries use the same type, this EncryptedPrefsType qualifier is the
            // only thing that keeps them apart. A lookup meant for this instance has to name the
            // qualifier. Dropping it would leave two entries with identical type and qualifier.
            val encryptedPrefsQualifier = ClassQualifier(ClassReflection.typeOf(EncryptedPrefsType::class.java))
            val encryptedSharedPreferences = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(SharedPreferences::class.java), encryptedPrefsQualifier,
                EncryptedPrefsFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), encryptedSharedPreferences)
            // This release action is tied to the qualified entry. It is separate from
            // ClearPreferencesAction on the unqualified SharedPreferences binding, so each
            // instance is handled on its own.
            FragmentExtensions.addReleaseAction(encryptedSharedPreferences, ClearEncryptedPreferencesAction.INSTANCE)

            // AppLockManager is produced by PreferencesFactory. The bound type comes from typeOf,
            // whatever the definition object is called.
            val appLockManager = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(AppLockManager::class.java), null,
                PreferencesFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), appLockManager)

            // BiometricManager is produced by SharedPrefsStoreFactory. As with the entry above,
            // typeOf alone sets the type it resolves as.
            val biometricManager = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(BiometricManager::class.java), null,
                SharedPrefsStoreFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), biometricManager)

            val requestFactory = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(RequestFactory::class.java), null,
                RequestFactoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), requestFactory)

            val currencyRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(CurrencyRepository::class.java), null,
                CurrencyRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), currencyRepository)

            val userRepository2 = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(UserRepository2::class.java), null,
                UserRepository2Definition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), userRepository2)

            val settingsRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(SettingsRepository::class.java), null,
                SettingsRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), settingsRepository)

            val quoteRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(QuoteRepository::class.java), null,
                QuoteRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), quoteRepository)

            val networkGateway = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(NetworkGateway::class.java), null,
                NetworkGatewayDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), networkGateway)

            val transactionRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(TransactionRepository::class.java), null,
                TransactionRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), transactionRepository)

            val spendingTargetRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(SpendingTargetRepository::class.java), null,
                EightDependencyFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), spendingTargetRepository)

            val syncSource = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(SyncSource::class.java), null,
                SyncSourceDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), syncSource)

            val jarsRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(JarsRepository::class.java), null,
                ComposedServiceFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), jarsRepository)

            val accountsRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(AccountsRepository::class.java), null,
                AppServicesFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), accountsRepository)

            val billsRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(BillsRepository::class.java), null,
                BillsRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), billsRepository)

            val requestFactory2 = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(RequestFactory2::class.java), null,
                RequestFactory2Definition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), requestFactory2)

            val profileService = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ProfileService::class.java), null,
                ProfileServiceDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), profileService)

            val depositGroupRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(DepositGroupRepository::class.java), null,
                DepositGroupRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), depositGroupRepository)

            val fileRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(FileRepository::class.java), null,
                FileRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), fileRepository)

            val walletService = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(WalletService::class.java), null,
                WalletServiceDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), walletService)

            val insightsRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(InsightsRepository::class.java), null,
                InsightsRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), insightsRepository)

            val limitsService = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(LimitsService::class.java), null,
                LimitsServiceDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), limitsService)

            val apiService = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ApiService::class.java), null,
                ApiServiceDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), apiService)

            val billsSource = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(BillsSource::class.java), null,
                BillsSourceDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), billsSource)

            val instrumentRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(InstrumentRepository::class.java), null,
                InstrumentRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), instrumentRepository)

            val animationFactory = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(AnimationFactory::class.java), null,
                AnimationFactoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), animationFactory)

            val itemRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ItemRepository::class.java), null,
                ItemRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), itemRepository)

            val pairService = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(PairService::class.java), null,
                PairServiceFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), pairService)

            val remoteRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(RemoteRepository::class.java), null,
                RemoteRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), remoteRepository)

            val goalsService = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(GoalsService::class.java), null,
                GoalsServiceDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), goalsService)

            val cardSessionApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(CardSessionApi::class.java), null,
                ThreeDependencyFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), cardSessionApi)

            val categoryCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(CategoryCache::class.java), null,
                CategoryCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), categoryCache)
            // CategoryCache gets a release action but no ObservableCache secondary type. It is
            // therefore not part of the group that many of the cache entries below join.
            FragmentExtensions.addReleaseAction(categoryCache, CategoryCacheCloseAction.INSTANCE)

            val clockState = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ClockState::class.java), null,
                ClockStateDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            // ClockState is the first entry here that gets both a release action and the
            // ObservableCache secondary type. Most of the cache and store entries that follow
            // repeat these three steps in the same order.
            FlowCombineFactory.addDefinition(holder.getModule(), clockState)
            FragmentExtensions.addReleaseAction(clockState, ClockStateCloseAction.INSTANCE)
            // ObservableCache is added as a secondary type to a large share of the entries in this
            // method. On its own, that type names a group of definitions rather than one. A new
            // cache meant to join the group needs this call in addition to its primary binding and
            // release action.
            FragmentExtensions.addSecondaryType(clockState, ClassReflection.typeOf(ObservableCache::class.java))

            val clockedStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ClockedStore::class.java), null,
                ClockedStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), clockedStore)
            // ClockedStore has a release action but, unlike ClockState just above, no
            // ObservableCache secondary type.
            FragmentExtensions.addReleaseAction(clockedStore, ClockedStoreCloseAction.INSTANCE)

            val transactionsCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(TransactionsCache::class.java), null,
                TransactionsCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), transactionsCache)
            FragmentExtensions.addReleaseAction(transactionsCache, TransactionsCacheCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(transactionsCache, ClassReflection.typeOf(ObservableCache::class.java))

            val transactionCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(TransactionCache::class.java), null,
                TransactionCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), transactionCache)
            FragmentExtensions.addReleaseAction(transactionCache, TransactionCacheCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(transactionCache, ClassReflection.typeOf(ObservableCache::class.java))

            val transactionByCategoryCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(TransactionByCategoryCache::class.java), null,
                TransactionByCategoryCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), transactionByCategoryCache)
            FragmentExtensions.addReleaseAction(transactionByCategoryCache, TransactionByCategoryCacheCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(transactionByCategoryCache, ClassReflection.typeOf(ObservableCache::class.java))

            val paymentsStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(PaymentsStore::class.java), null,
                PaymentsStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), paymentsStore)
            FragmentExtensions.addReleaseAction(paymentsStore, PaymentsStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(paymentsStore, ClassReflection.typeOf(ObservableCache::class.java))

            val timedCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(TimedCache::class.java), null,
                TimedCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), timedCache)
            FragmentExtensions.addReleaseAction(timedCache, TimedCacheCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(timedCache, ClassReflection.typeOf(ObservableCache::class.java))

            val snapshotHolder = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(SnapshotHolder::class.java), null,
                SnapshotHolderDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), snapshotHolder)
            FragmentExtensions.addReleaseAction(snapshotHolder, SnapshotHolderCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(snapshotHolder, ClassReflection.typeOf(ObservableCache::class.java))

            val balanceCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(BalanceCache::class.java), null,
                BalanceCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), balanceCache)
            // BalanceCache and BalanceStore below both get release actions without the
            // ObservableCache secondary type, so neither belongs to that group.
            FragmentExtensions.addReleaseAction(balanceCache, BalanceCacheCloseAction.INSTANCE)

            val balanceStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(BalanceStore::class.java), null,
                BalanceStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), balanceStore)
            FragmentExtensions.addReleaseAction(balanceStore, BalanceStoreCloseAction.INSTANCE)

            val holdingsStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(HoldingsStore::class.java), null,
                HoldingsStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), holdingsStore)
            FragmentExtensions.addReleaseAction(holdingsStore, HoldingsStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(holdingsStore, ClassReflection.typeOf(ObservableCache::class.java))

            val limitsStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(LimitsStore::class.java), null,
                LimitsStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), limitsStore)
            // LimitsStore is released like its neighbours but is not added under ObservableCache.
            FragmentExtensions.addReleaseAction(limitsStore, LimitsStoreCloseAction.INSTANCE)

            val cardsStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(CardsStore::class.java), null,
                CardsStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), cardsStore)
            FragmentExtensions.addReleaseAction(cardsStore, CardsStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(cardsStore, ClassReflection.typeOf(ObservableCache::class.java))

            val oneHourDurationProvider = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(OneHourDurationProvider::class.java), null,
                OneHourDurationProviderDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), oneHourDurationProvider)
            FragmentExtensions.addReleaseAction(oneHourDurationProvider, OneHourDurationProviderCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(oneHourDurationProvider, ClassReflection.typeOf(ObservableCache::class.java))

            val timedListProvider = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(TimedListProvider::class.java), null,
                TimedListProviderDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), timedListProvider)
            FragmentExtensions.addReleaseAction(timedListProvider, TimedListProviderCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(timedListProvider, ClassReflection.typeOf(ObservableCache::class.java))

            val depositsStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(DepositsStore::class.java), null,
                DepositsStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), depositsStore)
            FragmentExtensions.addReleaseAction(depositsStore, DepositsStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(depositsStore, ClassReflection.typeOf(ObservableCache::class.java))

            val depositOffersStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(DepositOffersStore::class.java), null,
                DepositOffersStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), depositOffersStore)
            FragmentExtensions.addReleaseAction(depositOffersStore, DepositOffersStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(depositOffersStore, ClassReflection.typeOf(ObservableCache::class.java))

            val cacheStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(CacheStore::class.java), null,
                CacheStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), cacheStore)
            FragmentExtensions.addReleaseAction(cacheStore, CacheStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(cacheStore, ClassReflection.typeOf(ObservableCache::class.java))

            val cacheWrapper = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(CacheWrapper::class.java), null,
                CacheWrapperFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), cacheWrapper)
            FragmentExtensions.addReleaseAction(cacheWrapper, CacheWrapperCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(cacheWrapper, ClassReflection.typeOf(ObservableCache::class.java))

            val clockedRegistry = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ClockedRegistry::class.java), null,
                ClockedRegistryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), clockedRegistry)
            FragmentExtensions.addReleaseAction(clockedRegistry, ClockedRegistryCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(clockedRegistry, ClassReflection.typeOf(ObservableCache::class.java))

            val accountsCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(AccountsCache::class.java), null,
                AccountsCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), accountsCache)
            FragmentExtensions.addReleaseAction(accountsCache, AccountsCacheCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(accountsCache, ClassReflection.typeOf(ObservableCache::class.java))

            val connectedAccountsAdapter = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ConnectedAccountsAdapter::class.java), null,
                ConnectedAccountsAdapterDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), connectedAccountsAdapter)
            FragmentExtensions.addReleaseAction(connectedAccountsAdapter, ConnectedAccountsAdapterCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(connectedAccountsAdapter, ClassReflection.typeOf(ObservableCache::class.java))

            val expensesStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ExpensesStore::class.java), null,
                ExpensesStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), expensesStore)
            FragmentExtensions.addReleaseAction(expensesStore, ExpensesStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(expensesStore, ClassReflection.typeOf(ObservableCache::class.java))

            val budgetsStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(BudgetsStore::class.java), null,
                BudgetsStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), budgetsStore)
            FragmentExtensions.addReleaseAction(budgetsStore, BudgetsStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(budgetsStore, ClassReflection.typeOf(ObservableCache::class.java))

            val portfolioStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(PortfolioStore::class.java), null,
                PortfolioStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), portfolioStore)
            FragmentExtensions.addReleaseAction(portfolioStore, PortfolioStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(portfolioStore, ClassReflection.typeOf(ObservableCache::class.java))

            val deviceStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(DeviceStore::class.java), null,
                DeviceStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            // DeviceStore gets neither a release action nor a secondary type, although it sits
            // among store entries that have both.
            FlowCombineFactory.addDefinition(holder.getModule(), deviceStore)

            val clockedListSource = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ClockedListSource::class.java), null,
                ClockedListSourceDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), clockedListSource)
            FragmentExtensions.addReleaseAction(clockedListSource, ClockedListSourceCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(clockedListSource, ClassReflection.typeOf(ObservableCache::class.java))

            val monthStatementsSource = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(MonthStatementsSource::class.java), null,
                MonthStatementsSourceDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), monthStatementsSource)
            FragmentExtensions.addReleaseAction(monthStatementsSource, MonthStatementsSourceCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(monthStatementsSource, ClassReflection.typeOf(ObservableCache::class.java))

            val conditionalDurationProvider = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ConditionalDurationProvider::class.java), null,
                ConditionalDurationProviderDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), conditionalDurationProvider)
            FragmentExtensions.addReleaseAction(conditionalDurationProvider, ConditionalDurationProviderCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(conditionalDurationProvider, ClassReflection.typeOf(ObservableCache::class.java))

            val transfersStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(TransfersStore::class.java), null,
                TransfersStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), transfersStore)
            FragmentExtensions.addReleaseAction(transfersStore, TransfersStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(transfersStore, ClassReflection.typeOf(ObservableCache::class.java))

            val clockSource2 = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ClockSource2::class.java), null,
                ClockSource2Definition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), clockSource2)
            FragmentExtensions.addReleaseAction(clockSource2, ClockSource2CloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(clockSource2, ClassReflection.typeOf(ObservableCache::class.java))

            val feedStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(FeedStore::class.java), null,
                FeedStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), feedStore)
            FragmentExtensions.addReleaseAction(feedStore, FeedStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(feedStore, ClassReflection.typeOf(ObservableCache::class.java))

            val reminderStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ReminderStore::class.java), null,
                ReminderStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), reminderStore)
            FragmentExtensions.addReleaseAction(reminderStore, ReminderStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(reminderStore, ClassReflection.typeOf(ObservableCache::class.java))

            val channelConfig = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ChannelConfig::class.java), null,
                ChannelConfigDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), channelConfig)
            FragmentExtensions.addReleaseAction(channelConfig, ChannelConfigCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(channelConfig, ClassReflection.typeOf(ObservableCache::class.java))

            val contentQueryLoader = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ContentQueryLoader::class.java), null,
                InstrumentsLoaderFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            // ContentQueryLoader and AssetCategoryResponseCache below are registered with no
            // release action and no secondary type, even though the entries around them have both.
            FlowCombineFactory.addDefinition(holder.getModule(), contentQueryLoader)

            val assetCategoryResponseCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(AssetCategoryResponseCache::class.java), null,
                AssetCategoriesLoaderFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), assetCategoryResponseCache)

            val logWriter = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(LogWriter::class.java), null,
                LogWriterDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), logWriter)
            FragmentExtensions.addReleaseAction(logWriter, LogWriterCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(logWriter, ClassReflection.typeOf(ObservableCache::class.java))

            val fileStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(FileStore::class.java), null,
                FileStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), fileStore)
            FragmentExtensions.addReleaseAction(fileStore, FileStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(fileStore, ClassReflection.typeOf(ObservableCache::class.java))

            val clockBasedSource = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ClockBasedSource::class.java), null,
                ClockBasedSourceDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), clockBasedSource)
            // ClockBasedSource gets a release action only. It is not one of the ObservableCache
            // entries.
            FragmentExtensions.addReleaseAction(clockBasedSource, ClockBasedSourceCloseAction.INSTANCE)

            val assetOrderCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(AssetOrderCache::class.java), null,
                AssetOrderCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), assetOrderCache)
            FragmentExtensions.addReleaseAction(assetOrderCache, AssetOrderCacheCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(assetOrderCache, ClassReflection.typeOf(ObservableCache::class.java))

            val clockedQueue = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ClockedQueue::class.java), null,
                ClockedQueueDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), clockedQueue)
            FragmentExtensions.addReleaseAction(clockedQueue, ClockedQueueCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(clockedQueue, ClassReflection.typeOf(ObservableCache::class.java))

            val clockedSink = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ClockedSink::class.java), null,
                ClockedSinkDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), clockedSink)
            FragmentExtensions.addReleaseAction(clockedSink, ClockedSinkCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(clockedSink, ClassReflection.typeOf(ObservableCache::class.java))

            val insightCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(InsightCache::class.java), null,
                InsightCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), insightCache)
            FragmentExtensions.addReleaseAction(insightCache, InsightCacheCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(insightCache, ClassReflection.typeOf(ObservableCache::class.java))

            val themeStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ThemeStore::class.java), null,
                ThemeStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), themeStore)
            FragmentExtensions.addReleaseAction(themeStore, ThemeStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(themeStore, ClassReflection.typeOf(ObservableCache::class.java))

            val exchangeInfoCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ExchangeInfoCache::class.java), null,
                ExchangeInfoCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), exchangeInfoCache)
            FragmentExtensions.addReleaseAction(exchangeInfoCache, ExchangeInfoCacheCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(exchangeInfoCache, ClassReflection.typeOf(ObservableCache::class.java))

            val marketStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(MarketStore::class.java), null,
                MarketStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), marketStore)
            FragmentExtensions.addReleaseAction(marketStore, MarketStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(marketStore, ClassReflection.typeOf(ObservableCache::class.java))

            val favoritesStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(FavoritesStore::class.java), null,
                FavoritesStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), favoritesStore)
            FragmentExtensions.addReleaseAction(favoritesStore, FavoritesStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(favoritesStore, ClassReflection.typeOf(ObservableCache::class.java))

            val jarsStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(JarsStore::class.java), null,
                JarsStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), jarsStore)
            FragmentExtensions.addReleaseAction(jarsStore, JarsStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(jarsStore, ClassReflection.typeOf(ObservableCache::class.java))

            val alertsStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(AlertsStore::class.java), null,
                AlertsStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), alertsStore)
            FragmentExtensions.addReleaseAction(alertsStore, AlertsStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(alertsStore, ClassReflection.typeOf(ObservableCache::class.java))

            val remoteStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(RemoteStore::class.java), null,
                RemoteStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), remoteStore)
            FragmentExtensions.addReleaseAction(remoteStore, RemoteStoreCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(remoteStore, ClassReflection.typeOf(ObservableCache::class.java))

            val clockedStore2 = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ClockedStore2::class.java), null,
                ClockedStore2Definition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), clockedStore2)
            FragmentExtensions.addReleaseAction(clockedStore2, ClockedStore2CloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(clockedStore2, ClassReflection.typeOf(ObservableCache::class.java))

            val clockLedger = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ClockLedger::class.java), null,
                ClockLedgerDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), clockLedger)
            FragmentExtensions.addReleaseAction(clockLedger, ClockLedgerCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(clockLedger, ClassReflection.typeOf(ObservableCache::class.java))

            val clockedReader = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ClockedReader::class.java), null,
                ClockedReaderDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), clockedReader)
            FragmentExtensions.addReleaseAction(clockedReader, ClockedReaderCloseAction.INSTANCE)
            FragmentExtensions.addSecondaryType(clockedReader, ClassReflection.typeOf(ObservableCache::class.java))

            val resultSink = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ResultSink::class.java), null,
                ResultSinkFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            // From here through the String and API bindings, entries carry no release action and
            // no secondary type. ResultSink is the first of that run.
            FlowCombineFactory.addDefinition(holder.getModule(), resultSink)

            val categoryRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(CategoryRepository::class.java), null,
                CategoryRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), categoryRepository)

            val userRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(UserRepository::class.java), null,
                UserRepositoryDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), userRepository)

            val paymentRepository = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(PaymentRepository::class.java), null,
                FiveDependencyFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), paymentRepository)

            val profileSource = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ProfileSource::class.java), null,
                SixDependencyFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), profileSource)

            // ServiceLocator is produced by RetrofitBuilderFactory. The bound type is
            // ServiceLocator regardless of the definition object's name.
            val serviceLocator = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ServiceLocator::class.java), null,
                RetrofitBuilderFactory.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), serviceLocator)

            // This entry and the region entry below are both bound as plain String. The keys from
            // getBaseUrlKey and getRegionKey are all that separates them, so the two keys must
            // never be equal. A String lookup without one of these keys does not reach either
            // entry. Both are Factory entries, unlike nearly every other binding here.
            val baseUrlKey = HttpClientFactory.getBaseUrlKey()
            val baseUrl = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(String::class.java), baseUrlKey,
                ApiServiceFactoryDefinition.INSTANCE, DefinitionKind.Factory, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), baseUrl)

            // The region shares the String type with the base URL above, so it is reachable only
            // through the key returned by getRegionKey.
            val regionKey = HttpClientFactory.getRegionKey()
            val region = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(String::class.java), regionKey,
                LocaleCountryDefinition.INSTANCE, DefinitionKind.Factory, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), region)

            val fraudSignalSource = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(FraudSignalSource::class.java), null,
                FraudDetectorDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), fraudSignalSource)

            val userApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(UserApi::class.java), null,
                UserApiServiceLookupDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), userApi)

            val statementsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(StatementsApi::class.java), null,
                StatementsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), statementsApi)

            val pdfApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(PdfApi::class.java), null,
                PdfApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), pdfApi)

            val instantFundingApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(InstantFundingApi::class.java), null,
                InstantFundingApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), instantFundingApi)

            val categoriesApiService = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(CategoriesApiService::class.java), null,
                CategoriesApiServiceDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), categoriesApiService)

            val spendingTargetApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(SpendingTargetApi::class.java), null,
                SpendingTargetApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), spendingTargetApi)

            val jarApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(JarApi::class.java), null,
                JarApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), jarApi)

            val accountsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(AccountsApi::class.java), null,
                AccountsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), accountsApi)

            val userInstitutionsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(UserInstitutionsApi::class.java), null,
                UserInstitutionsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), userInstitutionsApi)

            val cardApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(CardApi::class.java), null,
                CardApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), cardApi)

            val transactionApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(TransactionApi::class.java), null,
                TransactionApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), transactionApi)

            val billGroupsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(BillGroupsApi::class.java), null,
                BillGroupsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), billGroupsApi)

            val pushChannel = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(PushChannel::class.java), null,
                PushChannelDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), pushChannel)

            val insightsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(InsightsApi::class.java), null,
                InsightsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), insightsApi)

            val salarySweeperPreferencesApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(SalarySweeperPreferencesApi::class.java), null,
                SalarySweeperPreferencesApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), salarySweeperPreferencesApi)

            val jarsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(JarsApi::class.java), null,
                JarsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), jarsApi)

            val limitsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(LimitsApi::class.java), null,
                LimitsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), limitsApi)

            val depositsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(DepositsApi::class.java), null,
                DepositsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), depositsApi)

            val goalsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(GoalsApi::class.java), null,
                GoalsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), goalsApi)

            val subscriptionsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(SubscriptionsApi::class.java), null,
                SubscriptionsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), subscriptionsApi)

            val devicesApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(DevicesApi::class.java), null,
                DevicesApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), devicesApi)

            val billsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(BillsApi::class.java), null,
                BillsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), billsApi)

            val exchangeApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ExchangeApi::class.java), null,
                ExchangeApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), exchangeApi)

            val investmentsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(InvestmentsApi::class.java), null,
                InvestmentsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), investmentsApi)

            val remoteConfigApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(RemoteConfigApi::class.java), null,
                RemoteConfigApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), remoteConfigApi)

            val themesApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ThemesApi::class.java), null,
                ThemesApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), themesApi)

            val paymentsApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(PaymentsApi::class.java), null,
                PaymentsApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), paymentsApi)

            val securityApi = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(SecurityApi::class.java), null,
                SecurityApiDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), securityApi)

            val authManager = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(AuthManager::class.java), null,
                AuthManagerDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), authManager)
            // The one AuthManager entry is also registered under AuthTokenProvider and
            // AccessTokenStore. Code asking for either of those types is served by this same
            // Single definition. Taking a type out of this array removes that route, and nothing
            // in this method reports it.
            FragmentExtensions.addSecondaryTypes(
                authManager,
                arrayOf(
                    ClassReflection.typeOf(AuthTokenProvider::class.java),
                    ClassReflection.typeOf(AccessTokenStore::class.java)
                )
            )

            val deepLinkHandler = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(DeepLinkHandler::class.java), null,
                DeepLinkHandlerDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), deepLinkHandler)

            val homeFeedCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(HomeFeedCache::class.java), null,
                HomeFeedCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), homeFeedCache)
            // HomeFeedCache has a release action but no secondary type, so it is outside the
            // ObservableCache group.
            FragmentExtensions.addReleaseAction(homeFeedCache, HomeFeedCacheCloseAction.INSTANCE)

            val cardController = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(CardController::class.java), null,
                CardControllerDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), cardController)

            val sessionCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(SessionCache::class.java), null,
                SessionCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), sessionCache)
            // SessionCache and BudgetCache below follow the same pattern: a release action, with
            // no ObservableCache secondary type.
            FragmentExtensions.addReleaseAction(sessionCache, SessionCacheCloseAction.INSTANCE)

            val budgetCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(BudgetCache::class.java), null,
                BudgetCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), budgetCache)
            FragmentExtensions.addReleaseAction(budgetCache, BudgetCacheCloseAction.INSTANCE)

            val analyticsTracker = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(AnalyticsTracker::class.java), null,
                AnalyticsTrackerDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), analyticsTracker)

            // This entry is bound to the library class com.launchdarkly.sdk.android.LDClient exactly as
            // that class is named. FeatureFlagCache below is a separate binding with its own
            // release action.
            val featureFlagClient = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(com.launchdarkly.sdk.android.LDClient::class.java), null,
                FeatureFlagClientDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), featureFlagClient)

            val featureFlagCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(FeatureFlagCache::class.java), null,
                FeatureFlagCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), featureFlagCache)
            // FeatureFlagCache is released on its own. Its release action is not shared with the
            // feature-flag binding above.
            FragmentExtensions.addReleaseAction(featureFlagCache, FeatureFlagCacheCloseAction.INSTANCE)

            val errorReporter = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ErrorReporter::class.java), null,
                ErrorReporterDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), errorReporter)

            val ratingPrompter = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(RatingPrompter::class.java), null,
                RatingPrompterDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), ratingPrompter)

            val tutorialTracker = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(TutorialTracker::class.java), null,
                TutorialTrackerDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), tutorialTracker)

            val keyValueStore = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(KeyValueStore::class.java), null,
                KeyValueStoreDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), keyValueStore)

            val imageCache = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(ImageCache::class.java), null,
                ImageCacheDefinition.INSTANCE, DefinitionKind.Single, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), imageCache)
            // ImageCache is the last entry here with a release action. It has no ObservableCache
            // secondary type.
            FragmentExtensions.addReleaseAction(imageCache, ImageCacheCloseAction.INSTANCE)

            // UserRepository2 already has an unqualified Single binding further up. This second
            // binding reuses the type under the key from getSecondaryUserRepositoryKey, and it is
            // a Factory rather than a Single. The key has to stay non-null and distinct from any
            // other UserRepository2 qualifier, or the two bindings can no longer be told apart.
            val secondaryUserRepositoryKey = HttpClientFactory.getSecondaryUserRepositoryKey()
            val secondaryUserRepository2 = DefinitionEntry(
                holder.getScope(), ClassReflection.typeOf(UserRepository2::class.java), secondaryUserRepositoryKey,
                SecondaryUserRepository2Definition.INSTANCE, DefinitionKind.Factory, DefinitionOptions(false, false, 4)
            )
            FlowCombineFactory.addDefinition(holder.getModule(), secondaryUserRepository2)
        }
    }
}
