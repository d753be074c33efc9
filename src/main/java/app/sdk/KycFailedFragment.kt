package app.sdk

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

class KycFailedFragment : Fragment() {

    private val viewModel by viewModel<KycFailureViewModel>()
    private val flowViewModel: AnswerViewModel by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = inflater.inflate(R.layout.frag_kyc_failed, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val infoIcon = view.findViewById<ImageView>(R.id.navigation_icon)
        val titleView = view.findViewById<TextView>(R.id.title)
        val textView = view.findViewById<TextView>(R.id.text)

        infoIcon.setOnClickListener {
            viewModel.openInfo()
        }

        // Without this movement method, clickable spans in the text would not respond to taps.
        textView.movementMethod = LinkMovementMethod.getInstance()

        viewModel.title.collectIn(this) { titleView.text = it }

        viewModel.text.collectIn(this) { textView.text = it }

        // Each emission takes the shared flow model back (out of the flow from this screen); the
        // emitted value itself is ignored.
        viewModel.failureTextFlow.collectIn(this) { flowViewModel.goBack() }
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    /**
     * stop() runs before super.onStop(), so it pairs with the start() call made in onStart.
     */
    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }
}
