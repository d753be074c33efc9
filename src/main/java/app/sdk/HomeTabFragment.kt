/*
 * Hosts the home tab: a single RecyclerView that chains five adapters (salary prompt, portfolio
 * prompt, round-up tile, home sections, footer), each fed by its own view-model flow. onCreate
 * registers the notification-permission launcher. onViewCreated wires the adapters, the app bar
 * and the autopilot button, then turns each view-model event flow into a coordinator action or a
 * bottom sheet. onStart and onStop forward to the view model. onResume animates the autopilot
 * button using view references that are set at the end of onViewCreated and cleared in
 * onDestroyView.
 */
package app.sdk

import android.animation.ArgbEvaluator
import android.graphics.Rect
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.main.AppCoordinator.CoordinatorAction
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.pulltorefresh.PullToRefreshIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import org.koin.androidx.viewmodel.ext.android.viewModel

class HomeTabFragment : BaseFragment(), ScrollToTopable {
  /**
   * Scoped to this fragment through Koin, while the coordinator below is shared with the host
   * activity and reached through activityViewModels.
   */
  private val jarViewModel: HomeTabViewModel by viewModel()
  private val appCoordinatorViewModel: AppCoordinator by activityViewModels()
  /**
   * Assigned in onCreate and only read in onViewCreated, which the fragment lifecycle always runs
   * later.
   */
  private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
  private val bottomSheetLauncher = BottomSheetHost(this)
  /**
   * Nullable because they exist only between the end of onViewCreated and onDestroyView, and
   * onResume must tolerate their absence.
   */
  private var autopilotContainer: ViewGroup? = null
  private var autopilotLabel: TextView? = null

  /**
   * Lazy, so the same helper instance is attached in onViewCreated and detached in onDestroyView.
   */
  private val itemTouchHelper by lazy {
    ItemTouchHelper(HomeSectionReorderCallback(this))
  }

  /** Read by the reorder callback, which must not keep the view model alive. */
  @JvmField
  val viewModelRefLazy = lazy {
    // Creating this reference resolves jarViewModel on its first access.
    WeakReference(jarViewModel)
  }

  override fun applyPadding(
    fragmentView: View,
    insets: Rect
  ) {
    // Only the top inset is applied, as padding on the app bar; the other insets are ignored here.
    fragmentView.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
      .updatePadding(
        top = insets.top
      )
  }

