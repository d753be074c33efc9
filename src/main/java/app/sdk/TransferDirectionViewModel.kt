/*
 * Builds the transfer-in and transfer-out choices for one originating account. On start, the
 * transfers config is loaded into a state holder. The resulting list is narrowed to the
 * originating account's entry, and that entry is turned into an IN option and an OUT option. Both
 * option flows read the same filtered value and differ only in direction, title template,
 * description string, icon and color. Loading and error signals come straight from the holder, and
 * picking an option sends its direction out through an event channel.
 */
package app.sdk
import androidx.lifecycle.viewModelScope

import android.app.Application
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.filterNotNull

internal class TransferDirectionViewModel(
    application: Application,
    private val mode: Int,
    private val originatingAccountId: AccountId,
    private val transfersRepository: TransfersRepository,
    logger: Logger,
) : BaseViewModel(application, logger) {

    /**
     * Holds the config list together with its loading and error signals, bound to viewModelScope.
     */
    private val directionsState = StateHolder<List<TransferState>>(viewModelScope)
    private val directions = directionsState.source
        .stateInViewModel(this, logger)

    /**
     * inFlow and outFlow both read this one filtered value, so the filtering runs in a single
     * place.
     */
    private val filteredDirections = AccountFilterFlow(directions.filterNotNull(), this)
        .stateInViewModel(this, logger)

    /** True while the accounts load: the screen shows placeholders instead of the options. */
    val isVisible = directionsState.loading
    val errorMessages = directionsState.errors
    /**
     * Null filtered values are dropped, so no option is built until the originating account's
     * entry is present.
     */
    val inFlow: Flow<TransferArgs> = TransferInFlow(filteredDirections.filterNotNull(), this)
    val outFlow: Flow<TransferArgs> = TransferOutFlow(filteredDirections.filterNotNull(), this)

    private val inTitleFlow = EventChannel<TransferDirection>()
    /**
     * Carries each direction sent by onSelected.
     */
    val direction = inTitleFlow
    private val outTitleFlow = EventChannel<TransferEvent>()
    val transferTargetAndDirection = outTitleFlow

    /** The picked option's direction; the flow then asks for the account on the other side. */
    fun onSelected(model: TransferArgs) {
        // Only the direction is passed on; the option's title, description, icon and color are
        // not.
        inTitleFlow.tryEmit(model.direction)
    }

    override fun onStart() {
        super.onStart()

        // Each onStart call hands a fresh getConfig() result to the holder.
        directionsState.load(transfersRepository.getConfig())
    }

    override val screenName: String
        get() = "transfer_in_or_out_flyup"


    // Emits the entry of each list that belongs to the originating account.
    private class AccountFilterFlow(
        private val upstream: Flow<List<TransferState>>,
        private val viewModel: TransferDirectionViewModel,
    ) : Flow<TransferState> {
        override suspend fun collect(collector: FlowCollector<TransferState>) {
            // Each list emitted upstream goes to AccountFilterCollector, which sends on one entry
            // per list.
            upstream.collect(AccountFilterCollector(collector, viewModel))
        }
    }

    private class AccountFilterCollector(
        private val downstream: FlowCollector<TransferState>,
        private val viewModel: TransferDirectionViewModel,
    ) : FlowCollector<List<TransferState>> {
        override suspend fun emit(value: List<TransferState>) {
            // first throws NoSuchElementException when no entry has originatingAccountId, which
            // fails the collection. If several entries match, only the earliest is sent: for ids
            // [A, B, A] with originating A, the first A goes downstream.
            downstream.emit(value.first { it.accountId == viewModel.originatingAccountId })
        }
    }

    private class TransferInFlow(
        private val upstream: Flow<TransferState>,
        private val viewModel: TransferDirectionViewModel,
    ) : Flow<TransferArgs> {
        override suspend fun collect(collector: FlowCollector<TransferArgs>) {
            // Each upstream state becomes exactly one IN option.
            upstream.collect(object : FlowCollector<TransferState> {
                override suspend fun emit(value: TransferState) {
                    val accountDetails = value
                    // Example: for an account named Savings, the title is
                    // transfer_direction_in_template formatted with Savings, and the option is
                    // shown in primary_green.
                    collector.emit(
                        TransferArgs(
                            TransferDirection.IN,
                            viewModel.getFormattedString(
                                R.string.transfer_direction_in_template,
                                accountDetails.name,
                            ),
                            if (accountDetails is TransferState.PortfolioTarget) {
                                // Only portfolio targets get a description; any other state leaves
                                // it null.
                                viewModel.getStringRes(R.string.transfer_direction_in_portfolio_jar_description)
                            } else {
                                null
                            },
                            R.drawable.ic_transfer_in,
                            R.color.primary_green,
                        )
                    )
                }
            })
        }
    }

    private class TransferOutFlow(
        private val upstream: Flow<TransferState>,
        private val viewModel: TransferDirectionViewModel,
    ) : Flow<TransferArgs> {
        override suspend fun collect(collector: FlowCollector<TransferArgs>) {
            upstream.collect(object : FlowCollector<TransferState> {
                override suspend fun emit(value: TransferState) {
                    val accountDetails = value
                    // Mirrors the IN option but uses the out template and icon, and passes no
                    // color.
                    collector.emit(
                        TransferArgs(
                            TransferDirection.OUT,
                            viewModel.getFormattedString(
                                R.string.transfer_direction_out_template,
                                accountDetails.name,
                            ),
                            if (accountDetails is TransferState.PortfolioTarget) {
                                // Portfolio targets get the out-specific description; others get
                                // null.
                                viewModel.getStringRes(R.string.transfer_direction_out_portfolio_jar_description)
                            } else {
                                null
                            },
                            R.drawable.ic_transfer_out,
                            null,
                        )
                    )
                }
            })
        }
    }
}
