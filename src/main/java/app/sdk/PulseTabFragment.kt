/*
 * Drives the Pulse tab screen: its list is one ConcatAdapter that stacks the summary, header, tip,
 * insights, action, placeholder and account sections, and each section's content and visibility
 * follow a flow from PulseTabViewModel. The view model is started in onStart and stopped in
 * onStop, and the collectors are tied to the view's started state. Navigation events from the view
 * model become CoordinatorAction values on the activity-scoped AppCoordinator. Bank-link results
 * come back through onActivityResult into a lazily built LinkResultHandler. Adding an account,
 * whether from three list sections or from the shared tab selection reporting PULSE, branches on
 * the session's country code.
 */
package app.sdk

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.pulltorefresh.PullToRefreshIndicator
import com.plaid.link.result.LinkResultHandler
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class PulseTabFragment : BaseFragment(), ScrollToTopable {

	/**
	 * These three are activity-scoped, so they are shared with other screens of the same activity,
	 * while pulseViewModel below is scoped to this fragment through Koin.
	 */
	private val mainViewModel by activityViewModels<AppCoordinator>()
	private val tabViewModel by activityViewModels<TutorialTypeViewModel>()
	private val reportViewModel by activityViewModels<FundAccountViewModel>()
	private val pulseViewModel by viewModel<PulseTabViewModel>()
	private val loadingStateHandler = ErrorDialogLauncher(fragment = this)
	private val errorStateHandler = ErrorSnackBarLauncher(this)
	/**
	 * Being lazy, the handler is not built and pulseViewModel is not resolved until the first
	 * activity result arrives; NONE skips locking, so it must be first read on a single thread.
	 */
	private val linkResultHandler by lazy(LazyThreadSafetyMode.NONE) {
		LinkResultHandler(
				onSuccess = pulseViewModel::onPlaidLinkSuccess,
				onExit = pulseViewModel::onPlaidLinkExit
		)
	}

	override fun applyPadding(
		fragmentView: View,
		insets: Rect
	) {
		// Only the app bar takes the top inset, which keeps the header below the status bar.
		fragmentView.findViewById<View>(R.id.app_bar_layout)
			.updatePadding(top = insets.top)
	}

	/** Add account: the bank link here connects US banks; an AU user connects a bank through the AU flow. */
	private fun onNewAccountClicked() {
		if (mainViewModel.sessionManager.countryCode == "AU") mainViewModel.onConnectAccount() else pulseViewModel.onNewAccountClicked()
	}

	/**
	 * The safe calls make this a no-op when no view exists, such as before onCreateView or after
	 * the view is destroyed.
	 */
	override fun scrollToTop() {
		view?.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
				?.setExpanded(true, true)
		view?.findViewById<RecyclerView>(R.id.recycler_view)
				?.smoothScrollToPosition(0)
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(R.layout.frag_tab_pulse, container, false)
	}

	override fun onStart() {
		super.onStart()
		pulseViewModel.start()
		// Each return to the started state resets the header and list to the top.
		scrollToTop()
	}

	override fun onStop() {
		pulseViewModel.stop()
		super.onStop()
	}

	override fun onViewCreated(
		view: View,
		savedInstanceState: Bundle?
	) {
		super.onViewCreated(view, savedInstanceState)
		val appBar = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
		val refreshIndicator = view.findViewById<PullToRefreshIndicator>(R.id.pull_to_refresh_indicator)
		val pageTitle = view.findViewById<TextView>(R.id.page_title)
		val recyclerView = view.findViewById<RecyclerView>(R.id.recycler_view)
		val infoIcon = view.findViewById<View>(R.id.info_icon)

		appBar.enableTitleAnimationsOnScroll(pageTitle)

		infoIcon.setOnClickListener { pulseViewModel.infoButtonClicked() }
		refreshIndicator.onRefresh = {
			pulseViewModel.refresh(showLoadingState = true)
		}

		val summaryAdapter = TotalWorthAdapter()
		val headerAdapter = HeaderAdapter(::onNewAccountClicked)
		val actionAdapter = ActionAdapter(::onNewAccountClicked)
		val emptyStateAdapter = TipPromptAdapter(::onNewAccountClicked,
				pulseViewModel::onEmptyStateDismissed)

		val insightsAdapter =
				InsightsSummaryAdapter(pulseViewModel::onSeeMoreInsightsClicked,
						pulseViewModel::onInsightsReportClicked)

		val loadingAdapter = EmptyStateAdapter()
		val pulseAdapter =
			PulseAdapter(
				imageLoader = pulseViewModel.imageLoader,
				onCategoryClicked =
				pulseViewModel::onCategoryClicked,
				onAccountClicked =
				pulseViewModel::onAccountClicked,
				true)

		recyclerView.apply {
			layoutManager = LinearLayoutManager(context)
			// Isolated view types keep equal type numbers from different sections from sharing
			// ViewHolders, and isolated stable ids remap each section's ids so they cannot
			// collide. The argument order is the on-screen order, top to bottom.
			adapter = ConcatAdapter(
				ConcatAdapter.Config.Builder()
					.setIsolateViewTypes(true)
					.setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
					.build(),
				summaryAdapter,
				headerAdapter,
				emptyStateAdapter,
				insightsAdapter,
				actionAdapter,
				loadingAdapter,
				pulseAdapter
			)
			// The predicate selects the rows that belong to a decorated section: the placeholder,
			// action and account sections, identified by the adapter that bound each holder.
			addItemDecoration(
					SectionedCornerDecoration(
							context,
							ContextCompat.getColor(context, R.color.surface2),
							resolveDimension(R.dimen.padding_default),
							{ viewHolder: RecyclerView.ViewHolder ->
								viewHolder.bindingAdapter == loadingAdapter
										|| viewHolder.bindingAdapter == actionAdapter
										|| viewHolder.bindingAdapter == pulseAdapter
							}
					))
		}

		// stateStart runs in the view lifecycle scope, suspended while the view is below STARTED
		// and cancelled when the view is destroyed.
		viewLifecycleOwner.lifecycleScope.launchWhenStarted {
			pulseViewModel.stateStart()
		}

		// The emitted value is ignored, so any emission stops the pull-to-refresh spinner.
		collectWhenStarted(pulseViewModel.showRefreshIndicator) { refreshIndicator.refreshing = false }
		// error state handler
		collectWhenStarted(pulseViewModel.errorMessage) { msg ->
			errorStateHandler.show(msg) { pulseViewModel.onRetryClicked() }
		}

		// errorbottom state handler
		collectWhenStarted(pulseViewModel.errorBottomsheet) { msg ->
			loadingStateHandler.show(msg, false)
		}
		// loading state handler
		collectWhenStarted(pulseViewModel.loadingState) { shouldLoad ->
			if (summaryAdapter.isLoading != shouldLoad) {
				// Each guard skips a full rebind when the flag has not changed. For example, with
				// shouldLoad true, the four sections switch to loading, the placeholder shows and
				// the account list hides; false reverses all of it.
				summaryAdapter.isLoading = shouldLoad
				summaryAdapter.notifyDataSetChanged()
			}
			if (headerAdapter.isLoading != shouldLoad) {
				headerAdapter.isLoading = shouldLoad
				headerAdapter.notifyDataSetChanged()
			}
			if (actionAdapter.isLoading != shouldLoad) {
				actionAdapter.isLoading = shouldLoad
				actionAdapter.notifyDataSetChanged()
			}
			if (insightsAdapter.isLoading != shouldLoad) {
				insightsAdapter.isLoading = shouldLoad
				insightsAdapter.notifyDataSetChanged()
			}
			// The placeholder and the account list are always shown opposite to each other.
			loadingAdapter.setVisible(shouldLoad)
			pulseAdapter.setVisible(!shouldLoad)
		}
		collectWhenStarted(pulseViewModel.insightsDisabled) {
			// The header appears when insights are disabled, and the action section appears when
			// insightsEnabledFlag is true.
			headerAdapter.setVisible(it)
		}
		collectWhenStarted(pulseViewModel.insightsEnabledFlag) {
			actionAdapter.setVisible(it)
		}

		// One dialog is created per view, and the fullscreenLoading flow shows and dismisses it.
		val loadingDialog = LoadingDialog.create(this)
		collectWhenStarted(pulseViewModel.fullscreenLoading) { isLoading ->
			if (isLoading) {
				loadingDialog.show()
			} else {
				loadingDialog.dismiss()
			}
		}

		collectWhenStarted(pulseViewModel.insightsEnabledState) {
			insightsAdapter.setVisible(it)
		}
		collectWhenStarted(pulseViewModel.pulseNetWorthEnabled) {
			summaryAdapter.setVisible(it)
		}
		collectWhenStarted(pulseViewModel.emptyItem) { newData ->
			if (emptyStateAdapter.tipData != newData) {
				emptyStateAdapter.tipData = newData
				emptyStateAdapter.notifyDataSetChanged()
			}
		}
		collectWhenStarted(pulseViewModel.summary) { item ->
			if (summaryAdapter.summaryItem != item) {
				summaryAdapter.summaryItem = item
				summaryAdapter.notifyDataSetChanged()
			}
		}
		collectWhenStarted(pulseViewModel.connectedAccountItems) { item ->
			pulseAdapter.items.apply {
				// The list is replaced wholesale with no diff, so notifyDataSetChanged rebinds
				// every account row.
				clear()
				addAll(item)
			}
			pulseAdapter.notifyDataSetChanged()
		}
		collectWhenStarted(pulseViewModel.insights) { item ->
			if (item != insightsAdapter.summary) {
				insightsAdapter.summary = item
				insightsAdapter.notifyDataSetChanged()
			}
		}
		collectWhenStarted(pulseViewModel.onStartEventsView) { value ->
			mainViewModel.onTutorial(value)
		}

		collectWhenStarted(pulseViewModel.pullRefreshIndicator) { v ->
			reportViewModel.postMessage(v)
		}

		// when the pulse tab gets selected, start linking a new account
		collectWhenStarted(tabViewModel.selectedTab) { tab ->
			if (tab == TutorialType.PULSE) {
				// This goes through the same country-code branch as the add-account buttons.
				onNewAccountClicked()
			}
		}

		collectWhenStarted(pulseViewModel.firstEventsView) { value -> value.open(this) }

		// Each event below maps to one CoordinatorAction, and emit may suspend inside the
		// collector until the action is delivered.
		collectWhenStarted(pulseViewModel.errorEventsView) { v ->
			mainViewModel.actions.emit(AppCoordinator.CoordinatorAction.ConnectedAccountOverview(v))
		}

		collectWhenStarted(pulseViewModel.tabEventsView) {
			mainViewModel.actions.emit(AppCoordinator.CoordinatorAction.Menu)
		}

		collectWhenStarted(pulseViewModel.refreshEventsView) { v ->
			mainViewModel.actions.emit(AppCoordinator.CoordinatorAction.InsightsReport(v))
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Every result is passed on whatever its request code; the handler reports success to
		// onPlaidLinkSuccess and exit to onPlaidLinkExit.
		linkResultHandler.onActivityResult(requestCode, resultCode, data)
	}


}
