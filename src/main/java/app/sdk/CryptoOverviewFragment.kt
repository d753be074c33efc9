/*
 * Shows a crypto overview screen: a header with the current value and a buy button above one
 * RecyclerView built from six section adapters. onViewCreated caches the views, saves their
 * original bottom paddings, assembles the adapter chain and then subscribes to many view model
 * streams. Those streams feed the adapters and the header, and the navigation ones are passed on
 * as actions to the activity-scoped AppCoordinator. applyPadding spreads the bottom window inset
 * over the list, the buy button container and a spacer view, using the saved paddings, while
 * onStart and onStop drive cryptoViewModel's start and stop.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isInvisible
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import org.koin.core.parameter.parametersOf

class CryptoOverviewFragment : BaseFragment() {
    object Factory {
        /**
         * The flag is stored in the arguments because cryptoViewModel reads it back with
         * requireArguments, which throws if the fragment was built without arguments.
         */
        fun newInstance(showTutorial: Boolean) = CryptoOverviewFragment().apply {
            arguments = Bundle().apply {
                putBoolean(ARG_SHOW_TUTORIAL, showTutorial)
            }
        }
    }

    companion object {
        /**
         * Zero stands in for the paddings until onViewCreated reads the real values from the
         * layout.
         */
        private const val DEFAULT_VALUE = 0
        private const val ARG_SHOW_TUTORIAL = "show_tutorial"
    }

    /**
     * Shared with the host activity, so navigation actions sent here are handled outside this
     * fragment.
     */
    private val mainViewModel by activityViewModels<AppCoordinator>()

    /**
     * Fragment-scoped Koin view model whose constructor parameter is the tutorial flag from the
     * arguments.
     */
    private val cryptoViewModel by viewModel<CryptoViewModel> {
        parametersOf(requireArguments().getBoolean(ARG_SHOW_TUTORIAL))
    }

    /**
     * Activity-scoped, so asset selections made by other screens of the same activity reach this
     * fragment through it.
     */
    private val overviewViewModel by activityViewModel<CryptoOverviewViewModel>()

    private val segmentedPickerHelper = ErrorSnackBarLauncher(this)

    private val datePickerHelper = BottomSheetHost(this)

    private var recyclerView: RecyclerView? = null
    private var appBarLayout: PageHeaderAppBarLayout? = null
    private var fakeNavigationBar: View? = null
    private var buyButtonContainer: ViewGroup? = null
    /**
     * Holds the layout's own padding so each inset pass adds to the original value and does not
     * stack. For example, a padding of 16 and an inset of 48 give 64 on every call, not 112 on the
     * second one.
     */
    private var recyclerBottomPadding = DEFAULT_VALUE
    private var buyButtonBottomPadding = DEFAULT_VALUE

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)

        // The bottom inset goes to the buy button container and the list instead of the root view
        fragmentView.setPadding(
            fragmentView.paddingLeft,
            fragmentView.paddingTop,
            fragmentView.paddingRight,
            0
        )

        // The safe calls make these steps do nothing while the view references are null, that is
        // before onViewCreated sets them or after onDestroyView clears them.
        buyButtonContainer?.updatePadding(
            bottom = buyButtonBottomPadding + insets.bottom
        )

        recyclerView?.updatePadding(
            bottom = recyclerBottomPadding + insets.bottom
        )

        // The spacer takes exactly the bottom inset, so it fills the area behind the system
        // navigation bar.
        fakeNavigationBar?.updateLayoutParams {
            height = insets.bottom
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_crypto_overview, container, false)

    /**
     * The fragment can outlive its view, so these references are dropped here to avoid holding on
     * to a destroyed view hierarchy.
     */
    override fun onDestroyView() {
        recyclerView = null
        appBarLayout = null
        fakeNavigationBar = null
        buyButtonContainer = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        cryptoViewModel.setActive(false)
    }

    override fun onStart() {
        super.onStart()
        // start and stop are paired with the fragment's visible lifetime; stop runs before
        // super.onStop.
        cryptoViewModel.start()
    }

    override fun onStop() {
        cryptoViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        recyclerView = view.findViewById(R.id.recycler_view)
        appBarLayout = view.findViewById(R.id.app_bar_layout)
        fakeNavigationBar = view.findViewById(R.id.fake_navigation_bar)
        buyButtonContainer = view.findViewById(R.id.buy_button_container)
        val closeIcon = view.findViewById<View>(R.id.close_icon)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        val currentValue = view.findViewById<TextView>(R.id.current_value_text)
        val shimmerCurrentValueText = view.findViewById<View>(R.id.shimmer_current_value_text)
        val buyButton = view.findViewById<PrimaryButton>(R.id.buy_button)

        // checkNotNull fails at once if the layout lacks these ids. The values are read before
        // applyPadding adds any inset to them.
        recyclerBottomPadding = checkNotNull(recyclerView).paddingBottom
        buyButtonBottomPadding = checkNotNull(buyButtonContainer).paddingBottom

        val hideWhenLoading = listOf(currentValue, buyButton)
        val shimmerWhenLoading = listOf(shimmerCurrentValueText)

        val overviewAdapter = CryptoOverviewAdapter()

        // The picker starts out visible; loadingState later shows it only while the loading
        // adapter is hidden.
        val pickerAdapter = SegmentedPickerAdapter(
            cryptoViewModel::onChangeDateRangeClicked,
            cryptoViewModel::onListTypeOptionClicked
        )
            .apply { setVisible(true) }
        val loadingAdapter = LoadingAdapter()
        val holdingsAdapter = HoldingsAdapter(cryptoViewModel::onHoldingClicked)

        val transactionListAdapter = TransactionListAdapter(
            cryptoViewModel.imageLoader,
            cryptoViewModel::onTransactionClicked
        )

        val shimmerAdapter = ShimmerAdapter()

        checkNotNull(recyclerView).apply {

            layoutManager = LinearLayoutManager(requireContext())

            // The adapters appear on screen in this order. Isolated view types keep each adapter's
            // types apart, and isolated stable ids only require ids to be unique within each
            // adapter.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(true)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                    .build(),
                overviewAdapter,
                loadingAdapter,
                pickerAdapter,
                holdingsAdapter,
                transactionListAdapter,
                shimmerAdapter
            )

            addItemDecoration(SpacingDecoration(this@CryptoOverviewFragment.resolveDimension(R.dimen.padding_large)))
            addItemDecoration(
                BottomLineDecoration(
                    requireContext(),
                    ContextCompat.getColor(requireContext(), R.color.primary_purple_10)
                )
            )

            ViewGroupHelper.setup(this)
            ViewGroupHelper.attach(checkNotNull(appBarLayout), this)
        }

        val pageHeader = checkNotNull(appBarLayout)

        pageHeader.animatePageHeader(pageTitle, 0.5F, 1, Gravity.BOTTOM)

        pageHeader.bindHeaderTitle(pageTitle)

        pageHeader.linkHeaderView(pageTitle)

        pageHeader.animatePageHeader(currentValue, 0.58F, 1, Gravity.TOP)

        pageHeader.linkHeaderView(currentValue)

        // Closing goes through the activity's back handling, so it behaves like the system back
        // button.
        closeIcon.setOnClickListener { activity?.onBackPressed() }

        buyButton.setOnClickListener { cryptoViewModel.onBuyClicked() }

        // launchWhenStarted suspends until the view lifecycle is at least STARTED. It is launched
        // once for each view creation.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            cryptoViewModel.onStart()
        }

        collectIn(cryptoViewModel.overviewHeader) {
            currentValue.text = it.currentValueText

            overviewAdapter.overview = it
            overviewAdapter.notifyDataSetChanged()
        }

        // Loading and picker rows take turns: exactly one of them is shown for each emitted value.
        collectIn(cryptoViewModel.loadingState) {

            loadingAdapter.setVisible(it)
            pickerAdapter.setVisible(!it)
        }

        collectIn(cryptoViewModel.buttonText) {
            buyButton.text = it
        }

        collectIn(cryptoViewModel.pickerTitle) {
            pickerAdapter.title = it
            pickerAdapter.notifyDataSetChanged()
        }

        collectIn(cryptoViewModel.holdingItems) {
            // The list is changed in place and then fully rebound, so each emission replaces the
            // holdings completely.
            holdingsAdapter.items.let { items ->
                items.clear()
                items.addAll(it)
            }

            holdingsAdapter.notifyDataSetChanged()
        }

        collectIn(cryptoViewModel.holdingsVisible) {
            holdingsAdapter.setVisible(it)
        }

        collectIn(cryptoViewModel.loadingFlag) {
            shimmerAdapter.setVisible(it)
        }

        collectIn(cryptoViewModel.transactionsLoading) {
            transactionListAdapter.setVisible(it)
        }

        collectIn(cryptoViewModel.transactions) {
            transactionListAdapter.submitItems(it)
        }

        collectIn(cryptoViewModel.errorMessages) { error ->
            segmentedPickerHelper.show(error, cryptoViewModel::onRetryClicked)
        }

        collectIn(cryptoViewModel.pickerOptions) {
            pickerAdapter.options.let { options ->
                options.clear()
                options.addAll(it)
            }

            pickerAdapter.notifyDataSetChanged()
        }

        // Each new index rebinds the whole picker adapter so that the highlighted option updates.
        collectIn(cryptoViewModel.selectedIndex) {
            pickerAdapter.selectedIndex = it
            pickerAdapter.notifyDataSetChanged()
        }

        // isInvisible keeps the layout space of the hidden views, so swapping between the value
        // and button and the shimmer does not shift the header.
        collectIn(cryptoViewModel.loadingVisible) { loading ->

            hideWhenLoading.forEach {
                it.isInvisible = loading
            }

            shimmerWhenLoading.forEach {
                it.isInvisible = loading.not()
            }

            // The check skips rebinding the header when the loading state has not changed.
            if (overviewAdapter.loading != loading) {
                overviewAdapter.loading = loading
                overviewAdapter.notifyDataSetChanged()
            }
        }

        // The emitted value gives the month and year that open the sheet. The chosen date is
        // written to selectedDate before the sheet is dismissed.
        collectIn(cryptoViewModel.showDatePicker) {
            val dialog = MonthPickerBottomSheet.Factory.newInstance(
                it.monthValue,
                it.year
            )

            dialog.onDateSelected = { date ->
                cryptoViewModel.selectedDate.value = date

                datePickerHelper.dismissDialog()
            }

            datePickerHelper.showDialog(dialog)
        }

        collectIn(cryptoViewModel.tutorialRequested) {
            // Navigation is not done here; each request becomes a coordinator action.
            mainViewModel.actions.send(AppCoordinator.CoordinatorAction.CryptoTutorial(it))
        }

        // Selections from the shared overview model and cryptoViewModel's asset requests both lead
        // to the same asset information action.
        collectIn(overviewViewModel.assetSelected) {
            mainViewModel.actions.send(AppCoordinator.CoordinatorAction.CryptoAssetInformation(it))
        }

        collectIn(cryptoViewModel.assetInfoRequested) {
            mainViewModel.actions.send(AppCoordinator.CoordinatorAction.CryptoAssetInformation(it))
        }

        collectIn(cryptoViewModel.transactionRequested) {
            mainViewModel.actions.send(AppCoordinator.CoordinatorAction.CryptoTransactionDetails(it))
        }

        collectIn(cryptoViewModel.buyRequested) {
            mainViewModel.actions.send(AppCoordinator.CoordinatorAction.CryptoBuy)
        }

        collectIn(cryptoViewModel.cryptoHomeRequested) {
            mainViewModel.actions.send(AppCoordinator.CoordinatorAction.CryptoHome)
        }
    }
}
