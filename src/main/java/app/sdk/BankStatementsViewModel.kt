/*
 * Loads bank statements for either the external account or every jar, turns them into year-grouped
 * rows, and fetches a download URL when a row is tapped. start calls loadStatements, which picks
 * the account source by statementAccountType and feeds the result into statementsState. Each list
 * passing through statementsFlow is also kept in the statements field, so taps can only resolve
 * ids after that flow has been collected. A tap loads the statement paired with its URL into
 * selectedStatementState, whose source is handed to BankStatementsCollector at init.
 */
package app.sdk

import android.app.Application
import android.app.DownloadManager
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import java.time.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

internal class BankStatementsViewModel(
  application: Application,
  private val statementAccountType: StatementAccountType,
  val downloadManager: DownloadManager,
  private val pdfRepository: QuoteRepository,
  private val accountsRepository: AccountsRepository,
  private val jarsRepository: JarsRepository,
  logger: Logger,
) : BaseViewModel(application, logger) {
  private val statementsState = StateHolder<List<BankStatement>>(viewModelScope)
  private val selectedStatementState = StateHolder<Pair<BankStatement, String>>(viewModelScope)

  /** The statements listed, by id, for the row taps. */
  private var statements: List<BankStatement> = emptyList()

  /**
   * The map stores each emitted list in statements before grouping. With no collector of this
   * flow, the field stays empty and onBankStatementClicked cannot find any id.
   */
  val statementsFlow = statementsState.source.map { statements = it; it }.statementGroupFlow(this)
  val isLoadingFlow: Flow<Boolean> = statementsState.loading

  // Emits once loading is no longer in progress.
  val isLoadingBankStatements = statementsState.loading.booleanFilterFlow().map{}

  /**
   * A null error stays null, so a collector can clear an earlier message; any exception becomes an
   * ErrorMessage.
   */
  val statementsLoadingFlow = statementsState.errors.map { it?.let(::errorMessage) }
  val selectedStatementFlow = selectedStatementState.loading
  val selectedStatementLoading = selectedStatementState.errors

  /** Messages for the activity's snack bar: a download was started. */
  val loadingStateFlow = FlowFieldUtils.createChannel<String>()
  /**
   * Each string sent to the channel becomes exactly one SnackBarSpec.
   */
  val errorStateFlow: Flow<SnackBarSpec> = loadingStateFlow.map { SnackBarSpec(it) }

  override val screenName: String
    get() = "spending_jar_statements"

  init {
    // Launched in viewModelScope, so this collection ends when the view model is cleared.
    viewModelScope.launch { BankStatementsCollector(selectedStatementState.source, this@BankStatementsViewModel)(this) }
  }

  override fun start() {
    super.start()

    loadStatements(false)
  }

  /**
   * forceRefresh true gives READ_THROUGH; false gives CACHE_IF_PRESENT.
   */
  fun loadStatements(forceRefresh: Boolean) {
    val policy = if (forceRefresh) {
      CachePolicy.READ_THROUGH
    } else {
      CachePolicy.CACHE_IF_PRESENT
    }

    // The account reads always use CACHE_IF_PRESENT; the chosen policy is handed only to the
    // statements read.
    when(statementAccountType)
    {
      StatementAccountType.ExternalAccountStatement -> {
        // The block receives the loaded account, and its id selects whose statements are fetched.
        statementsState.load(FlowBuilder.mapResource(accountsRepository.getAccount(CachePolicy.CACHE_IF_PRESENT)) {
          pdfRepository.fetchQuotes(it.id, policy)
        })
      }
      StatementAccountType.JarStatement -> {
        // Each jar's statements are fetched by accountId and merged by allOf; a summary with no
        // jars yields an empty successful list.
        statementsState.load(FlowBuilder.mapResource(jarsRepository.getJarsSummary(CachePolicy.CACHE_IF_PRESENT)) { summary ->
          allOf(summary.jars.map { pdfRepository.fetchQuotes(it.accountId, policy) })
        })
      }
    }
  }

  /** A tapped statement: its download URL is fetched, then the download is queued. */
  fun onBankStatementClicked(statementId: String) {
    // first throws NoSuchElementException when no listed statement has that id, for example before
    // statementsFlow has emitted.
    val statement = statements.first { it.id == statementId }
    @Suppress("UNCHECKED_CAST")
    val url = pdfRepository.observeQuote(statementId) as Flow<Resource<String>>
    // Pairing each URL with its statement gives the selected-statement collector both values
    // together.
    selectedStatementState.load(FlowBuilder.mapData(url) { statement to it })
  }

  /**
   * An ApiErrorException's displayMessage is preferred; otherwise the exception message is used,
   * or an empty string when that is null.
   */
  private fun errorMessage(error: Exception) =
    ErrorMessage(getString(R.string.bank_statements_error_title), (error as? ApiErrorException)?.displayMessage ?: error.message.orEmpty())
}

/** The statements of several accounts together: a failure or a load still running wins. */
private fun allOf(flows: List<Flow<Resource<List<BankStatement>>>>): Flow<Resource<List<BankStatement>>> =
  if (flows.isEmpty()) flowOf(Resource.Success(emptyList()))
  else combine(flows) { states ->
    states.firstOrNull { it is Resource.Failure } ?: states.firstOrNull { it is Resource.Loading }
      ?: Resource.Success(states.flatMap { (it as Resource.Success).data })
  }

// Groups statements by year: a header per year, followed by one row per statement in that year.
private fun Flow<List<BankStatement>>.statementGroupFlow(viewModel: BankStatementsViewModel): Flow<List<BankStatementRow>>{
    // Each upstream list is converted and emitted downstream inside the same collect call, so
    // grouping runs in the collector's coroutine.
    return object : Flow<List<BankStatementRow>> {
        override suspend fun collect(collector: FlowCollector<List<BankStatementRow>>) {
            val self = this@statementGroupFlow
            self.collect(object: FlowCollector<List<BankStatement>> {
                override suspend fun emit(value: List<BankStatement>) {
                    val list = mutableListOf<BankStatementRow>()
                    // groupBy keeps years in first-appearance order and statements in their
                    // original order. For example, statements from Mar 2023, Jan 2024 and May 2023
                    // give: header 2023, March, May, header 2024, January.
                    value.groupBy { statement -> statement.startDate.year }
                    .forEach { (year, statements) ->
                        list.add(BankStatementRow.Header(year.toString()))
                        statements.map {
                            // Month names use the first configured locale, falling back to the
                            // default locale.
                            list += BankStatementRow.File(
                                    it.id,
                                    it.startDate.month.getDisplayName(TextStyle.FULL, viewModel.context.resources.configuration.locales[0] ?: Locale.getDefault()))
                        }
                    }

                    // There is one emission per upstream list; an empty input emits an empty row
                    // list.
                    collector.emit(list)
                }
            })
        }
    }
}

/**
 * Only false values pass; for example, true, false, true, false emits false twice.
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
