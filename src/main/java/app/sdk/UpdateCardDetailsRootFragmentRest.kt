// The lines of UpdateCardDetailsRootFragment.navigateToDestination for ordering a virtual or bills
// card, kept out of the build: VirtualCardLandingViewModel and OrderReplacementVirtualCardSuccessViewModel
// exist nowhere and the card API names no call that orders a card (the bills card is replaced as the
// spending card is, UpdateCardDetailsRootFragment).
            Destination.VirtualCardLanding -> VirtualCardLandingFragment().apply {
                arguments = bundleOf("bills_card" to false)
            }
            // Bills cards reuse the virtual card landing screen, told apart only by the
            // "bills_card" flag.
            Destination.BillsCardLanding -> VirtualCardLandingFragment().apply {
                arguments = bundleOf("bills_card" to true)
            }
            Destination.SuccessOrderReplacement -> OrderReplacementVirtualCardSuccessFragment()
