/*
 * Exercises the stocks and crypto features against the stub server at three depths: repositories
 * and mappers called directly, view models driven with their output flows recorded into lists, and
 * whole screens inside the locked host activity. Several tests first fund the trading jar by
 * transferring 500.00 from the spending account, then place orders and read them back through the
 * same repository, so the repository and the server have to agree. Repository flows are drained
 * with loaded(), which turns failures into exceptions. View model flows are recorded before
 * start() so early emissions are kept. Screen tests navigate with handleDestination and poll with
 * awaitUntil until the views show the expected state.
 */
package app.sdk

import com.minolia.api.accounts.json.TransferRequestBody
import com.minolia.douughapp.fraud.SardineFraudDetector
import com.minolia.douughapp.logging.Event
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.androidx.viewmodel.ext.android.getViewModel
import java.math.BigDecimal
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.last
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Stocks: the instrument repository on the API stand-in (instruments, orders, trading jar). */
class StocksTest : StandInTest() {
    /**
     * A flag store backed by the LaunchDarkly client. The host's fraud detector, the crypto terms
     * test's detector and the invest jar's jar repository read flags through it; most repositories
     * get singleStocksOn instead.
     */
    private val flags = LdClientWrapper(ldClient)
    // Every flag but the forced update, which puts every screen behind the update screen.
    private val singleStocksOn = allFlagsBut(FeatureFlag.FORCED_UPDATE)

    /**
     * A new repository on each call. All of them share the "stocks" preferences file and the
     * logged-in tokens.
     */
    private fun repository() = instrumentRepository(singleStocksOn)

    /**
     * Waits for the first emission that is not Loading. A Failure is rethrown as its own error, so
     * the test fails with the server's cause, and a Success without data fails on the !!.
     */
    private suspend fun <T> Flow<Resource<T>>.loaded(): T = first { it !is Resource.Loading }.let {
        (it as? Resource.Failure)?.let { failure -> throw failure.error }
        it.data!!
    }

    /**
     * Looks the code up in the full instrument list; first throws NoSuchElementException when no
     * instrument has that asset code.
     */
    private suspend fun InstrumentRepositoryImpl.instrument(code: String) =
        observeFilteredInstruments(false).loaded().first { it.assetCode == code }

    @Test
    fun placedOrderShowsAsPendingAndBlocksBuyingPowerUntilCancelled() = runBlocking {
        val repository = repository()
        val jar = repository.getTradingJar(CachePolicy.READ_THROUGH).loaded()
        val spending = api(AccountsApi::class.java, tokens).getAccounts(100, "banking", "active").body.results!!.first()
        // Moves 500.00 from the spending account into the trading jar, enough to cover the 300
        // that the limit order below reserves.
        api(AccountsApi::class.java, tokens).transferFunds(TransferRequestBody(jar.accountId.value, spending.id, "500.00", false))
        val apple = repository.instrument("AAPL")
        // Read after the transfer, so this is the funded balance the order is measured against.
        val cash = repository.getTradingJar(CachePolicy.READ_THROUGH).loaded().availableCash.amount

        // A limit buy of 2 shares at 150 USD, which should reserve 2 × 150 = 300 of buying power.
        val placed = repository.createInstrumentOrder(OrderType.LIMIT_BUY, apple, 2.0, null, CurrencyAmount(Currencies.USD, BigDecimal("150"))).loaded()
        assertEquals(Unit, placed)
        val order = repository.getAssetOrders(CachePolicy.READ_THROUGH).loaded().single()
        assertEquals(OrderEntity.Status.PLACED, order.status)
        assertEquals(apple, order.summary)
        // Uses compareTo rather than equals, because BigDecimal equality also compares scale, and
        // 300 and 300.00 would differ.
        assertEquals(0, (cash - BigDecimal("300")).compareTo(repository.getTradingJar(CachePolicy.READ_THROUGH).loaded().availableCash.amount))

        repository.cancelOrder(order.id).loaded()
        val orders = repository.getAssetOrders(CachePolicy.CACHE_IF_PRESENT).loaded()
        assertTrue(orders.none { it.status == OrderEntity.Status.PLACED })
        // After the cancel, the 300 is released and the available cash again equals the amount
        // read before the order.
        assertEquals(0, cash.compareTo(repository.getTradingJar(CachePolicy.READ_THROUGH).loaded().availableCash.amount))
    }

    @Test
    fun allCompaniesSplitsCompaniesFromEtfsBySegment() {
        // Built directly rather than through Koin, with its own preferences file and the test's
        // repository.
        val viewModel = InstrumentCategoryViewModel(app, coil.ImageLoader(app), repository(), app.getSharedPreferences("category", 0), null, null, false, logger)
        val items = viewModel.record(viewModel.items)
        val titles = viewModel.record(viewModel.title)
        val selected = viewModel.record(viewModel.selectedSegmentedPickerOptionIndex)
        // createEffects suspends, so it runs in the view model's scope instead of blocking the
        // test thread; the rows it loads arrive through the recorded flows.
        viewModel.viewModelScope.launch { viewModel.createEffects() }
        // All ETFs opens on the second segment; each row's day change shows once the quotes load.
        awaitUntil { items.lastOrNull()?.let { it.isNotEmpty() && it.all { row -> row.value != null } } == true }
        assertEquals(listOf("VTI", "VOO"), items.last().map { it.symbol })
        assertEquals(listOf("All ETFs", 1), listOf(titles.last(), selected.last()))
        // Choosing segment 0 switches to companies. The wait checks that four rows are present
        // before the symbols, title and selected index are compared.
        viewModel.onListTypeOptionClicked(0)
        awaitUntil { items.last().size == 4 }
        assertEquals(listOf("AAPL", "MSFT", "TSLA", "KO"), items.last().map { it.symbol })
        assertEquals(listOf("All companies", 0), listOf(titles.last(), selected.last()))
    }

    // View models run on the main looper; the stand-in answers on OkHttp's threads.

    private fun <T> BaseViewModel.record(flow: Flow<T>) = mutableListOf<T>().also { seen -> flow.onEach { seen += it }.launchIn(viewModelScope) }

    @Test
    fun pendingOrderScreenShowsTheOrderAndItsCancelClosesIt() {
        val repository = repository()
        // Setup runs before any view model exists. It funds the jar with 100.00, then places a
        // limit buy of 0.1 MSFT at 400, which reserves 0.1 × 400 = 40, and returns the id of the
        // one order the screen then opens.
        val id = runBlocking {
            val jar = repository.getTradingJar(CachePolicy.READ_THROUGH).loaded()
            val spending = api(AccountsApi::class.java, tokens).getAccounts(100, "banking", "active").body.results!!.first()
            api(AccountsApi::class.java, tokens).transferFunds(TransferRequestBody(jar.accountId.value, spending.id, "100.00", false))
            repository.createInstrumentOrder(OrderType.LIMIT_BUY, repository.instrument("MSFT"), 0.1, null, CurrencyAmount(Currencies.USD, BigDecimal("400"))).loaded()
            repository.getAssetOrders(CachePolicy.READ_THROUGH).loaded().single().id
        }

        val viewModel = PendingOrderDetailViewModel(app, coil.ImageLoader(app), repository, id, logger)
        val titles = viewModel.record(viewModel.orderTitle)
        val shares = viewModel.record(viewModel.sharesText)
        val closed = viewModel.record(viewModel.closeEvents)
        // start() begins loading the order; its title and share count arrive through the recorded
        // flows.
        viewModel.start()
        awaitUntil { titles.isNotEmpty() && shares.isNotEmpty() }
        assertEquals("Buy Microsoft Corporation", titles.last())
        assertEquals("0.1", shares.last())
        // Cancelling must both emit a close event and leave the order CANCELED when it is read
        // back from the server.
        viewModel.cancelOrder()
        awaitUntil { closed.isNotEmpty() }
        assertEquals(OrderEntity.Status.CANCELED, runBlocking { repository.getAssetOrders(CachePolicy.READ_THROUGH).loaded().single().status })
    }

