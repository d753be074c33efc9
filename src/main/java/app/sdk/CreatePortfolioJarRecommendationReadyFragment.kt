/*
 * Shows the ready step of the portfolio jar creation flow: it inflates the layout, wires the
 * cancel, back and next buttons, and mirrors the step view model's progress and close events onto
 * the header and the parent view model. The step view model is started in onStart and stopped in
 * onStop, so its work runs only while the fragment is started. Cancel and close both go through
 * the parent-scoped view model shared with the rest of the flow.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R
import mdi.sdk.CreateJarViewModel as DisclosureViewModel
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.pageheader.PageHeaderView
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sdk.PortfolioStrategyViewModel as ReadyViewModel

class CreatePortfolioJarRecommendationReadyFragment : Fragment() {
    /**
     * This flag lives on the fragment instance rather than in saved state, so the icon animation
     * plays once per instance even if the view is recreated.
     */
    private var iconAnimated = false
    private val jarViewModel: DisclosureViewModel by parentViewModel()
    private val readyViewModel: ReadyViewModel by viewModel()
    private val fragmentDelegate = FragmentDelegate(this)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.frag_create_portfolio_jar_recommendation_ready,
            container,
            false
        )
    }

    override fun onStart() {
        super.onStart()
        readyViewModel.start()
    }

    override fun onStop() {
        // The view model is stopped before super.onStop, the reverse of onStart, which calls super
        // first.
        readyViewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeaderView = view.findViewById<PageHeaderView>(R.id.page_header)
        val nextButton = view.findViewById<PrimaryButton>(R.id.next_button)

        view.findViewById<View>(R.id.cancel).setOnClickListener {
            jarViewModel.close()
        }

        if (!iconAnimated) {
            view.findViewById<LottieAnimationView>(R.id.icon).playAnimation()
            iconAnimated = true
        }

        pageHeaderView.setProgressBarVisible(true)
        pageHeaderView.setNavigationClickListener {
            handleBackPress()
        }
        nextButton.setOnClickListener {
            readyViewModel.onNextClicked()
        }

        collectIn(readyViewModel.progress) {
            pageHeaderView.setProgressBarPercentage(it)
        }
        // Each close event moves the parent flow on to the recommendation's details.
        collectIn(readyViewModel.closeEvents) {
            jarViewModel.events.post(DisclosureViewModel.UiEvent.Exit.INSTANCE)
        }
    }
}
