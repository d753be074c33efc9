/*
 * Shows the post-signup success screen: a vertical bar expands after a short delay and then
 * reveals confetti, while the view model supplies the texts and tells the screen which permission
 * to ask for. Both the OK button and every permission-request result call updateActivationStep, so
 * the view model decides what happens next. Each navigation value is a pair of a permission string
 * and the content for an explanation sheet.
 */
package app.sdk

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import com.airbnb.lottie.LottieAnimationView
import com.minolia.douughapp.R
import com.minolia.douughapp.cards.view.VerticalSuccessAnimatedBarView
import com.minolia.douughapp.widget.button.PrimaryButton
import org.koin.androidx.viewmodel.ext.android.viewModel

internal class CreateAccountSuccessFragment : BaseFragment() {

    val viewModel: CreateAccountSuccessViewModel by viewModel()
    private val navigation = BottomSheetHost(this)
    /**
     * Kept on the fragment rather than the view, so returning to this screen with a recreated view
     * does not replay the bar and confetti.
     */
    private var animationStarted: Boolean = false
    private lateinit var requestPermissionLauncher: ActivityResultLauncher<String>
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate because the activity-result API requires registration before the
        // fragment is started. The granted flag is ignored, so a denial still advances the flow.
        requestPermissionLauncher =
            registerForActivityResult(ActivityResultContracts.RequestPermission()) { _ -> viewModel.updateActivationStep() }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View = inflater.inflate(R.layout.frag_create_account_success, container, false)

    override fun onStart() {
        super.onStart()
        viewModel.trackSignupComplete()
    }

    override fun onStop() {
        viewModel.onViewStopped()
        super.onStop()
    }

    override fun onViewCreated(v: View, savedInstanceState: Bundle?) {
        super.onViewCreated(v, savedInstanceState)
        val txtTitle = v.findViewById<TextView>(R.id.title)
        val txtMessage = v.findViewById<TextView>(R.id.message)
        val btnOk = v.findViewById<PrimaryButton>(R.id.primary_button)
        val progressLine = v.findViewById<VerticalSuccessAnimatedBarView>(R.id.progress_line)
        val confetti = v.findViewById<LottieAnimationView>(R.id.confetti)
        btnOk.setOnClickListener { viewModel.updateActivationStep() }
        txtTitle.text = viewModel.successTitle
        observeIn(this, viewModel.successMessage) { msg -> txtMessage.text = msg }
        observeIn(this, viewModel.navigation) { nav ->
            if (shouldShowRequestPermissionRationale(nav.first)) {
                val info = InformationalBottomSheetDialogFragment.newInstance(nav.second)
                info.onPrimaryClick = { requestPermissionLauncher.launch(nav.first) }
                info.onNegativeClick = { viewModel.updateActivationStep() }
                navigation.showDialog(info)
            } else {
                requestPermissionLauncher.launch(nav.first)
            }
        }
        if (!animationStarted) {
            progressLine.addExpandEndListener {
                confetti.visibility = View.VISIBLE
                confetti.playAnimation()
            }
            // The 250 ms delay lets the bar lay out before it animates.
            progressLine.postDelayed(AnimateBarRunnable(progressLine), 250)
            animationStarted = true
        }
    }

    private class AnimateBarRunnable(private val bar: VerticalSuccessAnimatedBarView) : Runnable {

        override fun run() {
            val expandAnimator = bar.expandAnimator
            // Resets the range so the bar always grows from empty to full.
            expandAnimator.setFloatValues(0.0f, 1.0f)
            expandAnimator.start()
        }
    }
}
