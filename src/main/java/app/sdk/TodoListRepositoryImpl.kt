package app.sdk

import kotlinx.coroutines.flow.Flow

/**
 * The home tab's to-do lists: the first steps of a new account (the onboarding steps a user may skip, by their
 * [ActivationStep] ids, and the features to set up), each done once the repository it reads says so. Each list
 * gives the steps still to do, in this order.
 */
class TodoListRepositoryImpl(
    private val accountsRepository: AccountsRepository,
    private val jarsRepository: JarsRepository,
    private val depositGroupRepository: DepositGroupRepository,
    private val roundUpRepository: RoundUpRepository,
) : TodoRepository {

    override fun todoTasks(cachePolicy: CachePolicy): Flow<Resource<List<TodoItem>>> =
        IncompleteItemsFlow(fundAccount(cachePolicy), connectAccount(cachePolicy), createJar(cachePolicy), depositSweeper(cachePolicy))

    override fun auTodoItems(cachePolicy: CachePolicy): Flow<Resource<List<TodoItem>>> =
        IncompleteItemsFlow(connectAccount(cachePolicy), fundAccount(cachePolicy), roundUps(cachePolicy))

    /** Done once the spending account holds money. */
    private fun fundAccount(cachePolicy: CachePolicy) =
        item(ActivationStep.FUND_ACCOUNT.id, accountsRepository.getAccount(cachePolicy)) { it.balance.current.amount.signum() > 0 }

    /** Done once a bank account is connected. */
    private fun connectAccount(cachePolicy: CachePolicy) =
        item(ActivationStep.CONNECT_ACCOUNT.id, accountsRepository.getLinkedAccounts(cachePolicy)) { it.isNotEmpty() }

    /** Done once the user has a jar. */
    private fun createJar(cachePolicy: CachePolicy) =
        item(CREATE_JAR, jarsRepository.getJarsSummary(cachePolicy)) { it.jars.any { jar -> jar is Jar.PortfolioJar || jar is Jar.StashJar } }

    /** Done once a deposit has a sweep set up. */
    private fun depositSweeper(cachePolicy: CachePolicy) =
        item(DEPOSIT_SWEEPER, depositGroupRepository.getDepositGroups(cachePolicy)) { groups -> groups.any { it.sweepType != null } }

    /** Done once a round-up is on. */
    private fun roundUps(cachePolicy: CachePolicy) =
        item(ROUND_UPS, roundUpRepository.getRoundUpSettings(cachePolicy)) { roundUps -> roundUps.any { it.isActive } }

    private fun <T> item(key: String, source: Flow<Resource<T>>, isDone: (T) -> Boolean): Flow<Resource<Pair<TodoItem, Boolean>>> =
        FlowBuilder.mapData(source) { data -> isDone(data).let { done -> TodoItem(key, done) to done } }

    companion object {
        const val CREATE_JAR = "create_jar"
        const val DEPOSIT_SWEEPER = "deposit_sweeper"
        const val ROUND_UPS = "round_ups"
    }
}
