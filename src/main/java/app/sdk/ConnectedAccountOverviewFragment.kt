/*
 * Shows one connected account: a collapsing header with the account's icon and name, then one
 * scrolling list of an account card, a transactions header, the transactions and shimmer
 * placeholders. The account id comes from the fragment arguments and is handed to the screen's
 * view model through Koin. onViewCreated binds the views, then subscribes to the view model's
 * flows; each flow drives one widget, dialog or navigation call. The view model is started in
 * onStart and stopped in onStop, and activity results go to a link handler whose callbacks also
 * land in the view model.
 */
package app.sdk

import android.content.Intent
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.doOnLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import coil.load
import com.minolia.douughapp.R
import com.minolia.douughapp.main.AppCoordinator
import com.minolia.douughapp.widget.loading.LoadingDialog
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import com.minolia.douughapp.widget.shimmer.ShimmerView
import com.plaid.link.result.LinkResultHandler
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class ConnectedAccountOverviewFragment : BaseFragment() {
    private val mainViewModel: AppCoordinator by activityViewModels()
    private val navigationViewModel: FundAccountViewModel by activityViewModels()
    private val accountViewModel: ConnectedAccountOverviewViewModel by viewModel {
        // Runs when the view model is first accessed; checkNotNull throws IllegalStateException if
        // the fragment was built without Factory.newInstance, since then no account id is in the
        // arguments.
        parametersOf(AccountId(checkNotNull(arguments?.getString(BUNDLE_KEY_ACCOUNT_ID))))
    }
    private val bottomSheetHost = BottomSheetHost(this)
    private val errorDialogLauncher = ErrorDialogLauncher(fragment = this)
    private val errorSnackBarLauncher = ErrorSnackBarLauncher(this)
    /**
     * Built on first use, normally in onActivityResult on the main thread, so no lock is needed;
     * it holds method references to the view model and so reads accountViewModel then.
     */
    private val linkResultHandler: LinkResultHandler by lazy(LazyThreadSafetyMode.NONE) {
        LinkResultHandler(
            onSuccess = accountViewModel::onLinkSuccess,
            onExit = accountViewModel::onLinkExit,
        )
    }

    @Suppress("DEPRECATION")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Every activity result is passed on, and the handler reports the link flow's outcome
        // through onLinkSuccess or onLinkExit.
        linkResultHandler.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_connected_account_overview, container, /* attachToRoot= */ false)

    override fun onStart() {
        super.onStart()
        accountViewModel.start()
    }

    override fun onStop() {
        // The view model is stopped before super.onStop so each start in onStart is paired with
        // one stop while the fragment is still started.
        accountViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val appBarLayout: PageHeaderAppBarLayout? = view.findViewById(R.id.app_bar_layout)
        val iconView = view.findViewById<ImageView>(R.id.icon)
        val accountName = view.findViewById<TextView>(R.id.name)
        val backIcon = view.findViewById<View>(R.id.back_icon)
        val overflow = view.findViewById<View>(R.id.nav_overflow)
        val accountsList = view.findViewById<RecyclerView>(R.id.recycler_view)
        val shimmerIconView = view.findViewById<ShimmerView>(R.id.shimmer_icon)
        val shimmerAccountName = view.findViewById<ShimmerView>(R.id.shimmer_name)
        // Rounds the account icon once its size is known
        iconView.doOnLayout {
            // An 8 dp corner radius in pixels; it is read inside doOnLayout because the outline
            // needs the view's laid-out size.
            val radius = dpToPx(8, iconView)
            iconView.clipToOutline = true
            iconView.outlineProvider = RoundedOutlineProvider(
                true,
                radius.toFloat(),
            )
        }
        backIcon.setOnClickListener { activity?.onBackPressed() }
        overflow.setOnClickListener {
            accountViewModel.onMoreButtonClicked()
        }
        val connectedAccountAdapter = ConnectedAccountAdapter(accountViewModel::onReconnectAccountClicked)
        val accountHeaderAdapter = ConnectedAccountTransactionsHeaderAdapter()
        val transactionListAdapter = TransactionListAdapter(accountViewModel.imageLoader, accountViewModel::onTransactionClicked)
        val shimmeringTransactionAdapter = ShimmeringTransactionAdapter()
        accountsList.layoutManager = LinearLayoutManager(requireContext())
        accountsList.overScrollMode = View.OVER_SCROLL_NEVER
        // No item animator, so the full notifyDataSetChanged calls below redraw in place without
        // animating.
        accountsList.itemAnimator = null
        // Rows appear in adapter order: account card, transactions header, transactions, then
        // shimmer rows. Isolated view types keep equal type numbers from two adapters from sharing
        // view holders, and isolated stable ids let ConcatAdapter remap ids that clash across
        // adapters.
        accountsList.adapter = ConcatAdapter(
            ConcatAdapter.Config.Builder()
                .setIsolateViewTypes(true)
                .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                .build(),
            connectedAccountAdapter,
            accountHeaderAdapter,
            transactionListAdapter,
            shimmeringTransactionAdapter,
        )
        accountsList.disableOverscroll()
        accountsList.addItemDecoration(PaddingItemDecoration(dimenPixelSize(R.dimen.padding_large)))
        accountsList.addItemDecoration(
            BottomLineDecoration(
                requireContext(),
                ContextCompat.getColor(requireContext(), R.color.primary_purple_10),
            ),
        )
        // The app bar is looked up as nullable, so this throws IllegalStateException if the layout
        // lacks R.id.app_bar_layout, before it is bound to the list.
        checkNotNull(appBarLayout)
        appBarLayout.bindScrollingContent(accountsList)
        appBarLayout.enableAnimationsOnScroll(iconView)
        appBarLayout.enableAnimationsOnScroll(shimmerIconView)
        // Action results are collected only while the view is at least started and stop with the
        // view's lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            accountViewModel.collectActionResults()
        }

        collectFlow(accountViewModel.accountNameFlow) { name ->
            accountName.text = name
        }

        collectFlow(accountViewModel.accountIconFlow) { iconUrl ->
            iconView.load(iconUrl, accountViewModel.iconImageLoader)
        }

        collectFlow(accountViewModel.accountLoadingFlow) { loading ->
            shimmerIconView.isVisible = loading
            shimmerAccountName.isVisible = loading
            iconView.isVisible = loading.not()
            accountName.isVisible = loading.not()
            // The card is rebound only when the loading flag actually changes, so repeated equal
            // values don't redraw the whole list.
            if (connectedAccountAdapter.loading != loading) {
                connectedAccountAdapter.loading = loading
                connectedAccountAdapter.notifyDataSetChanged()
            }
        }

        collectFlow(accountViewModel.fullscreenErrorFlow) { fullscreenError ->
            errorSnackBarLauncher.show(fullscreenError) {
                accountViewModel.onFullscreenSnackBarAction()
            }
        }

        collectFlow(accountViewModel.transactionSectionsFlow) { sections ->
            transactionListAdapter.submitItems(sections)
        }

        collectFlow(accountViewModel.accountHeaderFlow) { accountHeaderItem ->
            if (accountHeaderItem != connectedAccountAdapter.info) {
                connectedAccountAdapter.info = accountHeaderItem
                connectedAccountAdapter.notifyDataSetChanged()
            }
        }

        // True means transactions are still loading: the shimmer rows show and the real list
        // hides, and false swaps them, so one of the two is visible.
        collectFlow(accountViewModel.transactionsFlow) { isTransactionsLoading ->
            transactionListAdapter.setVisible(!isTransactionsLoading)
            shimmeringTransactionAdapter.setVisible(isTransactionsLoading)
        }

        collectFlow(accountViewModel.openTransactionFlow) { transactionId ->
            mainViewModel.onTransactionDetails(transactionId)
        }

        collectFlow(accountViewModel.errorFlow) { buttonError ->
            errorDialogLauncher.show(buttonError, false)
        }

        collectFlow(accountViewModel.removeSuccessMessageFlow) { message ->
            navigationViewModel.postMessage(message)
            handleBackPress()
        }

        collectFlow(accountViewModel.errorMessageFlow) { message ->
            navigationViewModel.postMessage(message)
        }

        // One dialog per view; loadingFlow shows it while true and dismisses it on false.
        val progressDialog = LoadingDialog.create(this)

        collectFlow(accountViewModel.loadingFlow) { isLoading ->
            if (isLoading) {
                progressDialog.show()
            } else {
                progressDialog.dismiss()
            }
        }

        collectFlow(accountViewModel.showOverflowMenuFlow) {
            // First step of removal: the overflow sheet's confirm action calls
            // onRemoveAccountClicked.
            bottomSheetHost.showDialog(
                RemoveAccountDialog()
                    .apply {
                        onConfirm = accountViewModel::onRemoveAccountClicked
                    },
            )
        }

        collectFlow(accountViewModel.removeFlow) {
            val title = getString(R.string.are_you_sure)
            val message = getString(R.string.connected_account_remove_confirmation_message)
            val negativeText = getString(R.string.no)
            // The "no" label is tinted blue here; the "remove" label below is tinted red. Both
            // spans are exclusive-exclusive, so text added at either end would not take the
            // colour.
            val spannableStringBuilder = SpannableStringBuilder().append(
                negativeText,
                ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_blue)),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
            )
            val removeText = getString(R.string.connected_account_overflow_menu_remove)

            // Arguments go in the order title, message, red remove label, blue "no" label, null.
            // The positive click, the red remove choice, calls onRemoveAccountConfirmedClicked,
            // the second step of removal.
            bottomSheetHost.showDialog(
                ConfirmationBottomSheet.Factory.newInstance(
                    title,
                    message,
                    SpannableStringBuilder().append(
                        removeText,
                        ForegroundColorSpan(ContextCompat.getColor(requireContext(), R.color.primary_red)),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE,
                    ),
                    spannableStringBuilder,
                    null,
                ).apply {
                    onPositiveClick = accountViewModel::onRemoveAccountConfirmedClicked
                },
            )
        }

        collectFlow(accountViewModel.plaidHandlerFlow) {
            // The handler is opened with this fragment, so the result of the link flow comes back
            // through onActivityResult above.
            it.open(this)
        }
    }

    object Factory {
        /**
         * Only this factory puts the account id into the arguments, which the view model lambda
         * needs; creating the fragment any other way makes that lookup throw.
         */
        fun newInstance(accountId: AccountId): ConnectedAccountOverviewFragment {
            return ConnectedAccountOverviewFragment().apply {
                arguments = Bundle().apply {
                    putString(BUNDLE_KEY_ACCOUNT_ID, accountId.value)
                }
            }
        }
    }

    private companion object {
        /**
         * The one key used both to write the id in newInstance and to read it back for the view
         * model.
         */
        const val BUNDLE_KEY_ACCOUNT_ID = "account_id"
    }
}

/** Lists of this screen don't glow or stretch at their ends. */
private fun RecyclerView.disableOverscroll() {
    overScrollMode = View.OVER_SCROLL_NEVER
}

/**
 * getDimensionPixelSize turns the dimension into whole pixels by rounding, and a non-zero size
 * never rounds to zero.
 */
private fun Fragment.dimenPixelSize(id: Int) = resources.getDimensionPixelSize(id)
