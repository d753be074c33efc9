// Lines of CardDetailsBottomSheetFragment kept out of the build, moved here line for line: the sheet
// feeding its view model's sources from repository streams of another version (observeAccounts,
// observeCard, observeAccountDetails, observeCardState, AccountsUpdate, applyTransform exist nowhere);
// the built view model loads the card's details itself when the sheet starts.

        // Feed the view model with account and card data
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // Runs in the view's lifecycle scope, so the sources are posted again each time the
            // view is recreated.
            val viewModel = cardViewModel
            // Accounts, card and account details share this policy. Card state below uses
            // READ_THROUGH instead.
            val policy = FetchPolicy.CACHE_IF_PRESENT
            val accountsRepository = viewModel.accountsRepository
            // The accounts stream passes through AccountsUpdate, which is given the view model,
            // before it is posted.
            viewModel.accountsSource.post(
                applyTransform(accountsRepository.observeAccounts(policy), AccountsUpdate(viewModel))
            )
            val cardsRepository = viewModel.cardsRepository
            viewModel.cardSource.post(cardsRepository.observeCard(policy))
            viewModel.accountDetailsSource.post(accountsRepository.observeAccountDetails(policy))
            viewModel.cardStateSource.post(cardsRepository.observeCardState(FetchPolicy.READ_THROUGH))
        }
