/*
 * Shows a paged tutorial in a ViewPager2 whose pages come from TutorialViewModel's items flow, and
 * turns the view model's close, deposit, navigate and auto-advance event flows into back
 * navigation, coordinator calls or page changes. The view model is built from the two argument
 * flags that newInstance stores, and is started and stopped with the fragment's onStart and
 * onStop. PageSelectedListener starts each page's animations when the page is selected. Outside
 * deposit sweeper mode it also runs a one-second ticker while position 3 is selected. A back press
 * goes to the same onCloseClicked handler as the page close button.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.main.AppCoordinator
import java.time.LocalDateTime
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

class DepositSweeperTutorialFragment : BaseFragment() {
    val mainViewModel: AppCoordinator by activityViewModels()

    /**
     * The flags are passed in order, discover first and hub second. A missing key gives false, but
     * if arguments is null both parameters are null.
     */
    private val viewModel: TutorialViewModel by viewModel {
        parametersOf(
            arguments?.getBoolean(FRAG_PARAM_FROM_DISCOVER_AUTO_PILOT, false),
            arguments?.getBoolean(FRAG_PARAM_FROM_AUTO_PILOT_HUB, false)
        )
    }

    /**
     * The callback is enabled from creation. It is registered with viewLifecycleOwner at the end
     * of onViewCreated, so it is removed again when the view is destroyed.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.onCloseClicked()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.frag_deposit_sweeper_tutorial, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Called on every onStart and paired with stop in onStop, so a fragment that is stopped
        // and restarted calls start again.
        viewModel.start()
        view?.hideKeyboard()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pager = view.findViewById<ViewPager2>(R.id.view_pager)
        val adapter = TutorialPagesAdapter(
            onCloseClicked = viewModel::onCloseClicked,
            onScrollToContinueClicked = viewModel::onScrollToContinueClicked,
            useNewLayout = viewModel.useNewLayout
        )
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Event names are one-based: selecting position 0 logs autopilot_hub_onboarding_1,
                // and position 3 logs autopilot_hub_onboarding_4.
                viewModel.analytics.log(
                    Event.EventFactory.eventWithoutProperties(
                        "autopilot_hub_onboarding_${position + 1}"
                    )
                )
            }
        })
        // This is the second callback on the pager, so every selection both logs analytics and
        // runs the animation and last-page logic.
        pager.registerOnPageChangeCallback(PageSelectedListener(pager, this))
        // A limit of 2 keeps two pages on each side of the current page built, instead of one.
        if (viewModel.useNewLayout) {
            pager.offscreenPageLimit = 2
        } else {
            pager.offscreenPageLimit = 1
        }

        // Each emission replaces the whole page list and rebinds every page, rather than applying
        // a partial update.
        collectFlow(viewModel.items) { items ->
            adapter.pages.let {
                it.clear()
                it.addAll(items)
                adapter.notifyDataSetChanged()
            }
        }

        collectFlow(viewModel.closeEvents) {
            navigateBack()
        }
        // Navigates back before asking the activity-scoped coordinator to open the deposit
        // sweeper.
        collectFlow(viewModel.showDepositEvents) {
            navigateBack()
            mainViewModel.onDepositSweeper()
        }
        collectFlow(viewModel.navigateEvents) {
            navigateBack()
            mainViewModel.actions.send(AppCoordinator.CoordinatorAction.RoundUpsTutorial)
        }
        // On the last page this asks for an index past the end, which ViewPager2 clamps to the
        // last item.
        collectFlow(viewModel.autoAdvance) {
            pager.currentItem = pager.currentItem + 1
        }

        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }

    class PageSelectedListener(
        private val pager: ViewPager2,
        private val fragment: DepositSweeperTutorialFragment
    ) : ViewPager2.OnPageChangeCallback() {
        /**
         * Holds at most one ticker; it is cancelled before a new one starts, so reselecting page 3
         * never leaves two tickers running.
         */
        private var tickerJob: Job? = null

        override fun onPageSelected(position: Int) {
            // The pager's first child is its internal RecyclerView. The holder is null if that
            // position is not laid out yet, and then no branch below matches and nothing plays.
            val holder = (pager.getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(position)

            when {
                // In deposit sweeper mode only onboarding pages animate, and isOnLastPage and the
                // ticker are never touched.
                fragment.viewModel.isDepositSweeper -> {
                    when (holder) {
                        is OnboardingViewHolder -> holder.playLottieIfNotStarted()
                        else -> { /* Do nothing */ }
                    }
                }
                else -> {
                    val tutorialViewModel = fragment.viewModel
                    if (position == 3) {
                        tutorialViewModel.isOnLastPage = true
                        val shownAt = LocalDateTime.now()
                        val tickInterval = 1.seconds
                        // The flag is read on each loop pass, so selecting another page (which
                        // clears it below) ends the loop after its current delay.
                        val isStillShown = { tutorialViewModel.isOnLastPage }
                        // Ticks once per interval while the last page stays selected and the view is started
                        tickerJob?.cancel()
                        // Emits once at once and then once per second. Every tick passes the same
                        // shownAt, taken when the page was selected. Below STARTED the collection
                        // stops, and it restarts the loop when the view starts again. The view
                        // lifecycle scope cancels it when the view is destroyed.
                        tickerJob = flow {
                            while (isStillShown()) {
                                emit(Unit)
                                delay(tickInterval)
                            }
                        }.onEach { tutorialViewModel.onLastPageTick(shownAt) }
                            .flowWithLifecycle(fragment.viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                            .launchIn(fragment.viewLifecycleOwner.lifecycleScope)
                    } else {
                        tutorialViewModel.isOnLastPage = false
                    }
                    // Each branch starts a Lottie only while its progress is still 0, so
                    // reselecting a page does not restart an animation that has already run.
                    when (position) {
                        START_PAGE -> when (holder) {
                            is ScrollPromptViewHolder -> {
                                val model = holder.model as? SweeperPage.WelcomePage
                                if (model != null && holder.lottieView.progress == 0f) {
                                    LottieHelper.playAnimation(model.mode, holder.lottieView, null)
                                }
                            }
                        }
                        2 -> when (holder) {
                            is RoundUpsViewHolder -> {
                                val model = holder.page as? SweeperPage.RoundupsPage
                                if (model != null && holder.topLottie.progress == 0f && holder.bottomLottie.progress == 0f) {
                                    LottieHelper.playAnimation(model.mode, holder.topLottie, holder.bottomLottie)
                                }
                                // This runs on every selection of page 2, even when both Lotties
                                // have already started.
                                holder.playAnimations()
                            }
                        }
                        3 -> when (holder) {
                            is FinalViewHolder -> {
                                val model = holder.page as? SweeperPage.FinalPage
                                if (model != null && holder.lottieView.progress == 0f) {
                                    LottieHelper.playAnimation(model.mode, holder.lottieView, null)
                                }
                            }
                        }
                        1 -> when (holder) {
                            is OnboardingViewHolder -> holder.playLottieIfNotStarted()
                        }
                    }
                }
            }
        }
    }

    /**
     * START_PAGE is position 0, the welcome page matched in PageSelectedListener.
     */
    companion object Factory {
        const val START_PAGE = 0
        const val FRAG_PARAM_FROM_DISCOVER_AUTO_PILOT = "from_discove_auto_pilot"
        const val FRAG_PARAM_FROM_AUTO_PILOT_HUB = "from_auto_pilot_hub"

        /**
         * Stores both flags in the arguments bundle, which the viewModel delegate reads back when
         * the view model is first created.
         */
        fun newInstance(fromDiscoverAutoPilot: Boolean, fromAutoPilotHub: Boolean): DepositSweeperTutorialFragment {
            return DepositSweeperTutorialFragment().apply {
                arguments = Bundle().apply {
                    putBoolean(FRAG_PARAM_FROM_DISCOVER_AUTO_PILOT, fromDiscoverAutoPilot)
                    putBoolean(FRAG_PARAM_FROM_AUTO_PILOT_HUB, fromAutoPilotHub)
                }
            }
        }
    }
}
