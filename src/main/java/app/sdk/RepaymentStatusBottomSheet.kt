package app.sdk

/** A pay-later repayment's state that the overview tells in a sheet. */
object RepaymentStatus {
    enum class Kind { OVERDUE }
}

/** The pay-later overview's repayment-status sheet: an informational sheet of [details], named by its [RepaymentStatus.Kind]. */
object RepaymentStatusBottomSheet {
    fun newInstance(kind: RepaymentStatus.Kind, details: InfoSheetContent): InformationalBottomSheetDialogFragment =
        InformationalBottomSheetDialogFragment.newInstance(details.copy(screenName = "pnpl_repayment_${kind.name.lowercase()}_flyup"))
}
