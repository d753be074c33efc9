/*
 * Shows a screen for choosing between a stash jar and a portfolio jar. Row and close clicks go to
 * this fragment's own view model, and the signals it returns are passed on to the parent
 * fragment's shared view model as a stage value plus a UI event. The view model's onStart and
 * onStop track the fragment's lifecycle. While loading, shimmer placeholders replace the content.
 * When no stash jars remain, the stash row is disabled and dimmed.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.children
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.sdk.DisclosureViewModel.UiEvent
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.launchIn
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.androidx.viewmodel.ext.android.stateViewModel

class CreateJarMethodSelectionFragment : Fragment() {

    /**
     * Resolved against the parent fragment, so anything that looks it up from that parent gets the
     * same instance; requireParentFragment throws if this fragment has no parent fragment.
     */
    private val createJarViewModel: DisclosureViewModel by viewModel(ownerProducer = { requireParentFragment() })
    /**
     * Owned by this fragment, unlike the shared model above.
     */
    private val methodSelectionViewModel: CreateJarMethodSelectionViewModel by stateViewModel()
    private val errorDisplayer = ErrorSnackBarLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_create_jar_method_selection, container, false)

    override fun onStart() {
        super.onStart()
        // Called after super and undone before super in onStop, so the view model is active only
        // while the fragment is started.
        methodSelectionViewModel.onStart()
    }

    override fun onStop() {
        methodSelectionViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val closeButton = view.findViewById<View>(R.id.navigation_icon)
        val title = view.findViewById<TextView>(R.id.title)
        val divider = view.findViewById<View>(R.id.divider)
        val stashRow = view.findViewById<ViewGroup>(R.id.stash_jar_row)
        val portfolioJarRow = view.findViewById<ViewGroup>(R.id.portfolio_jar_row)
        val stashAvailableCount = view.findViewById<TextView>(R.id.stash_available_count)
        val noStashJarsAvailableMessage = view.findViewById<View>(R.id.no_stash_jars_available_message)
        val shimmerTitle = view.findViewById<View>(R.id.shimmer_title)
        val shimmerStashJarRow = view.findViewById<View>(R.id.shimmer_stash_jar_row)
        val shimmerPortfolioJarRow = view.findViewById<View>(R.id.shimmer_portfolio_jar_row)
        // Shimmer and content arrays are always toggled in opposite directions, so exactly one set
        // is visible at a time.
        val shimmerViews = arrayOf(shimmerTitle, shimmerStashJarRow, shimmerPortfolioJarRow)
        val contentViews = arrayOf<View>(title, stashRow, portfolioJarRow, divider)

        closeButton.setOnClickListener { methodSelectionViewModel.onCloseClick() }
        stashRow.setOnClickListener { methodSelectionViewModel.onStashJarRowClick() }
        portfolioJarRow.setOnClickListener { methodSelectionViewModel.onPortfolioJarRowClick() }

        // The count flows run in the view's lifecycle scope
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            // These collections live in the view's lifecycle scope, so they end when this view is
            // destroyed.
            methodSelectionViewModel.userJarCount.launchIn(this)
            // launchIn collects each flow only for its side effects; the emitted values are thrown
            // away here.
            methodSelectionViewModel.jarCount.launchIn(this)
        }

        // For example, true shows the three shimmer views and hides the title, both rows and the
        // divider; false does the reverse.
        collectInLifecycle(methodSelectionViewModel.isLoading) { isLoading ->
            shimmerViews.forEach { it.isVisible = isLoading }
            contentViews.forEach { it.isVisible = !isLoading }
        }

        collectInLifecycle(methodSelectionViewModel.errorMessage) {
            // The retry action is bound to the view model's onRetryClicked, so the snackbar's
            // button reruns the view model's retry.
            errorDisplayer.show(it, methodSelectionViewModel::onRetryClicked)
        }

        // Example: 3 sets the text "3", enables the row, hides the message and leaves the children
        // fully opaque. 0 disables the row, shows the message and fades the other children to 0.2.
        collectInLifecycle(methodSelectionViewModel.stashJarsRemaining) { stashJarsRemaining ->
            stashAvailableCount.text = stashJarsRemaining.toString()
            if (stashJarsRemaining == 0) {
                stashRow.isEnabled = false
                noStashJarsAvailableMessage.isVisible = true
            } else {
                stashRow.isEnabled = true
                noStashJarsAvailableMessage.isVisible = false
            }
            // The empty message is skipped so it stays fully opaque while the rest of the row is
            // faded.
            stashRow.children
                .filterNot { it == noStashJarsAvailableMessage }
                .forEach { it.alpha = if (stashJarsRemaining == 0) .2f else 1f }
        }

        collectInLifecycle(methodSelectionViewModel.closeClicks) {
            // The stage is written before Close is emitted, so a handler of that event reads
            // PORTFOLIO.
            createJarViewModel.stage = CreateJarType.PORTFOLIO
            createJarViewModel.events.tryEmit(CreateJarViewModel.UiEvent.Close.INSTANCE)
        }

        collectInLifecycle(methodSelectionViewModel.refreshClicks) {
            createJarViewModel.events.tryEmit(CreateJarViewModel.UiEvent.Refresh.INSTANCE)
        }

        collectInLifecycle(methodSelectionViewModel.confirmClicks) {
            createJarViewModel.events.tryEmit(CreateJarViewModel.UiEvent.Confirm.INSTANCE)
        }

        collectInLifecycle(methodSelectionViewModel.jarTypeSelected) { jarType ->
            createJarViewModel.stage = jarType
            when (jarType) {
                CreateJarType.STASH -> {
                    createJarViewModel.events.tryEmit(CreateJarViewModel.UiEvent.JarNameEntry(false))
                }
                CreateJarType.PORTFOLIO -> {
                    createJarViewModel.events.tryEmit(CreateJarViewModel.UiEvent.GoalDateEntry(false))
                }
            }
        }
    }
}
