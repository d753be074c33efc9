package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import androidx.core.graphics.ColorUtils
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import coil.ImageLoader
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.launch

/**
 * Minolia Pay's payment screen: a merchant's pay request (its total, items and stockback), the ways
 * to pay it (now by a saved card, or later from the pay-later jar in repayments) and paying it. A
 * card is paid at once; paying later drafts a repayment plan for the amount, which the plan screen
 * confirms (a card to repay from is asked for first when none is saved).
 */
class MinoliaPayPaymentViewModel(
    application: Application,
    @JvmField val imageLoader: ImageLoader,
    @JvmField val transferRepository: CardSessionApi,
    @JvmField val remoteRepository: PnplRepository,
    @JvmField val transferId: String,
    logger: Logger,
) : BaseViewModel(application, logger) {
    override val screenName: String get() = "douughpay_payment"

    @JvmField val transferState = StateHolder<MinoliaPayTransfer>(viewModelScope)
    @JvmField val jarsState = StateHolder<Jar.PnplJar>(viewModelScope)
    @JvmField val cardsState = StateHolder<List<RepaymentCard>>(viewModelScope)

    /** The funding source the card page is adding, whose token the page's return link carries. */
    val orderId = MutableStateFlow<String?>(null)
    private val selectedId = MutableStateFlow<String?>(null)
    private val loading = MutableStateFlow(false)
    private val error = MutableStateFlow<Any?>(null)
    private val balanceError = MutableSharedFlow<Any>(extraBufferCapacity = 1)
    private val expanded = MutableStateFlow(false)

    private val transfer = transferState.source
    private val cards = cardsState.source.map { list -> list.filter { it.status == RepaymentCard.Status.ACTIVE } }

    val iconState: Flow<AccountDescriptor> = transfer.map { AccountDescriptor(iconUrl = it.merchant.logoUrl) }
    val gradientState: Flow<GradientDrawable> = transfer.map { gradient(it.merchant.color) }
    val titleState: Flow<CharSequence> = transfer.map { it.merchant.name }
    val totalAmountState: Flow<CharSequence> = transfer.map { it.amount.formatWithSymbol(true) }
    val breakdownExpandedState: Flow<Boolean> = expanded
    val breakdownItemsState: Flow<List<MinoliaPayTransfer.Item>> = transfer.map { it.items }
    val stockbackState: Flow<CharSequence> = transfer.map { getString(R.string.douughpay_payment_stockback, it.stockback.formatWithSymbol(true)) }

    /** The saved cards (or adding one when there is none) and paying later; the first card is chosen until another is tapped. */
    val paymentMethodItemsState: Flow<List<PaymentMethodItem>> =
        combine(cards, jarsState.source, selectedId) { cards, jar, selected ->
            val chosen = selected ?: defaultSelection(cards)
            val cardItems = if (cards.isEmpty()) {
                listOf(PaymentMethodItem(ADD_CARD, getString(R.string.douughpay_payment_add_card), getString(R.string.douughpay_payment_pay_now), AccountDescriptor(iconRes = R.drawable.ic_connected_account_default), chosen == ADD_CARD))
            } else cards.map { card ->
                PaymentMethodItem(card.id, cardTitle(card), getString(R.string.douughpay_payment_pay_now), cardIcon(card), chosen == card.id)
            }
            cardItems + PaymentMethodItem(PNPL, getString(R.string.douughpay_payment_pay_later),
                getString(R.string.douughpay_payment_pay_later_available, jar.balance.formatWithSymbol(true)),
                AccountDescriptor(iconRes = R.drawable.ic_connected_account_default), chosen == PNPL)
        }

    /** The selected way to pay: a card's id, ADD_CARD or PNPL. */
    private val selection: Flow<String?> = combine(cards, selectedId) { cards, selected -> selected ?: defaultSelection(cards) }

    val buttonEnabledState: Flow<Boolean> = combine(transferState.state, selection, loading) { state, selected, busy ->
        state is Resource.Success && selected != null && !busy
    }
    val buttonTextState: Flow<CharSequence> = combine(transfer, selection) { transfer, selected ->
        when (selected) {
            PNPL -> getString(R.string.douughpay_payment_continue)
            ADD_CARD -> getString(R.string.douughpay_payment_add_card)
            else -> getString(R.string.douughpay_payment_pay, transfer.amount.formatWithSymbol(true))
        }
    }
    val buttonLoadingState: Flow<Boolean> = loading
    val errorState: Flow<Any> = FlowFieldUtils.toEventFlow(merge(error, balanceError, transferState.errors, jarsState.errors, cardsState.errors).filterNotNull(), this, logger)

    /** Paying later with no card saved: the drafted plan, to ask for a card to repay from. */
    val repaymentCardNavigation = EventChannel<PnplRepaymentPlan>()
    /** Paying later: the drafted plan, for the plan screen. */
    val pnplConfirmationNavigation = EventChannel<PnplRepaymentPlan>()
    /** Paid by card. */
    val pnplCompletion = EventChannel<Unit>()
    /** The card page to add a card on. */
    val browserUriState = EventChannel<Uri>()

    fun onTotalAmountSectionClicked() {
        expanded.value = !expanded.value
    }

    fun onPaymentMethodClicked(id: String) {
        selectedId.value = id
    }

    fun onContinueClicked() {
        val transfer = (transferState.state.value as? Resource.Success)?.data ?: return
        val cards = (cardsState.state.value as? Resource.Success)?.data.orEmpty().filter { it.status == RepaymentCard.Status.ACTIVE }
        when (val selected = selectedId.value ?: defaultSelection(cards)) {
            null -> Unit
            ADD_CARD -> run(remoteRepository.observeStatus() as Flow<Resource<Uri>>) { uri ->
                orderId.value = uri.getQueryParameter("funding_source_id")
                browserUriState.send(uri)
            }
            PNPL -> {
                val jar = (jarsState.state.value as? Resource.Success)?.data ?: return
                // Only an amount above the jar's balance is refused; the whole balance may be used.
                if (transfer.amount > jar.balance) {
                    balanceError.tryEmit(getString(R.string.douughpay_payment_error_insufficient_balance))
                    return
                }
                run(remoteRepository.observeUpdates(jar.accountId, transfer.amount) as Flow<Resource<PnplRepaymentPlan>>) { plan ->
                    (if (cards.isEmpty()) repaymentCardNavigation else pnplConfirmationNavigation).send(plan)
                }
            }
            else -> run(transferRepository.requestCardToken(transferId, selected)) { pnplCompletion.send(Unit) }
        }
    }

    /** Runs [call] with the button loading; a failure shows its error. */
    private fun <T> run(call: Flow<Resource<T>>, onSuccess: (T) -> Unit) {
        error.value = null
        loading.value = true
        viewModelScope.launch {
            call.collect {
                when (it) {
                    is Resource.Loading -> Unit
                    is Resource.Success -> { loading.value = false; onSuccess(it.data) }
                    is Resource.Failure -> { loading.value = false; error.value = it.error }
                }
            }
        }
    }

    private fun defaultSelection(cards: List<RepaymentCard>): String? =
        (cards.firstOrNull { it.isPrimary } ?: cards.firstOrNull())?.id ?: ADD_CARD

    private fun cardTitle(card: RepaymentCard): String {
        val type = RepaymentCardsListViewModel.CardTypeFormatter.getTypeLabel(currentContext as ContextWrapper, card.cardType)
        return card.maskedNumber?.let { "$type ${getString(R.string.repayment_cards_obfuscated_number, it)}" } ?: type.toString()
    }

    private fun cardIcon(card: RepaymentCard) = when (card.cardType) {
        RepaymentCard.CardType.Visa -> AccountDescriptor(iconRes = R.drawable.ic_repayment_method_visa)
        RepaymentCard.CardType.Mastercard -> AccountDescriptor(iconRes = R.drawable.ic_repayment_method_mastercard)
        else -> AccountDescriptor(iconRes = R.drawable.ic_connected_account_default)
    }

    /** The merchant's colour fading out; a merchant without a readable colour gets the app's purple. */
    private fun gradient(color: String?): GradientDrawable {
        val base = color?.let { runCatching { Color.parseColor(it) }.getOrNull() } ?: currentContext.getColor(R.color.primary_purple)
        return GradientDrawable().apply { colors = intArrayOf(ColorUtils.setAlphaComponent(base, 128), ColorUtils.setAlphaComponent(base, 0)) }
    }

    companion object {
        const val ADD_CARD = "add_card"
        const val PNPL = "pnpl"
    }
}
