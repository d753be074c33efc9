package app.sdk

import androidx.lifecycle.ViewModel
import com.google.android.gms.tapandpay.issuer.PushTokenizeRequest
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach

/**
 * The activity's Google Pay tokenization view model, shared by MainActivity and the card
 * screens; its dependencies come from [scope] when needed. A card screen hands in the push data the
 * API gave for the user's card ([requests]) and asks whether its card is in the device's wallet
 * ([cardRequestChannel]); MainActivity pushes the card to the wallet or asks it, and hands back the
 * wallet's answers ([tokenizedStates], [tokenizationSucceeded]).
 */
class GoogleWalletTokenizationViewModel(private val scope: ScopeWrapper) : ViewModel() {
    /** The push data (the API's answer to adding the card to the wallet) of the user's card. */
    val requests = EventChannel<String>()

    /** [requests] under the account screen's name. */
    val requestChannel: EventChannel<String> get() = requests

    /** Asks whether a card is in the wallet (null: there is no wallet to ask). */
    val cardRequestChannel = EventChannel<GooglePayCardTokenRequest?>()

    /** The wallet's answers: whether the card of an ask is in it. */
    val tokenizedStates = MutableSharedFlow<CardTokenizedState>(extraBufferCapacity = 1)
    val tokenResults: Flow<CardTokenizedState> get() = tokenizedStates

    /** Whether the wallet took the card: its screen's answer to a push (MainActivity's activity result). */
    val tokenizationSucceeded = EventChannel<Boolean>()

    private var lastCardRequest: GooglePayCardTokenRequest? = null

    /** The asks for MainActivity: each card's, and the last one again once the wallet took a card. */
    val tokenChecks: Flow<GooglePayCardTokenRequest> = merge(
        cardRequestChannel.onEach { lastCardRequest = it },
        tokenizationSucceeded.filter { it }.map { lastCardRequest },
    ).mapNotNull { it }

    /**
     * The cards for MainActivity to push: each request's push data with the user's card in use (the
     * one the screens add), on the same network and token service provider the screens ask about.
     */
    val tokenizations: Flow<TokenizationData> = requests.mapNotNull { pushData ->
        val repository = SessionScopes.scopeOf(scope.scope.get<SessionManager>()).get<AccountsRepository>()
        val cards = repository.getCards(CachePolicy.CACHE_IF_PRESENT).first { it !is Resource.Loading }
        val card = cardOf(cards) { it.status != CardStatus.OTHER }.data ?: return@mapNotNull null
        val last4 = card.last4.orEmpty()
        TokenizationData(
            WALLET_NETWORK, last4, WALLET_TOKEN_SERVICE_PROVIDER, card.cardName,
            PushTokenizeRequest.Builder().setOpaquePaymentCard(pushData).setNetwork(WALLET_NETWORK)
                .setTokenServiceProvider(WALLET_TOKEN_SERVICE_PROVIDER).setDisplayName(card.cardName).setLastDigits(last4).build(),
        )
    }

    companion object {
        /** The card's network and token service provider in the wallet, as the account screen's ask names them. */
        const val WALLET_NETWORK = 3
        const val WALLET_TOKEN_SERVICE_PROVIDER = 3
    }
}

/** The wallet's answer for the card with [last4]: whether it is in the wallet. */
data class CardTokenizedState(val last4: String, val isTokenized: Boolean)
