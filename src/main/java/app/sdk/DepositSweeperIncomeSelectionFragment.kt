/*
 * Shows the income groups to choose from during deposit sweeper setup, with a loading row, an
 * error snackbar with retry, and a next button. Two view models feed it: DepositSourceViewModel is
 * scoped to this fragment, and DepositSweeperSetupCoordinator is shared with the parent fragment.
 * onStart and onStop call start() and stop() on the fragment's view model. Its flows, collected in
 * onViewCreated, drive the adapters and the next button, and some changes are passed on to the
 * coordinator.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel

class DepositSweeperIncomeSelectionFragment : BaseFragment() {

    /**
     * Scoped to the parent fragment, so every child fragment that asks for it with this owner gets
     * the same instance.
     */
    private val incomeSelectorViewModel by viewModel<DepositSweeperSetupCoordinator>(ownerProducer = { requireParentFragment() })
    val depositSweeperViewModel by viewModel<DepositSourceViewModel>()
    private val resultHandler = ErrorSnackBarLauncher(this)

    private var recyclerView: RecyclerView? = null
    private var nextButtonContainer: View? = null
    /**
     * The layout's own bottom padding, captured once in onViewCreated. This lets applyPadding add
     * the button height to the base value and not to padding it set earlier.
     */
    private var bottomPadding = DEFAULT_VALUE

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_deposit_sweeper_income_selection, container, false)


    override fun onStop() {
        // Calls stop() on the view model before the fragment's own stop handling runs.
        depositSweeperViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView = view.findViewById(R.id.recycler_view)
        nextButtonContainer = view.findViewById(R.id.next_button_container)
        val nextButton = view.findViewById<PrimaryButton>(R.id.next_button)

        // Throws IllegalStateException if the layout has no recycler_view.
        bottomPadding = recyclerView?.paddingBottom ?: error("Required value was null.")

        view.findViewById<PageHeaderView>(R.id.page_header)
            .setNavigationClickListener { handleBackPress() }

        val gifResourceLoader = depositSweeperViewModel.imageLoader
        val itemsAdapter =
            IncomeItemsAdapter(gifResourceLoader, depositSweeperViewModel::onIncomeGroupSelected)
        val loadingAdapter = LoadingAdapter()

        recyclerView?.apply {
            layoutManager = LinearLayoutManager(requireContext())
            // Isolated view types and stable IDs keep the two adapters' view types and item IDs
            // from clashing.
            adapter = ConcatAdapter(
                ConcatAdapter.Config.Builder()
                    .setIsolateViewTypes(true)
                    .setStableIdMode(ConcatAdapter.Config.StableIdMode.ISOLATED_STABLE_IDS)
                    .build(),
                itemsAdapter,
                loadingAdapter,
            )
        }

        nextButton.setOnClickListener {
            incomeSelectorViewModel.onIncomeSelectionNext()
        }

        // A non-null state becomes an ErrorMessage with the title string and its message, or empty
        // text if the message is null. A null state is passed on as is. Retry calls
        // onRetryClicked.
        collectFlow(depositSweeperViewModel.sourceItemsFlow) { state ->
            resultHandler.show(state?.let { ErrorMessage(getString(R.string.deposit_sweeper_income_selection_error_title), it.message.orEmpty()) }, depositSweeperViewModel::onRetryClicked)
        }

        collectFlow(depositSweeperViewModel.depositGroupItems) { isLoading ->
            loadingAdapter.setVisible(isLoading)
            itemsAdapter.setVisible(isLoading.not())
        }
        collectFlow(depositSweeperViewModel.uiState) { items ->
            itemsAdapter.updateItems(items)
        }
        collectFlow(depositSweeperViewModel.searchQuery) { searchQuery ->
            nextButton.isEnabled = searchQuery.isNotEmpty()
        }
        collectFlow(depositSweeperViewModel.loadingFlowCopy) { loading ->
            incomeSelectorViewModel.onSelectionChanged(loading)
        }
    }

    override fun onStart() {
        super.onStart()
        depositSweeperViewModel.start()
    }

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)

        val nextButton = nextButtonContainer?.takeIf { it.isVisible }
        // A hidden container counts as height 0. Example: base padding 16 with a visible 56 px
        // button gives 72; with the button hidden it gives 16.
        val nextButtonHeight = nextButton?.height ?: DEFAULT_VALUE

        // Keeps the last list items above the visible next button.
        recyclerView?.apply {
            setPadding(
                paddingLeft,
                paddingTop,
                paddingRight,
                nextButtonHeight + bottomPadding
            )
        }
    }

    private companion object {
        private const val DEFAULT_VALUE = 0
    }
}
