/*
 * Routes each click to one of twelve numbered actions or a fallback, chosen by kind, and casts
 * target to the type that action expects. Most branches log a click event through the screen's
 * view model and then push a signal or value into one of its flows or states. A few instead go
 * back, request focus or invoke a callback. The constructor does not check that kind matches the
 * target's type, so a mismatch fails with ClassCastException only when the view is clicked.
 */
package app.sdk

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.minolia.douughapp.R
import com.minolia.douughapp.logging.Event.EventFactory
import com.minolia.douughapp.widget.inputfield.CursorEnabledTextView
import com.plaid.internal.h5
import com.stripe.android.paymentsheet.ui.BaseSheetActivity
import java.time.LocalDate

/** Click listener shared by several screens; [kind] selects which action runs on [target]. */
class ClickDispatcher10(val target: Any, val kind: Int) : View.OnClickListener {
    /**
     * Kind is fixed at construction, so each instance runs the same branch on every click.
     */
    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as AuAutopilotHubFragment
                val viewModel = fragment.viewModel
                viewModel.eventLogger.log(EventFactory.clickEvent("get-started"))
                viewModel.mutableEventFlow.sendUnit()
            }
            1 -> {
                val fragment = target as SpendingJarLostStolenFragment
                val viewModel = fragment.landingViewModel
                viewModel.eventLogger.log(EventFactory.clickEvent("damaged"))
                viewModel.thirdState.sendUnit()
            }
            2 -> {
                val fragment = target as CryptoOverviewFragment
                // Cases 2 and 7 run the same back handling, each for its own fragment type.
                FragmentExtensions2.handleBackPress(fragment)
            }
            3 -> {
                val fragment = target as FeaturedEtfSelectionFragment
                val viewModel = fragment.selectionViewModel
                viewModel.eventLogger.log(EventFactory.clickEvent("companies-learn-more"))
                viewModel.refreshUnitPrice(FeaturedEtfUrls.FEATURED_ETF_WEBSITE_URLS)
            }
            4 -> {
                val fragment = target as CreateJarSummaryFragment
                val viewModel = fragment.viewModel
                val saveButtonText = viewModel.saveButtonText.value
                // The event name is the save button's current label, so the logged name follows
                // whatever text the button shows.
                viewModel.eventLogger.log(EventFactory.clickEvent(saveButtonText.value))
                // Only time-horizon and robo jars post a result; any other jar type logs the click
                // and does nothing more.
                when (viewModel.jarType) {
                    JarType.TIME_HORIZON -> {
                        // checkNotNull throws IllegalStateException if the name or image is unset,
                        // while amount and date may be null and are passed on as nulls.
                        val name = checkNotNull(viewModel.nameFlow.value)
                        val copy = viewModel.jarFactory.createTimeHorizonJar(name, checkNotNull(viewModel.imageFlow.value), viewModel.amountFlow.value as CurrencyAmount?, viewModel.dateFlow.value as LocalDate?)
                        viewModel.createJarState.post(copy)
                    }
                    JarType.ROBO -> {
                        val robo = checkNotNull(viewModel.investingExperienceFlow.value)
                        val value = checkNotNull(viewModel.investingRiskFlow.value)
                        // All three robo answers must be set; the third is cast to Boolean? before
                        // the null check, so a non-Boolean value throws ClassCastException
                        // instead.
                        val riskProfile = checkNotNull(viewModel.socialResponsibilityFlow.value as Boolean?)
                        val copy = viewModel.jarFactory.createRoboJar(robo, value, riskProfile, viewModel.amountFlow.value as CurrencyAmount?, viewModel.dateFlow.value as LocalDate?)
                        // Unlike time-horizon jars, the robo result goes to recommendationState,
                        // not createJarState.
                        viewModel.recommendationState.post(copy)
                    }
                    else -> {}
                }
            }
            5 -> {
                // The target here is any function with no arguments, and its result is ignored.
                val onLearnMoreClicked = target as kotlin.jvm.functions.Function0<*>
                onLearnMoreClicked.invoke()
            }
            6 -> {
                val fragment = target as ProfileShareReferralCodeFragment
                val viewModel = fragment.viewModel
                viewModel.eventLogger.log(EventFactory.clickEvent("copy"))
                // If the referral code has not loaded yet, the click is still logged, but nothing
                // is copied and no message is shown.
                val copyContent = viewModel.referralCodeState.data.value as CopyContent?
                if (copyContent != null) {
                    val content = copyContent.content
                    val clipboardManager = viewModel.context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                    // The code text is used as both the clip label and the clip content.
                    val clipData = ClipData.newPlainText(content, content)
                    clipboardManager.setPrimaryClip(clipData)
                    viewModel.messageEvent.post(viewModel.resolveString(R.string.profile_share_referral_code_copy_success_message))
                }
            }
            7 -> {
                val fragment = target as AuSpendingAccountOverviewFragment
                FragmentExtensions2.handleBackPress(fragment)
            }
            8 -> {
                val fragment = target as PlanReminderFragment
                val viewModel = fragment.planViewModel
                viewModel.eventLogger.log(EventFactory.clickEvent("snooze"))
                viewModel.refreshTrigger.sendUnit()
            }
            9 -> {
                val cursorEnabledTextView = target as CursorEnabledTextView
                cursorEnabledTextView.requestFocus()
            }
            10 -> {
                val fragment = target as StoryFragment
                val viewModel = fragment.storyViewModel
                val value = viewModel.jarsProvider.value
                // A null inner value throws IllegalStateException before logging, so neither the
                // event nor the refresh happens.
                val valueAsString = checkNotNull(value.value)
                viewModel.eventLogger.log(EventFactory.clickEvent(valueAsString))
                // The story's tutorialType is posted as the payload, where most other branches
                // send a bare unit signal.
                viewModel.refreshTrigger.post(viewModel.tutorialType)
            }
            11 -> {
                val cls = target as h5
                h5.a(cls, view)
            }
            else -> {
                // Any kind outside 0 to 11 lands here, so an unknown kind paired with a different
                // target throws ClassCastException.
                val cls = target as BaseSheetActivity
                BaseSheetActivity.d(cls, view)
            }
        }
    }
}
