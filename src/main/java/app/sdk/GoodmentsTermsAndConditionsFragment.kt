/*
 * Shows a terms-and-conditions text with a complete button. Flows from the view model set the body
 * text, the button's loading state, the header's navigation icon and error dialogs. The view model
 * is told of start and stop, and a profile load begins once the view first reaches STARTED.
 */
package app.sdk

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel

class GoodmentsTermsAndConditionsFragment : BaseFragment() {

    /**
     * Resolved from Koin lazily and without locking, so it must first be touched on the main
     * thread, as the lifecycle callbacks are.
     */
    val viewModel: GoodmentsTermsAndConditionsViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<GoodmentsTermsAndConditionsViewModel>()
    }

    private val answerViewModel: AnswerViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<AnswerViewModel>()
    }

    private val navigationHelper = ErrorDialogLauncher(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_goodments_terms_and_conditions, container, false)
    }

    override fun onStart() {
        super.onStart()

        // This runs after super.onStart, and onStop calls the view model before super.onStop, so
        // the view model's active span lies inside the fragment's started span.
        viewModel.onStart()
    }

    override fun onStop() {
        viewModel.onStop()

        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val scrollView = view.findViewById<NestedScrollView>(R.id.scroll_view)
        val pageHeader = view.findViewById<PageHeaderView>(R.id.page_header)
        val bodyText = view.findViewById<TextView>(R.id.body_text)
        val completeButton = view.findViewById<MorphingLoadingButton>(R.id.complete_button)

        pageHeader.bind(this)

        // Link spans in the body text only react to taps with this movement method set.
        bodyText.movementMethod = LinkMovementMethod.getInstance()
        scrollView.setOnScrollChangeListener(ElevationScrollListener(pageHeader))
        completeButton.setOnClickListener(TermsClickListener(view, this))

        // Each observeState call links one view-model flow to one view setter, so changes in the
        // view model reach the screen without further calls here.
        observeState(
            viewModel.migrationFlag,
            action = { bodyText.text = it }
        )

        observeState(
            viewModel.profileFlow,
            action = { completeButton.setLoading(it) }
        )

        observeState(
            viewModel.negatedProfileFlow,
            action = { pageHeader.setNavigationIconVisible(it) }
        )

        // Each message from showErrorFlow is passed to the dialog launcher with false as its
        // second argument.
        observeState(viewModel.showErrorFlow) { message ->
            navigationHelper.show(message, false)
        }

        // launchWhenStarted runs the block once, when the view lifecycle first reaches STARTED,
        // and is cancelled with the view.
        viewLifecycleOwner
            .lifecycleScope
            .launchWhenStarted {
                val termsViewModel = viewModel
                val profileState = termsViewModel.profileState.current
                // The load runs in viewModelScope, so destroying the view does not cancel it; it
                // receives the profile state as read just before launch.
                termsViewModel.viewModelScope.launch {
                    termsViewModel.loadProfile(profileState)
                }
            }
    }

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
