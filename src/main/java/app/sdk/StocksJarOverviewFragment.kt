/*
 * Shows the stocks jar overview as one scrolling list whose sections come from seven adapters
 * chained in a ConcatAdapter, with a header app bar and a spacer sized to the bottom system inset.
 * Clicks in the sections log a named click event and then signal a matching channel on the
 * overview view model. Flows from that view model fill the adapters and open bottom sheets, an
 * error snackbar and app-level navigation through the activity-scoped AppCoordinator. The view
 * model is started in onStart, stopped in onStop and asked to reload on every onResume, so start()
 * runs before each reload.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import app.sdk.StocksJarOverviewViewModel.TabType
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction as AppCoordinatorActions
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

class StocksJarOverviewFragment : BaseFragment() {
    private val mainViewModel by activityViewModels<AppCoordinator>()
    private val overviewViewModel: StocksJarOverviewViewModel by viewModel()

    private var appBarLayout: PageHeaderAppBarLayout? = null
    /**
     * Bottom padding taken from the inflated layout in onViewCreated; applyPadding adds the inset
     * to it instead of replacing it, e.g. 16 px of layout padding and a 48 px inset give 64 px.
     */
    private var bottomPadding = 0
    private var fakeNavigationBar: View? = null
    private var recyclerView: RecyclerView? = null
    private val bottomSheetHost = BottomSheetHost(this)
    private val errorSnackBarLauncher = ErrorSnackBarLauncher(this)

    /**
     * Moves the bottom inset off the fragment root and onto the list padding and the spacer
     * height; views not yet found are null, and the safe calls then skip them.
     */
    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)

        fragmentView.apply {
            // Whatever bottom padding the base call set is cleared, so the inset is carried only
            // by the list padding and the spacer below, not added twice.
            updatePadding(bottom = 0)
        }

        recyclerView?.apply {
            updatePadding(bottom = insets.bottom + bottomPadding)
        }

        fakeNavigationBar?.apply {
            updateLayoutParams {
                height = insets.bottom
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_stocks_jar_overview, container, false)
    }

    override fun onResume() {
        super.onResume()

        overviewViewModel.reloadData()
    }

    override fun onStart() {
        super.onStart()

        overviewViewModel.start()
    }

    /**
     * The view model is stopped before the base onStop runs, the reverse of onStart's order.
     */
    override fun onStop() {
        overviewViewModel.stop()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recycler_view)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        fakeNavigationBar = view.findViewById(R.id.fake_navigation_bar)
        val closeIcon = view.findViewById<View>(R.id.close_icon)
        val title = view.findViewById<TextView>(R.id.page_title)

        // checkNotNull throws at once if the layout lacks the recycler view, rather than failing
        // later in a collector.
        checkNotNull(recyclerView).apply {
            bottomPadding = paddingBottom

            // Each summary callback logs its click label and then signals one view-model channel;
            // the wishlist callback logs "wallet" and signals walletClicked. A picker index is
            // turned into a TabType by declaration order, so index 0 gives the first constant and
            // the picker's options must follow the enum's order.
            val summaryAdapter = SummaryAdapter(
                onChangeCurrencyClicked = {
                    overviewViewModel.eventLogger.log(Event.EventFactory.clickEvent("change-currency"))
                    overviewViewModel.changeCurrencyClicked.sendUnit()
                },
                onExplore = {
                    overviewViewModel.eventLogger.log(Event.EventFactory.clickEvent("explore"))
                    overviewViewModel.exploreClicked.sendUnit()
                },
                onFundAccount = {
                    overviewViewModel.eventLogger.log(Event.EventFactory.clickEvent("transfer"))
                    overviewViewModel.transferClicked.sendUnit()
                },
                onActivateAutopilot = {
                    overviewViewModel.eventLogger.log(Event.EventFactory.clickEvent("autopilot"))
                    overviewViewModel.autopilotClicked.sendUnit()
                },
                onWishlistClicked = {
                    overviewViewModel.eventLogger.log(Event.EventFactory.clickEvent("wallet"))
                    overviewViewModel.walletClicked.sendUnit()
                },
                onItemClicked = {
                    overviewViewModel.eventLogger.log(Event.EventFactory.clickEvent("item-option"))
                    when (overviewViewModel.listType.value) {
                        // The option sent is the one currently selected for the active tab; a tab
                        // type other than HOLDING or THEMATIC ignores the click.
                        TabType.HOLDING -> overviewViewModel.holdingOptionClicked.send(overviewViewModel.selectedHoldingOption.value)
                        TabType.THEMATIC -> overviewViewModel.itemOptionClicked.send(overviewViewModel.selectedItemOption.value)
                        else -> Unit
                    }
                },
                onSegmentedPickerChanged = { index: Int ->
                    overviewViewModel.listType.value = TabType.values()[index]
                },
            )

            val bannerAdapter = BannerAdapter(onClicked = { _: Int -> overviewViewModel.bannerClicked.sendUnit() })
            // Both instrument lists share the same click handling and image loader; this one is
            // fed from instrumentItems, the second from secondListItems.
            val instrumentListAdapter = InstrumentListAdapter(overviewViewModel.imageLoader, {
                overviewViewModel.eventLogger.log(Event.EventFactory.clickEvent("instrument"))
                overviewViewModel.instrumentClicked.send(it)
            })
            // Start investing reuses the explore channel, so it leads to the same place as the
            // summary's explore action.
            val investListAdapter = StartInvestingAdapter(onClicked = {
                overviewViewModel.eventLogger.log(Event.EventFactory.clickEvent("start-investing"))
                overviewViewModel.exploreClicked.sendUnit()
            })
            val secondInstrumentListAdapter = InstrumentListAdapter(overviewViewModel.imageLoader, {
                overviewViewModel.eventLogger.log(Event.EventFactory.clickEvent("instrument"))
                overviewViewModel.instrumentClicked.send(it)
            })
            val walletAdapter = WalletAdapter()
            val sustainabilityAdapter = SustainabilityAdapter()


            // Sections appear in this order from top to bottom. Isolated view types keep each
            // adapter's view type numbers apart, and isolated stable ids let adapters reuse id
            // values, but every child adapter must report stable ids.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(true)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                    .build(),
                summaryAdapter,
                bannerAdapter,
                instrumentListAdapter,
                investListAdapter,
                secondInstrumentListAdapter,
                walletAdapter,
                sustainabilityAdapter
            )

            ViewGroupHelper.configure(checkNotNull(recyclerView))
            ViewGroupHelper.attach(checkNotNull(appBarLayout), checkNotNull(recyclerView))

            setupTitleAnimation(checkNotNull(appBarLayout), title, 0.5f, 1, 80)
            setupTitleOffset(checkNotNull(appBarLayout), title)
            setupTitleVisibility(checkNotNull(appBarLayout), title)

            // Closing pops this fragment off the parent back stack.
            closeIcon.setOnClickListener { parentFragmentManager.popBackStack() }

            // Each summary collector sets one field and redraws the whole summary adapter.
            collectFlow(overviewViewModel.summaryInfo) { info ->
                summaryAdapter.summaryInfo = info
                summaryAdapter.notifyDataSetChanged()
            }

            // The flow collected is the one segmentedPickerOptions holds when the view is created;
            // later replacements of that value are not followed.
            collectFlow(overviewViewModel.segmentedPickerOptions.value) { options ->
                summaryAdapter.segmentedOptions.apply {
                    // Contents are replaced in place, so the adapter keeps the same list object.
                    clear()
                    addAll(options)
                }
                summaryAdapter.notifyDataSetChanged()
            }

            collectFlow(overviewViewModel.selectedSegmentedPickerOptionIndex) { index ->
                summaryAdapter.selectedIndex = index
                summaryAdapter.notifyDataSetChanged()
            }

            collectFlow(overviewViewModel.itemOptionLabel) { label ->
                summaryAdapter.buttonText = label
                summaryAdapter.notifyDataSetChanged()
            }

            // Banner items are swapped in the same clear-then-add way and the whole banner section
            // is redrawn.
            collectFlow(overviewViewModel.bannerItems) { list ->
                bannerAdapter.items.apply {
                    clear()
                    addAll(list)
                }
                bannerAdapter.notifyDataSetChanged()
            }

            // The list adapters take new items and enabled flags through their own setters rather
            // than direct field writes.
            collectFlow(overviewViewModel.instrumentItems) { list ->
                instrumentListAdapter.setItems(list)
            }

            collectFlow(overviewViewModel.instrumentListEnabled) { enabled ->
                instrumentListAdapter.setEnabled(enabled)
            }

            collectFlow(overviewViewModel.investTabEnabled) { enabled ->
                investListAdapter.setEnabled(enabled)
            }

            collectFlow(overviewViewModel.secondListItems) { items ->
                secondInstrumentListAdapter.setItems(items)
            }

            collectFlow(overviewViewModel.secondListEnabled) { enabled ->
                secondInstrumentListAdapter.setEnabled(enabled)
            }

            collectFlow(overviewViewModel.walletEnabled) { enabled ->
                walletAdapter.setEnabled(enabled)
            }

            // Score and breakdown arrive on separate flows, and each one triggers its own full
            // redraw.
            collectFlow(overviewViewModel.sustainabilityScore) { score ->
                sustainabilityAdapter.sustainabilityScore = score
                sustainabilityAdapter.notifyDataSetChanged()
            }

            collectFlow(overviewViewModel.sustainabilityBreakdown) { scores ->
                sustainabilityAdapter.sustainabilityBreakdown = scores
                sustainabilityAdapter.notifyDataSetChanged()
            }

            collectFlow(overviewViewModel.sustainabilityEnabled) { enabled ->
                sustainabilityAdapter.setEnabled(enabled)
            }

            // Navigation events are handed to the activity-scoped coordinator, so the move happens
            // outside this fragment.
            collectFlow(overviewViewModel.exploreEvents) {
                mainViewModel.actions.send(AppCoordinatorActions.Explore)
            }

            collectFlow(overviewViewModel.fundAccountDirectionEvents) {
                bottomSheetHost.showDialog(FundAccountDirectionBottomSheet())
            }

            collectFlow(overviewViewModel.homeEvents) {
                mainViewModel.onHome()
            }

            collectFlow(overviewViewModel.usageEvents) {
                mainViewModel.actions.send(AppCoordinatorActions.Usage)
            }

            collectFlow(overviewViewModel.wishlistEvents) {
                mainViewModel.actions.send(AppCoordinatorActions.Wishlist)
            }

            // The collected value is passed on unchanged as the instrument to open.
            collectFlow(overviewViewModel.instrumentNavigation) {
                mainViewModel.navigateToInstrument(it)
            }

            // The snackbar's retry action reloads the view model's data, the same call made on
            // resume.
            collectFlow(overviewViewModel.errorMessages) {
                errorSnackBarLauncher.show(it) {
                    overviewViewModel.reloadData()
                }
            }

            // Picking USD sets convertCurrency to true and any other currency sets it to false;
            // the result is then stored under "invest_convert_currency", so it outlives this
            // screen.
            collectFlow(overviewViewModel.currencySheetEvents) {
                val currencyOverviewFragment = CurrencyOverviewFragment().apply {
                    currencySelectedListener = {
                        overviewViewModel.convertCurrency.value = it == Currencies.USD
                        overviewViewModel.preferences.edit {
                            putBoolean("invest_convert_currency", overviewViewModel.convertCurrency.value)
                        }
                    }
                }
                bottomSheetHost.showDialog(currencyOverviewFragment)
            }

            // Picking an option updates selectedItemOption and stores the option's enum name under
            // "list_option_instruments".
            collectFlow(overviewViewModel.itemOptionSheetEvents) {
                bottomSheetHost.showDialog(
                    InstrumentOptionBottomSheetFragment.Factory.newInstance(it, onItemSelected = {
                        overviewViewModel.selectedItemOption.value = it

                        overviewViewModel.preferences.edit {
                            putString("list_option_instruments", it.name)
                        }
                    })
                )
            }

            // This sheet is built directly with "HOLDING" as its type and the current option's
            // name as arguments. Inside onItemSelected, it refers to the newly chosen option,
            // which shadows the event value; that option is stored under "list_option_holdings".
            collectFlow(overviewViewModel.holdingOptionSheetEvents) {
                val sheet = InstrumentOptionBottomSheetFragment().apply {
                    arguments = bundleOf(
                        "type" to "HOLDING",
                        "current" to it.name
                    )

                    onItemSelected = {
                        overviewViewModel.selectedHoldingOption.value = it

                        overviewViewModel.preferences.edit {
                            putString("list_option_holdings", it.name)
                        }
                    }
                }

                bottomSheetHost.showDialog(sheet)
            }

            // launchWhenStarted holds this block while the view lifecycle is below STARTED.
            viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                val viewModel = overviewViewModel
                // The flow is read from instrumentStateFlow once, and that same flow is then given
                // to updateState.
                val instrumentState = viewModel.instrumentStateFlow.flow
                // Runs in the view's scope, so it ends with the view
                launch {
                    viewModel.updateState(instrumentState)
                }
            }
        }
    }

    companion object {
        const val ZERO_INDEX = 0
    }
}