  override fun scrollToTop() {
    // Safe calls make this a no-op when there is no view, for example if it is called before
    // onCreateView or after onDestroyView.
    view?.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)?.setExpanded(true, true)
    // Position 0 of the concatenated adapter is the first item of whichever child adapter
    // currently has items, usually the salary prompt.
    view?.findViewById<RecyclerView>(R.id.recycler_view)?.smoothScrollToPosition(0)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // The result is ignored: the view model hears back whether permission was granted or denied.
    requestPermissionLauncher = registerForActivityResult(RequestPermission()) { result ->
      jarViewModel.onPermissionCallback()
    }
  }

  override fun onCreateView(
    inflater:
    LayoutInflater,
    container: ViewGroup?, savedInstanceState: Bundle?
  ): View {

    return inflater.inflate(R.layout.frag_tab_home, container, false)
  }

  override fun onDestroyView() {
    // Detaching first stops the helper from holding the RecyclerView after the view is gone.
    itemTouchHelper.attachToRecyclerView(null)
    autopilotContainer = null
    autopilotLabel = null
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // Each resume first restores the full button, with label and wrap-content width, before the
    // delayed collapse below runs again.
    autopilotLabel?.isVisible = true
    autopilotContainer?.let {
      it.updateLayoutParams {
        this.width = WRAP_CONTENT
      }
    }

    // Collapses the autopilot button to its label-less form after a short delay.
    viewLifecycleOwner.lifecycleScope.launch {
      // The job runs in the view lifecycle scope, so it is cancelled if the view is destroyed
      // during the delay.
      delay(1500L)
      val layout = autopilotContainer
      autopilotLabel?.isGone = true
      layout?.updateLayoutParams {
        // Uses the layout-param height, so a fixed height of 48 px gives a 48 px square button.
        width = height
      }
    }
  }

  override fun onStart() {
    super.onStart()
    jarViewModel.onStart()
    // Runs on every start, so returning to the tab always shows it expanded at the top.
    scrollToTop()
  }

  override fun onStop() {
    // Notifies the view model before the superclass stops the fragment.
    jarViewModel.onStop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val vm = jarViewModel
    // Looked up on the first action only: the activity's coordinator.
    val appCoordinator by lazy { appCoordinatorViewModel }
    // Captured once so the bottom-sheet click lambdas below use the launcher registered in
    // onCreate.
    val permissionLauncher = requestPermissionLauncher
    val touchHelper = itemTouchHelper
    val appBarLayout = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
    val pullToRefreshIndicator: PullToRefreshIndicator =
      view.findViewById(R.id.pull_to_refresh_indicator)
    val pageTitle = view.findViewById<TextView>(R.id.page_title)
    val autopilotButton = view.findViewById<ViewGroup>(R.id.autopilot)
    val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

    // Argument order differs between adapters: the salary and portfolio prompts take click then
    // dismiss, while the round-up tile takes dismiss then click.
    val salaryPromptAdapter = SalaryPromptAdapter(
      NewSalaryPromptClickFunction(vm) as () -> Unit,
      vm::onNewSalaryPromptDismissed,
    )
    val portfolioJarPromptAdapter = PortfolioJarPromptAdapter(
      vm::onPortfolioJarPromptClicked,
      PortfolioPromptDismisser(vm) as () -> Unit
    )
    val roundUpTileAdapter = RoundUpTileAdapter(
      vm::onRoundUpPromptDismissed,
      vm::onRoundUpPromptClicked
    )

    val sectionVm = vm
    // The handler objects are cast to the function types that the adapter parameters declare.
    @Suppress("UNCHECKED_CAST")
    val sectionsAdapter = HomeSectionsAdapter(
      portfoliosClickHandler = SeeAllPortfolioJarsAction(sectionVm) as () -> Unit,
      featuredEtfsClickHandler = FeaturedEtfsClickHandler(sectionVm) as (String?) -> Unit,
      linkedAccountClickHandler = LinkedAccountsClickAdapter(sectionVm) as () -> Unit,
      todoClickHandler = sectionVm::onTodoItemClicked,
      addFundsClickHandler = AddFundsClickRef(sectionVm) as () -> Unit,
      payLaterDismissHandler = DismissPayLaterFunction(sectionVm) as () -> Unit,
      sectionClickHandler = sectionVm::onSectionClicked,
    )

    // The footer's single handler asks the coordinator for the support screen, which also resolves
    // the lazy coordinator at that moment.
    val footerAdapter = HomeTabFooterAdapter(
      { appCoordinator.send(CoordinatorAction.Support) },
    )

    // Asks for window insets to be dispatched again to the coordinator layout for this new view.
    view.findViewById<View>(R.id.coordinator_layout).requestApplyInsets()
    appBarLayout.enableTitleAnimationsOnScroll(pageTitle)
    // The title is set once at view creation and is not updated by any state flow below.
    pageTitle.text = HomeTitleProvider(vm).invoke() as CharSequence

    // Holds the autopilot button only weakly, with its starting elevation and the two surface
    // colours used for tinting as the app bar offset changes.
    appBarLayout.offsetListeners.add(
      ElevationTintListener(
        WeakReference(autopilotButton),
        autopilotButton.elevation,
        argbEvaluator = ArgbEvaluator(),
        ContextCompat.getColor(requireContext(), R.color.surface1),
        ContextCompat.getColor(requireContext(), R.color.surface0)
      )
    )

    recyclerView.apply {
      layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
      // The argument order fixes the top-to-bottom order on screen. ISOLATED_STABLE_IDS remaps
      // each child's stable ids, so equal ids in two adapters do not collide.
      adapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS).build(),
        salaryPromptAdapter,
        portfolioJarPromptAdapter,
        roundUpTileAdapter,
        sectionsAdapter,
        footerAdapter,
      )
    }
    pullToRefreshIndicator.onRefresh = SheetCloseAction(vm) as () -> Unit
    autopilotButton.setOnClickListener { vm.onAutopilotClicked() }

    /** STATE */

    // Sections.
    collectWith(vm.homeState) {
      // A null state is submitted as an empty list, which clears every section.
      sectionsAdapter.submitDiff(it.orEmpty())
    }

    // Salary prompts.
    collectWith(vm.salaryPromptFlow) {
      salaryPromptAdapter.salary = it
      // The whole adapter is rebound on each emission, not just the changed item.
      salaryPromptAdapter.notifyDataSetChanged()
    }

    // Portfolio and round-up prompts: at most one promotion shows.
    collectWith(vm.promotionState) {
      // For example, ROUND_UP gives the portfolio adapter null and the round-up adapter a tile,
      // and any value other than the two gives both adapters null.
      portfolioJarPromptAdapter.portfolioSummary = if (it == HomePromotion.PORTFOLIO_JAR) portfolioJarPrompt() else null
      portfolioJarPromptAdapter.notifyDataSetChanged()
      roundUpTileAdapter.state = if (it == HomePromotion.ROUND_UP) roundUpTile() else null
      roundUpTileAdapter.notifyDataSetChanged()
    }

    // Pull to refresh.
    collectWith(vm.refreshing) {
      pullToRefreshIndicator.refreshing = it
    }

    /** Handle side effects: each opens its screen through the app coordinator. */
    for ((events, action) in listOf(
      vm.openJars to CoordinatorAction.JarsHome,
      vm.openPortfolioJars to CoordinatorAction.JarsHome,
      vm.openUsSpendingJar to CoordinatorAction.SpendingHome,
      vm.openAuSpendJar to CoordinatorAction.SpendingHome,
      vm.openPnplJar to CoordinatorAction.PnplHome,
      vm.openPayLater to CoordinatorAction.PnplHome,
      vm.openBillsJar to CoordinatorAction.Bills,
      vm.openCryptoJar to CoordinatorAction.CryptoHome,
      vm.openInvestJar to CoordinatorAction.Investing,
      vm.openStocksJar to CoordinatorAction.Stocks,
      vm.openFeaturedEtfs to CoordinatorAction.FeaturedEtfDetails,
      vm.openAutopilot to CoordinatorAction.Autopilot,
      vm.openDeposit to CoordinatorAction.FundAccount(false),
      vm.openPortfolioPromotion to CoordinatorAction.CreateJar,
      vm.openRoundUpPromotion to CoordinatorAction.RoundUps,
    )) collectWith(events) { appCoordinator.send(action) }
    // Linked accounts use onConnectAccount rather than send, the same route as the CONNECT_ACCOUNT
    // to-do item below.
    collectWith(vm.openLinkedAccounts) { appCoordinator.onConnectAccount() }
    collectWith(vm.openFeaturedEtf) { appCoordinator.send(CoordinatorAction.FeaturedEtf(it)) }
    // Only the salary's id is passed on to the coordinator.
    collectWith(vm.openNewSalary) { appCoordinator.send(CoordinatorAction.NewDepositDetected(it.id)) }
    collectWith(vm.openTodoItem) {
      // Any key other than the four listed falls through to RoundUps, so a new to-do key without
      // its own branch opens round-ups.
      when (it.key) {
        ActivationStep.FUND_ACCOUNT.id -> appCoordinator.onFundAccount()
        ActivationStep.CONNECT_ACCOUNT.id -> appCoordinator.onConnectAccount()
        TodoListRepositoryImpl.CREATE_JAR -> appCoordinator.send(CoordinatorAction.CreateJar)
        TodoListRepositoryImpl.DEPOSIT_SWEEPER -> appCoordinator.onDepositSweeper()
        else -> appCoordinator.send(CoordinatorAction.RoundUps)
      }
    }
    // The primary button launches the system request, whose result reaches onPermissionCallback
    // through the onCreate callback. The negative button calls onPermissionCallback directly, so
    // the view model hears back on either path.
    collectWith(vm.notificationPrompt) { (permission, content) ->
      bottomSheetLauncher.showDialog(InformationalBottomSheetDialogFragment.newInstance(content).apply {
        onPrimaryClick = { permissionLauncher.launch(permission) }
        onNegativeClick = vm::onPermissionCallback
      })
    }
    collectWith(vm.verifyEmailReminder) { bottomSheetLauncher.showDialog(HomeVerifyEmailBottomSheetFragment()) }
    collectWith(vm.activateCardReminder) { bottomSheetLauncher.showDialog(HomeActivateCardReminderBottomSheetFragment()) }
    // Collects the flow held by sectionOrderState at view creation. Each emission with the flag
    // true attaches the helper, and ItemTouchHelper ignores a repeat attach to the same
    // RecyclerView. A false flag never detaches it.
    collectWith(vm.sectionOrderState.value) {
      if (ReorderHomeSectionsFlag(vm).invoke() == true) touchHelper.attachToRecyclerView(recyclerView)
    }

    collectWith(vm.noticeEvents) {
      bottomSheetLauncher.showDialog(InformationalBottomSheetDialogFragment.newInstance(it))
    }

    // Loading dialog bound to the view lifecycle.
    val loadingDialog = LoadingDialog.create(this)
    // Each emission shows or dismisses the same dialog instance, created once per view.
    collectWith(vm.isNoticeLoading) { isLoading: Boolean ->
      if (isLoading) {
        loadingDialog.show()
      } else {
        loadingDialog.dismiss()
      }
    }

    autopilotContainer = view.findViewById(R.id.autopilot)
    // Throws if the autopilot view is missing or has no TextView child. The lookup runs last in
    // onViewCreated, so it is in place before onResume.
    autopilotLabel = requireNotNull(autopilotContainer).children.first {
      it is TextView
    } as TextView
  }

  /**
   * Shorthand that passes every flow in this fragment to collectWithLifecycleInView.
   */
  private fun <T> collectWith(flow: kotlinx.coroutines.flow.Flow<T>, action: suspend (T) -> Unit) =
    collectWithLifecycleInView(flow, action)

  /** The portfolio jar promotion. */
  private fun portfolioJarPrompt() = TipPromptData(
    badgeText = getString(R.string.home_portfolio_prompt_badge),
    badgeBackgroundRes = R.color.surface2,
    imageRes = R.drawable.ic_notification_icon,
    title = getString(R.string.home_portfolio_prompt_title),
    message = getString(R.string.home_portfolio_prompt_message),
    positiveText = getString(R.string.home_portfolio_prompt_positive),
    negativeText = getString(R.string.home_prompt_dismiss),
  )

  /** The round-ups promotion. */
  private fun roundUpTile() = Tile.UnBoostedTile(
    SpannableStringBuilder(getString(R.string.home_round_up_prompt_top)),
    SpannableStringBuilder(getString(R.string.home_round_up_prompt_bottom)),
  )

  companion object {
    const val DEFAULT_FLAGS: Int = 0
  }
}
