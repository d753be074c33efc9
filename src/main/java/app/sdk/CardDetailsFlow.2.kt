package app.sdk

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/** Maps every card account from [cards] to its details for the view model's current user. */
class CardDetailsFlow(
    private val cards: Flow<CardAccount>,
    private val viewModel: SpendingAccountManagementViewModel
) : Flow<CardDetails> {

    override suspend fun collect(collector: FlowCollector<CardDetails>) {
        cards.collect { card ->
            val user = StateValues.current(viewModel.userState) as ApprovedSignUp
            collector.emit(CardDetailsMapper.create(user, card))
        }
    }
}
