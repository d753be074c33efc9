package app.sdk

/** The overall target with the given id among a month's targets, or null. */
class SpendingStatusFinder(private val spendingTargetId: String) : (List<SpendingJarTarget>) -> TargetDetails? {
    override fun invoke(targets: List<SpendingJarTarget>): TargetDetails? =
        targets.firstNotNullOfOrNull { it.globalTarget?.takeIf { target -> target.id == spendingTargetId } }
}
