/*
 * Drives an investing-jar screen: it inflates a fixed layout, looks up its views once in
 * onViewCreated, and wires click handlers that send navigation actions to the activity-scoped
 * AppCoordinator. All displayed data comes from InvestJarViewModel flows subscribed through
 * collectIn, each writing text or switching visibility on the views looked up earlier. The view
 * model is started in onStart, stopped in onStop, and on every onResume gets the stored
 * currency-conversion preference before reloadData is called. Errors are shown with reloadData as
 * the retry action, and the currency picker opens only when currencyEditFlow emits.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.change.PillChangeIndicatorView
import com.minolia.douughapp.widget.chart.piechat.PieChartView
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Screen-level fragment that owns no data itself; every value it shows is read from jarViewModel
 * flows, and every navigation goes through mainViewModel.actions.
 */
class InvestJarFragment : BaseFragment() {

  companion object {
    const val ZERO_INDEX = 0
  }

  /**
   * Obtained with activityViewModels, so this is the coordinator instance of the host activity,
   * shared with other fragments of that activity.
   */
  private val mainViewModel: AppCoordinator by activityViewModels()
  /**
   * Resolved through Koin's viewModel delegate, so it is scoped to this fragment rather than to
   * the activity.
   */
  private val jarViewModel: InvestJarViewModel by viewModel()

