/*
 * Lets the user pick a transfer target from two jars. The loaded list of TransferState goes into
 * transfersState. One flow picks the first SpendingTarget and another the first BillsTarget, and
 * each is held as a StateFlow and mapped to a compact balance label. Clicking a jar sends that
 * entry's accountId on selectedTarget. loadData() has to run before either jar holds a value.
 */
package app.sdk

import kotlinx.coroutines.flow.filterNotNull
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.mapNotNull

internal class PaySomeoneTargetPickerViewModel(
    private val transfersRepository: TransfersRepository
) : ViewModel() {

    private val transfersState: StateHolder<List<TransferState>> =
        StateHolder(viewModelScope)

    /**
     * Its value is read by onSpendingJarClicked, and the nullable type lets the click handler see
     * a jar that has not loaded yet.
     */
    val contactCandidates: StateFlow<TransferState?> =
        ContactCandidateFlow(transfersState.source)
            .stateInViewModel(this)

    val contactLabels: Flow<CharSequence?> =
        TargetLabelFlow(contactCandidates.filterNotNull())

    val bankCandidates: StateFlow<TransferState?> =
        BankCandidateFlow(transfersState.source)
            .stateInViewModel(this)

    /**
     * ContactLabelFlow and TargetLabelFlow behave the same, so the bank label is formatted just
     * like the contact one.
     */
    val bankLabels: Flow<CharSequence?> =
        ContactLabelFlow(bankCandidates.filterNotNull())

    private val selection: EventChannel<AccountId> = FlowFieldUtils.createChannel()
    val selectedTarget: EventChannel<AccountId> = selection

    fun loadData() = transfersState.load(transfersRepository.getConfig())

    /** Each click does nothing until its jar has loaded. */
    fun onBillsJarClicked() {
        // The bills jar maps to bankCandidates, which holds the first BillsTarget.
        bankCandidates.value?.let { selection.send(it.accountId) }
    }

    fun onSpendingJarClicked() {
        // The spending jar maps to contactCandidates, which holds the first SpendingTarget.
        contactCandidates.value?.let { selection.send(it.accountId) }
    }

    private class ContactCandidateFlow(transfers: Flow<List<TransferState>>) : Flow<TransferState> {

        // Lists without a contact entry emit nothing
        private val sourceFlow: Flow<TransferState> =
            transfers.mapNotNull { this.bestContact(it) }

        override suspend fun collect(collector: FlowCollector<TransferState>) =
            this.sourceFlow.collect(collector)

        private fun bestContact(transfers: List<TransferState>): TransferState? {
            // If several SpendingTargets exist, the earliest in the list wins. An empty list gives
            // null, which mapNotNull drops, so the StateFlow keeps its previous value.
            return transfers.firstOrNull { it is TransferState.SpendingTarget }
        }
    }

    private class BankCandidateFlow(transfers: Flow<List<TransferState>>) : Flow<TransferState> {

        // Lists without a bank entry emit nothing
        private val sourceFlow: Flow<TransferState> =
            transfers.mapNotNull { this.bestBank(it) }

        override suspend fun collect(collector: FlowCollector<TransferState>) =
            this.sourceFlow.collect(collector)

        private fun bestBank(transfers: List<TransferState>): TransferState? {
            // Same rule as bestContact, applied to BillsTarget entries.
            return transfers.firstOrNull { it is TransferState.BillsTarget }
        }
    }

    private class ContactLabelFlow(targetFlow: Flow<TransferState>) : Flow<CharSequence?> {

        private val sourceFlow = targetFlow

        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            // Emits one compact-formatted balance for each target, with no de-duplication.
            sourceFlow.collect { target ->
                collector.emit(MoneyFormatAndFieldMath.formatCompact(target.balance))
            }
        }
    }

    private class TargetLabelFlow(targetFlow: Flow<TransferState>) : Flow<CharSequence?> {

        private val sourceFlow = targetFlow

        override suspend fun collect(collector: FlowCollector<CharSequence?>) {
            sourceFlow.collect { target ->
                collector.emit(MoneyFormatAndFieldMath.formatCompact(target.balance))
            }
        }
    }
}
