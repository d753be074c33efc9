package app.sdk

/** The changed bill group, as read back after the change. */
object IdentityElement : (BillGroup) -> BillGroup {
    override fun invoke(group: BillGroup): BillGroup = group
}
