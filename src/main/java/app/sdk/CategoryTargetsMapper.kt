package app.sdk

/** The targets on single categories among a month's targets. */
object CategoryTargetsMapper : (List<SpendingJarTarget>) -> List<CategoryTarget> {
    override fun invoke(targets: List<SpendingJarTarget>): List<CategoryTarget> = targets.mapNotNull { it.categoryTarget }
}
