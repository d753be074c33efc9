/*
 * Shows the intro screen and passes its continue flow into the shared welcome navigation. The
 * fragment starts its own view model in onStart and stops it in onStop. Tapping the next button
 * only logs the click. Each value emitted by navigateNext sends a Next destination to the
 * activity-scoped navigation.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * Fragment displaying the intro message. Shares the activity-scoped [WelcomeNavViewModel].
 */
class GoodmentsWelcomeFragment : BaseFragment() {

    /**
     * Activity-scoped, so it is shared with any other fragment of the same activity, whereas the
     * view model below belongs to this fragment alone.
     */
    private val welcomeViewModel by activityViewModel<WelcomeNavViewModel>()
    private val goodmentsViewModel: GoodmentsWelcomeViewModel by viewModel()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
            inflater.inflate(R.layout.frag_goodments_welcome, container, false)

    override fun onStart() {
        super.onStart()
        goodmentsViewModel.start()
    }

    override fun onStop() {
        // Stopped before super.onStop, the reverse of onStart, which starts it after
        // super.onStart.
        goodmentsViewModel.stop()
        super.onStop()
    }

    override fun applyPadding(fragmentView: View, paddings: Rect) {
        // Keeps the side and bottom padding that the base class applied, but forces the top
        // padding to zero.
        super.applyPadding(fragmentView, paddings)
        val paddingBottom = fragmentView.paddingBottom
        fragmentView.setPadding(
                fragmentView.paddingLeft,
                DEFAULT_PADDING_TOP,
                fragmentView.paddingRight,
                paddingBottom)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.next_button).setOnClickListener {
            goodmentsViewModel.logOnClickContinue()
        }
        // Each emission of the view model moves the shared navigation on to the next step
        collectOnLifecycle(goodmentsViewModel.navigateNext) {
            welcomeViewModel.navigation.send(WelcomeNavViewModel.Destination.Next)
        }
    }

    companion object {
        private const val DEFAULT_PADDING_TOP = 0
    }
}
