/*
 * Shows a paged tutorial story and passes user gestures back to a story view model, which holds
 * the step list, current index, progress, step count and button text. onViewCreated binds the
 * views and sends overlay touches through a gesture detector: horizontal flings and left or right
 * taps advance or go back, and a long press toggles pause. It then collects the view model's flows
 * while started. The model's index moves both the segment bar and the pager, so the pager follows
 * the model. applyPadding shifts the bar and bottom overlay by window insets, and onStart and
 * onStop resume and pause the story.
 */
package app.sdk

import android.annotation.SuppressLint
import android.graphics.Rect
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.PrimaryButton
import com.minolia.douughapp.widget.progressbar.HorizontalSegmentBar
import kotlin.math.abs
import org.koin.core.parameter.parametersOf

class TutorialStoryFragment : BaseFragment() {

    private val tutorialViewModel: TutorialTypeViewModel by activityViewModels()

    /**
     * The view model is built from the tutorial type in the arguments. A missing argument or a
     * name matching no TutorialType constant throws, so instances should come from newInstance.
     */
    private val storyViewModel: TutorialStoryViewModel by viewModelType {
        parametersOf(TutorialType.valueOf(requireNotNull(requireArguments().getString(ARG_TUTORIAL_TYPE))))
    }

    private var segmentBar: HorizontalSegmentBar? = null

    /**
     * Holds the layout's own top margin, recorded once in onViewCreated, so applyPadding adds the
     * inset to the original margin instead of stacking insets on repeated calls.
     */
    private var segmentBarTopMargin: Int = 0

    private var primaryOverlay: View? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val overlay = view.findSingleAs<View>(R.id.overlay)
        val pager = view.findSingleAs<ViewPager2>(R.id.pager)
        segmentBar = view.findOptionalAs(R.id.progress_bar)
        primaryOverlay = view.findOptionalAs(R.id.primary_overlay)
        val primaryButton = view.findSingleAs<PrimaryButton>(R.id.primary_button)

        primaryButton.onClick {
            handleBackPressOrExit()
        }

        val gestureDetector = run {
            val gestureListener = object : GestureDetector.SimpleOnGestureListener() {
                private val distanceThreshold =
                    resolveDimension(R.dimen.swipe_distance_threshold)
                private val velocityThreshold =
                    resolveDimension(R.dimen.swipe_velocity_threshold)

                // Returning true here lets the detector keep tracking the gesture, so flings and
                // taps can still be reported.
                override fun onDown(e: MotionEvent) = true

                override fun onFling(e1: MotionEvent?, e2: MotionEvent, velocityX: Float, velocityY: Float): Boolean {
                    // Without a start event there is no distance to measure, so the fling is not
                    // handled.
                    if (e1 == null) {
                        return false
                    }

                    val deltaX = e2.x - e1.x
                    val deltaY = e2.y - e1.y

                    // A fling counts only if it is mostly horizontal and passes both thresholds.
                    // For example, a delta of (-120, 30) past both limits advances, while (40,
                    // 200) is treated as vertical and ignored.
                    return if (abs(deltaX) > abs(deltaY) &&
                        abs(deltaX) > distanceThreshold &&
                        abs(velocityX) > velocityThreshold
                    ) {
                        if (deltaX < 0) {
                            // Swiped left
                            storyViewModel.advance()
                        } else {
                            // Swiped right
                            storyViewModel.goBack()
                        }
                        true
                    } else {
                        false
                    }
                }

                override fun onSingleTapUp(e: MotionEvent): Boolean {
                    // The comparison is strict. On a 1080-pixel overlay the midpoint is 540, so a
                    // tap at x = 600 advances and a tap at x = 540 goes back.
                    if (e.x > overlay.width / 2) {
                        storyViewModel.advance()
                    } else {
                        storyViewModel.goBack()
                    }
                    return true
                }

                override fun onLongPress(e: MotionEvent) {
                    storyViewModel.togglePlaybackPause()
                }
            }
            GestureDetector(requireContext(), gestureListener)
        }

