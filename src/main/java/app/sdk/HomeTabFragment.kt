package app.sdk

import android.animation.ArgbEvaluator
import android.graphics.Rect
import android.os.Bundle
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
import com.minolia.douughapp.main.TabCoordinator
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.pulltorefresh.PullToRefreshIndicator
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import java.lang.ref.WeakReference
import org.koin.android.ext.android.inject

/**
 * Home tab screen. It stacks prompt, section and footer adapters in one list and scrolls back to
 * the top every time it starts.
 */
class HomeTabFragment : BaseFragment(), ScrollToTopable {
  private val jarViewModel: HomeTabViewModel by inject()
  private val coordinator: TabCoordinator by sharedCoordinatorViewModelOrNew()
  private val appCoordinatorViewModel: AppCoordinator by activityViewModels()
  private val tutorialResultViewModel: TutorialTypeViewModel by activityViewModels()
  private val googleWalletViewModel: GoogleWalletTokenizationViewModel by activityViewModels()
  /**
   * Kept on the fragment, not the view, so it outlives view recreation. The sections adapter
   * shares it, so each jar animates once per fragment instance.
   */
  private val alreadyAnimatedJarsRegistry: MutableSet<String> = mutableSetOf()
  private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
  private val bottomSheetLauncher = BottomSheetHost(this)
  private val errorBottomSheetLauncher = ErrorDialogLauncher(this)
  private var autopilotContainer: ViewGroup? = null
  private var autopilotLabel: TextView? = null

  /**
   * One helper per fragment. It is detached in onDestroyView so it does not keep a destroyed
   * RecyclerView.
   */
  private val itemTouchHelper by lazy {
    ItemTouchHelper(HomeSectionReorderCallback(this))
  }

  private val homeScope by lazy {
    WeakReference(jarViewModel)
  }

  /**
   * Pushes the app bar below the status bar by padding it with the top inset.
   */
  override fun applyPadding(
    fragmentView: View,
    insets: Rect
  ) {
    fragmentView.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
      .updatePadding(
        top = insets.top
      )
  }

  override fun scrollToTop() {
    // Both calls are null-safe, so this does nothing when no view exists.
    view?.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)?.setExpanded(true, true)
    view?.findViewById<RecyclerView>(R.id.recycler_view)?.smoothScrollToPosition(0)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Result launchers must be registered before the fragment is STARTED. That is why this happens
    // in onCreate and the field is lateinit.
    requestPermissionLauncher = registerForActivityResult(RequestPermission()) { result ->
      jarViewModel.onPermissionCallback(result, requireActivity())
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
    // The fragment outlives its view. Dropping these references stops it from holding the old view
    // hierarchy.
    itemTouchHelper.attachToRecyclerView(null)
    autopilotContainer = null
    autopilotLabel = null
    super.onDestroyView()
  }

  override fun onResume() {
    super.onResume()
    // Every resume first shows the label at full width, then the delayed step below collapses it
    // again.
    autopilotLabel?.isVisible = true
    autopilotContainer?.let {
      it.updateLayoutParams {
        this.width = WRAP_CONTENT
      }
    }

    // Collapses the autopilot button to its label-less form after a short delay.
    viewLifecycleOwner.lifecycleScope.launch {
      delay(1500L)
      val layout = autopilotContainer
      autopilotLabel?.isGone = true
      layout?.updateLayoutParams {
        // Setting the width equal to the height turns the button into a square once its label is
        // hidden.
        width = height
      }
    }
  }

  override fun onStart() {
    super.onStart()
    jarViewModel.onStart()
    // Runs on every start, so returning to the tab always shows the expanded header at the first
    // item.
    scrollToTop()
  }