  /**
   * Built at construction with this fragment; the code below uses it only to show the currency
   * picker dialog.
   */
  private val navigator =
    BottomSheetHost(this)
  /**
   * Used by the errorFlow collector to show an error together with a retry callback.
   */
  private val flowCollector = ErrorSnackBarLauncher(this)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    // attachToRoot is false because the fragment framework adds the returned view to the container
    // itself.
    return inflater.inflate(
      R.layout.frag_invest_jar,
      container,
      false
    )
  }

  override fun onResume() {
    super.onResume()
    // The stored boolean (false when never written) is placed in convertCurrencyState before
    // reloadData runs. Because this happens on every resume, a preference changed while the screen
    // was away takes effect when it returns.
    jarViewModel.convertCurrencyState.value =
      jarViewModel.sharedPreferences.getBoolean("invest_convert_currency", false)
    jarViewModel.reloadData()
  }

  override fun onStart() {
    super.onStart()
    // Paired with stop in onStop; each visible period of the fragment gets one start and one stop.
    jarViewModel.start()
  }

  override fun onStop() {
    // stop is called before super.onStop, so the view model is stopped while the fragment is still
    // in its started state.
    jarViewModel.stop()
    super.onStop()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)

    val appBarLayout = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
    val navigationIcon = view.findViewById<View>(R.id.navigation_icon)
    val pageTitle = view.findViewById<View>(R.id.page_title)
    @Suppress("unused") val jarScrollView = view.findViewById<NestedScrollView>(R.id.content)

    val autoPilotInfo =
      view.findViewById<View>(R.id.info_icon)
    val autoPilotSettings =
      view.findViewById<View>(R.id.toggle_currency)
    val totalValueLabel =
      view.findViewById<TextView>(R.id.total_value)
    val profitLossIndicator =
      view.findViewById<PillChangeIndicatorView>(R.id.profit_loss)
    val profitLossLabel =
      view.findViewById<TextView>(R.id.profit_loss_value)
    val buttonExplore =
      view.findViewById<View>(R.id.button_explore)
    val buttonMoveMoney =
      view.findViewById<View>(R.id.button_move_money)
    val buttonAutoInvest =
      view.findViewById<View>(R.id.button_auto_invest)
    val buttonAccountDetails =
      view.findViewById<View>(R.id.button_account_details)
    val walletCard =
      view.findViewById<View>(R.id.wallet_card)
    val walletTitleLabel =
      view.findViewById<TextView>(R.id.wallet)
    val addFundsButton =
      view.findViewById<View>(R.id.add_funds_button)
    val walletBalanceLabel =
      view.findViewById<TextView>(R.id.wallet_balance)
    val featuredEtfCard =
      view.findViewById<View>(R.id.featuredetf_card)
    val featuredEtfIcon =
      view.findViewById<ImageView>(R.id.featuredetf_icon)
    val featuredEtfsEmptyLabel =
      view.findViewById<View>(R.id.featuredetfs_empty_action)
    val featuredEtfValueLabel =
      view.findViewById<TextView>(R.id.featuredetf_value)
    val featuredEtfProfitLossValueLabel =
      view.findViewById<TextView>(R.id.featuredetf_profit_loss_value)
    val featuredEtfProfitLossIndicator =
      view.findViewById<PillChangeIndicatorView>(R.id.featuredetf_profit_loss)
    val sharesCard = view.findViewById<View>(R.id.shares_card)
    val sharesEmptyLabel =
      view.findViewById<View>(R.id.shares_empty_action)
    val sharesValueLabel =
      view.findViewById<TextView>(R.id.shares_total_value)
    val sharesProfitLossValueLabel =
      view.findViewById<TextView>(R.id.shares_profit_loss_value)
    val sharesProfitLossIndicator =
      view.findViewById<PillChangeIndicatorView>(R.id.shares_profit_loss)
    // Grouping the loaded views lets each state switch show or hide them together with a single
    // forEach.
    val sharesLoadedLabels =
      listOf(
        sharesValueLabel,
        sharesProfitLossValueLabel,
        sharesProfitLossIndicator
      )
    // shares_empty_action is also looked up as sharesEmptyLabel, so the clickable empty prompt is
    // hidden and shown as part of this group.
    val sharesEmptyIds = listOf(
      R.id.shares_empty,
      R.id.shares_empty_action
    )
    val sharesEmptyLabels = sharesEmptyIds.map { view.findViewById<View>(it) }
    // Only four icon slots exist. Assets past index 3 in a shares summary are never drawn.
    val sharesIconIds = listOf(
      R.id.shares_icon_1,
      R.id.shares_icon_2,
      R.id.shares_icon_3,
      R.id.shares_icon_4
    )
    val sharesIcons = sharesIconIds.map { view.findViewById<ImageView>(it) }
    val featuredEtfLoadedLabels =
      listOf(
        featuredEtfValueLabel,
        featuredEtfProfitLossValueLabel,
        featuredEtfProfitLossIndicator
      )
    val featuredEtfEmptyIds = listOf(
      R.id.featuredetfs_empty,
      R.id.featuredetfs_empty_action
    )
    val featuredEtfEmptyLabels =
      featuredEtfEmptyIds.map { view.findViewById<View>(it) }
    // These four views hold the real portfolio figures and are swapped with the shimmer
    // placeholders below while loading.
    val portfolioValueLabels =
      listOf(
        totalValueLabel,
        profitLossIndicator,
        profitLossLabel,
        view.findViewById<View>(R.id.profit_loss_label)
      )
    val shimmerLabels = listOf(
      R.id.shimmer_total_value,
      R.id.shimmer_profit_loss
    ).map { view.findViewById<View>(it) }

    navigationIcon.setOnClickListener { requireActivity().onBackPressed() }
    autoPilotInfo.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.ShowAutopilotTutorial) }
    // This click only emits into currencyEditFlow. The dialog itself is opened by the
    // currencyEditFlow collector further down.
    autoPilotSettings.setOnClickListener { jarViewModel.currencyEditFlow.tryEmit(Unit) }
    featuredEtfCard.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.FeaturedEtfDetails) }
    featuredEtfsEmptyLabel.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.FeaturedEtfDetails) }
    sharesCard.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.UsSharesDetails) }
    sharesEmptyLabel.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.UsSharesDetails) }

    buttonExplore.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.Explore) }
    buttonMoveMoney.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.Transfers) }
    buttonAutoInvest.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.Usage) }
    buttonAccountDetails.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.ForcePortfolioSelection) }
    walletCard.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.FeaturedEtfDetails) }
    addFundsButton.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.Transfers) }

    // findViewById returns a platform type here, so this makes a layout without app_bar_layout
    // fail immediately with IllegalStateException, before the title setup below uses it.
    checkNotNull(appBarLayout)

    appBarLayout.applyTitleAnimation(pageTitle, 0.5f, 1, 80)

    // The offset listener and attachTitle both receive pageTitle, so the header and its scroll
    // offset handling work on the same title view.
    appBarLayout.offsetListeners.add(TitleOffsetListener(pageTitle))
    appBarLayout.attachTitle(pageTitle)

    // INVISIBLE, not GONE, keeps the labels' space in the layout, so swapping to the shimmers does
    // not shift the content. For example, isLoading = true hides all four value views and shows
    // both shimmers; false reverses this.
    jarViewModel.isLoadingFlow.collectIn(this) { isLoading ->
      portfolioValueLabels.forEach { it.visibility = if (isLoading) View.INVISIBLE else View.VISIBLE }
      shimmerLabels.forEach { it.visibility = if (isLoading) View.VISIBLE else View.INVISIBLE }
    }

    // pendingBalance decides the wallet row. When it is null, the balance label is hidden and
    // addFundsButton is shown. When it is non-null, the text is shown and the button is hidden.
    jarViewModel.summaryInfoFlow.collectIn(this) { portfolioSummary ->
      totalValueLabel.text = portfolioSummary.totalValue
      profitLossLabel.text = portfolioSummary.overallProfitLoss
      profitLossLabel.applyDirectionColor(portfolioSummary.pillDirection)
      profitLossIndicator.text = portfolioSummary.pillChange
      profitLossIndicator.direction = portfolioSummary.pillDirection

      walletTitleLabel.text = portfolioSummary.walletBalance

      walletBalanceLabel.text = portfolioSummary.pendingBalance
      walletBalanceLabel.isVisible = portfolioSummary.pendingBalance != null
      addFundsButton.isVisible = portfolioSummary.pendingBalance == null
    }

    // Initial state before either summary flow emits: neither the empty nor the loaded views are
    // shown. Loaded views are INVISIBLE so their space is reserved, while empty prompts are GONE
    // and take no space.
    featuredEtfEmptyLabels.forEach { it.visibility = View.GONE }
    featuredEtfLoadedLabels.forEach { it.visibility = View.INVISIBLE }
    sharesEmptyLabels.forEach { it.visibility = View.GONE }
    sharesLoadedLabels.forEach { it.visibility = View.INVISIBLE }

    // Only the start and end padding are replaced. Top and bottom are passed back unchanged from
    // the indicators' current values.
    val padding = resources.getDimensionPixelSize(R.dimen.padding_xxsmall)
    featuredEtfProfitLossIndicator.setPaddingRelative(
      padding,
      featuredEtfProfitLossIndicator.paddingTop,
      padding,
      featuredEtfProfitLossIndicator.paddingBottom
    )
    sharesProfitLossIndicator.setPaddingRelative(
      padding,
      sharesProfitLossIndicator.paddingTop,
      padding,
      sharesProfitLossIndicator.paddingBottom
    )

    // The icon background colour comes from its own flow, independent of the summary that loads
    // the icon image.
    jarViewModel.featuredEtfBackgroundColor.collectIn(this) { backgroundColor ->
      featuredEtfIcon.setBackgroundColor(backgroundColor)
    }

    // The icon always uses the first asset. With an empty asset list, firstOrNull passes null to
    // loadIcon.
    jarViewModel.featuredEtfSummary.collectIn(this) { portfolioSummary ->
      featuredEtfIcon.loadIcon(portfolioSummary.assets.firstOrNull(), jarViewModel.imageLoader)

      // Only the Empty and Loaded cases are handled. Empty swaps to the prompt views, and Loaded
      // swaps back and fills in the value, profit/loss text, colour and pill.
      when (portfolioSummary) {
        is PortfolioState.Empty -> {
          featuredEtfLoadedLabels.forEach { it.visibility = View.INVISIBLE }
          featuredEtfEmptyLabels.forEach { it.visibility = View.VISIBLE }
        }

        is PortfolioState.Loaded -> {
          featuredEtfLoadedLabels.forEach { it.visibility = View.VISIBLE }
          featuredEtfEmptyLabels.forEach { it.visibility = View.GONE }
          featuredEtfValueLabel.text = portfolioSummary.totalValue
          featuredEtfProfitLossValueLabel.text = portfolioSummary.overallProfitLoss
          featuredEtfProfitLossValueLabel.applyDirectionColor(portfolioSummary.pillDirection)
          featuredEtfProfitLossIndicator.text = portfolioSummary.pillChange
          featuredEtfProfitLossIndicator.direction = portfolioSummary.pillDirection
        }
      }
    }

    // Each slot takes the asset at its own index. For example, with two assets, slots 0 and 1
    // become visible with icons, and slots 2 and 3 become INVISIBLE but keep their space.
    jarViewModel.sharesSummary.collectIn(this) { portfolioSummary ->
      sharesIcons.forEachIndexed { index, imageView ->
        val asset = portfolioSummary.assets.getOrNull(index)
        if (asset == null) {
          imageView.visibility = View.INVISIBLE
        } else {
          imageView.visibility = View.VISIBLE
          imageView.loadIcon(asset, jarViewModel.imageLoader)
        }
      }

      // Same Empty/Loaded swap as the featured ETF card, applied to the shares views.
      when (portfolioSummary) {
        is PortfolioState.Empty -> {
          sharesLoadedLabels.forEach { it.visibility = View.INVISIBLE }
          sharesEmptyLabels.forEach { it.visibility = View.VISIBLE }
        }

        is PortfolioState.Loaded -> {
          sharesLoadedLabels.forEach { it.visibility = View.VISIBLE }
          sharesEmptyLabels.forEach { it.visibility = View.GONE }
          sharesValueLabel.text = portfolioSummary.totalValue
          sharesProfitLossValueLabel.text = portfolioSummary.overallProfitLoss
          sharesProfitLossValueLabel.applyDirectionColor(portfolioSummary.pillDirection)
          sharesProfitLossIndicator.text = portfolioSummary.pillChange
          sharesProfitLossIndicator.direction = portfolioSummary.pillDirection
        }
      }
    }

    // Each emission creates a new CurrencyOverviewFragment. Its selection callback is a reference
    // to onDisplayCurrencySelected, so the chosen currency goes straight to the view model.
    jarViewModel.currencyEditFlow.collectIn(this) {
      val currencyOverview = CurrencyOverviewFragment()

      currencyOverview.currencySelectedListener = jarViewModel::onDisplayCurrencySelected

      navigator.showDialog(currencyOverview)
    }

    // reloadData is passed as the retry action, so retrying from the error message reruns the same
    // load used on resume.
    jarViewModel.errorFlow.collectIn(this) { error ->
      flowCollector.show(error, jarViewModel::reloadData)
    }

    val noPortfolioEmptyLabel = view.findViewById<View>(R.id.edit)
    val investEmptyLabel = view.findViewById<View>(R.id.get_started)
    val pastInvestmentEmpty = view.findViewById<View>(R.id.start_prompt)

    val preferenceLoadingShimmer = view.findViewById<View>(R.id.shimmer_investing_preferences)
    val investingPreferences = view.findViewById<View>(R.id.investing_preferences)
    val amount = view.findViewById<TextView>(R.id.amount)
    val account = view.findViewById<TextView>(R.id.account)
    val schedule = view.findViewById<TextView>(R.id.schedule)
    val featuredetfItem = view.findViewById<View>(R.id.featuredetf_item)
    val featureDetfHeader = view.findViewById<View>(R.id.section_header_featuredetf)
    val usSharesHeader = view.findViewById<View>(R.id.section_header_us_shares)
    val unallocatedHeader = view.findViewById<View>(R.id.section_header_unallocated)
    val unallocatedItem = view.findViewById<View>(R.id.unallocated_item)
    val usSharesList = view.findViewById<RecyclerView>(R.id.recycler_view_us_shares)
    val breakdownPie = view.findViewById<PieChartView>(R.id.breakdown_pie)
    val breakdownList = view.findViewById<RecyclerView>(R.id.breakdown_list)

    // These prompts are visible only while isRefreshingFlow holds true.
    val emptyStateItems = listOf(investEmptyLabel, pastInvestmentEmpty)
    // The autopilot sections, including the edit entry point, are shown only while isSuccessFlow
    // holds true.
    val autoPilotItems = listOf(
      noPortfolioEmptyLabel,
      investingPreferences,
      view.findViewById<View>(R.id.autopilot_title_section),
      view.findViewById<View>(R.id.breakdown_section),
      view.findViewById<View>(R.id.summary_section)
    )

    noPortfolioEmptyLabel.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.AutoPilot) }
    investEmptyLabel.setOnClickListener { mainViewModel.actions.send(AppCoordinator.CoordinatorAction.ShowAutopilotTutorial) }

    // also attaches each adapter to its RecyclerView while keeping a reference for the collectors
    // below.
    val usSharesAdapter = UsSharesAdapter(jarViewModel.imageLoader).also { usSharesList.adapter = it }
    val breakdownAdapter = BreakdownAdapter(null).also { breakdownList.adapter = it }

    // These holders wrap views already in the layout rather than recycler rows. They are bound
    // directly from the autopilotPortfolio and unallocatedPercentFlow collectors.
    val featuredHolder = PortfolioItemHolder(featuredetfItem, jarViewModel.imageLoader)
    val unallocatedHolder = PortfolioItemHolder(unallocatedItem, jarViewModel.imageLoader)

    jarViewModel.sharesSummaryDescriptions.collectIn(this) { numberOfShares -> amount.text = numberOfShares }
    jarViewModel.accountLabelFlow.collectIn(this) { accountLabel -> account.text = accountLabel }
    jarViewModel.autopilotSchedule.collectIn(this) { scheduleLabel -> schedule.text = scheduleLabel }

    // A null portfolio hides both the section header and the item. A non-null one shows them and
    // rebinds the holder.
    jarViewModel.autopilotPortfolio.collectIn(this) { featuredetf ->
      featureDetfHeader.isVisible = featuredetf != null
      featuredHolder.itemView.isVisible = featuredetf != null
      featuredetf?.let { f -> featuredHolder.bindAutopilot(f) }
    }

    // An empty list hides the US shares header, but the list is still submitted so the adapter
    // drops old rows.
    jarViewModel.holdingsListFlow.collectIn(this) { usShares ->
      usSharesHeader.isVisible = usShares.isNotEmpty()
      usSharesAdapter.submitList(usShares)
    }

    // Only null hides the unallocated row. A value of 0 is non-null, so it is still shown and
    // bound.
    jarViewModel.unallocatedPercentFlow.collectIn(this) { unallocatedPercent ->
      unallocatedHeader.isVisible = unallocatedPercent != null
      unallocatedHolder.itemView.isVisible = unallocatedPercent != null
      unallocatedPercent?.let { pct -> unallocatedHolder.bindUnallocated(pct) }
    }

    jarViewModel.pieSegmentsFlow.collectIn(this) { segments -> breakdownPie.setSegments(segments) }
    jarViewModel.breakdownItemsFlow.collectIn(this) { items -> breakdownAdapter.setItems(items) }

    // This is a second collector of isLoadingFlow; the shimmer for investing preferences follows
    // the same loading value as the portfolio shimmers above.
    jarViewModel.isLoadingFlow.collectIn(this) { isLoading ->
      preferenceLoadingShimmer.isVisible = isLoading
    }

    jarViewModel.isRefreshingFlow.collectIn(this) { isRefreshing ->
      emptyStateItems.forEach { it.isVisible = isRefreshing }
    }

    jarViewModel.isSuccessFlow.collectIn(this) { isSuccess ->
      autoPilotItems.forEach { it.isVisible = isSuccess }
    }
  }
}

