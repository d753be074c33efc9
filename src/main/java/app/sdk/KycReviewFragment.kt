package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event
import io.intercom.android.sdk.Intercom
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The questionnaire's last screen: the signed application is being reviewed; the chat button writes to support. */
class KycReviewFragment : BaseFragment() {

    private val viewModel by viewModel<KycReviewViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_kyc_review, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tap is logged before the support composer opens.
        view.findViewById<View>(R.id.chat).setOnClickListener {
            viewModel.logger.log(Event.EventFactory.clickEvent("chat"))
            Intercom.client().displayMessageComposer()
        }
    }

    override fun onStart() {
        super.onStart()
        viewModel.start()
    }

    override fun onStop() {
        viewModel.stop()
        super.onStop()
    }
}
