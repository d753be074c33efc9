/*
 * Hosts a paged tutorial whose type is stored as an enum ordinal in the fragment arguments by
 * newInstance and read when rootViewModel is first used. onViewCreated binds a ViewPager2 to a
 * TutorialPagerAdapter and an indicator. It registers one page callback that tracks each page view
 * and another that starts the selected page's Lottie animation. It then feeds view-model flows
 * into the button text, the indicator visibility and the adapter items, plus a state flow that
 * closes the screen and hands the chosen type to the activity-scoped vm.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.viewpagerindicator.ViewPagerIndicator
import org.koin.core.parameter.parametersOf

class TutorialRootFragment : BaseFragment() {

    /**
     * [TutorialViewModel] is used to pass the
     * selected tutorial type.
     */
    private val vm: TutorialTypeViewModel by activityViewModels()

    /**
     * NONE skips lazy synchronisation, so the first read must not race across threads; here it is
     * read from lifecycle callbacks and view listeners.
     */
    private val rootViewModel by lazy(LazyThreadSafetyMode.NONE) {
        nonSafeKoinViewModel<TutorialRootViewModel> {
            // Reads the ordinal written by newInstance, where ordinal 2 selects values()[2].
            // Without arguments requireArguments throws, and without the key the default -1 makes
            // get throw, so the fragment must be built through newInstance.
            parametersOf(
                TutorialType.values()
                    .get(requireArguments().getInt(TUTORIAL_TYPE_KEY, -1))
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(
        R.layout.frag_tutorial_root,
        container,
        false
    )

    override fun onStart() {
        super.onStart()
        rootViewModel.onStart()
        view?.hideKeyboard()
    }

    /**
     * Mirrors onStart: the view model is started after super.onStart and stopped before
     * super.onStop.
     */
    override fun onStop() {
        rootViewModel.onStop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val closeIcon = view.findViewById<View>(R.id.close_icon)
        val viewPager = view.findViewById<ViewPager2>(R.id.view_pager)
        val viewPagerIndicator =
            view.findViewById<ViewPagerIndicator>(R.id.view_pager_indicator)
        val primaryButton = view.findViewById<PrimaryButton>(R.id.primary_button)
        val adapter = TutorialPagerAdapter()
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // track the selected page, numbered from 1
                    val event = Event.named("${rootViewModel.eventPrefix()}_${position + 1}")
                    rootViewModel.tracker.track(event)
                }
            }
        )
        viewPagerIndicator.setViewPager(viewPager)
        // A second callback starts the Lottie animation of whichever page becomes selected.
        viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // ViewPager2 keeps its pages in an internal RecyclerView as its first child.
                    // If the selected page has no laid-out holder yet, the lookup returns null and
                    // nothing is started.
                    val recyclerView = viewPager.getChildAt(0) as RecyclerView
                    when (val holder = recyclerView.findViewHolderForAdapterPosition(position)) {
                        is TutorialPageHolder -> {
                            val content = holder.content
                            when (content) {
                                is OverlayContent.LottieContent -> {
                                    val lottieView = holder.lottieView
                                    // use this condition to make sure we only set the animation once
                                    if (lottieView.progress == 0f) {
                                        when (content.mode) {
                                            is OverlayContent.LottieContent.LottieMode.PlayOnceMode -> {
                                                // play the animation a single time
                                                lottieView.repeatCount = 0
                                                // The 0..Int.MAX_VALUE range covers every frame,
                                                // which clears any narrower range left on a reused
                                                // view.
                                                lottieView.setMinAndMaxFrame(0, Int.MAX_VALUE)
                                                lottieView.playAnimation()
                                            }
                                            is OverlayContent.LottieContent.LottieMode.LoopMode -> {
                                                // set the animation so it loops forever
                                                lottieView.repeatMode =
                                                    LottieDrawable.RESTART
                                                lottieView.repeatCount =
                                                    LottieDrawable.INFINITE
                                                lottieView.setMinAndMaxFrame(0, Int.MAX_VALUE)
                                                lottieView.playAnimation()
                                            }
                                            is OverlayContent.LottieContent.LottieMode.ResourceMode -> {
                                                // We make sure the animation don't have any repetition
                                                lottieView.repeatCount = 0
                                                lottieView.setMinAndMaxFrame(0, Int.MAX_VALUE)
                                                // In this mode a listener receives the holder and
                                                // content to react to animation events. It is added
                                                // only when progress is 0, together with starting
                                                // playback.
                                                lottieView.addAnimatorListener(
                                                    PageLottieListener(
                                                        holder = holder,
                                                        content = content
                                                    )
                                                )
                                                lottieView.playAnimation()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        )

        // close
        closeIcon.setOnClickListener {
            // The close icon and each emission of the state flow both go through handleBackPress.
            handleBackPress()
        }

        // primary button
        primaryButton.setOnClickListener {
            rootViewModel.onPrimaryButtonClicked()
        }

        // sets text on primary button
        collectInLifecycle(rootViewModel.tutorialRepository) {
            // Each emitted value replaces the button label.
            primaryButton.text = it
        }

        // show page indicator
        collectInLifecycle(rootViewModel.hasMultipleSteps) {
            viewPagerIndicator.isVisible = it
        }

        // show tutorial items
        collectInLifecycle(rootViewModel.tutorialEligibility) {
            // The whole list is replaced on each emission, so a full data-set refresh is used
            // instead of item-level updates.
            adapter.items.clear()
            adapter.items.addAll(it)
            adapter.notifyDataSetChanged()
        }

        // handle state
        collectInLifecycle(rootViewModel.tutorialStateCopy) { tutorialType ->
            handleBackPress()
            // The screen is closed first, and then the emitted type is passed to the
            // activity-scoped vm, which outlives this fragment.
            vm.update(tutorialType)
        }
    }

    companion object {
        private const val TUTORIAL_TYPE_KEY = "tutorial_type"
        /**
         * Stores the enum ordinal, so reordering TutorialType changes which type previously saved
         * arguments resolve to.
         */
        fun newInstance(tutorialType: TutorialType): TutorialRootFragment {
            return TutorialRootFragment()
                .apply {
                    val bundle = Bundle()
                    bundle.putInt(TUTORIAL_TYPE_KEY, tutorialType.ordinal)
                    arguments = bundle
                }
        }
    }
}
