package app.sdk

/** The pay-later jar's plans to show: the final ones (draft plans are not yet taken out). */
class RepaymentPlansSupplier(private val jar: Jar.PnplJar) : () -> List<PnplRepaymentPlan> {
    override fun invoke(): List<PnplRepaymentPlan> =
        jar.repaymentPlans.filter { it.status == PnplRepaymentPlan.Status.FINAL }
}
