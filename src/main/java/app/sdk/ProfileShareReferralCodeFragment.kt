/*
 * Shows the referral-code sharing screen by inflating its layout, wiring clicks to the screen's
 * view model, and collecting each of that view model's flows into views with collectWithLifecycle.
 * The view model's start and stop calls are bracketed by onStart and onStop. A boolean loading
 * flow switches between the loading view and the content. The step texts hide their views when
 * empty. Copied values go to an activity-scoped view model, and share text launches a system
 * chooser. A Lottie animation plays once in full and then loops a fixed frame range.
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
import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.pageheader.PageHeaderAppBarLayout
import org.koin.androidx.viewmodel.ext.android.getViewModel
import androidx.fragment.app.createViewModelLazy

class ProfileShareReferralCodeFragment : BaseFragment() {
    /**
     * NONE mode skips locking, which holds up only while every access happens on one thread, as it
     * does from the lifecycle callbacks and click handlers here.
     */
    val viewModel: ShareReferralCodeViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getViewModel<ShareReferralCodeViewModel>()
    }
    /**
     * Scoped to the hosting activity's ViewModelStore and default factory, so this instance
     * belongs to the activity rather than to this fragment.
     */
    private val sharedViewModel: FundAccountViewModel by createViewModelLazy(
        FundAccountViewModel::class,
        { requireActivity().viewModelStore },
        factoryProducer = { requireActivity().defaultViewModelProviderFactory })
    /**
     * Used only by the errorMessageFlow collector, to show each message with a retry callback.
     */
    private val shareAdapter: ErrorSnackBarLauncher = ErrorSnackBarLauncher(this)
    /**
     * Opens ProfileInfoSheet whenever navigationFlow emits.
     */
    private val navigator: BottomSheetHost = BottomSheetHost(this)

    companion object {
        const val NO_OP_CODE: Int = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(R.layout.frag_profile_share_referral_code, container, false)
    }

    override fun onStart() {
        super.onStart()
        // Paired with stop() in onStop, which runs before super.onStop() so the order mirrors start.
        this.viewModel.start()
    }

    override fun onStop() {
        this.viewModel.stop()
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each view is looked up once here and captured by the click listeners and collectors
        // below, so they all update this particular view instance.
        val pageHeaderAppBarLayout = view.findViewById<PageHeaderAppBarLayout>(R.id.app_bar_layout)
        val loading = view.findViewById<View>(R.id.loading)
        val content = view.findViewById<View>(R.id.content)
        val pageTitle = view.findViewById<TextView>(R.id.page_title)
        val tvPageSubtitle = view.findViewById<TextView>(R.id.page_subtitle)
        val tvDepositRequirementStep = view.findViewById<TextView>(R.id.deposit_requirement_step)
        val tvTransactionCountStep = view.findViewById<TextView>(R.id.transaction_count_step)
        val tvFooterText = view.findViewById<TextView>(R.id.footer_text)
        val shareCode = view.findViewById<TextView>(R.id.code)
        val shareAnimation = view.findViewById<LottieAnimationView>(R.id.animation_view)
        view.findViewById<View>(R.id.back_icon).setOnClickListener { handleBackPress() }
        view.findViewById<View>(R.id.nav_overflow).setOnClickListener { viewModel.onOverflowClicked() }
        view.findViewById<View>(R.id.copy).setOnClickListener { viewModel.onCopyClicked() }
        view.findViewById<View>(R.id.share_link).setOnClickListener { viewModel.onShareClicked() }
        pageHeaderAppBarLayout.enableTitleAnimationsOnScroll(pageTitle)
        pageHeaderAppBarLayout.bindScrollingContent(content)
        shareAnimation.setAnimation(R.raw.profile_share_referral_code_animation)
        // After the first full play, keep looping frames 195-270
        shareAnimation.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animator: Animator) {
                // The listener removes itself so the frame range and repeat settings are applied
                // only after the first full play, not again on a later end.
                shareAnimation.removeAnimatorListener(this)
                shareAnimation.setMinAndMaxFrame(195, 270)
                // Each loop restarts rather than reversing, and it repeats without end.
                shareAnimation.setRepeatMode(LottieDrawable.RESTART)
                shareAnimation.setRepeatCount(LottieDrawable.INFINITE)
                // Playback is restarted so the new frame range and infinite repeat take effect.
                shareAnimation.playAnimation()
            }
        })
        // Starts the first full play; the listener above takes over once it ends.
        shareAnimation.playAnimation()
        // Loading and content are always opposite: true shows the loading view and hides the
        // content, and false does the reverse.
        collectWithLifecycle(this, this.viewModel.referralsFlow) { state ->
            loading.visibility = if (state) View.VISIBLE else View.GONE
            content.visibility = if (!state) View.VISIBLE else View.GONE
        }

        // The retry action is passed as a reference to onRetryClicked, so the view model handles
        // any retry the user triggers.
        collectWithLifecycle(this, this.viewModel.errorMessageFlow) { message ->
            shareAdapter.show(message, viewModel::onRetryClicked)
        }

        collectWithLifecycle(this, this.viewModel.subtitleFlow) { subtitle ->
            tvPageSubtitle.text = subtitle
        }

        // Both null and an empty string hide the step; the text is still assigned, so a hidden
        // step holds that null or empty value.
        collectWithLifecycle(this, this.viewModel.depositRequirementsFlow) { requirements ->
            tvDepositRequirementStep.visibility = if (!requirements.isNullOrEmpty()) View.VISIBLE else View.GONE
            tvDepositRequirementStep.text = requirements
        }

        // Follows the same rule as the deposit step: null or an empty value hides the view.
        collectWithLifecycle(this, this.viewModel.transactionCountFlow) { count ->
            tvTransactionCountStep.visibility = if (!count.isNullOrEmpty()) View.VISIBLE else View.GONE
            tvTransactionCountStep.text = count
        }

        collectWithLifecycle(this, this.viewModel.footerFlow) { footer ->
            tvFooterText.text = footer
        }

        collectWithLifecycle(this, this.viewModel.shareCodeFlow) { code ->
            shareCode.text = code
        }

        // Copy results are posted to the activity-scoped FundAccountViewModel instead of being
        // shown by this fragment.
        collectWithLifecycle(this, this.viewModel.copyCodeFlow) { value ->
            sharedViewModel.postMessage(value)
        }

        collectWithLifecycle(this, this.viewModel.shareTextFlow) { text ->
            val sendIntent = Intent("android.intent.action.SEND").apply {
                `putExtra`("android.intent.extra.TEXT", text)
                setType("text/plain")
            }
            // Wrapping the intent in a chooser with a null title shows the system picker with its
            // default title.
            startActivitySafely(
                Intent.createChooser(sendIntent, null as CharSequence?)
            )
        }

        // The emitted value is ignored; each emission opens a new ProfileInfoSheet.
        collectWithLifecycle(this, this.viewModel.navigationFlow) {
            navigator.showDialog(ProfileInfoSheet())
        }
    }
}