    @Test
    fun orderTypeInfoExplainsMarketThenLimitOrdersForTheInstrument() {
        val repository = repository()
        val apple = runBlocking { repository.instrument("AAPL") }
        // The screen is opened for the instrument's id, not its symbol.
        val viewModel = OrderTypeInfoViewModel(app, repository, apple.id, logger)
        val cards = viewModel.record(viewModel.orderTypeInfoState)
        val closes = viewModel.record(viewModel.events)
        viewModel.start()
        awaitUntil { cards.isNotEmpty() }
        assertEquals(listOf("Market order", "Limit order"), cards.last().map { it.title.toString() })
        // Each card's message names the instrument's symbol, and the screen stays open.
        assertTrue(cards.last().all { it.message.contains("AAPL") })
        // The screen stays open while its cards load: no close event comes with them.
        assertTrue(closes.isEmpty())
    }

    @Test
    fun orderTypePickerTextsFollowTheOrderSide() {
        val repository = repository()
        val apple = runBlocking { repository.instrument("AAPL") }
        // The picker is built without start(). load() instead feeds instrumentFlow the
        // repository's stream of the instrument, wrapped as Success, and filterNotNull skips the
        // emissions made before the repository has it.
        fun picker(type: OrderType) = InstrumentOrderTypePickerViewModel(app, coil.ImageLoader(app), repository, apple.id, type, logger)
            .also { it.instrumentFlow.load(repository.observeInstrument(apple.id).filterNotNull().map { i -> Resource.Success(i) }) }
        val buy = picker(OrderType.LIMIT_BUY)
        val sell = picker(OrderType.MARKET_SELL)
        val buyTexts = buy.record(buy.limitTexts)
        val sellTexts = sell.record(sell.limitTexts)
        awaitUntil { buyTexts.isNotEmpty() && sellTexts.isNotEmpty() }
        // A buy's limit text ends "or lower." and a sell's ends "or higher.", so the wording
        // follows the side of the order.
        assertTrue(buyTexts.last().toString().endsWith("or lower."))
        assertTrue(sellTexts.last().toString().endsWith("or higher."))
    }

    @Test
    fun recentSearchesMoveToTheFrontAndKeepTheLastTen() {
        val repository = repository()
        (1..12).forEach { repository.addRecentSearch("i$it") }
        // Searching i5 again moves it to the front instead of adding a duplicate, so the list
        // stays at ten: i5, then i12 down to i6, then i4 and i3.
        repository.addRecentSearch("i5")
        assertEquals(listOf("i5", "i12", "i11", "i10", "i9", "i8", "i7", "i6", "i4", "i3"), repository.recentSearchIds)
        // A fresh repository reads the same list, so the list outlives the repository object.
        assertEquals(repository.recentSearchIds, repository().recentSearchIds)
    }

    @Test
    fun anOrderPastTheBuyingPowerFailsWithTheServersMessage() = runBlocking {
        val repository = repository()
        // The trading jar is not funded in this test, so 1000 VOO shares at market exceed the
        // buying power.
        val failure = repository.createInstrumentOrder(OrderType.MARKET_BUY, repository.instrument("VOO"), 1000.0, null, null)
            .first { it !is Resource.Loading } as Resource.Failure
        assertEquals("Not enough buying power for this order", (failure.error as ApiErrorException).displayMessage)
        // The rejected order leaves nothing on the server's order list.
        assertTrue(repository.getAssetOrders(CachePolicy.READ_THROUGH).loaded().isEmpty())
    }

    @Test
    fun exchangeHoursAndPricesAreReadOnlyFromWhatTheApiMustSend() {
        // A single page holding one exchange entry, named NYSE, with its opening and closing
        // times.
        val page = com.minolia.api.common.json.PaginatedResponse(null, null, listOf(
            com.minolia.api.stocks.json.ExchangeInfoResponse("e1", "NYSE", "2026-12-17T09:30:00-05:00", "2026-12-17T16:00:00-05:00")))
        // The mapper picks the exchange by name; the cast checks the result's type.
        val nyse = ExchangeInfoMapper("NYSE").invoke(page) as ExchangeInfo
        assertTrue(nyse.startTime.isBefore(nyse.endTime))
        // A name that is not on the page throws NoSuchElementException instead of yielding null.
        assertTrue(runCatching { ExchangeInfoMapper("ASX").invoke(page) }.exceptionOrNull() is NoSuchElementException)
        fun usd(v: Double) = com.minolia.api.common.json.CurrencyAmountBody(v, "USD", "currency")
        // The last trade price is the final argument; the mapper turns 1.5 into BigDecimal("1.5").
        val priced = com.minolia.api.stocks.json.MarketDataResponse("AAPL", null, null, usd(1.0), usd(2.0), null, null, null, usd(1.5))
        assertEquals(BigDecimal("1.5"), (MarketDataMapper.INSTANCE.invoke(listOf(priced)) as Map<*, *>).let { (it["AAPL"] as AssetData).lastTradePrice.amount })
        val unpriced = com.minolia.api.stocks.json.MarketDataResponse("AAPL", null, null, usd(1.0), usd(2.0), null, null, null, null)
        // Without that price the mapper rejects the entry with IllegalArgumentException, so every
        // market data entry has to carry one.
        assertTrue(runCatching { MarketDataMapper.INSTANCE.invoke(listOf(unpriced)) }.exceptionOrNull() is IllegalArgumentException)
    }

    @Test
    fun exploreTabShowsTheMarketHoursCategoriesAndInstrumentsSortedByTheChosenOption() {
        val prefs = app.getSharedPreferences("explore", 0)
        // The lambda supplies the current time, which the market open or close countdown is
        // measured against.
        val viewModel = ExploreStocksViewModel(app, coil.ImageLoader(app), repository(), { java.time.LocalDateTime.now() }, prefs, logger)
        val market = viewModel.record(viewModel.marketOpenClose)
        val categories = viewModel.record(viewModel.instrumentsFlow)
        val traded = viewModel.record(viewModel.mostTradedItems)
        viewModel.start()
        // loadInstruments suspends, so it is launched in the view model's scope like the other
        // loads.
        viewModel.viewModelScope.launch { viewModel.loadInstruments() }
        awaitUntil { market.isNotEmpty() && categories.isNotEmpty() && traded.lastOrNull()?.let { it.isNotEmpty() && it.all { row -> row.value != null } } == true }
        // The countdown reads in days, hours or minutes to the next open or close. The assertion
        // message includes the text, so a failure shows it.
        assertTrue(market.last().toString(), market.last().toString().matches(Regex("Market (opens|closes) in \\d+[dhm] .+")))
        assertEquals(listOf("Technology", "ETFs"), categories.last().map { it.name })
        assertEquals(listOf("AAPL", "MSFT", "TSLA"), traded.last().map { it.symbol })
        // All three rows show the same day change, taken from the served quotes.
        assertEquals(listOf("+2.04%", "+2.04%", "+2.04%"), traded.last().map { it.value })

        // Switches the sort option to price and writes the choice to the preferences under
        // "list_option_instruments".
        viewModel.onItemOptionSelected()
        // Rows now show prices instead of day changes, so the first row's value contains 189.50.
        awaitUntil { traded.last().first().value?.contains("189.50") == true }
        assertEquals("PRICE", prefs.getString("list_option_instruments", null))
        // stop() ends the view model's work once the checks are done.
        viewModel.stop()
    }

    @Test
    fun agreeingToTheCryptoTermsAcceptsTheProvidersAgreementAndMovesOn() {
        // Built by hand with singleStocksOn as its flags and a fraud detector that reads flags
        // through the client wrapper.
        val users = UserRepositoryImpl(urls, sessions, api(UserApi::class.java, tokens), singleStocksOn, LaunchDarklyConfigStore(ldClient),
            UserInstitutionsCache(clock), RewardsCache(clock), TransactionsCache(clock), SardineFraudDetector(app, sessions, UuidGenerator(), urls) { flags })
        val viewModel = CryptoOnboardingViewModel(app, logger, users)
        val accepted = viewModel.record(viewModel.termsAccepted)
        val errors = viewModel.record(viewModel.errors)
        // Agreeing calls the server; termsAccepted fires on success, and errors must stay empty.
        viewModel.agreeOnboarding()
        awaitUntil { accepted.isNotEmpty() }
        assertTrue(errors.isEmpty())
        // Read back straight from the server: the provider's agreement is marked agreed.
        assertEquals(true, runBlocking { api(UserApi::class.java, tokens).getUserAgreements().body.zerohash?.agreed })
    }

