/*
 * Routes a tap to one of several screens through a single click listener, choosing the branch by
 * the index fixed at construction. Each branch casts target to the type it expects, so a target
 * and index that don't match fail with a ClassCastException only when the view is clicked. Most
 * branches first log a named click event through the view model's analytics and then call into
 * that view model. The listener keeps no state of its own between clicks. Every action reads and
 * writes the state held by the target or its view model.
 */
package app.sdk

import android.Manifest
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import android.view.View
import androidx.core.app.ActivityCompat
import com.minolia.douughapp.R

class ClickDispatcher3(
    val target: Any,
    val index: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (index) {
            0 -> {
                val fragment = target as DepositSweeperOverviewFragment
                with(fragment.viewModel) {
                    analytics.track(
                        event = Event.EventFactory.clickEvent("toggle_autopilot")
                    )

                    onEnabledSwitchClicked()
                }
            }
            1 -> {
                val activity = target as CreateAccountSuccessFragment
                with(activity.viewModel) {
                    analytics.track(
                        event = Event.EventFactory.clickEvent("lets_get_started")
                    )

                    // POST_NOTIFICATIONS is a runtime permission only from API 33 (TIRAMISU). On
                    // older devices, or once it is granted, proceed() runs at once; otherwise the
                    // permission is paired with the prompt content and posted to navigationEvents
                    // for an observer to act on.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
                        ActivityCompat.checkSelfPermission(
                            context,
                            Manifest.permission.POST_NOTIFICATIONS
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        navigationEvents.value =
                            Manifest.permission.POST_NOTIFICATIONS to InfoSheetContent(
                                title = getString(R.string.notification_prompt_title),
                                message = getString(R.string.notification_prompt_description),
                                ctaText = getString(R.string.notification_prompt_enable),
                                analyticsKey = "login_notifications",
                                ctaIcon = R.drawable.ic_notifications,
                                closeCtaText = getString(R.string.notification_prompt_not_now),
                                isOutlined = true
                            )
                    } else {
                        proceed()
                    }

                }
            }
            2 -> {
                val activity = target as SalarySweeperDetailsFragment
                activity.viewModel.apply {
                    analytics.track(
                        event = Event.EventFactory.clickEvent("copy_account_number")
                    )
                    // Nothing is copied and no message is shown while labelMapped has no value.
                    // The same text serves as both the clip label and its content, and the
                    // "copied" confirmation goes out through errorMutable rather than a separate
                    // success channel.
                    labelMapped.value?.let { text ->
                        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
                            .setPrimaryClip(ClipData.newPlainText(text, text))
                        errorMutable.value =
                            getString(R.string.fund_account_salary_sweeper_details_account_number_copied)
                    }
                }
            }
            3 -> {
                val view = target as BalanceViewHolder2
                view.onSecondaryAction()
            }
            4 -> {
                (target as CreateJarGoalDateFragment).apply {
                    // The bottom sheet gets a ScreenCloseAction over jarCreateViewModel as its
                    // confirm listener, so confirming goes through that view model rather than
                    // this fragment.
                    flyUpHost.show(
                        ConfirmationBottomSheet.create(
                            context = requireContext(),
                            confirmListener = ScreenCloseAction(jarCreateViewModel)
                        )
                    )
                }
            }
            5 -> {
                (target as KycRetryIdInfoFragment).viewModel.onRetry()
            }
            6 -> {
                val fragment = target as ConfirmNewPasswordFragment
                fragment.viewModel.apply {
                    analytics.track(event = Event.EventFactory.clickEvent("next_button"))
                    // checkNotNull throws IllegalStateException if the field has no value when
                    // tapped. On a mismatch only the message is set; on a match the result of
                    // updatePassword is stored in resultState for observers.
                    val password = checkNotNull(passwordInput.value)
                    if (password != passwordToConfirm) {
                        mutableMessage.value = getString(R.string.change_password_error_do_not_match)
                    } else {
                        resultState.value = userRepository.updatePassword(password)
                    }
                }
            }
            7 -> {
                (target as PnplCreateDestinationFragment).apply {
                    viewModel.apply {
                        val account = selectedAccount.value
                        val contact = selectedContact.value

                        // An account wins when both are selected, and nothing is pushed when
                        // neither is.
                        if (account != null) {
                            selectedAccountFlow.value = account
                        } else if (contact != null) {
                            selectedContactFlow.value = contact
                        }
                    }
                }
            }
            8 -> {
                DimenResolver.handleBackPress(target as ExploreStocksFragment)
            }
            else -> {
                // Every index outside 0 to 8 lands here, so such a listener must be built with a
                // target of this type.
                com.plaid.internal.w.b(target as com.plaid.internal.w, view)
            }
        }
    }
}
