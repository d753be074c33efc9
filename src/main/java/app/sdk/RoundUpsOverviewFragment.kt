/*
 * Shows the round-ups overview: a collapsing header with title, subtitle and an on/off switch
 * above a list built from four adapters joined into one ConcatAdapter. onViewCreated wires the
 * header views, the list and the click handlers, then subscribes to flows of the screen's view
 * model, each pushing state into a view or adapter. A coroutine tied to the view lifecycle loads
 * the overview through the repository, fills the cache and routes each success or error result to
 * the view model's handlers. Back presses go to the view model first, and the fragment only drops
 * its callback and calls handleBackPress once the view model answers.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R
import com.minolia.douughapp.autopilot.widget.AutopilotSwitch
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.shimmer.ShimmerView
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class RoundUpsOverviewFragment : BaseFragment() {

    private val mainViewModel: AppCoordinator by fragmentActivityViewModel()
    private val accountViewModel: FundAccountViewModel by fragmentActivityViewModel()
    /**
     * Koin's viewModel() scopes this one to the fragment, unlike the two above.
     */
    private val roundUpsViewModel: RoundUpsOverviewViewModel by viewModel()

    private val sheetController = BottomSheetController(this)
    private val ctaPresenter = CtaPresenter(this)

    /**
     * The view references are nullable because they only exist between onViewCreated and
     * onDestroyView.
     */
    private var recyclerView: RecyclerView? = null
    private var headerLayout: PageHeaderAppBarLayout? = null

    /**
     * Created enabled, so once registered it intercepts every back press until removed. It only
     * signals the view model; navigation happens later in the roundUpAmountAlias collector.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            roundUpsViewModel.roundUpAmountState.sendUnit()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_round_ups_overview, container, false)
    }

    override fun onDestroyView() {
        // Also dropped automatically with the view lifecycle owner, but removing it here keeps it
        // from outliving the view.
        backCallback.remove()
        // Detaching the adapter lets the RecyclerView drop its adapter observers before the
        // reference is cleared, so no view is held after destruction.
        recyclerView?.adapter = null
        recyclerView = null
        headerLayout = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        headerLayout = view.findViewById(R.id.app_bar_layout)

        /** Vals for header layout **/
        val navigationIcon = view.findViewById<View>(R.id.navigation_icon)
        val pageTitleImage = view.findViewById<ImageView>(R.id.page_title_image)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        val pageSubtitle = view.findViewById<TextView>(R.id.page_subtitle)
        val enabledSwitchWrapper = view.findViewById<View>(R.id.enabled_switch_wrapper)
        val sweeperSwitch = view.findViewById<AutopilotSwitch>(R.id.enabled_switch)
        val shimmerSwitch = view.findViewById<ShimmerView>(R.id.shimmer_switch)
        val shimmerSubTitle = view.findViewById<ShimmerView>(R.id.shimmer_page_subtitle)
        val roundupActivatedAnimation = view.findViewById<LottieAnimationView>(R.id.roundup_activated)
        /** End Vals for header layout **/

        navigationIcon.setOnClickListener {
            mainViewModel.navigateBack()
        }

        recyclerView = view.findViewById(R.id.recycler_view)

        headerLayout?.apply {
            bindHeaderView(pageTitle)
            bindHeaderView(pageSubtitle)
            bindHeaderView(pageTitleImage)
            // Both text views get a top inset of 9 dp, converted with the layout as context.
            applyTopInset(pageTitle, 9.dpToPx(this))
            applyTopInset(pageSubtitle, 9.dpToPx(this))
            applyVisibilityFade(enabledSwitchWrapper)
            applyVisibilityFade(pageTitleImage)
            applyScrollTransition(pageTitle, 0.5f, 1, 80)
            applyScrollTransition(pageSubtitle, 0.5f, 1, 48)

            progressListeners.add(object : PageHeaderAppBarLayout.OffsetProgressListener {
                override fun onOffsetProgress(progress: Float) {
                    // The switch and title image only accept input while the header is at most
                    // half collapsed; at progress 0.7 both are disabled.
                    enabledSwitchWrapper.isEnabled = progress <= 0.5
                    pageTitleImage.isEnabled = progress <= 0.5
                }
            })
        }

        // Adapter order in the ConcatAdapter sets row order: subtitle, footer, empty state, then
        // destination account.
        val subtitleAdapter = SubtitleAdapter().apply { setHasStableIds(true) }
        val sweeperDest =
            RoundUpsDestinationAccountAdapter(roundUpsViewModel::onChangeDestinationAccountClicked).apply { setHasStableIds(true) }
        val footerAdapter = RoundUpsFooterAdapter()
        val sweeperEmptyAdapter =
            RoundUpsEmptyStateAdapter(roundUpsViewModel::onMoreInfoClicked)

        with(recyclerView) {
            this ?: return@with
            layoutManager = LinearLayoutManager(context)
            // Isolated view types stop the four adapters' view type numbers from colliding, and
            // isolated stable ids let each adapter keep its own id space.
            val concatConfig = ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                .build()
            val concatenatedAdapter = ConcatAdapter(
                concatConfig,
                subtitleAdapter, footerAdapter, sweeperEmptyAdapter, sweeperDest
            )
            adapter = concatenatedAdapter

            // The predicate picks only rows bound by the empty-state or footer adapter for this
            // section decoration, drawn in surface2 with the default padding.
            val decoration = SectionedCornerDecoration(
                context,
                ContextCompat.getColor(context, R.color.surface2),
                resolveDimension(R.dimen.padding_default)
            ) { viewholder ->
                viewholder.bindingAdapter in listOf(sweeperEmptyAdapter, footerAdapter)
            }
            addItemDecoration(decoration)
            configure()
        }

        // The switch is checked only for ON; every other status unchecks it.
        collectIn(roundUpsViewModel.sweeperStateAlias) { autoPilotState ->
            sweeperSwitch.setChecked(autoPilotState == AutopilotStatus.ON)
        }

        collectIn(roundUpsViewModel.sweeperErrorState) {
            roundupActivatedAnimation.visibility = View.VISIBLE
            // The min frame of 0 and the max of Int.MAX_VALUE leave the whole animation in range,
            // and RESTART makes any repeat start again from frame 0.
            roundupActivatedAnimation.repeatMode = LottieDrawable.RESTART
            roundupActivatedAnimation.setMinAndMaxFrame(0, Int.MAX_VALUE)
            roundupActivatedAnimation.playAnimation()
        }

        enabledSwitchWrapper.setOnClickListener {
            roundUpsViewModel.autoPilotState.sendUnit()
        }

        // isInvisible keeps each hidden view's space, so swapping shimmers and real content does
        // not shift the header. While loading, the shimmers show and the subtitle and switch are
        // hidden.
        collectIn(roundUpsViewModel.roundUpsCacheState) { isLoading ->
            shimmerSwitch.isInvisible = !isLoading
            shimmerSubTitle.isInvisible = !isLoading
            pageSubtitle.isInvisible = isLoading
            enabledSwitchWrapper.isInvisible = isLoading
            footerAdapter.isLoading = isLoading
            // The hasItems check skips a full rebind when the empty state is already hidden; this
            // collector and sweeperCombinedFlow hide it, while sweeperLoadingState and
            // roundUpsCacheFlow show it.
            if (sweeperEmptyAdapter.hasItems) {
                sweeperEmptyAdapter.hasItems = false
                sweeperEmptyAdapter.notifyDataSetChanged()
            }
        }

        collectIn(roundUpsViewModel.sweeperCombinedFlow) { subTitle ->
            subtitleAdapter.setSubtitle(subTitle)
            // The adapter is rebound in full after each new subtitle.
            subtitleAdapter.notifyDataSetChanged()
            if (sweeperEmptyAdapter.hasItems) {
                sweeperEmptyAdapter.hasItems = false
                sweeperEmptyAdapter.notifyDataSetChanged()
            }
        }

        collectIn(roundUpsViewModel.sweeperLoadingState) {
            if (!sweeperEmptyAdapter.hasItems) {
                sweeperEmptyAdapter.hasItems = true
                sweeperEmptyAdapter.notifyDataSetChanged()
            }
        }

        collectIn(roundUpsViewModel.transactionFlow) { destination ->
            sweeperDest.setAccount(destination)
        }

        collectIn(roundUpsViewModel.roundUpAmountAlias) {
            // Removing the callback first means it no longer intercepts back presses when
            // handleBackPress runs.
            backCallback.remove()
            handleBackPress()
        }

        collectIn(roundUpsViewModel.autoPilotStateAlias) {
            // Each emission builds a fresh bottom sheet whose selection goes to onJarSelected.
            with(RoundUpDestinationsBottomSheetFragment()) {
                selectionCallback = roundUpsViewModel::onJarSelected
                sheetController.showDialog(this)
            }
        }

        // Loads the overview, then keeps both caches collected in the view's lifecycle scope
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            with(roundUpsViewModel) {
                // The cache is filled with the read-through source before either collector starts,
                // so both read from an updated cache.
                val overviewSource = roundUpRepository.loadWithPolicy(CachePolicy.READ_THROUGH)
                roundUpsCache.update(overviewSource)
                val roundUpsFlow = roundUpsCache.flow
                launch {
                    // combine only emits once both flows have produced a value, so overview
                    // results wait for the first destination account, then re-emit when either
                    // side changes.
                    roundUpsFlow
                        .combine(transactionFlow) { result, account -> result to account }
                        .collect { result ->
                            val (upsResult, accountItem) = result
                            when (upsResult) {
                                is NetworkResult -> {
                                    handleOverviewSuccess(upsResult.data, accountItem)
                                }
                                is AppUnimplementedError -> {
                                    handle4xxResponse(upsResult.model)
                                }
                                is NetworkError -> {
                                    handle5xxResponse(upsResult.oracle)
                                }
                                else -> {}
                            }
                        }
                }
                val overviewFlow = overviewCache.flow
                launch {
                    overviewFlow
                        .collect { result ->
                            when (result) {
                                is NetworkResult -> {
                                    // The overview cache has no paired account, so Unit fills the
                                    // second argument.
                                    handleUpdateSuccess(result.data, Unit)
                                }
                                is AppUnimplementedError -> {
                                    handle4xxResponse(result.model)
                                }
                                is NetworkError -> {
                                    handle5xxResponse(result.oracle)
                                }
                                else -> {}
                            }
                        }
                }
            }
        }

        collectIn(roundUpsViewModel.subtitleFlow) { text -> pageSubtitle.text = text }

        collectIn(roundUpsViewModel.overviewFlow) { error ->
            ctaPresenter.handleError(error, false)
        }

        collectIn(roundUpsViewModel.roundUpsCacheFlow) {
            if (!sweeperEmptyAdapter.hasItems) {
                sweeperEmptyAdapter.hasItems = true
                sweeperEmptyAdapter.notifyDataSetChanged()
            }
        }

        // One dialog per view, shown and dismissed as overviewCacheState toggles.
        val loadingDialog = LoadingDialog.create(this)
        collectIn(roundUpsViewModel.overviewCacheState) { isLoading ->
            if (isLoading) loadingDialog.show() else loadingDialog.dismiss()
        }

        // Added last with the view lifecycle owner, so it runs before earlier-registered callbacks
        // and is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backCallback
        )
    }
}
