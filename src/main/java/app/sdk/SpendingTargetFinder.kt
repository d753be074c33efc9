package app.sdk

/** The category target with the given id among a month's targets, or null. */
class SpendingTargetFinder(private val spendingTargetId: String) : (List<SpendingJarTarget>) -> CategoryTarget? {
    override fun invoke(targets: List<SpendingJarTarget>): CategoryTarget? =
        targets.firstNotNullOfOrNull { it.categoryTarget?.takeIf { target -> target.id == spendingTargetId } }
}
