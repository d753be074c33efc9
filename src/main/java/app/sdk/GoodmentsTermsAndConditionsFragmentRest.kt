package app.sdk

/*
 * GoodmentsTermsAndConditionsFragment's line kept out of the build (this file is on build-excluded.txt):
 * clearing the questionnaire's answer error, which AnswerViewModel doesn't keep (no errorState on the
 * migration terms' GoodmentsTermsAndConditionsViewModel, no clearError). It moves back, unchanged, before the showErrorFlow
 * observer in onViewCreated as those exist.
 */

// GoodmentsTermsAndConditionsFragment.onViewCreated
        // Any errorState emission clears the answer error; the emitted value itself is ignored.
        observeState(viewModel.errorState) { answerViewModel.clearError() }