  override fun onStop() {
    // Stops the view model before super, the mirror of onStart, which starts it after super.
    jarViewModel.onStop()
    super.onStop()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    val vm = jarViewModel
    val appCoordinator = appCoordinatorViewModel
    val tabCoordinator = coordinator
    val tutorialResult = tutorialResultViewModel
    val googleWallet = googleWalletViewModel
    val permissionLauncher = requestPermissionLauncher
    val touchHelper = itemTouchHelper
    val appBarLayout = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
    val pullToRefreshIndicator: PullToRefreshIndicator =
      view.findViewById(R.id.pull_to_refresh_indicator)
    val pageTitle = view.findViewById<TextView>(R.id.page_title)
    val autopilotButton = view.findViewById<ViewGroup>(R.id.autopilot)
    val recyclerView: RecyclerView = view.findViewById(R.id.recycler_view)

    val salaryPromptAdapter = SalaryPromptAdapter(
      clickFunction = NewSalaryPromptClickFunction(vm),
      dismissFunction = SalaryPromptDismissFunction(vm),
    )
    val portfolioJarPromptAdapter = PortfolioJarPromptAdapter(
      clickFunction = PortfolioJarClickFunction(vm),
      dismissFunction = PortfolioJarDismissFunction(vm)
    )
    val roundUpTileAdapter = RoundUpTileAdapter(
      clickFunction = RoundUpPromptClickFunction(vm),
      dismissFunction = RoundUpPromptDismissFunction(vm)
    )

    val sectionVm = vm
    val sectionsAdapter = HomeSectionsAdapter(
      taxesEnabled = sectionVm.isTaxEnabled(),
      portfoliosClickHandler = PortfoliosClickHandler(sectionVm),
      deployedPortfolioClickHandler = DeployedPortfolioClickHandler(sectionVm),
      roboJarsClickHandler = RoboJarsClickHandler(sectionVm),
      taxesClickHandler = TaxesClickHandler(sectionVm),
      taxObjectivesClickHandler = TaxObjectivesClickHandler(sectionVm),
      taxActionClickHandler = TaxActionClickHandler(sectionVm),
      backgroundVideoPlayerClickHandler = BackgroundVideoPlayerClickHandler(sectionVm),
      tuitionCalculatorClickHandler = TuitionCalculatorClickHandler(sectionVm),
      alreadyAnimatedJars = alreadyAnimatedJarsRegistry,
      walletClickHandler = WalletClickHandler(sectionVm),
      miniAppClickHandler = MiniAppClickHandler(sectionVm),
      miniAppsSectionClickHandler = MiniAppsSectionClickHandler(sectionVm),
      cashBenefitsClickHandler = CashBenefitsClickHandler(sectionVm),
      earnBenefitsClickHandler = EarnBenefitsClickHandler(sectionVm),
      installUrlClickHandler = InstallUrlClickHandler(sectionVm),
      featuredEtfsClickHandler = FeaturedEtfsClickHandler(sectionVm),
      linkedAccountsClickHandler = LinkedAccountsClickHandler(sectionVm),
      linkedAccountClickHandler = LinkedAccountsClickAdapter(sectionVm),
      linkedWalletClickHandler = LinkedWalletClickHandler(sectionVm),
      miniAppProgramClickHandler = MiniAppProgramClickHandler(sectionVm),
      startProgramClickHandler = StartProgramClickHandler(sectionVm),
      duplicateAutopilotClickHandler = DuplicateAutopilotClickHandler(sectionVm),
      jarsClickHandler = JarsClickHandler(sectionVm),
      renovateActionClickHandler = RenovateActionClickHandler(sectionVm),
      withdrawClickHandler = WithdrawClickHandler(sectionVm),
      offersClickHandler = OffersClickHandler(sectionVm),
      miniAppSkeletonDismissHandler = MiniAppSkeletonDismissHandler(sectionVm),
    )

    val footerAdapter = HomeTabFooterAdapter(
      clickFunction = HomeFooterClickFunction(vm),
    )

    // Forces a new insets pass so applyPadding runs for this freshly inflated view.
    view.findViewById<View>(R.id.coordinator_layout).requestApplyInsets()
    appBarLayout.applyToolbarVisibilityLogic(pageTitle)

    appBarLayout.offsetListeners.add(
      ElevationTintListener(
        WeakReference(autopilotButton),
        zeroOffsetElevation = autopilotButton.elevation,
        argbEvaluator = ArgbEvaluator(),
        zeroOffsetTint = ContextCompat.getColor(requireContext(), R.color.surface1),
        nonZeroOffsetTint = ContextCompat.getColor(requireContext(), R.color.surface0)
      )
    )

    recyclerView.apply {
      layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
      // The argument order is the on-screen order: salary, portfolio and round-up prompts, then
      // sections, then the footer. With ISOLATED_STABLE_IDS each child adapter gets its own id
      // space, so equal ids from different adapters do not collide.
      adapter = ConcatAdapter(
        ConcatAdapter.Config.Builder().setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS).build(),
        salaryPromptAdapter,
        portfolioJarPromptAdapter,
        roundUpTileAdapter,
        sectionsAdapter,
        footerAdapter,
      )
      recyclerView.setupDefaults()
    }
    pullToRefreshIndicator.onRefresh = SheetCloseAction(vm)
    autopilotButton.setOnClickListener(ViewModelClickListener(vm, 6))

