/*
 * Shows a congratulations screen where both the "lets go" button and the system back press fire
 * the parent view model's finish event. Insets are applied by the base class, then the top padding
 * is dropped and a placeholder status bar view is sized to the top inset. The back callback is
 * registered in onViewCreated and removed in onDestroyView.
 */
package app.sdk

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.view.updateLayoutParams
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

@Suppress("DEPRECATION")
class AuAutopilotCongratulationsFragment : BaseFragment() {

    private val parentViewModel: InstrumentSelectionViewModel by polarisViewModel()

    /**
     * Starts enabled; while enabled, back presses on this screen trigger the finish event.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            parentViewModel.finishEvents.trigger()
        }
    }


    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        // Top padding goes to zero because the fake status bar now fills that space; bottom keeps
        // what the base class set.
        fragmentView.updatePadding(top = 0, bottom = fragmentView.paddingBottom)
        fragmentView.findViewById<View>(R.id.fake_status_bar).updateLayoutParams<ViewGroup.LayoutParams> {
            height = insets.top
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.frag_au_autopilot_congratulations,container,false)

    override fun onDestroyView() {
        backPressedCallback.remove()
        super.onDestroyView()

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.lets_go).setOnClickListener {
            parentViewModel.finishEvents.trigger()
        }

        // Bound to viewLifecycleOwner, so the callback is only active while this fragment's view
        // is started.
        requireActivity().onBackPressedDispatcher.addCallback(
            viewLifecycleOwner,
            backPressedCallback
        )
    }

    companion object {

        const val INDEX = 0

    }
}