    @Test
    fun theFeaturedEtfTheUserChoosesIsKeptInTheirDefaults() = runBlocking {
        val instruments = repository()
        // A dynamic proxy for DepositGroupRepository: any method call throws with the method's
        // name, so the test fails if the featured repository reads deposit groups.
        val unread = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DepositGroupRepository::class.java)) { _, m, _ -> error("${m.name} not read") } as DepositGroupRepository
        val featured = FeaturedEtfRepository(api(StocksApi::class.java, tokens), FeaturedEtfsCache(clock), app.getSharedPreferences("etfs", 0), instruments, unread,
            UserDefaultsRepository(api(UserDefaultsService::class.java, tokens), UserDefaultsCache(clock)), singleStocksOn)
        val etfs = featured.loadItems(CachePolicy.READ_THROUGH).loaded()
        // The last featured ETF is chosen and looked up as a full instrument, which is what
        // loadSettings takes.
        val chosen = instruments.instrument(etfs.last().assetCode)
        // Saves the chosen instrument as the user's default.
        featured.loadSettings(chosen).loaded()
        // A new read goes to the server's defaults, not the cache.
        val again = FeaturedEtfRepository(api(StocksApi::class.java, tokens), FeaturedEtfsCache(clock), app.getSharedPreferences("etfs", 0), instruments, unread,
            UserDefaultsRepository(api(UserDefaultsService::class.java, tokens), UserDefaultsCache(clock)), singleStocksOn)
        assertEquals(chosen, again.loadObject(CachePolicy.READ_THROUGH).loaded())
    }

    /**
     * The featured ETF selection's rules: the selection pages the featured ETFs by category (base, core, sustainable; the base page only while
     * everest may be chosen), and confirming the shown one saves it as the user's choice and hands it on.
     */
    @Test
    fun theSelectionPagesTheFeaturedEtfsByCategoryAndConfirmingSavesTheShownOne() = runBlocking {
        val instruments = repository()
        val unread = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(DepositGroupRepository::class.java)) { _, m, _ -> error("${m.name} not read") } as DepositGroupRepository
        val featured = FeaturedEtfRepository(api(StocksApi::class.java, tokens), FeaturedEtfsCache(clock), app.getSharedPreferences("etfs", 0), instruments, unread,
            UserDefaultsRepository(api(UserDefaultsService::class.java, tokens), UserDefaultsCache(clock)), singleStocksOn)
        // One settings repository is shared by both selection view models.
        val settings = settings()
        fun selection(everest: Boolean) = FeaturedEtfSelectionViewModel(app, coil.ImageLoader(app), featured, instruments, LaunchDarklyConfigStore(ldClient),
            app.getSharedPreferences("etfs", 0), settings, object : FlagStore {
                // Every flag is on except IS_EVEREST_SELECTABLE, which follows the everest
                // argument.
                override fun isFlagEnabled(flag: FeatureFlag) = flag != FeatureFlag.IS_EVEREST_SELECTABLE || everest
                override fun close() {}
            }, clock, logger)

        // Without the base portfolio its category and page go: the core pages come first.
        val noBase = selection(everest = false)
        // featuredEtfs holds the flow of pages in its value; that flow is what gets recorded.
        val noBasePages = noBase.record(noBase.featuredEtfs.value)
        noBase.onStart()
        awaitUntil { noBasePages.lastOrNull()?.isNotEmpty() == true }
        assertEquals(listOf(FeaturedEtf.Category.THEME, FeaturedEtf.Category.SUSTAINABLE), noBase.categories.value)
        // Six pages, with the core category at page 0 and the sustainable category at page 3.
        assertEquals(listOf(6, 0, 3), listOf(noBasePages.last().size, noBase.coreCategoryIndex, noBase.sustainableCategoryIndex))

        val viewModel = selection(everest = true)
        val pages = viewModel.record(viewModel.featuredEtfs.value)
        val chosen = viewModel.record(viewModel.portfolioEventsFlow)
        val confirmText = viewModel.record(viewModel.assetState)
        viewModel.onStart()
        awaitUntil { pages.lastOrNull()?.isNotEmpty() == true }
        // Seven pages: the extra first one is the base page, so the core and sustainable indices
        // each move up by one, to 1 and 4.
        assertEquals(listOf("SPALDRN", "SPALDRL", "SPALDRQ", "SPALDRJ", "SPSGDEN", "SPSGRPN", "SPSGENF"), pages.last().map { it.etf.assetCode })
        assertEquals(listOf(1, 4), listOf(viewModel.coreCategoryIndex, viewModel.sustainableCategoryIndex))
        // Page 5 is the sixth code in the list, SPSGRPN. The wait ties the confirm text to that
        // asset before tapping.
        viewModel.selectedPageState.value = 5
        awaitUntil { confirmText.lastOrNull() == "Choose Renew" && viewModel.selectedAssetState.value?.assetCode == "SPSGRPN" }
        viewModel.onConfirmTapped()
        awaitUntil { chosen.isNotEmpty() }
        val renew = instruments.instrument("SPSGRPN")
        // The confirm event carries both the asset code and the instrument's id.
        assertEquals(FeaturedEtfSelectionViewModel.SelectEtf("SPSGRPN", renew.id), chosen.single())
        // The repository's stored choice is now that same instrument.
        assertEquals(renew, featured.loadObject(CachePolicy.READ_THROUGH).loaded())
    }

    private fun crypto(): CryptoApiHolder {
        // One feed store fills two of the holder's arguments and also backs the reminder store, so
        // those three share one state.
        val feed = FeedStore(clock)
        return CryptoApiHolder(feed, CryptoJarsCache(clock), feed, ReminderStore(feed), api(CryptoApi::class.java, tokens))
    }

    @Test
    fun cryptoCarouselShowsEachAssetWithItsDescriptionAndDayChange() {
        val viewModel = CryptoCarouselViewModel(app, crypto(), TutorialManager(app.getSharedPreferences("tutorials", 0)), logger)
        val shown = viewModel.record(viewModel.carouselAssets)
        val visible = viewModel.record(viewModel.carouselVisibility)
        viewModel.start()
        awaitUntil { shown.any { it.isNotEmpty() } }
        val btc = shown.last().first()
        // The three assets come in this order; BTC's trend is up and ETH's is down.
        assertEquals(listOf(AssetCode.BTC, AssetCode.ETH, AssetCode.SOL), shown.last().map { it.assetCode })
        assertEquals("Bitcoin network token", btc.message.toString())
        assertEquals(1, btc.trendDirection)
        assertEquals(-1, shown.last()[1].trendDirection)
        assertEquals("1.8%", btc.trendText.toString())
        // The latest visibility emission shows the carousel.
        assertEquals(true, visible.last())
    }

    /** A quote whose fiat entry is named by another type keeps each entry on its side: £80 for a thousandth of a bitcoin. */
    @Test
    fun aQuoteWithAnotherSourceTypeKeepsItsSourceAndDestination() {
        val quote = com.minolia.api.crypto.json.QuoteResponse("q1", com.minolia.api.crypto.json.PriceData("80.00", "GBP", "fiat"),
            com.minolia.api.crypto.json.PriceData("0.001", "BTC", "crypto"))
        val session = CurrencyExchangeSession.of(quote)
        assertEquals(listOf(AssetCode.GBP, AssetCode.BTC), listOf(session.source.assetCode, session.destination.assetCode))
        // 80 GBP for 0.001 BTC gives a price of 80 / 0.001 = 80,000 per BTC.
        assertEquals(0, BigDecimal("80000").compareTo(session.price.amount))
    }

    /** Buys a hundredth of a bitcoin: a quote from the API, executed through the crypto repository. */
    private fun buyAHundredthOfABitcoin(repository: CryptoApiHolder) {
        val quote = runBlocking {
            // Asks for a quote from AUD into BTC for a fixed 0.01 BTC.
            api(CryptoApi::class.java, tokens).requestQuote(com.minolia.api.crypto.json.QuoteRequestBody(
                com.minolia.api.crypto.json.CurrencyRequest("AUD", "currency"), com.minolia.api.crypto.json.CurrencyRequest("BTC", "crypto"),
                com.minolia.api.crypto.json.PriceData("0.01", "BTC", "crypto"))).body
        }
        // single() requires exactly one active banking account among the first five returned.
        val spending = runBlocking { api(AccountsApi::class.java, tokens).getAccounts(5, "banking", "active").body.results!!.single() }
        // Executes the quote from that account; loaded() throws if the server rejects it.
        runBlocking { repository.confirmOrder(quote.id, spending.id).loaded() }
    }

    @Test
    fun anExecutedCryptoQuoteShowsAsAReconciledBuyInItsDetails() {
        val repository = crypto()
        buyAHundredthOfABitcoin(repository)
        // A two-day window centred on now, so the order just made falls inside it at any time of
        // day.
        val range = ComparableRange(java.time.LocalDateTime.now().minusDays(1), java.time.LocalDateTime.now().plusDays(1))
        val order = runBlocking { repository.fetchList(Currencies.AUD, range, CachePolicy.READ_THROUGH).loaded() }.single()
        // 0.01 BTC cost 985 AUD, a price of 98,500 per BTC. compareTo ignores scale.
        assertEquals(0, BigDecimal("985").compareTo(order.total.amount))
        val viewModel = TransactionDetailViewModel(app, repository, order.id, currencies, logger)
        val titles = viewModel.record(viewModel.titleFlow)
        val badges = viewModel.record(viewModel.badgeFlow)
        val amounts = viewModel.record(viewModel.amountFlow)
        viewModel.start()
        awaitUntil { titles.isNotEmpty() && badges.isNotEmpty() && amounts.isNotEmpty() }
        // single() also checks that each flow emitted exactly once.
        assertEquals("Bought BTC", titles.single())
        assertEquals("Complete", badges.single().text)
        assertEquals("0.01", amounts.single())
    }

    @Test
    fun cryptoAssetScreenShowsTheHeldCoinsValueAndTheDaysChange() {
        val repository = crypto()
        buyAHundredthOfABitcoin(repository)
        val viewModel = CryptoAssetInformationViewModel(app, coil.ImageLoader(app), AssetCode.BTC, repository, currencies, logger)
        @Suppress("UNCHECKED_CAST") val headers = viewModel.record(viewModel.assetInfoHeader as Flow<AssetInfoState>)
        @Suppress("UNCHECKED_CAST") val holdings = viewModel.record(viewModel.holdingItem as Flow<HoldingItemState?>)
        viewModel.start()
        awaitUntil { headers.isNotEmpty() && holdings.lastOrNull() != null }
        val header = headers.last()
        assertEquals("Bitcoin price", header.price.toString())
        // The header's price change points up, while the holding's change direction is 0.
        assertEquals(1, header.changeDirection)
        assertEquals(true, header.sellEnabled)
        val holding = holdings.last()!!
        assertEquals("Your Bitcoin", holding.title.toString())
        assertEquals(header.change.toString(), holding.currentValue.toString())
        assertEquals(0, holding.changeDirection)
    }

    /** The overview's lists: holdings only once a coin is held (discovering before), the month's orders even when there are none. */
    @Test
    fun cryptoOverviewOffersDiscoveringUntilACoinIsHeldAndListsTheMonthsOrdersEvenWhenThereAreNone() {
        val repository = crypto()
        // Records each flow in its constructor, so recording starts before overview() calls
        // start().
        class Seen(val viewModel: CryptoOverviewViewModel) {
            val buttons = viewModel.record(viewModel.buttonText)
            val holdings = viewModel.record(viewModel.holdingsVisible)
            val orders = viewModel.record(viewModel.transactionsLoading)
            val items = viewModel.record(viewModel.transactions)
            val rows = viewModel.record(viewModel.holdingItems)
        }
        fun overview() = Seen(CryptoOverviewViewModel(app, false, repository, currencies, coil.ImageLoader(app), clock, logger)).also { it.viewModel.start() }
        val empty = overview()
        awaitUntil { empty.buttons.isNotEmpty() && empty.items.isNotEmpty() && empty.holdings.isNotEmpty() }
        assertEquals("Discover crypto", empty.buttons.last())
        assertEquals(false, empty.holdings.last())
        // Option 1 switches to the month's orders. With none, the list holds only the empty-state
        // item.
        empty.viewModel.onListTypeOptionClicked(1)
        awaitUntil { empty.orders.lastOrNull() == true }
        assertTrue(empty.items.last().single() is TransactionListItem.EmptyState)

        // The buy comes after the first overview, so only the overview built next sees a held
        // coin.
        buyAHundredthOfABitcoin(repository)
        val held = overview()
        awaitUntil { held.buttons.isNotEmpty() && held.holdings.lastOrNull() == true && held.rows.isNotEmpty() }
        assertEquals("Buy crypto", held.buttons.last())
        assertEquals(listOf(AssetCode.BTC), held.rows.last().map { it.coinCode })
        assertEquals(false, held.orders.last())
        held.viewModel.onListTypeOptionClicked(1)
        // Two items once a coin is bought; the second one is the buy.
        awaitUntil { held.orders.lastOrNull() == true && held.items.lastOrNull()?.size == 2 }
        // Switching to orders hides the holdings again.
        assertEquals(false, held.holdings.last())
        assertEquals("Bought Bitcoin", (held.items.last()[1] as TransactionListItem.Transaction).title.toString())
    }

    @Test
    fun tradingTransactionsOfTheMonthShowTheTransferIntoTheTradingJarUnderItsDay() {
        val repository = repository()
        val jar = runBlocking { repository.getTradingJar(CachePolicy.READ_THROUGH).loaded() }
        val spending = runBlocking { api(AccountsApi::class.java, tokens).getAccounts(100, "banking", "active").body.results!!.first() }
        // This transfer into the trading jar is the row the list should show.
        runBlocking { api(AccountsApi::class.java, tokens).transferFunds(TransferRequestBody(jar.accountId.value, spending.id, "500.00", false)) }
        val transactionApi = api(TransactionApi::class.java, tokens)
        // Categories are built by hand on the same transaction API that the transactions
        // repository uses.
        val categories = CategoryRepositoryImpl(api(CategoriesApiService::class.java, tokens), CategoryCache(clock), transactionApi,
            api(SpendingTargetApi::class.java, tokens), api(SpendingTargetApi2::class.java, tokens), MonthStatementsSource(clock), TransactionCache(clock), currencies)
        val cache = TransactionsCache(clock)
        // The by-category cache wraps the same transactions cache that the repository is given.
        val transactions = TransactionRepositoryImpl(categories, transactionApi, cache, TransactionByCategoryCache(clock, cache), SpendingSummaryCache(clock), currencies)
        val viewModel = TradingTransactionListViewModel(app, coil.ImageLoader(app), repository, transactions, clock, logger)
        val items = viewModel.record(viewModel.groupedItems)
        val titles = viewModel.record(viewModel.loadingState)
        viewModel.start()
        // filterTransactions suspends, so it is launched in the view model's scope.
        viewModel.viewModelScope.launch { viewModel.filterTransactions() }
        awaitUntil { items.any { it.isNotEmpty() } && titles.isNotEmpty() }
        // The loading title is the current month's label, taken from the same clock the view model
        // uses.
        assertEquals(MonthLabels.getMonthLabel(app, java.time.LocalDate.now(clock).month), titles.last())
        val rows = items.last()
        // The first row divides the list by day, and the transfer's row follows it.
        assertTrue(rows.first() is TransactionListItem.SectionDivider)
        val row = rows[1] as TransactionListItem.Transaction
        // Money in: the transfer, in the trading jar's currency.
        assertTrue(row.primary.toString(), row.primary.startsWith("+ "))
    }

    /** The stocks jar overview shows the jar's cash converted to Australian dollars at the served rate, or in US dollars once chosen. */
    @Test
    fun theStocksJarOverviewShowsItsCashInTheChosenCurrency() {
        val repository = repository()
        val cash = runBlocking {
            val jar = repository.getTradingJar(CachePolicy.READ_THROUGH).loaded()
            val spending = api(AccountsApi::class.java, tokens).getAccounts(100, "banking", "active").body.results!!.first()
            api(AccountsApi::class.java, tokens).transferFunds(TransferRequestBody(jar.accountId.value, spending.id, "500.00", false))
            repository.getTradingJar(CachePolicy.READ_THROUGH).loaded().availableCash
        }
        // One forex repository is shared by the rate read here and the view model.
        val forex = SyncRepository(api(ForexApi::class.java, tokens), RemoteStore(clock), TradingJarCache(clock))
        val rate = runBlocking { forex.createColorAnimation(Currencies.USD, Currencies.AUD, CachePolicy.READ_THROUGH).loaded() }
        val viewModel = StocksJarOverviewViewModel(app, coil.ImageLoader(app), repository, forex, app.getSharedPreferences("overview", 0), logger)
        val summaries = viewModel.record(viewModel.summaryInfo)
        viewModel.reloadData()
        // Builds the expected A$ text as cash × rate, with the rate entering BigDecimal through
        // its printed digits.
        val inAud = CurrencyAmount(Currencies.AUD, cash.amount.multiply(BigDecimal(rate.toString()))).formatWithSymbol(true).toString()
        awaitUntil { summaries.lastOrNull()?.buyingPower?.toString() == inAud }
        assertEquals(listOf("A$", inAud), listOf(summaries.last().currency, summaries.last().value.toString()))
        // Turning conversion on switches the shown currency to US$, the jar's own cash.
        viewModel.convertCurrency.value = true
        awaitUntil { summaries.last().currency == "US$" }
        assertEquals(cash.formatWithSymbol(true).toString(), summaries.last().buyingPower.toString())
    }

    /**
     * The invest jar's rules: the invest jar's wallet asks to start investing until the jar has cash, then shows the cash (in
     * Australian dollars at the served rate once converting); the portfolio card is empty until a featured ETF is
     * chosen, then shows the jar's holding of it (none yet); with no autopilot plan saved the plan's prompt shows.
     */
    @Test
    fun theInvestJarsWalletAndPortfolioFollowTheJarsCashAndTheChosenEtf() {
        @Suppress("UNCHECKED_CAST")
        fun <T> unread(type: Class<T>) = java.lang.reflect.Proxy.newProxyInstance(javaClass.classLoader, arrayOf(type)) { _, m, _ -> error("${m.name} not read") } as T
        val forex = SyncRepository(api(ForexApi::class.java, tokens), RemoteStore(clock), TradingJarCache(clock))
        // Builds a new jar repository, deposit sweep repository and featured ETF repository around
        // the given instrument repository, then records the wallet summary before any load starts.
        fun invest(instruments: InstrumentRepositoryImpl): Triple<InvestJarViewModel, FeaturedEtfRepository, List<PortfolioState>> {
            val jars = JarRepositoryImpl(api(JarApi::class.java, tokens), BalanceCache(clock), JarCache(clock), flags, currencies)
            val groups = DepositSweepRepository(api(DepositGroupApi::class.java, tokens), api(SalarySweeperPreferencesApi::class.java, tokens), jars,
                TimedListProvider(clock), DepositSweepCache(clock), DepositSweepTypeCache(clock), SweepAllocationCache(clock), CacheStore(clock), CacheWrapper(CacheStore(clock)),
                currencies, instruments, unread(AccountsRepository::class.java), unread(BillsSource::class.java), AuAutoInvestPreferencesCache(clock))
            val featured = FeaturedEtfRepository(api(StocksApi::class.java, tokens), FeaturedEtfsCache(clock), app.getSharedPreferences("etfs", 0), instruments, groups,
                UserDefaultsRepository(api(UserDefaultsService::class.java, tokens), UserDefaultsCache(clock)), singleStocksOn)
            val viewModel = InvestJarViewModel(app, coil.ImageLoader(app), instruments, featured, groups, forex, app.getSharedPreferences("invest", 0), logger)
            return Triple(viewModel, featured, viewModel.record(viewModel.summaryInfoFlow))
        }

        // First round: an unfunded trading jar and no chosen ETF.
        val (empty, featured, emptySummaries) = invest(repository())
        val emptyCards = empty.record(empty.featuredEtfSummary)
        val prompts = empty.record(empty.isRefreshingFlow)
        empty.reloadData()
        // The wait also needs the latest value of the refreshing flow to be true.
        awaitUntil { emptySummaries.isNotEmpty() && emptyCards.isNotEmpty() && prompts.lastOrNull() == true }
        val start = emptySummaries.last() as PortfolioState.Loaded
        assertEquals(listOf(app.getString(com.minolia.douughapp.R.string.invest_jar_wallet_start), null), listOf(start.walletBalance, start.pendingBalance))
        assertTrue(emptyCards.last() is PortfolioState.Empty)

        val instruments = repository()
        // Second round: 500.00 funds the jar and SPALDRN is saved as the featured choice, both
        // before the new view model exists.
        val cash = runBlocking {
            val jar = instruments.getTradingJar(CachePolicy.READ_THROUGH).loaded()
            val spending = api(AccountsApi::class.java, tokens).getAccounts(100, "banking", "active").body.results!!.first()
            api(AccountsApi::class.java, tokens).transferFunds(TransferRequestBody(jar.accountId.value, spending.id, "500.00", false))
            featured.loadSettings(instruments.instrument("SPALDRN")).loaded()
            // NETWORK_ONLY bypasses the jar cached before the transfer, so the buying power read
            // here is the funded amount.
            instruments.getTradingJar(CachePolicy.NETWORK_ONLY).loaded().cashAssets.first().buyingPower
        }
        // A new invest view model on the same instrument repository; the first one is left as it
        // was.
        val (funded, _, summaries) = invest(instruments)
        val cards = funded.record(funded.featuredEtfSummary)
        funded.reloadData()
        awaitUntil { (summaries.lastOrNull() as? PortfolioState.Loaded)?.pendingBalance != null && cards.lastOrNull() is PortfolioState.Loaded }
        val wallet = summaries.last() as PortfolioState.Loaded
        assertEquals(listOf(app.getString(com.minolia.douughapp.R.string.invest_jar_wallet), cash.formatWithSymbol(true).toString()),
            listOf(wallet.walletBalance, wallet.pendingBalance?.toString()))
        // The chosen ETF is not held yet, so its card's total is zero dollars, formatted without a
        // symbol.
        assertEquals(CurrencyAmount.zero(Currencies.USD).formatWithSymbol(false).toString(), (cards.last() as PortfolioState.Loaded).totalValue.toString())

        val rate = runBlocking { forex.createColorAnimation(Currencies.USD, Currencies.AUD, CachePolicy.READ_THROUGH).loaded() }
        funded.convertCurrencyState.value = true
        // The same conversion as in the stocks jar overview: buying power × the served USD to AUD
        // rate.
        val inAud = CurrencyAmount(Currencies.AUD, cash.amount.multiply(BigDecimal(rate.toString()))).formatWithSymbol(true).toString()
        awaitUntil { (summaries.last() as PortfolioState.Loaded).pendingBalance?.toString() == inAud }
    }

    /**
     * A new instance on each call, so every caller gets its own settings repository.
     */
    private fun settings() = SettingsRepositoryImpl(sessions, api(SettingsApiService::class.java, tokens), currencies, LaunchDarklyConfigStore(ldClient))

    @Test
    fun confirmingAStockOrderPlacesItAndItShowsAsPending() {
        val repository = repository()
        val apple = runBlocking {
            val jar = repository.getTradingJar(CachePolicy.READ_THROUGH).loaded()
            val spending = api(AccountsApi::class.java, tokens).getAccounts(100, "banking", "active").body.results!!.first()
            api(AccountsApi::class.java, tokens).transferFunds(TransferRequestBody(jar.accountId.value, spending.id, "500.00", false))
            repository.instrument("AAPL")
        }
        val amount = CurrencyAmount(Currencies.USD, BigDecimal("50"))
        // A market buy of 50 USD; the lambda supplies the current time.
        val viewModel = InstrumentOrderConfirmationViewModel(app, coil.ImageLoader(app), apple.id, OrderType.MARKET_BUY, amount, null, null,
            repository, { java.time.LocalDateTime.now() }, settings(), singleStocksOn, logger)
        val prices = viewModel.record(viewModel.priceValue)
        val confirmed = viewModel.record(viewModel.successEventsLocal)
        viewModel.start()
        // reload fetches the price, which should end in 189.55.
        viewModel.reload()
        awaitUntil { prices.isNotEmpty() }
        assertTrue(prices.last(), prices.last().endsWith("189.55"))
        // buy() places the order; the success event is awaited before the order is read back.
        viewModel.buy()
        awaitUntil { confirmed.isNotEmpty() }
        // Stopped before the server read, so no work started by the view model is still running
        // during it.
        viewModel.stop()
        val order = runBlocking { repository.getAssetOrders(CachePolicy.READ_THROUGH).loaded().single() }
        assertEquals(OrderEntity.Status.PLACED, order.status)
        assertEquals(apple, order.summary)
    }

    /** The crypto setup flow's first screen follows its type; the intro's welcome leads to the terms, whose acceptance ends it. */
    @Test
    fun cryptoSetupStartsByItsTypeAndTheAcceptedTermsEndTheIntro() {
        // Builds a setup flow and records destinations and dismissals into one list in arrival
        // order, with dismissals as a marker string. Navigation is loaded twice, and the
        // assertions expect only one first destination, so a repeated load must add none.
        fun firsts(flowType: Int, asset: AssetCode?) = CryptoSetupViewModel(app, flowType, asset).let { flow ->
            val seen = mutableListOf<Any>()
            flow.destinations.onEach { seen += it }.launchIn(flow.viewModelScope)
            flow.dismissEvents.onEach { seen += "dismissed" }.launchIn(flow.viewModelScope)
            flow.loadNavigationState()
            flow.loadNavigationState()
            flow to seen
        }
        // Flow type 2 opens the crypto list; type 1 with an asset opens that asset's information.
        assertEquals(listOf(CryptoSetupViewModel.Destination.CryptoList), firsts(2, null).second.also { awaitUntil { it.isNotEmpty() } })
        assertEquals(listOf(CryptoSetupViewModel.Destination.ShowAssetInformation(AssetCode.ETH)), firsts(1, AssetCode.ETH).second.also { awaitUntil { it.isNotEmpty() } })
        val (intro, seen) = firsts(CryptoSetupRootFragment.INITIAL_FLOW, null)
        // Next on the onboarding leads to the terms. The terms event then dismisses the flow,
        // giving three entries in this order.
        intro.events.send(CryptoSetupViewModel.Event.Next)
        awaitUntil { seen.size == 2 }
        intro.termsEvent.notifyEvent()
        awaitUntil { seen.size == 3 }
        assertEquals(listOf(CryptoSetupViewModel.Destination.Onboarding, CryptoSetupViewModel.Destination.Terms, "dismissed"), seen)
    }

    @Test
    fun cryptoSellPadOffersAllOfTheHeldCoinAtItsQuotedPrice() {
        val repository = crypto()
        buyAHundredthOfABitcoin(repository)
        // Spending accounts come from the logged-in user's accounts repository.
        val viewModel = OrderPadViewModel(app, coil.ImageLoader(app), accountsRepository(), repository, currencies,
            OrderPadRequest(QuoteDirection.SELL_FLOW, AssetCode.BTC, AssetCode.GBP), logger)
        val sources = viewModel.record(viewModel.amountDisplay)
        val destinations = viewModel.record(viewModel.destinationAmount)
        viewModel.start()
        viewModel.viewModelScope.launch { viewModel.collectContract() }
        // Selling all needs the coin's jar first.
        awaitUntil { runCatching { viewModel.onSellAllClicked() }.isSuccess }
        awaitUntil { destinations.lastOrNull() != null }
        // Sell-all puts the whole 0.01 BTC held into the source. Its value contains 985, the
        // amount the buy cost.
        assertEquals("0.01", sources.last().toString())
        assertTrue(destinations.last().toString(), destinations.last().toString().contains("985"))
    }

    @Test
    fun typingACoinAmountAfterAWholeFiatPresetKeepsTheFiatCents() {
        val viewModel = OrderPadViewModel(app, coil.ImageLoader(app), accountsRepository(), crypto(), currencies,
            OrderPadRequest(QuoteDirection.BUY_FLOW, AssetCode.BTC, AssetCode.GBP), logger)
        val destinations = viewModel.record(viewModel.destinationAmount)
        viewModel.start()
        viewModel.viewModelScope.launch { viewModel.collectContract() }
        // 100 buys 0.00101522 BTC at 98,500; typing the coin down to 0.001015 costs 99.9775.
        awaitUntil { viewModel.onSuggestionClicked(viewModel.suggestionOne.value); destinations.lastOrNull() != null }
        // toggleSwitcher moves entry to the coin side, and two backspaces cut 0.00101522 to
        // 0.001015.
        viewModel.toggleSwitcher()
        repeat(2) { viewModel.handleBackspaceClick() }
        idleUntil { destinations.last().toString().contains("99.98") }
        assertTrue(destinations.last().toString(), destinations.last().toString().contains("99.98"))
    }

    @Test
    fun confirmingACryptoBuyExecutesTheQuoteFromTheSpendingAccount() {
        val repository = crypto()
        // 98.50 GBP for 0.001 BTC with 8 decimal places, typed in BTC. 98.50 / 0.001 = 98,500 per
        // BTC, which the price shows.
        val request = ConfirmationEntryRequest(QuoteDirection.BUY_FLOW, AssetCode.GBP, "98.50", AssetCode.BTC, "0.001", 8, AssetCode.BTC)
        val viewModel = OrderPadConfirmationViewModel(app, logger, coil.ImageLoader(app), request, accountsRepository(), repository, currencies)
        val prices = viewModel.record(viewModel.priceAmount)
        val done = viewModel.record(viewModel.orderResult.source)
        viewModel.start()
        awaitUntil { prices.isNotEmpty() }
        // The price text groups the thousands as 98,500.
        assertTrue(prices.last(), prices.last().contains("98,500"))
        viewModel.confirmOrder()
        awaitUntil { done.isNotEmpty() }
        viewModel.stop()
        val range = ComparableRange(java.time.LocalDateTime.now().minusDays(1), java.time.LocalDateTime.now().plusDays(1))
        val order = runBlocking { repository.fetchList(Currencies.AUD, range, CachePolicy.READ_THROUGH).loaded() }.single()
        // The executed order's total equals the 98.50 from the request.
        assertEquals(0, BigDecimal("98.5").compareTo(order.total.amount))
    }

    @Test
    fun aCryptoBuyTypedInFiatIsQuotedForTheTypedFiat() {
        // The same shape, but GBP is the typed asset and 100.00 is typed, so the amount spent
        // shows 100.
        val request = ConfirmationEntryRequest(QuoteDirection.BUY_FLOW, AssetCode.GBP, "100.00", AssetCode.BTC, "0.001", 8, AssetCode.GBP)
        val viewModel = OrderPadConfirmationViewModel(app, logger, coil.ImageLoader(app), request, accountsRepository(), crypto(), currencies)
        val spent = viewModel.record(viewModel.destinationAmount)
        viewModel.start()
        awaitUntil { spent.isNotEmpty() }
        viewModel.stop()
        assertEquals("\$100", spent.last())
    }

    @Test
    fun feeInfoShowsTheUpfrontSpotFeeAndFooterWhileTheSettingsNameNoFees() {
        // The region is passed as the plain code "AU".
        val viewModel = FeeInfoViewModel(app, settings(), singleStocksOn, "AU", logger)
        val spend = viewModel.record(viewModel.spendItemText)
        val footer = viewModel.record(viewModel.footerText)
        viewModel.start()
        awaitUntil { spend.isNotEmpty() && footer.isNotEmpty() }
        assertEquals("Each Spot purchase costs \$9.99, paid up front.", spend.last())
        assertTrue(footer.last(), footer.last().startsWith("Shares trades cost 0.99% of the amount, plus 0.5%"))
    }

    @Test
    fun instrumentDetailsShowThePriceTheDaysChangeTheKeyNumbersAndTheChart() {
        val repository = repository()
        val apple = runBlocking { repository.instrument("AAPL") }
        val viewModel = InstrumentDetailsViewModel(app, coil.ImageLoader(app), repository, apple.id, clock, logger)
        val titles = viewModel.record(viewModel.title)
        val prices = viewModel.record(viewModel.price)
        val changes = viewModel.record(viewModel.changeIndicatorAmount)
        val rows = viewModel.record(viewModel.overviewDetails)
        val chart = viewModel.record(viewModel.chartLineData)
        viewModel.start()
        // onResume follows start, in the order a host screen would call them.
        viewModel.onResume()
        awaitUntil { titles.isNotEmpty() && prices.isNotEmpty() && changes.isNotEmpty() && rows.isNotEmpty() && chart.isNotEmpty() }
        assertEquals(apple.displayName, titles.last())
        assertTrue(prices.last().toString(), prices.last().toString().endsWith("189.50"))
        assertTrue(changes.last(), changes.last().contains("(2.04"))
        // Each key-number row is a label and value pair, and the first label is "Open".
        assertEquals("Open", rows.last().first().first)
        assertTrue(chart.last().dataSets.single().values.isNotEmpty())
    }

    /** The host as the app starts it for a locked session, with the stocks screens' definitions, on the stand-in. */
    private fun host(instruments: InstrumentRepository = repository(), cryptoRepository: ApiService = crypto()) = lockedHost(flags, {
        viewModel { p -> InstrumentDetailsViewModelDefinition.INSTANCE.invoke(this, p) as InstrumentDetailsViewModel }
        viewModel { p -> OrderViewModelDefinition.INSTANCE.invoke(this, p) as OrderViewModel }
        viewModel { p -> InstrumentOrderPadViewModelDefinition.INSTANCE.invoke(this, p) as InstrumentOrderPadViewModel }
        viewModel { p -> CardViewModelDefinition.INSTANCE.invoke(this, p) as CardViewModel }
        viewModel { p -> InstrumentOrderTypePickerViewModelDefinition.INSTANCE.invoke(this, p) as InstrumentOrderTypePickerViewModel }
        viewModel { p -> InstrumentOrderConfirmationViewModelDefinition.INSTANCE.invoke(this, p) as InstrumentOrderConfirmationViewModel }
        viewModel { p -> OrderPadViewModelDefinition.INSTANCE.invoke(this, p) as OrderPadViewModel }
        viewModel { p -> CryptoSetupViewModelDefinition.INSTANCE.invoke(this, p) as CryptoSetupViewModel }
        viewModel { p -> InstrumentSearchViewModelDefinition(this, p) }
        viewModel { p -> InstrumentCategoriesViewModelDefinition.INSTANCE.invoke(this, p) as InstrumentCategoriesViewModel }
        viewModel { p -> InstrumentListViewModelDefinition.INSTANCE.invoke(this, p) as InstrumentCategoryViewModel }
        viewModel { p -> InstrumentOptionViewModelDefinition.INSTANCE.invoke(this, p) as InstrumentOptionViewModel }
    }) {
        scoped<FlagStore> { singleStocksOn }
        scoped { instruments }
        scoped<TypedSupplier> { TypedSupplier { java.time.LocalDateTime.now() } }
        scoped<SettingsRepository> { settings() }
        scoped<ApiService> { cryptoRepository }
        scoped<AccountsRepository> { accountsRepository() }
    }

    /**
     * Finds a view in the fragment now in the host's container; the !! fails when the container is
     * empty.
     */
    private fun com.minolia.douughapp.main.MainActivity.view(id: Int): android.view.View =
        supportFragmentManager.findFragmentById(com.minolia.douughapp.R.id.fragment_container)!!.requireView().findViewById(id)

    private fun com.minolia.douughapp.main.MainActivity.text(id: Int) = (view(id) as android.widget.TextView).text.toString()

    @Test
    fun anInstrumentOpensOnItsDetailsScreenWithPriceAndKeyNumbersAndIsWatchedFromThere() {
        val repository = repository()
        val apple = runBlocking { repository.instrument("AAPL") }
        val activity = host(repository)
        // Sends the host straight to the instrument's details, the way the coordinator would route
        // it.
        activity.handleDestination(com.minolia.douughapp.main.AppCoordinator.CoordinatorAction.InstrumentOverview(apple.id))
        awaitUntil { activity.supportFragmentManager.findFragmentById(com.minolia.douughapp.R.id.fragment_container) is InstrumentDetailsFragment && activity.text(com.minolia.douughapp.R.id.price).endsWith("189.50") }
        assertEquals(apple.displayName, activity.text(com.minolia.douughapp.R.id.page_title))
        // The key-number list holds eight rows.
        assertEquals(8, (activity.view(com.minolia.douughapp.R.id.overview_details) as androidx.recyclerview.widget.RecyclerView).adapter!!.itemCount)
        // The stand-in's watchlist starts empty: the heart adds the instrument to it.
        activity.view(com.minolia.douughapp.R.id.watchlist).performClick()
        // last() collects the network list to its final emission, and the test expects Apple to be
        // in it after the tap.
        awaitUntil { runBlocking { repository.getInstrumentsCached(CachePolicy.NETWORK_ONLY).last() }.any { it.id == apple.id } }
    }

    /** Buy from instrument details on the host, with buying power in the trading jar: the order flow's screens. */
    private class OrderFlow(val repository: InstrumentRepositoryImpl, val activity: com.minolia.douughapp.main.MainActivity) {
        /**
         * The order flow fragment in the host's container, or null before navigation reaches it.
         */
        fun flow() = activity.supportFragmentManager.findFragmentById(com.minolia.douughapp.R.id.fragment_container) as? InstrumentOrderFragment
        /**
         * The current screen is the flow's only child fragment; singleOrNull gives null when there
         * are none or more than one.
         */
        fun screen() = flow()?.childFragmentManager?.fragments?.singleOrNull()
        fun view(id: Int): android.view.View = screen()!!.requireView().findViewById(id)
        fun text(id: Int) = (view(id) as android.widget.TextView).text.toString()
        /**
         * Clicks each id in turn on the current screen.
         */
        fun tap(vararg ids: Int) = ids.forEach { view(it).performClick() }
    }

    /**
     * Funds the jar with 500.00, opens the buy flow for AAPL and waits for the order pad to show a
     * dollar balance.
     */
    private fun buyPad(): OrderFlow {
        val repository = repository()
        val apple = runBlocking {
            val jar = repository.getTradingJar(CachePolicy.READ_THROUGH).loaded()
            val spending = api(AccountsApi::class.java, tokens).getAccounts(100, "banking", "active").body.results!!.first()
            api(AccountsApi::class.java, tokens).transferFunds(TransferRequestBody(jar.accountId.value, spending.id, "500.00", false))
            repository.instrument("AAPL")
        }
        val order = OrderFlow(repository, host(repository))
        order.activity.handleDestination(com.minolia.douughapp.main.AppCoordinator.CoordinatorAction.BuyInstrument(apple.id))
        // The 500 (AUD) moved in is the jar's buying power in dollars.
        awaitUntil { order.screen() is InstrumentOrderPadFragment && order.text(com.minolia.douughapp.R.id.balance).startsWith("$") }
        assertEquals("Buying power", order.text(com.minolia.douughapp.R.id.balance_label))
        return order
    }

    /**
     * Waits for the confirmation to show a price, taps confirm, waits for the success text, then
     * reads back the single order and requires it to be PLACED.
     */
    private fun OrderFlow.confirm(): OrderEntity {
        awaitUntil { screen() is InstrumentOrderConfirmationFragment && text(com.minolia.douughapp.R.id.summary_price).isNotEmpty() }
        tap(com.minolia.douughapp.R.id.confirm_button)
        awaitUntil { view(com.minolia.douughapp.R.id.success_text).isShown }
        return runBlocking { repository.getAssetOrders(CachePolicy.READ_THROUGH).loaded().single() }.also { assertEquals(OrderEntity.Status.PLACED, it.status) }
    }

    @Test
    fun buyFromInstrumentDetailsGoesThroughTheOrderPadAndItsConfirmationAndPlacesTheOrder() {
        val order = buyPad()
        // Types 600.
        order.tap(com.minolia.douughapp.R.id.key_6, com.minolia.douughapp.R.id.key_0, com.minolia.douughapp.R.id.key_0)
        // 600 is past the buying power: the amount shows an error and the order goes nowhere.
        order.tap(com.minolia.douughapp.R.id.action_button)
        awaitUntil { (order.view(com.minolia.douughapp.R.id.market_amount_input) as android.widget.TextView).error != null }
        // Two backspaces take 600 to 6, then the 0 key makes 60.
        order.tap(com.minolia.douughapp.R.id.backspace, com.minolia.douughapp.R.id.backspace, com.minolia.douughapp.R.id.key_0)
        assertEquals("60", order.text(com.minolia.douughapp.R.id.market_amount_input))
        order.tap(com.minolia.douughapp.R.id.action_button)
        // 60 is within the buying power, so the confirmation opens showing the 189.55 price.
        awaitUntil { order.screen() is InstrumentOrderConfirmationFragment && order.text(com.minolia.douughapp.R.id.summary_price).endsWith("189.55") }
        val placed = order.confirm()
        assertEquals(OrderType.MARKET_BUY, placed.orderType)
        assertEquals(0, BigDecimal("60").compareTo(placed.amount!!.amount))
    }

    @Test
    @org.robolectric.annotation.Config(qualifiers = "w400dp-h2000dp")
    fun searchFromTheExploreBoxMatchesSymbolsBeforeNamesOpensTheTappedOneAndKeepsItAsARecentSearch() {
        val repository = repository()
        val activity = host(repository)
        activity.handleDestination(com.minolia.douughapp.main.AppCoordinator.CoordinatorAction.InstrumentSearch(null))
        awaitUntil { activity.supportFragmentManager.findFragmentById(com.minolia.douughapp.R.id.fragment_container) is InstrumentSearchFragment }
        val list = { activity.view(com.minolia.douughapp.R.id.recycler_view) as androidx.recyclerview.widget.RecyclerView }
        val symbols = { (0 until list().childCount).map { (list().getChildAt(it).findViewById<android.widget.TextView>(com.minolia.douughapp.R.id.symbol)).text.toString() } }
        (activity.view(com.minolia.douughapp.R.id.search) as android.widget.EditText).setText("T")
        awaitUntil { "MSFT" in symbols() }
        // TSLA's symbol starts with the query; the others (the categories too) only have a "t" in their names.
        assertEquals("TSLA", symbols().first())
        // Taps MSFT's row, found by its position among the rows that are laid out.
        list().getChildAt(symbols().indexOf("MSFT")).performClick()
        awaitUntil { activity.supportFragmentManager.findFragmentById(com.minolia.douughapp.R.id.fragment_container) is InstrumentDetailsFragment }
        // The recent searches now hold only the tapped instrument's id.
        assertEquals(listOf(runBlocking { repository.instrument("MSFT") }.id), repository.recentSearchIds)
    }

    /** The explore tab's "see all" opens the categories; a category lists its instruments, sorted by the sheet's option. */
    @Test
    fun seeAllCategoriesListsThemAndACategoryShowsItsInstrumentsWithTheSheetsSortOption() {
        val activity = host()
        fun screen() = activity.supportFragmentManager.findFragmentById(com.minolia.douughapp.R.id.fragment_container)
        fun list() = activity.view(com.minolia.douughapp.R.id.recycler_view) as androidx.recyclerview.widget.RecyclerView
        // mapNotNull skips rows that lack the given view.
        fun texts(id: Int) = list().let { list -> (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<android.widget.TextView>(id)?.text?.toString() } }
        activity.handleDestination(com.minolia.douughapp.main.AppCoordinator.CoordinatorAction.Instruments)
        // Waits until both category names show.
        awaitUntil { screen() is InstrumentCategoriesFragment && texts(com.minolia.douughapp.R.id.name).size == 2 }
        assertEquals(listOf("Technology", "ETFs"), texts(com.minolia.douughapp.R.id.name))

        list().getChildAt(0).performClick()
        // The stand-in's tech collection under its name and description.
        awaitUntil { screen() is InstrumentCategoryFragment && texts(com.minolia.douughapp.R.id.symbol).size == 3 }
        assertEquals(listOf("AAPL", "MSFT", "TSLA"), texts(com.minolia.douughapp.R.id.symbol))
        assertEquals(listOf("Technology", "Tech leaders"), listOf(activity.text(com.minolia.douughapp.R.id.page_title), texts(com.minolia.douughapp.R.id.description).single()))

        // The sort button's sheet: Price puts each row's price in place of its day change.
        list().getChildAt(0).findViewById<android.view.View>(com.minolia.douughapp.R.id.item_option).performClick()
        val sheet = { screen()!!.childFragmentManager.fragments.filterIsInstance<InstrumentOptionBottomSheetFragment>().singleOrNull()?.view as? androidx.recyclerview.widget.RecyclerView }
        // Waits until the sort sheet shows both of its options.
        awaitUntil { sheet()?.childCount == 2 }
        (0 until 2).map { sheet()!!.getChildAt(it) as android.widget.TextView }.single { it.text == "Price" }.performClick()
        awaitUntil { texts(com.minolia.douughapp.R.id.value).firstOrNull()?.endsWith("189.50") == true }

        // Closing the category screen returns to the categories.
        activity.view(com.minolia.douughapp.R.id.close_icon).performClick()
        awaitUntil { screen() is InstrumentCategoriesFragment }
    }

    @Test
    fun theOrderTypePickerMakesItALimitOrderPlacedAtThePriceAndQuantityTyped() {
        val order = buyPad()
        order.tap(com.minolia.douughapp.R.id.order_type)
        awaitUntil { order.screen() is InstrumentOrderTypePickerFragment && order.text(com.minolia.douughapp.R.id.limit).isNotEmpty() }
        order.tap(com.minolia.douughapp.R.id.limit_button)
        awaitUntil { order.screen() is InstrumentOrderPadFragment && order.text(com.minolia.douughapp.R.id.order_type) == "Limit order" }
        // The limit price has the keys first; the action key moves them to the quantity.
        order.tap(com.minolia.douughapp.R.id.key_1, com.minolia.douughapp.R.id.key_5, com.minolia.douughapp.R.id.key_0, com.minolia.douughapp.R.id.action_button, com.minolia.douughapp.R.id.key_2)
        // The total is the 150 limit price × 2 shares = 300.00.
        awaitUntil { order.text(com.minolia.douughapp.R.id.limit_total_price).endsWith("300.00") }
        order.tap(com.minolia.douughapp.R.id.action_button)
        val placed = order.confirm()
        assertEquals(OrderType.LIMIT_BUY, placed.orderType)
        assertEquals(0, BigDecimal("150").compareTo(placed.limitPrice!!.amount))
        assertEquals(2.0, placed.quantity!!.value.toDouble(), 0.0)
    }

    @Test
    fun theCryptoBuyPadConvertsTheTypedAmountAndHandsTheEntryToTheSetupFlow() {
        val crypto = crypto()
        val activity = host(cryptoRepository = crypto)
        // The setup flow's root holds the setup view model; the pad is its child screen.
        val flow = androidx.fragment.app.Fragment(com.minolia.douughapp.R.layout.frag_flow_root)
        // commitNow makes the fragment's view exist before the child transaction below needs its
        // container.
        activity.supportFragmentManager.beginTransaction().replace(com.minolia.douughapp.R.id.fragment_container, flow).commitNow()
        // Flow type 1 with BTC, the same parameters as the asset-information start in the setup
        // test.
        val setup = flow.getViewModel<CryptoSetupViewModel> { org.koin.core.parameter.parametersOf(1, AssetCode.BTC) }
        val destinations = mutableListOf<CryptoSetupViewModel.Destination>().also { seen -> setup.destinations.onEach { seen += it }.launchIn(setup.viewModelScope) }
        // The buy flow's ordinal plus the BTC and GBP codes, under the keys the pad reads.
        val pad = OrderPadFragment().apply {
            arguments = androidx.core.os.bundleOf("flow_type" to QuoteDirection.BUY_FLOW.ordinal, "crypto_asset_code" to "BTC", "fiat_asset_code" to "GBP")
        }
        flow.childFragmentManager.beginTransaction().add(com.minolia.douughapp.R.id.flow_fragment_container, pad).commitNow()
        val view = { id: Int -> pad.requireView().findViewById<android.view.View>(id) }
        // Waits until the asset name and the primary amount have loaded.
        awaitUntil { (view(com.minolia.douughapp.R.id.asset_name) as android.widget.TextView).text.isNotEmpty() && (view(com.minolia.douughapp.R.id.primary) as android.widget.TextView).text.isNotEmpty() }
        // Tapping 9, 8 and 5 enters 985.
        listOf(com.minolia.douughapp.R.id.key_9, com.minolia.douughapp.R.id.key_8, com.minolia.douughapp.R.id.key_5).forEach { view(it).performClick() }
        awaitUntil { (view(com.minolia.douughapp.R.id.destination_amount) as android.widget.TextView).text.isNotEmpty() }
        view(com.minolia.douughapp.R.id.action_button).performClick()
        // The flow turns the pad's entry into its confirmation.
        awaitUntil { destinations.isNotEmpty() }
        val entry = (destinations.single() as CryptoSetupViewModel.Destination.OrderPadConfirmation).request
        assertEquals("985", entry.sourceAmount)
        assertEquals(AssetCode.BTC, entry.destinationAssetCode)
        // 985 at 98,500 per BTC converts to 985 / 98,500 = 0.01 BTC; compareTo ignores scale.
        assertEquals(0, BigDecimal("0.01").compareTo(BigDecimal(entry.destinationAmount)))
    }
}