    // Launched in the view lifecycle scope, so the work ends with the view.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      vm.initMiniAppFloatingDots()
    }

    /** STATE */

    // Sections.
    collectWith(vm.sections) {
      sectionsAdapter.submitDiff(it)
    }

    collectWith(vm.pageTitleState.value) {
      pageTitle.setIsLoading(isLoading = it)
    }

    // Salary prompts.
    collectWith(vm.salaryPrompts) {
      salaryPromptAdapter.submitDiff(it)
    }

    // Portfolio prompts.
    collectWith(vm.portfolioPrompts) {
      portfolioJarPromptAdapter.submitDiff(it)
    }

    // Roundup prompts.
    collectWith(vm.roundUpPrompts) {
      roundUpTileAdapter.submitDiff(it)
    }

    // Pull to refresh.
    collectWith(vm.refreshing) {
      pullToRefreshIndicator.isRefreshing = it
    }

    /** Handle side effects. */
    collectWith(vm.jarEffects) { appCoordinator.handleSideEffect(it) }
    collectWith(vm.depositEffects) { appCoordinator.handleSideEffect(it) }
    collectWith(vm.withdrawEffects) { appCoordinator.handleSideEffect(it) }
    collectWith(vm.transferEffects) { appCoordinator.handleSideEffect(it) }
    collectWith(vm.walletEffects) { appCoordinator.handleSideEffect(it) }
    collectWith(vm.miniAppEffects) { appCoordinator.handleSideEffect(it) }
    collectWith(vm.promptEffects) { appCoordinator.handleSideEffect(it) }
    collectWith(vm.profileEffects) { appCoordinator.handleSideEffect(it) }
    collectWith(vm.supportEffects) { appCoordinator.handleSideEffect(it) }
    collectWith(vm.tabNavigationEffects) { tabCoordinator.handleSideEffect(it) }
    collectWith(vm.tabDialogEffects) { tabCoordinator.handleSideEffect(it) }
    collectWith(vm.sectionItemTypes.value) { newList: List<SectionItemTypeFull> ->
      if (isReorderMode(newList)) touchHelper.attachToRecyclerView(recyclerView)
    }
    collectWith(vm.reminderEvents) { showReminderToast(bottomSheetLauncher, permissionLauncher, vm) }
    collectWith(vm.salaryPromptSheetEvents) { showSalaryPromptBs(bottomSheetLauncher) }
    collectWith(vm.addMoneySheetEvents) { showAddMoneyToJarBottomSheet(bottomSheetLauncher) }
    collectWith(tutorialResult.tutorialResults) { appCoordinator.handleSideEffect(it) }
    collectWith(vm.balanceDisplayEvents) { appCoordinator.refreshDateAndBalanceDisplay(it) }
    collectWith(vm.bindingUpdateEvents) { appCoordinator.updateBinding() }
    collectWith(vm.bindingRefreshEvents) { appCoordinator.updateBinding() }
    collectWith(vm.addFundsEvents) { appCoordinator.showAddFundsBottomSheet(it) }
    collectWith(vm.accountEffects) { appCoordinator.handleSideEffect(it) }
    collectWith(vm.cardEffects) { appCoordinator.handleSideEffect(it) }
    collectWith(vm.viewModelEffects) {
      handleSideEffect(vm, it)
    }
    collectWith(vm.googleWalletEvents) {
      handleSideEffect(googleWallet, it)
    }
    collectWith(vm.taxObjectivesEvents) {
      appCoordinator.invokeOnGlobalPopulateRequest {
        route(AppRoute2.TaxReturns.Objectives(it))
        this
      }
    }
    collectWith(vm.tuitionListEvents) {
      appCoordinator.invokeOnGlobalPopulateRequest {
        route(AppRoute2.Tuition.List)
        this
      }
    }
    collectWith(vm.newMiniAppEvents) {
      appCoordinator.invokeOnGlobalPopulateRequest {
        route(AppRoute2.NewMiniApp())
        this
      }
    }
    collectWith(vm.prequalificationVideoEvents) {
      appCoordinator.invokeOnGlobalPopulateRequest {
        route(AppRoute2.PrequalificationFlow.PrequalificationVideoFlow)
        this
      }
    }
    collectWith(vm.cashbacksEvents) {
      appCoordinator.invokeOnGlobalPopulateRequest {
        route(AppRoute2.Cashbacks)
        this
      }
    }
    collectWith(vm.userReferralEvents) {
      appCoordinator.invokeOnGlobalPopulateRequest {
        route(AppRoute2.UserReferral)
        this
      }
    }
    collectWith(vm.addWalletLinkEvents) {
      appCoordinator.onAddWalletLinkClick(it)
    }
    collectWith(vm.jarsEvents) {
      appCoordinator.invokeOnGlobalPopulateRequest {
        route(AppRoute2.Jars)
        this
      }
    }
    collectWith(vm.etiCoinsEvents) {
      appCoordinator.invokeOnGlobalPopulateRequest {
        route(AppRoute2.EtiCoins)
        this
      }
    }

    collectWith(vm.messageEvents) {
      bottomSheetLauncher.launch(it)
    }
    collectWith(vm.elevateBenefitsEvents) {
      appCoordinator.invokeOnGlobalPopulateRequest {
        route(AppRoute2.ElevateBenefitsFlow)
        this
      }
    }
    collectWith(vm.programEffects) {
      appCoordinator.handleSideEffect(it)
    }
    collectWith(vm.rewardsEvents) {
      appCoordinator.invokeOnGlobalPopulateRequest {
        route(AppRoute2.Rewards)
        this
      }
    }
    collectWith(vm.sweepEvents) {
      appCoordinator.invokeOnGlobalPopulateRequest {
        route(AppRoute2.Sweep)
        this
      }
    }
    collectWith(vm.promotionStoryEvents) {
      showPromotionStory(it.id)
    }

    // Loading dialog bound to the view lifecycle.
    val loadingDialog = LoadingDialog.create(this)
    collectWith(vm.loading) { isLoading: Boolean ->
      if (isLoading) {
        loadingDialog.show()
      } else {
        loadingDialog.dismiss()
      }
    }
    collectWith(vm.launchMiniAppResults) {
      // Only error results reach the user. Other launch results are ignored here.
      if (it is LaunchMiniAppResult.Error) errorBottomSheetLauncher.setError(
        ErrorDialogContract.Input(null, it.message)
      )
    }

    // Assigned last, so onResume, which runs after onViewCreated, sees them set. requireNotNull
    // throws if the layout lacks R.id.autopilot, and first throws if it has no TextView child.
    autopilotContainer = view.findViewById(R.id.autopilot)
    autopilotLabel = requireNotNull(autopilotContainer).children.first {
      it is TextView
    } as TextView
  }

  companion object {
    const val DEFAULT_FLAGS: Int = 0
  }
}
