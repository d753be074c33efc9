/*
 * Shows the onboarding membership fee screen. When the view is created, it records the
 * fund-account activation step and reloads the account. It then fills the subtitle from the fee
 * flows and sends button taps out as local broadcasts. Each proceed event from the membership view
 * model becomes a MembershipFeeDone action on the shared landing view model. The membership view
 * model is started and stopped together with the fragment's onStart and onStop.
 */
package app.sdk

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.updatePadding
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.minolia.douughapp.R
import com.minolia.douughapp.widget.button.GhostButton
import com.minolia.douughapp.widget.button.PrimaryButton
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import org.koin.androidx.viewmodel.ext.android.viewModel

class OnBoardingMemberShipFeeFragment : BaseFragment() {
    /**
     * Koin's sharedViewModel resolves this from the host activity, so actions posted here reach
     * every component that shares that activity-scoped instance.
     */
    private val boardingViewModel: FundAccountLandingViewModel by sharedViewModel()
    private val membershipViewModel: OnboardingMembershipFeeViewModel by viewModel()

    override fun onStart() {
        super.onStart()
        membershipViewModel.onStart()
    }

    override fun onStop() {
        // The view model is stopped before super.onStop runs, so it stops while the fragment is
        // still in the started state.
        membershipViewModel.onStop()
        super.onStop()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(
            R.layout.frag_layout_onboarding_membership_fee,
            container,
            false
        )
    }

    override fun applyPadding(fragmentView: View, insets: Rect) {
        super.applyPadding(fragmentView, insets)
        // This drops any top padding the base class applied and rewrites the bottom with its
        // current value, so only the bottom inset is kept.
        fragmentView.updatePadding(
            top = 0,
            bottom = fragmentView.paddingBottom
        )
    }

    @SuppressLint("StringFormatInvalid")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Records the fund-account activation step and reloads the account
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            val activationStepUpdate =
                membershipViewModel.userRepository.updateActivationStep(ActivationStep.FUND_ACCOUNT)
            membershipViewModel.requestExecutor.execute("update_user_activation_step", activationStepUpdate)
            val accountFlow = membershipViewModel.accountRepository.get(CachePolicy.CACHE_IF_PRESENT)
            // accountLoader collects the account flow inside this view-lifecycle coroutine, so the
            // collection is cancelled when the view is destroyed.
            membershipViewModel.accountLoader.collect(accountFlow)
        }
        val membershipTitle = view.findViewById<TextView>(R.id.fee_text_subtitle)
        val signupBtn = view.findViewById<PrimaryButton>(R.id.next_button)
        val loginBtn = view.findViewById<GhostButton>(R.id.skip_button)

        // The next button broadcasts VIEW_MEMBERSHIP_INFO_AGAIN and the skip button broadcasts
        // ENTRY_INTO_MAIN_APP. Only receivers registered with LocalBroadcastManager in this
        // process receive them.
        signupBtn.setOnClickListener {
            val intent = Intent("VIEW_MEMBERSHIP_INFO_AGAIN")
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(intent)
        }
        loginBtn.setOnClickListener {
            val intent = Intent("ENTRY_INTO_MAIN_APP")
            LocalBroadcastManager.getInstance(requireContext())
                .sendBroadcast(intent)
        }

        // The event's value is ignored, and every proceed event posts the same MembershipFeeDone
        // action.
        collectFlow(membershipViewModel.proceedEvents) {
            boardingViewModel.actionEvents.post(FundAccountLandingViewModel.FundWalletAction.MembershipFeeDone)
        }

        // Every fee state emission shows the empty-fee subtitle, whatever value it carries.
        collectFlow(membershipViewModel.feeState) {
            membershipTitle.text = getString(R.string.on_boarding_membership_bullet2_empty_sub_title)
        }

        // An empty fee value shows the empty subtitle. Otherwise the fee is passed as the format
        // argument of the subtitle string, so "5" fills that string's placeholder with 5.
        collectFlow(membershipViewModel.membershipFeeFlow) {
            if (it.isEmpty()) {
                membershipTitle.text =
                    getString(R.string.on_boarding_membership_bullet2_empty_sub_title)
            } else {
                membershipTitle.text = resources.getString(R.string.on_boarding_membership_bullet2_sub_title, it)
            }
        }
    }
}

/** The fund-account root's name for this screen. */
typealias MembershipFeeFragment = OnBoardingMemberShipFeeFragment
