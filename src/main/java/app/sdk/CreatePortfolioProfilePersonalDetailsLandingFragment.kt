/*
 * Runs a landing screen that plays an icon animation once, shows header progress from its own view
 * model, and forwards next, cancel and done signals to a view model owned by the parent fragment.
 * The fragment's own AddressViewModel, aliased here, supplies progress and done events. The
 * aliased CreateJarViewModel is shared with the parent and receives close() and posted events. The
 * next button and doneEvents both post the same UiEvent, so the parent-scoped model handles them
 * alike.
 */
package app.sdk

import mdi.sdk.CreateJarViewModel as DisclosureViewModel

import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel
import app.sdk.AddressViewModel as PersonalDetailsLandingViewModel

class CreatePortfolioProfilePersonalDetailsLandingFragment : androidx.fragment.app.Fragment() {
    /**
     * Held on the fragment instance, not the view, so a recreated view, for example after
     * returning from the back stack, does not replay the animation.
     */
    private var animationPlayed = false

    /**
     * ownerProducer resolves this in the parent fragment's ViewModelStore, so the parent shares
     * the instance; requireParentFragment throws if this fragment is not nested.
     */
    private val profileViewModel: DisclosureViewModel by viewModel(ownerProducer = { requireParentFragment() })

    private val viewModel: PersonalDetailsLandingViewModel by viewModel()

    private val backPressedCallback = BottomSheetHost(this)

    override fun onCreateView(
        inflater: android.view.LayoutInflater,
        group: android.view.ViewGroup?,
        bundle: android.os.Bundle?
    ) =
        inflater.inflate(
            com.minolia.douughapp.R.layout.frag_create_portfolio_profile_personal_details_landing,
            group,
            false
        )

    override fun onStart() {
        super.onStart()
        // Paired with onViewStopped in onStop, which calls it before super.onStop, the reverse
        // order.
        viewModel.onViewStarted()
    }

    override fun onStop() {
        viewModel.onViewStopped()
        super.onStop()
    }

    override fun onViewCreated(
        view: android.view.View,
        savedInstanceState: android.os.Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        val pageHeaderView: com.minolia.douughapp.widget.pageheader.PageHeaderView = view.findViewById(com.minolia.douughapp.R.id.page_header)
        val nextButton: com.minolia.douughapp.widget.button.PrimaryButton = view.findViewById(com.minolia.douughapp.R.id.next_button)
        val cancelView: android.view.View = view.findViewById(com.minolia.douughapp.R.id.cancel)

        cancelView.setOnClickListener {
            profileViewModel.close()
        }

        if (!animationPlayed) {
            val animationView =
                view.findViewById<com.airbnb.lottie.LottieAnimationView>(com.minolia.douughapp.R.id.icon)
            animationView.playAnimation()
            animationPlayed = true
        }

        pageHeaderView.setProgressBarVisible(true)
        pageHeaderView.setNavigationClickListener {
            handleBackPress(this)
        }

        nextButton.setOnClickListener {
            // Posts the same event as the doneEvents collector below, so the parent model cannot
            // tell a tap from a done signal.
            profileViewModel.events.post(DisclosureViewModel.UiEvent.Ignore.INSTANCE)
        }

        // Each progress value is passed to the header unchanged, so its valid range is whatever
        // setProgressBarPercentage accepts.
        collectWhenStarted(viewModel.progress) { progress ->
            pageHeaderView.setProgressBarPercentage(progress)
        }

        collectWhenStarted(viewModel.doneEvents) {
            profileViewModel.events.post(DisclosureViewModel.UiEvent.Ignore.INSTANCE)
        }
    }
}
