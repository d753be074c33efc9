/*
 * Drives a keypad screen for buying or selling one crypto asset against a fiat currency. Two
 * accumulators hold the amounts: sourceAccumulator holds the fiat side and rawAccumulator holds
 * the coin side. Digits, the decimal key and backspace edit whichever side the switcher's asset
 * code selects, and the other side is recomputed through the priced coin in selectedCoinState.
 * refresh loads the priced coin, the spending account and the crypto jars into StateHolders, whose
 * sources feed the display, validation and inline-error flows. Results leave through one-shot
 * channels for navigation, the quote-price sheet, back press and the confirmation entry.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import java.math.BigDecimal
import java.math.RoundingMode
import coil.ImageLoader

/**
 * orderPadRequest fixes the flow type and both asset codes for the whole life of the view model.
 * Every branch on buy versus sell reads it, so none of them changes after construction.
 */
class OrderPadViewModel(
    application: Application,
    val imageLoader: ImageLoader,
    private val accountsRepository: AccountsRepository,
    private val cryptoRepository: ApiService,
    private val currencyRepository: CurrencyRepository,
    private val orderPadRequest: OrderPadRequest,
    logger: Logger,
) : BaseViewModel(application, logger) {

    private val loadingFlag = Channel<Unit>(capacity = Channel.CONFLATED)
    private val loadingFlagRef = loadingFlag
    private val balanceFlag = Channel<Unit>(capacity = Channel.CONFLATED)
    /**
     * Each StateHolder is filled by load in refresh and read through its source, loading and
     * errors members.
     */
    private val accountState = StateHolder<AccountItem>(viewModelScope)
    private val jarsState = StateHolder<List<Jar.CryptoJar>>(viewModelScope)
    private val cryptoCoinState = StateHolder<CryptoCoin>(viewModelScope)
    private val orderPadUiState = StateHolder<Unit>(viewModelScope)
    val loading = orderPadUiState.loading
    val errorDialog: StateFlow<Exception?> = orderPadUiState.errors.stateInViewModel(this, logger)
    /**
     * The user's currency. It feeds the suggestion presets, the decimal delimiter and the fiat
     * formatting of destinationAmount, and in a sale the collector launched by refresh reacts to
     * it.
     */
    private val currencyFlow = currencyRepository.observeCurrency()
    private var currencyJob: Job? = null

    /** The spending account the order is paid from or into: the loaded one (a buy waits for it). */
    private val selectedAccountState = accountState.source.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    private val selectedDestinationAccountState = MutableStateFlow<AccountItem?>(null)
    private val tickFlow = Channel<Unit>(capacity = Channel.CONFLATED)
    private val tickFlowRef = tickFlow
    private val selectedCoinState = MutableStateFlow<CryptoCoin?>(null)
    /**
     * sourceAccumulator holds the fiat amount, whether typed or converted from the coin.
     * rawAccumulator holds the coin amount. Each recalculate method reads one accumulator and
     * overwrites the other.
     */
    private val sourceAccumulator = CurrencyAmountAccumulator()
    private val rawAccumulator = CurrencyAmountAccumulator()

    /**
     * Each preset flow emits a fresh snapshot in the new currency every time currencyFlow emits.
     */
    private val presetAmount100Flow = PresetAmount100Flow(currencyFlow, this)
    private val presetAmount250Flow = PresetAmount250Flow(currencyFlow, this)
    private val presetAmount500Flow = PresetAmount500Flow(currencyFlow, this)
    private val firstLetterFlow = FirstLetterFlow(currencyFlow)
    /**
     * This flow is started eagerly with a null start, so actionEnabled can combine on it before
     * anything is typed.
     */
    private val tradeAmountFlow = sourceAccumulator.result
        .map { it.amount }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        private val displayTextFlow = sourceAccumulator.result
        .map { it.displayText }
        /**
         * The coin amount as a plain BigDecimal. refresh's collector reads its value to tell
         * whether a coin amount has been entered yet.
         */
        private val rawAmountFlow = rawAccumulator.result
        .map { it.amount?.amount }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)
        private val inputTextFlow = rawAccumulator.result
        .map { it.displayText }
    /**
     * Emits the coin's name with its icon once the coin has loaded. Coins without a mapped icon
     * get the unknown-coin drawable.
     */
    val assetInfoFlow: Flow<Pair<String, Int>> = cryptoCoinState.source
        .filterNotNull()
        .let { CurrencyIconFlow(it) }
    /**
     * While this holds the crypto code the user types fiat, and the crypto asset is what the
     * switcher offers. Once it holds the fiat code the user types the coin. It starts at the
     * crypto code, so entry begins in fiat.
     */
    private val assetCodeState = MutableStateFlow<AssetCode?>(orderPadRequest.cryptoAssetCode)
    private val assetCodeFlow = assetCodeState
    /**
     * True only while the user types fiat, which is when the fiat suggestions apply.
     */
    val suggestionVisibility: Flow<Boolean> = IsSameAssetFlow(assetCodeFlow, this)
    /**
     * Both sides must be non-null and the fiat side positive. For example, if fiat 0 is typed and
     * the coin side converts to 0, validAmount is false and the action stays disabled.
     */
    val actionEnabled = combine(
        tradeAmountFlow, rawAmountFlow, selectedAccountState, assetCodeFlow
    ) { amount, raw, account, assetCode ->
        val validAmount = amount != null && raw != null && amount.isPositive()
        when (orderPadRequest.flowType) {
            QuoteDirection.BUY_FLOW -> {
                // A buy also needs the loaded account, and it may not exceed the account's current
                // balance. With a balance of 50, a typed 60 disables the action, while exactly 50
                // enables it.
                validAmount && account != null && amount!!.amount <= account.balance.current.amount
            }
            else -> {
                // The sell check reads the balance as a snapshot instead of combining it, so a
                // balance change on its own does not re-emit. The result only changes when amount,
                // raw amount, account or asset code changes. The lambda runs only once the flow is
                // collected, which is after balance below has been initialized.
                validAmount && balance.value?.cryptoAvailableBalance?.isZero() == false
            }
        }
    }
    private val presetState = MutableStateFlow<AmountSnapshot?>(null)
    private val presetStateRef = presetState
    private val fiatSelectionState = MutableStateFlow<AccountItem?>(null)
    private val fiatSelectionRef = fiatSelectionState
    private val errorFlag = Channel<Unit>(capacity = Channel.CONFLATED)
    private val errorFlagRef = errorFlag
    private val eventFlag = Channel<Unit>(capacity = Channel.CONFLATED)
    private val eventFlagRef = eventFlag
    val suggestionShimmer = cryptoCoinState.loading
    /**
     * The shimmer shows only while the account and the jars are both still loading. Once either
     * one finishes, it hides.
     */
    val shimmerVisible = accountState.loading.combine(jarsState.loading) { account, jars ->
        account && jars
    }
    /**
     * The coin's error wins over the account's, and the account's over the jars'. An
     * ApiErrorException shows its displayMessage, and any other exception shows its message.
     */
    val errorMessage: StateFlow<ErrorMessage?> = combine(
        cryptoCoinState.errors, accountState.errors, jarsState.errors
    ) { errors ->
        errors.firstOrNull { it != null }?.let { ErrorMessage(getString(R.string.order_pad_error_title), (it as? ApiErrorException)?.displayMessage ?: it.message) }
    }.stateInViewModel(this, logger)
    /**
     * Takes the first jar whose balance code matches the request's crypto asset, or zero if none
     * match. Only the sell flow produces info; every other flow yields null, and onSellAllClicked
     * relies on that.
     */
    val balance = combine(cryptoCoinState.source, jarsState.source) { coins, jars ->
        val balance = jars.firstOrNull { jar ->
            jar.cryptoBalance?.assetCode == orderPadRequest.cryptoAssetCode
        }?.cryptoBalance?.amount ?: BigDecimal.ZERO
        // The two sell branches below differ only in the text. A positive balance is printed at
        // the coin's precision, and otherwise a plain zero is printed. For example, 0.5 with
        // precision 8 prints as 0.50000000 followed by the code's text.
        val hasAvailableBalance = balance > BigDecimal.ZERO
        when (orderPadRequest.flowType) {
            QuoteDirection.SELL_FLOW -> {
                if (balance > BigDecimal.ZERO) CryptoJarInfo(
                    CurrencyPair(AssetType.CRYPTO, orderPadRequest.cryptoAssetCode, balance, 2),
                    "${balance.setScale(coins.asset.precision)} ${orderPadRequest.cryptoAssetCode.text}",
                    hasAvailableBalance
                ) else CryptoJarInfo(
                    CurrencyPair(AssetType.CRYPTO, orderPadRequest.cryptoAssetCode, balance, 2),
                    "${BigDecimal.ZERO} ${orderPadRequest.cryptoAssetCode.text}",
                    hasAvailableBalance
                )
            }
            else -> null
        }
    }.stateIn(viewModelScope, SharingStarted.Eagerly, null)
    /**
     * The title is fixed when the view model is built: buy text for a buy and sell text for every
     * other flow type.
     */
    val title = flowOf(
        when (orderPadRequest.flowType) {
            QuoteDirection.BUY_FLOW -> getString(R.string.order_pad_type_buy_text)
            else -> getString(R.string.order_pad_type_sell_text)
        }
    )
    /**
     * Shows the spending account only in a buy, where the account pays. Other flows emit null.
     */
    val primaryText: Flow<SpendingAccountDisplay?> = accountState.source
        .let { SpendingAccountDisplayFlow(it, this) }
    /**
     * amountDisplay and destinationAmount read opposite accumulators. When the asset code is
     * the crypto code, the source shows the fiat display text and the destination shows the raw
     * crypto amount; otherwise the two swap.
     */
    val amountDisplay = combine(
        displayTextFlow, inputTextFlow, assetCodeFlow
    ) { display, raw, asset ->
        if (asset != orderPadRequest.cryptoAssetCode) raw else display
    }
    /**
     * Whichever side the user is not typing is formatted here with its symbol. A missing, zero or
     * negative amount yields null, so nothing is shown.
     */
    val destinationAmount = combine(
        currencyFlow, tradeAmountFlow, rawAmountFlow,
        cryptoCoinState.source, assetCodeFlow
    ) { currency, amount, raw, coins, asset ->
        if (asset == orderPadRequest.cryptoAssetCode) {
            if (raw == null || raw <= BigDecimal.ZERO) null else {
                MoneyFormatAndFieldMath.formatAssetAmountWithSymbol(coins.asset, raw, true)
            }
        } else {
            if (amount == null || amount.amount <= BigDecimal.ZERO) null
            else MoneyFormatAndFieldMath.formatWithSymbol(CurrencyAmount(currency, amount.amount), true)
        }
    }

    // The suggested amounts in the user's currency; tapping one enters it.
    val suggestionOne: StateFlow<AmountSnapshot> = presetAmount100Flow.stateIn(viewModelScope, SharingStarted.Eagerly, preset(100.0))
    /**
     * Until currencyFlow emits, each suggestion shows its preset amount in the currency that
     * currencyRepository currently holds.
     */
    val suggestionTwo: StateFlow<AmountSnapshot> = presetAmount250Flow.stateIn(viewModelScope, SharingStarted.Eagerly, preset(250.0))
    val suggestionThree: StateFlow<AmountSnapshot> = presetAmount500Flow.stateIn(viewModelScope, SharingStarted.Eagerly, preset(500.0))

    /**
     * The keypad's decimal key shows the current currency's separator.
     */
    val decimalDelimiter: Flow<Char> = currencyFlow.map { it.decimalSeparator }

    /** The asset the switcher offers to type in instead. */
    val switcherAssetCode: Flow<AssetCode> = assetCodeFlow.filterNotNull()

    /** A buy of more than the spending account holds. The screen shows both errors in one place: each speaks only for its own order type. */
    val inlineErrorPrimary: Flow<String?> = combine(sourceAccumulator.result, accountState.source) { typed, account ->
        val amount = typed.amount
        // For example, with a current balance of 100.00, typing 120 shows the insufficient-funds
        // text. The filter below drops every emission outside a buy, so this flow stays silent
        // there.
        if (orderPadRequest.flowType == QuoteDirection.BUY_FLOW && amount != null && amount.amount > account.balance.current.amount) {
            getString(R.string.order_pad_insufficient_funds)
        } else null
    }.filter { orderPadRequest.flowType == QuoteDirection.BUY_FLOW }

    /** A sale of more of the coin than is held. */
    val inlineErrorSecondary: Flow<String?> = combine(rawAccumulator.result, balance) { typed, info ->
        val amount = typed.amount?.amount
        // info is non-null only in a sale, so in any other flow this yields null. The filter below
        // also stops every emission in a buy.
        if (info != null && amount != null && amount > info.cryptoAvailableBalance.amount) {
            getString(R.string.order_pad_insufficient_coin, info.availableBalanceText)
        } else null
    }.filter { orderPadRequest.flowType != QuoteDirection.BUY_FLOW }

    /**
     * Each private channel is exposed under a public name and fed with tryEmit by the handlers
     * below.
     */
    private val _navigationEvents = FlowFieldUtils.createChannel<NavigationEvent>()
    val navigationEvents = _navigationEvents
    private val _quotePrice = FlowFieldUtils.createChannel<Unit>()
    val quotePrice = _quotePrice
    private val _backPress = FlowFieldUtils.createChannel<Unit>()
    val backPress = _backPress
    private val _confirmEntry = FlowFieldUtils.createChannel<ConfirmationEntryRequest>()
    val confirmEntry = _confirmEntry

    /**
     * The name reported for this screen.
     */
    override val screenName: String get() {
        return "order-pad"
    }

    /**
     * Gives each suggestion a starting value before its preset flow emits, formatted without the
     * fraction like the flows' own values.
     */
    private fun preset(value: Double): AmountSnapshot =
        CurrencyAmount(currencyRepository.getCurrency(), value).let { AmountSnapshot(it, MoneyFormatAndFieldMath.formatWithSymbol(it, false)) }

    /** Keeps the priced coin at hand for the conversions while the screen is started. */
    suspend fun collectContract() {
        // This suspends for as long as the coin source runs. Until the coin has been collected,
        // both recalculate methods return without touching either accumulator, so conversions
        // depend on this running.
        cryptoCoinState.source.collect { selectedCoinState.value = it }
    }

    /** The selected coin as the raw accumulator's currency: its code and its precision. */
    private fun coinCurrency(): Currency = orderPadRequest.cryptoAssetCode.code.let {
        // The coin's code serves as the currency's code and symbols. The coin's precision sets the
        // fraction digits, and 8 is used while no coin has been collected.
        Currency(it, it, it, fractionDigits = selectedCoinState.value?.asset?.precision ?: 8)
    }

    /** Typing fiat (while the crypto asset is offered on the switcher) converts to the coin, and typing the coin to fiat. */
    private val typingFiat: Boolean get() = assetCodeState.value == orderPadRequest.cryptoAssetCode

    /**
     * Updates the side the user is not typing from the one they are typing.
     */
    private fun afterTyping() = if (typingFiat) recalculateFiatAmount() else recalculateCryptoAmount()

    /**
     * Switches to fiat entry first, because a suggestion is a fiat amount. The coin side is then
     * converted from it.
     */
    fun onSuggestionClicked(suggestion: AmountSnapshot) {
        assetCodeState.value = orderPadRequest.cryptoAssetCode
        sourceAccumulator.setAmount(suggestion.amount)
        recalculateFiatAmount()
    }

    /**
     * The fiat currency is set only when the fiat side is empty, so an amount already in progress
     * keeps its currency. The coin currency is set on every digit, so its precision follows the
     * coin as loaded.
     */
    fun handleKeypadDigit(digit: Int) {
        if (typingFiat) {
            if (sourceAccumulator.result.value.amount == null) sourceAccumulator.setCurrency(currencyRepository.getCurrency())
            sourceAccumulator.appendDigit(digit)
        } else {
            rawAccumulator.setCurrency(coinCurrency())
            rawAccumulator.appendDigit(digit)
        }
        afterTyping()
    }

    /**
     * Unlike digits and backspace, this does not update the converted side. The next digit or
     * backspace does that.
     */
    fun onDecimalClicked() {
        if (typingFiat) {
            if (sourceAccumulator.result.value.amount == null) sourceAccumulator.setCurrency(currencyRepository.getCurrency())
            sourceAccumulator.appendDecimalDelimiter()
        } else {
            rawAccumulator.setCurrency(coinCurrency())
            rawAccumulator.appendDecimalDelimiter()
        }
    }

    /**
     * Deletes from the side being typed, then reconverts the other side.
     */
    fun handleBackspaceClick() {
        if (typingFiat) sourceAccumulator.deleteLast() else rawAccumulator.deleteLast()
        afterTyping()
    }

    /**
     * Empties both sides together and runs no conversion.
     */
    fun handleBackspaceLongPress() {
        sourceAccumulator.clear()
        rawAccumulator.clear()
    }

    /** Types in the other asset from now on; the amounts stay. */
    fun toggleSwitcher() {
        // For example, while the user types fiat (the value is the crypto code), this sets the
        // fiat code, so the keypad now types the coin.
        assetCodeState.value = if (typingFiat) orderPadRequest.fiatAssetCode else orderPadRequest.cryptoAssetCode
    }

    /** The converted amount is an estimate at the quoted price: the sheet tells so. */
    fun onToggleDestinationAmount() {
        _quotePrice.tryEmit(Unit)
    }

    /** Selling more than is held asks to sell all instead; otherwise the entry goes on to its confirmation. */
    fun handleActionClick() {
        // Nothing happens unless both sides hold an amount.
        val fiat = sourceAccumulator.result.value.amount ?: return
        val crypto = rawAccumulator.result.value.amount?.amount ?: return
        val held = balance.value
        // held is non-null only in a sale, so a buy never takes this branch. A sale above the held
        // coin shows the threshold warning instead of confirming.
        if (held != null && crypto > held.cryptoAvailableBalance.amount) {
            _navigationEvents.tryEmit(NavigationEvent(
                getString(R.string.order_pad_sell_threshold_title),
                getString(R.string.order_pad_insufficient_coin, held.availableBalanceText),
                getString(R.string.order_pad_sell_threshold_acknowledge),
            ))
            return
        }
        val fiatCode = orderPadRequest.fiatAssetCode
        val cryptoCode = orderPadRequest.cryptoAssetCode
        // The coin's precision is used when the coin is known. Otherwise the coin amount's own
        // scale is used.
        val precision = selectedCoinState.value?.asset?.precision ?: crypto.scale()
        // The asset the user typed in, so the confirmation knows which side was entered and which
        // was converted.
        val typed = if (typingFiat) fiatCode else cryptoCode
        // A buy and a sale alike: the fiat side is the source, the coin the destination (the confirmation prices the coin).
        _confirmEntry.tryEmit(
            ConfirmationEntryRequest(orderPadRequest.flowType, fiatCode, fiat.amount.toPlainString(), cryptoCode, crypto.toPlainString(), precision, typed)
        )
    }

    /** The warning's answer: the whole holding is offered instead. */
    fun onDismissSellThresholdWarning() {
        // Acknowledging the warning fills in the whole holding through onSellAllClicked.
        onSellAllClicked()
    }

    override fun onStart() {
        super.onStart()
        // A start uses cached data when it is present. Only an explicit forced refresh reads
        // through.
        refresh(forceRefresh = false)
    }

    fun refresh(forceRefresh: Boolean) {
        // Every load below shares this policy, so a forced refresh reloads the coin, the quote,
        // the account and the jars together.
        val policy = if (forceRefresh) CachePolicy.READ_THROUGH else CachePolicy.CACHE_IF_PRESENT
        // The coin as the asset list describes it, priced by a quote for one unit.
        cryptoCoinState.load(
            combineResources(cryptoRepository.getFeed(policy), with(cryptoRepository) {
                // The quote prices exactly one unit of the coin in the fiat asset, in the order's
                // direction.
                createOrder(
                    orderPadRequest.flowType, CurrencyPair(AssetType.CRYPTO, orderPadRequest.cryptoAssetCode, BigDecimal.ONE, 2),
                    CurrencyPair(AssetType.CURRENCY, orderPadRequest.fiatAssetCode, BigDecimal.ONE, 2)
                )
            }) { coins, quote ->
                val unitPrice = BigDecimal(quote.source.value).divide(BigDecimal(quote.destination.value), 2, RoundingMode.HALF_UP)
                // first requires the requested coin to be in the feed and throws when it is not.
                // The copy keeps the feed's coin and replaces only its price.
                coins.first { it.asset.code == orderPadRequest.cryptoAssetCode }
                    .copy(priceAmount = CurrencyPair(AssetType.CURRENCY, AssetCode.fromCode(quote.source.assetCode), unitPrice, 2))
            }
        )
        accountState.load(
            with(accountsRepository) { getAccount(policy) }
        )
        jarsState.load(cryptoRepository.cryptoJars(Currency.fromCode(orderPadRequest.fiatAssetCode.code), policy))
        // Cancelling the previous collector keeps repeated refreshes from stacking one collector
        // per call.
        currencyJob?.cancel()
        currencyJob = viewModelScope.launch {
            currencyFlow.collect {
                when (orderPadRequest.flowType) {
                    QuoteDirection.SELL_FLOW -> {
                        // In a sale, once the held balance is known and no coin amount has been
                        // entered, entry switches to typing the coin. Balance and amount are read
                        // only when the currency emits.
                        if (balance.value != null && rawAmountFlow.value == null) {
                            assetCodeState.value = orderPadRequest.fiatAssetCode
                        }
                    }
                    else -> Unit
                }
            }
        }
    }

    fun onSellAllClicked() {
        // require throws outside a sale. checkNotNull throws when the jar balance has not loaded,
        // since balance is null until then.
        require(orderPadRequest.flowType == QuoteDirection.SELL_FLOW)
        val info = checkNotNull(balance.value)
        // The whole held amount goes to the coin side with its scale kept. The fiat side is then
        // derived from it, and entry switches to typing the coin.
        rawAccumulator.setAmount(CurrencyAmount(coinCurrency(), info.cryptoAvailableBalance.amount), keepScale = true)
        recalculateCryptoAmount()
        assetCodeState.value = orderPadRequest.fiatAssetCode
    }

    /**
     * Converts the typed fiat into the coin side. An empty fiat side gives zero. The conversion's
     * precision is the coin's precision when the coin side is empty or zero, and otherwise the
     * coin side's current scale. For example, a previous coin amount of 0.0012 makes the
     * conversion use precision 4.
     */
    fun recalculateFiatAmount() {
        val raw = rawAccumulator.result.value.amount?.amount
        val fiat = sourceAccumulator.result.value.amount
        val coinData = selectedCoinState.value ?: return
        val coinPrice = coinData.priceAmount
        val coin = coinData.asset
        val cryptoValue = if (fiat == null) BigDecimal.ZERO else {
            val currencyPair = if (raw != null && raw.compareTo(BigDecimal.ZERO) == 0) CurrencyPair(
                AssetType.CURRENCY,
                AssetCode.fromCode(fiat.currency.code),
                fiat.amount,
                coin.precision
            ) else CurrencyPair(
                AssetType.CURRENCY,
                AssetCode.fromCode(fiat.currency.code),
                fiat.amount,
                raw?.scale() ?: coin.precision
            )
            currencyPair.convertTo(coinPrice).amount
        }
        rawAccumulator.setAmount(CurrencyAmount(coinCurrency(), cryptoValue), keepScale = true)
    }

    /**
     * Converts the typed coin amount into fiat: coin amount times unit price, rounded half-up. The
     * scale is the fiat currency's fraction digits, or 2 when the fiat side is empty. For example,
     * 0.5 at 30000.00 with 2 fraction digits gives 15000.000, which rounds to 15000.00.
     */
    fun recalculateCryptoAmount() {
        val raw = rawAccumulator.result.value.amount?.amount
        val fiat = sourceAccumulator.result.value.amount
        val selectedCoin = selectedCoinState.value ?: return
        val coin = selectedCoin.asset
        val coinPrice = selectedCoin.priceAmount
        val currencyPair = CurrencyPair(
            AssetType.CRYPTO,
            coin.code,
            raw ?: BigDecimal.ZERO,
            when {
                fiat == null -> 2
                (fiat.amount % BigDecimal.ONE).compareTo(BigDecimal.ZERO) == 0 -> fiat.currency.fractionDigits
                else -> fiat.currency.fractionDigits
            }
        )

        val convertedValue = currencyPair.amount
            .multiply(coinPrice.amount)
            .setScale(currencyPair.precision, RoundingMode.HALF_UP)

        val rest = convertedValue % BigDecimal(1)
        // Whole amounts are shown without a fractional part
        val fiatCurrency = fiat?.currency ?: Currency.fromCode(orderPadRequest.fiatAssetCode.code)
        if (rest == BigDecimal.ZERO) {
            // The whole-number branch writes the value without its fraction. Both branches pass
            // the text through limitDigits with a limit of 10 before parsing.
            sourceAccumulator.setAmount(CurrencyAmount(fiatCurrency, BigDecimal(convertedValue.toLong().toString().limitDigits(10))))
        } else {
            sourceAccumulator.setAmount(CurrencyAmount(fiatCurrency, BigDecimal(convertedValue.toString().limitDigits(10))))
        }
    }

    /**
     * Emits the 100 preset again, in the new currency, every time the upstream currency emits.
     */
    private class PresetAmount100Flow(private val upstream: Flow<Currency>, private val viewModel: OrderPadViewModel) : Flow<AmountSnapshot> {
        override suspend fun collect(collector: FlowCollector<AmountSnapshot>) {
            upstream.collect { currency ->
                val amount = CurrencyAmount(currency, 100.0)
                val formatted = viewModel.run { MoneyFormatAndFieldMath.formatWithSymbol(amount, false) }
                collector.emit(AmountSnapshot(amount, formatted))
            }
        }
    }

    /**
     * Same as the 100 preset, with 250.
     */
    private class PresetAmount250Flow(private val upstream: Flow<Currency>, private val viewModel: OrderPadViewModel) : Flow<AmountSnapshot> {
        override suspend fun collect(collector: FlowCollector<AmountSnapshot>) {
            upstream.collect { currency ->
                val amount = CurrencyAmount(currency, 250.0)
                val formatted = viewModel.run { MoneyFormatAndFieldMath.formatWithSymbol(amount, false) }
                collector.emit(AmountSnapshot(amount, formatted))
            }
        }
    }

    /**
     * Same as the 100 preset, with 500.
     */
    private class PresetAmount500Flow(private val upstream: Flow<Currency>, private val viewModel: OrderPadViewModel) : Flow<AmountSnapshot> {
        override suspend fun collect(collector: FlowCollector<AmountSnapshot>) {
            upstream.collect { currency ->
                val amount = CurrencyAmount(currency, 500.0)
                val formatted = viewModel.run { MoneyFormatAndFieldMath.formatWithSymbol(amount, false) }
                collector.emit(AmountSnapshot(amount, formatted))
            }
        }
    }

    /**
     * Emits one character per currency, derived from the currency's symbol.
     */
    private class FirstLetterFlow(private val upstream: Flow<Currency>) : Flow<Char> {
        override suspend fun collect(collector: FlowCollector<Char>) {
            upstream.collect { collector.emit(CurrencySymbols.symbolOf(it.symbol)) }
        }
    }

    /**
     * For each account emission in a buy, builds the spending account's name, formatted balance
     * and from-label. Every other flow emits null.
     */
    private class SpendingAccountDisplayFlow(private val upstream: Flow<AccountItem>, private val viewModel: OrderPadViewModel) : Flow<SpendingAccountDisplay?> {
        override suspend fun collect(collector: FlowCollector<SpendingAccountDisplay?>) {
            upstream.collect { account ->
                val spendingAccountDisplay = viewModel.run {
                    when (viewModel.orderPadRequest.flowType) {
                        QuoteDirection.BUY_FLOW -> {
                            val name = getString(R.string.withdraw_spending_account_display_name)
                            val valueText = MoneyFormatAndFieldMath.formatWithSymbol(account.balance.current, true)
                            val labelText = getString(R.string.order_pad_from_label)

                            SpendingAccountDisplay(
                                AccountDescriptor(R.drawable.ic_jar_transfer_icon_spending),
                                name,
                                valueText,
                                labelText
                            )
                        }
                        else -> null
                    }
                }
                collector.emit(spendingAccountDisplay)
            }
        }
    }

    /**
     * Pairs the coin's name with its icon resource, or with the unknown-coin drawable when no icon
     * is mapped.
     */
    private class CurrencyIconFlow(private val upstream: Flow<CryptoCoin>) : Flow<Pair<String, Int>> {
        override suspend fun collect(collector: FlowCollector<Pair<String, Int>>) {
            upstream.collect { cryptoCoin ->
                val iconRes = CoinIconMapper.iconFor(cryptoCoin.asset.code) ?: R.drawable.ic_crypto_unknown_small
                collector.emit(cryptoCoin.asset.name to iconRes)
            }
        }
    }

    /**
     * Emits true exactly when the switcher's asset code equals the request's crypto code.
     */
    private class IsSameAssetFlow(private val upstream: Flow<AssetCode?>, private val viewModel: OrderPadViewModel) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            upstream.collect { assetCode ->
                val isCryptoAsset = assetCode == viewModel.orderPadRequest.cryptoAssetCode
                collector.emit(isCryptoAsset)
            }
        }
    }
}

/** Keeps at most [max] digits of a number's text (its sign and decimal point aside), dropping the last ones. */
private fun String.limitDigits(max: Int): String {
    // Only digits are counted. Signs and decimal points pass without counting until the limit is
    // reached.
    var digits = 0
    // takeWhile stops at the first digit past the limit and drops everything after it. For
    // example, "-123.4567" with a limit of 5 gives "-123.45", and "0.123456789012" with a limit of
    // 10 gives "0.123456789".
    return takeWhile { c -> !c.isDigit() || ++digits <= max }
}
