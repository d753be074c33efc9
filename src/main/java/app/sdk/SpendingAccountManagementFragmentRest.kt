// Lines of SpendingAccountManagementFragment kept out of the build, moved here line for line:
// withdrawing (its target is the other version's
// Coordinator.scan/rewards), the funding-limits link, the report label and the AU footer texts
// (their sources exist nowhere), and a repeat of launchCollectors.


    override fun onResume() {
        super.onResume()
        // The scroll position goes back to its initial value every time the fragment resumes,
        // including a return from another screen.
        spendingViewModel.scrollPositionState.value = ScrollPosition.initial()
    }


        see_external_funding_limits.setOnClickListener { spendingViewModel.onSeeExternalFundingLimitsClicked() }

        withdraw_funds.setOnClickListener { spendingViewModel.onWithdrawFundsClicked() }


        collect(spendingViewModel.userIdResolver) {
            report_label.text = it
        }

        collect(spendingViewModel.rewardsStateAlias) {
            // When the flag is true this emits the scan action, otherwise the rewards action.
            if (it) mainViewModel.actions.emit(Coordinator.scan)
            else mainViewModel.actions.emit(Coordinator.rewards)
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
