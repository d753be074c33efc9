package app.sdk

/** The overall (not per-category) targets among a month's targets. */
object AllTargetsMapper : (List<SpendingJarTarget>) -> List<TargetDetails> {
    override fun invoke(targets: List<SpendingJarTarget>): List<TargetDetails> = targets.mapNotNull { it.globalTarget }
}
