/*
 * Shows the onboarding stories screen: a pager of story pages under a segmented progress bar,
 * driven by a view model that owns the current index, step, progress and labels. Touches on the
 * overlay go to a gesture detector. Horizontal flings, and taps on the right or left half, move to
 * the next or previous story. Long presses and their release are also reported to the view model.
 * The view model's flows are collected with the view lifecycle to move the pager, fill the bar,
 * show the final overlay and relabel pages. The view model is resumed in onStart and paused in
 * onStop.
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
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.progressbar.HorizontalSegmentBar
import kotlin.math.abs
import org.koin.androidx.viewmodel.ext.android.getViewModel

class OnboardingStoriesFragment : BaseFragment() {

    private var letsGoOverlay: View? = null
    private var progressBar: HorizontalSegmentBar? = null
    private val viewModel: OnboardingStoriesViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<OnboardingStoriesViewModel>()
    }
    /**
     * Holds the bar's margin from the layout, read in onViewCreated. Insets are added to this
     * saved value, so repeated inset passes do not add up.
     */
    private var baseTopMargin = 0

    /**
     * Sets the bar's top margin to the inset top plus the base margin; for example, an inset of 24
     * and a base of 8 give 32. It pads the overlay bottom by the inset bottom. A view that is null
     * is skipped.
     */
    override fun applyPadding(rootView: View, insets: Rect) {
        progressBar?.also { bar ->
            bar.layoutParams = (bar.layoutParams as ConstraintLayout.LayoutParams).also {
                it.topMargin = insets.top + baseTopMargin
            }
        }
        letsGoOverlay?.also { view ->
            view.setPadding(view.paddingLeft, view.paddingTop, view.paddingRight, insets.bottom)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.frag_au_onboarding_stories, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clears the bar so a later applyPadding leaves it alone.
        progressBar = null
    }

    override fun onStart() {
        super.onStart()
        viewModel.resume()
    }

    override fun onStop() {
        viewModel.pause()
        super.onStop()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        letsGoOverlay = view.findViewById<View>(R.id.lets_go_overlay)
        val overlay = view.findViewById<View>(R.id.overlay)
        val pager = view.findViewById<ViewPager2>(R.id.pager)
        progressBar = view.findViewById<HorizontalSegmentBar>(R.id.progress_bar)
        view.findViewById<View>(R.id.get_started).setOnClickListener {
            viewModel.getStarted()
        }
        // Both thresholds are resolved once, when the listener is created.
        val gestures = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            val swipeVelocityThreshold = resolveDimension(R.dimen.swipe_velocity_threshold)
            val swipeDistanceThreshold = resolveDimension(R.dimen.swipe_distance_threshold)

            // Returning true on down lets the detector go on to report the fling, tap and
            // long-press events of the same gesture.
            override fun onDown(event: MotionEvent) = true

            override fun onFling(
                start: MotionEvent?,
                end: MotionEvent,
                velocityX: Float,
                velocityY: Float,
            ): Boolean {
                // Without a start event no distance can be measured, so the fling is left
                // unconsumed.
                start ?: return false
                val diffX = end.x - start.x
                val diffY = end.y - start.y
                // A fling counts as a swipe only when it is mostly horizontal and passes both
                // thresholds. For example, a 200 px leftward drag with 50 px vertical drift gives
                // diffX -200, which advances if the thresholds are met.
                return if (abs(diffX) > abs(diffY)
                    && abs(diffX) > swipeDistanceThreshold
                    && abs(velocityX) > swipeVelocityThreshold
                ) {
                    // A leftward (negative) swipe advances; a rightward one goes back.
                    if (diffX < 0) {
                        viewModel.next()
                    } else {
                        viewModel.previous()
                    }
                    true
                } else {
                    false
                }
            }

            override fun onLongPress(event: MotionEvent) {
                viewModel.longPress()
            }

            override fun onSingleTapUp(event: MotionEvent): Boolean {
                // The side of the tap decides the direction. On a 1080-wide overlay, x 600 is past
                // 540 and advances, while x 540 or less goes back.
                val overlayHalfWidth = overlay.width / 2
                if (event.x > overlayHalfWidth) {
                    viewModel.next()
                } else {
                    viewModel.previous()
                }
                return true
            }
        })
        // Every touch on the overlay is reported as consumed, whether or not the detector used it.
        overlay.setOnTouchListener { _, event ->
            if (gestures.onTouchEvent(event)) {
                true
            } else {
                // Only an ACTION_UP that the detector left unconsumed, as after a long press,
                // reports the end of the press.
                if (event.action == android.view.MotionEvent.ACTION_UP) {
                    viewModel.longPressEnd()
                }
                true
            }
        }
        // The two feature flags are read once here; later label changes arrive through
        // textOverrides.
        val adapter = OnboardingStoriesAdapter(viewModel.spendingJarEnabled, viewModel.pnplJarEnabled)
        pager.adapter = adapter
        // requireNotNull throws if the layout has no progress_bar view.
        with(requireNotNull(progressBar)) {
            // Saves the layout's own margin as the base that applyPadding adds insets to.
            baseTopMargin = (layoutParams as ConstraintLayout.LayoutParams).topMargin
            setTrackColor(requireContext().getColor(R.color.dew_20))
            setSegmentCount(viewModel.storyCount)
            // The qualified receiver is needed because the bar is the implicit receiver inside
            // with. The step index picks the highlighted segment.
            this@OnboardingStoriesFragment.collectWithLifecycle(viewModel.stepIndex) {
                setCurrentSegment(it)
            }
        }
        collectWithLifecycle(viewModel.currentIndexState) { pager.setCurrentItem(it) }
        collectWithLifecycle(viewModel.stepFlow) { letsGoOverlay?.isVisible = it }
        // The bar is captured now, so later collections keep updating this instance.
        val segmentBar = requireNotNull(progressBar)
        collectWithLifecycle(viewModel.progressFraction) { segmentBar.setPercentage(it) }
        collectWithLifecycle(viewModel.textOverrides) {
            adapter.labels = it
            // Every page is rebound, since new labels may affect any story.
            adapter.notifyDataSetChanged()
        }
        // startCollecting starts once the view lifecycle reaches CREATED and is cancelled when the
        // view is destroyed.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated { viewModel.startCollecting() }
    }

}
