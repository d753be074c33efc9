// Lines of SpendingAccountManagementFragment kept out of the build, moved here line for line:
// adding the card to Google Pay (GoogleWalletTokenizationViewModel's requests and results exist
// nowhere; the device has no wallet), withdrawing (its target is the other version's
// Coordinator.scan/rewards), the funding-limits link, the report label and the AU footer texts
// (their sources exist nowhere), and a repeat of launchCollectors.

    private val requestViewModel by activityViewModels<GoogleWalletTokenizationViewModel>()

    override fun onResume() {
        super.onResume()
        // The scroll position goes back to its initial value every time the fragment resumes,
        // including a return from another screen.
        spendingViewModel.scrollPositionState.value = ScrollPosition.initial()
    }


        see_external_funding_limits.setOnClickListener { spendingViewModel.onSeeExternalFundingLimitsClicked() }

        withdraw_funds.setOnClickListener { spendingViewModel.onWithdrawFundsClicked() }

        add_to_google_pay_button.setOnClickListener { spendingViewModel.onAddToGoogleWalletClicked() }

        collect(spendingViewModel.userIdResolver) {
            report_label.text = it
        }
        collect(spendingViewModel.dismissedFlow) {
            add_to_google_pay_button.isVisible = it
        }
        collect(spendingViewModel.dismissedStateAlias) {
            already_added_to_google_wallet.isVisible = it
        }

        collect(spendingViewModel.rewardsStateAlias) {
            // When the flag is true this emits the scan action, otherwise the rewards action.
            if (it) mainViewModel.actions.emit(Coordinator.scan)
            else mainViewModel.actions.emit(Coordinator.rewards)
        }

        collect(spendingViewModel.transactionsFlow) {
            requestViewModel.requestChannel.emit(it)
        }
        collect(spendingViewModel.scrollPositionFlow) {
            requestViewModel.cardRequestChannel.emit(it)
        }
        collect(requestViewModel.tokenResults) {
            spendingViewModel.handleTokenResult(it)
        }
        collect(spendingViewModel.isAustraliaRegionFlag) {
            footer_section.isVisible = it
        }
        collect(spendingViewModel.lazyAccountConfig.value) {
            footer_item_1.text = it
        }
        collect(spendingViewModel.loadingStateAlias) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(it)).apply {
                // The browser application id extra lets the browser reuse one window for links
                // opened from this app instead of opening a new one each time.
                putExtra("com.android.browser.application_id", requireContext().packageName)
            }
            startActivitySafely(intent)
        }

        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            spendingViewModel.launchCollectors()
        }