        // The listener always consumes the event, so views beneath the overlay get no touches.
        // performClick is called for accessibility, which matches the lint suppression above.
        overlay.setOnTouchListener { view, event ->
            gestureDetector.onTouchEvent(event)
            view.performClick()
            true
        }

        val adapter = TutorialStoryAdapter()
        pager.adapter = adapter
        pager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // ViewPager2 keeps its pages in a RecyclerView as its first child. If the
                    // holder for the position is not bound yet, the lookup gives null and
                    // onAppeared is skipped.
                    val recyclerView = pager.getChildAt(0) as RecyclerView
                    val viewHolder = recyclerView.findViewHolderForAdapterPosition(position)
                    (viewHolder as? StoryPageViewHolder)?.onAppeared()
                }
            }
        )

        segmentBar.required {
            // The cast requires the segment bar to sit directly inside a ConstraintLayout.
            segmentBarTopMargin = (layoutParams as ConstraintLayout.LayoutParams).topMargin
            setTrackColor(requireContext().getColor(R.color.dew_20))

            storyViewModel.stepCount.collectWhenStarted(viewLifecycleOwner) {
                setSegmentCount(it)
                // Zero or one step leaves nothing to show progress between, so the bar is hidden.
                if (it <= 1) {
                    gone()
                } else {
                    visible()
                }
            }

            storyViewModel.currentIndexState.collectWhenStarted(viewLifecycleOwner) {
                setCurrentSegment(it)
                pager.setCurrentItem(it)
            }

            storyViewModel.progressState.collectWhenStarted(viewLifecycleOwner) {
                setPercentage(it)
            }
        }

        storyViewModel.stepsFlow.collectWhenStarted(viewLifecycleOwner) {
            // Each emission replaces the whole list and redraws every page.
            adapter.pages.clear()
            adapter.pages.addAll(it)
            adapter.notifyDataSetChanged()
        }

        storyViewModel.combinedState.collectWhenStarted(viewLifecycleOwner) { textValue ->
            primaryButton.setText(textValue)
        }

        // When dismissal is allowed, the fragment exits first and then asks the shared activity
        // view model to show the emitted type. Otherwise it stays open and only passes the request
        // on.
        storyViewModel.refreshSignal.collectWhenStarted(viewLifecycleOwner) { tutorialType ->
            if (requireArguments().getBoolean(ARG_ALLOW_DISMISS)) {
                handleBackPressOrExit()
            }

            tutorialViewModel.showTutorial(tutorialType)
        }

        // This launch runs after all the collectors above are registered and is tied to the view
        // lifecycle.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            storyViewModel.initialize()
        }
    }

    override fun applyPadding(fragmentView: View, insets: Rect) {
        // Each view is adjusted only if it exists in the inflated layout.
        segmentBar.optional {
            updateLayoutParams<ConstraintLayout.LayoutParams> {
                topMargin = insets.top + segmentBarTopMargin
            }
        }
        primaryOverlay.optional {
            setPadding(paddingLeft, paddingTop, paddingRight, insets.bottom)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_tutorial_story, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // This drops the bar reference so the destroyed view is not kept until the next
        // onViewCreated.
        segmentBar = null
    }

    override fun onStart() {
        super.onStart()
        storyViewModel.onResume()
    }

    override fun onStop() {
        // The story is paused before the superclass stops, so it advances only while the fragment
        // is started.
        storyViewModel.onPause()
        super.onStop()
    }

    companion object {
        const val DEFAULT_POSITION = 0

        private const val ARG_TUTORIAL_TYPE = "tutorial_type"
        private const val ARG_ALLOW_DISMISS = "allow_dismiss"

        /**
         * Because allowDismiss defaults to true, a refreshSignal closes this fragment unless false
         * is passed.
         */
        fun newInstance(tutorialType: TutorialType, allowDismiss: Boolean = true): TutorialStoryFragment {
            return TutorialStoryFragment().apply {
                arguments = args(
                    ARG_TUTORIAL_TYPE to tutorialType.name,
                    ARG_ALLOW_DISMISS to allowDismiss
                )
            }
        }
    }
}
