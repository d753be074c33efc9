package app.sdk

import android.app.Application
import android.app.DownloadManager
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map

internal class BankStatementsViewModel(
  application: Application,
  private val statementAccountType: StatementAccountType,
  private val downloadManager: DownloadManager,
  private val pdfRepository: QuoteRepository,
  private val accountsRepository: AccountsRepository,
  private val jarsRepository: JarsRepository,
  logger: Logger4,
) : BaseViewModel(application, logger) {
  private val statementsState = StateHolder<List<Statement>>(viewModelScope)
  private val selectedStatementState = StateHolder<Pair<Statement, String>>(viewModelScope)

  private val statementsFlow = statementsState.flow.sharedIn(viewModelScope)
  val statementGroupsFlow = statementsFlow.accountDetailsFlow().statementGroupFlow(this)
  /**
   * True only while the loading flag is set and no statement list has been emitted yet, so a
   * reload over an existing list does not report the list as loading.
   */
  val isLoadingBankStatementsList = statementsState.mutableFlow.combine(statementsFlow.asNullableFlow()) { isLoading, statementList
    -> isLoading && statementList == null
  }

  // Emits once loading is no longer in progress.
  val isLoadingBankStatements = statementsState.mutableFlow.booleanFilterFlow().map{}.publishIn(viewModelScope)

  val statementsLoadingFlow = statementsState.stateFlow.stateInViewModel(this, logger)
  val selectedStatementFlow = selectedStatementState.mutableFlow
  val selectedStatementLoading = selectedStatementState.stateFlow.stateInViewModel(this, logger)

  private val _events = eventFlow()
  val events = _events

  override val screenNameRepresentation: String
    get() = "spending_jar_statements"

  /**
   * Runs a non-forced load, so cached statements are used when present.
   */
  override fun start() {
    super.start()

    loadStatements(false)
  }

  fun loadStatements(force: Boolean) {
    // A forced load uses READ_THROUGH; otherwise the cache is used when it holds data.
    val policy = if (force) {
      CachePolicy.READ_THROUGH
    } else {
      CachePolicy.CACHE_IF_PRESENT
    }

    // The repository read always uses CACHE_IF_PRESENT; the chosen policy is handed only to the
    // mapper.
    when(statementAccountType)
    {
      StatementAccountType.ExternalAccountStatement -> {
        statementsState.setFlow(accountsRepository.getStatements(CachePolicy.CACHE_IF_PRESENT)
          .mapData(AccountStatementsMapper(this, policy)))
      }
      StatementAccountType.JarStatement -> {
        statementsState.setFlow(jarsRepository.getStatements(CachePolicy.CACHE_IF_PRESENT)
          .mapData(JarStatementsMapper(this, policy)))
      }
    }
  }
}

// Groups statements by year: a header per year, followed by one row per statement in that year.
private fun Flow<List<Statement>>.statementGroupFlow(viewModel: BankStatementsViewModel): Flow<List<StatementListItem>>{
    return object : Flow<List<StatementListItem>> {
        override suspend fun collect(collector: FlowCollector<List<StatementListItem>>) {
            val self = this@statementGroupFlow
            self.collect(object: FlowCollector<List<Statement>> {
                override suspend fun emit(value: List<Statement>) {
                    val list = mutableListOf<StatementListItem>()
                    // groupBy keeps input order: years appear in the order of their first
                    // statement and are not sorted, and rows keep input order within a year. An
                    // empty list emits an empty list.
                    value.groupBy { statement -> statement.yearMonth.year }
                    .forEach { (year, statements) ->
                        list.add(StatementListItem.Header(year.toString()))
                        // The result of map is discarded; it is used only to append one row per
                        // statement.
                        statements.map {
                            list += StatementListItem.Row(
                                    it.id,
                                    it.yearMonth.month.getMonthLabel(viewModel.appContext()))
                        }
                    }

                    // Emits one fully rebuilt list per upstream list.
                    collector.emit(list)
                }
            })
        }
    }
}

/**
 * Passes through only false values and drops every true.
 */
private fun Flow<Boolean>.booleanFilterFlow(): Flow<Boolean> =
  object : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
      this@booleanFilterFlow.collect(object: FlowCollector<Boolean> {
        override suspend fun emit(value: Boolean) {
          if (!value) {
            collector.emit(value)
          }
        }
      })
    }
  }
