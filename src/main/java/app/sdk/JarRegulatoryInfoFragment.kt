/*
 * Inflates a fixed regulatory-info layout and forwards taps on the close icon and the got-it
 * button to its view model. The view model is started in onStart and stopped in onStop, so it is
 * active only while the fragment is visible.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R

internal class JarRegulatoryInfoFragment : Fragment() {

    private val viewModel by viewModel<JarRegulatoryInfoViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(
        R.layout.frag_create_portfolio_jar_regulatory_info,
        container,
        false
    )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<View>(R.id.close_icon).setOnClickListener {
            viewModel.onCloseClicked()
        }
        view.findViewById<View>(R.id.got_it_button).setOnClickListener {
            viewModel.onGotItClicked()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        // Stops the view model before the superclass stop runs, the reverse of onStart, where
        // start runs after it.
        viewModel.stop()
        super.onStop()
    }
}
