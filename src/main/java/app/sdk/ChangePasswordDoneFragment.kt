/*
 * The done screen posts Intake.Done to the coordinator it shares with its parent fragment; the
 * coordinator's getFinished flow passes only that event on.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.minolia.douughapp.R
import org.koin.androidx.viewmodel.ext.android.viewModel

/** The change-password flow's last screen: the password is changed; done closes the flow. */
class ChangePasswordDoneFragment : Fragment() {
    /**
     * Owned by the parent fragment so every screen of the flow sees one coordinator;
     * requireParentFragment throws if this fragment has no parent.
     */
    private val coordinator: ChangePasswordCoordinator by viewModel(ownerProducer = { requireParentFragment() })

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.frag_change_password_done, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.done_button).setOnClickListener {
            // Posted once per tap; repeated taps post repeated events.
            coordinator.navigationEvents.post(ChangePasswordCoordinator.Intake.Done)
        }
    }
}
