/*
 * Shows a welcome screen from a layout in which both the close icon and the start button call
 * close(). It forwards start and stop to its view model and runs handleBackPress() for each value
 * from the view model's back-press events. The top inset goes to the close icon's top margin
 * rather than the view's top padding.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.getViewModel

class FeaturedEtfWelcomeFragment : BaseFragment() {
    /**
     * LazyThreadSafetyMode.NONE does no locking, so the first read must happen on the thread that
     * uses the fragment.
     */
    private val viewModel: FeaturedEtfWelcomeViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ) = inflater.inflate(R.layout.frag_featuredetfs_welcome, container, false)

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        val closeIcon: View = view.findViewById(R.id.close_icon)
        val startButton: View = view.findViewById(R.id.start_button)

        closeIcon.setOnClickListener { close() }
        startButton.setOnClickListener { close() }

        // Collection starts here, after both click listeners are set.
        collectIn(viewModel.backPressEvents) {
            handleBackPress()
        }
    }

    override fun onStart() {
        super.onStart()
        // The view model is started after the base class has run its own onStart.
        viewModel.onStart()
    }

    override fun onStop() {
        // The view model is stopped before the base class stops, which mirrors the order used in
        // onStart.
        viewModel.onStop()
        super.onStop()
    }

    override fun applyPadding(
        fragmentView: View,
        insets: Rect,
    ) {
        super.applyPadding(fragmentView, insets)

        // Only the top padding is changed. Whatever super.applyPadding set there is replaced by
        // TOP_INSET (0), and the other three sides stay as they are.
        fragmentView.setPadding(
            fragmentView.paddingLeft,
            TOP_INSET,
            fragmentView.paddingRight,
            fragmentView.paddingBottom,
        )

        val closeIcon = fragmentView.findViewById<View>(R.id.close_icon)

        // The top inset moves to the close icon instead. For example, insets.top = 48 gives the
        // view a top padding of 0 and the icon a topMargin of 48.
        closeIcon.updateLayoutParams<ConstraintLayout.LayoutParams> {
            topMargin = insets.top
        }
    }

    companion object {
        const val TOP_INSET = 0
    }
}
