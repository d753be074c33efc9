/*
 * Shows the PIN-success screen and sends both the "got it" button and the system back press to the
 * shared replacement-card coordinator's goBack, so this screen never pops itself.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class EnterPinSuccessFragment() : BaseFragment() {
    /**
     * Enabled from creation and registered against the view lifecycle in onViewCreated, so it only
     * intercepts back while this screen's view exists.
     */
    private val backCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            viewModel.goBack()
        }
    }

    /**
     * The flow root's coordinator, so this fragment shares state with the other replacement-card
     * screens.
     */
    private val viewModel: OrderReplacementCardViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_enter_pin_success, group, false)

    override fun onDestroyView() {
        // Detached with the view so the same callback object can be added again on the next
        // onViewCreated.
        backCallback.remove()
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.got_it).setOnClickListener { viewModel.goBack() }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backCallback)
    }
}
