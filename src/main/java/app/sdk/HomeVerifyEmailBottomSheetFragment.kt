/*
 * Shows a bottom sheet asking the user to verify their email, with a looping animated icon, a "not
 * now" button that dismisses it, and a primary button. Clicks on the primary button go into the
 * view model. Every label, the button's loading state, errors, the email-app launch and the final
 * dismissal come back as flows collected here. The verification check starts once the view is
 * started.
 */
package app.sdk

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.MorphingLoadingButton
import org.koin.androidx.viewmodel.ext.android.viewModel

public class HomeVerifyEmailBottomSheetFragment : BaseBottomSheetFragment() {

  private val viewModel: HomeVerifyEmailBottomSheetViewModel by viewModel()

  private val sheetHelper: ErrorDialogLauncher = ErrorDialogLauncher(this)

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?,
  ): View = inflater.inflate(R.layout.frag_home_verify_email_bottomsheet, container, false)

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?,
  ) {
    super.onViewCreated(view, savedInstanceState)

    val title: TextView = view.findViewById(R.id.title)
    val description: TextView = view.findViewById(R.id.description)
    val notNowButton: View = view.findViewById(R.id.not_now_button)
    val verifyEmailButton: MorphingLoadingButton = view.findViewById(R.id.primary_button)
    val verifyEmailIcon: LottieAnimationView = view.findViewById(R.id.animated_icon)

    // After the intro has played once, keep looping from frame 735 onwards.
    verifyEmailIcon.addAnimatorListener(object : AnimatorListenerAdapter() {
      override fun onAnimationEnd(animation: Animator) {
        // Removing the listener first makes the loop setup run only once; otherwise every later
        // end of the looping animation would rerun this block.
        verifyEmailIcon.removeAnimatorListener(this)
        verifyEmailIcon.apply {
          repeatMode = LottieDrawable.RESTART
          repeatCount = LottieDrawable.INFINITE
          setMinAndMaxFrame(735, Int.MAX_VALUE)
          playAnimation()
        }
      }
    })
    // The listener is attached before this first full-range play so its end is caught.
    verifyEmailIcon.playAnimation()

    notNowButton.setOnClickListener { dismiss() }
    // The click only signals the view model; its outcome returns through the flows below.
    verifyEmailButton.setOnClickListener { viewModel.triggerEmailVerification.value = Unit }

    // Runs the check once, suspending while the view is below started; returning to the sheet does
    // not relaunch it.
    viewLifecycleOwner.lifecycleScope.launchWhenStarted {
      viewModel.checkEmailVerification()
    }

    collectFlow(viewModel.titleFlowSource) {
      title.text = it
    }
    collectFlow(viewModel.descriptionFlowSource) {
      description.text = it
    }
    collectFlow(viewModel.primaryButtonFlowSource) {
      verifyEmailButton.setText(it)
    }
    collectFlow(viewModel.titleState) {
      verifyEmailButton.setLoading(it)
    }
    collectFlow(viewModel.emailVerifiedState) {
      sheetHelper.show(it, false)
    }

    // Each emission opens an email app through the email category; the emitted value is unused.
    collectFlow(viewModel.titleFlow) {
      val emailIntent = Intent(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_APP_EMAIL) }
      startActivitySafely(emailIntent)
    }

    collectFlow(viewModel.descriptionFlow) {
      // Allowing state loss keeps the dismissal from throwing if state was already saved.
      dismissAllowingStateLoss()
    }
  }
}
