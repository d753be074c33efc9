package app.sdk

/** A month's targets paired with the categories, as SpendingSummaryLambda reads them. */
object CategoryTargetsCombiner : suspend (List<SpendingJarTarget>, List<Category>) -> Pair<List<SpendingJarTarget>, List<Category>> {
    override suspend fun invoke(targets: List<SpendingJarTarget>, categories: List<Category>) = targets to categories
}
