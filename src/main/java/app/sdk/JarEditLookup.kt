package app.sdk

/** What a jar shows on its edit and overview screens; kinds without an image or a goal give null. */
object JarEditLookup {
    @JvmStatic
    fun find(jar: Jar): ImageOption? = when (jar) {
        is Jar.StashJar -> jar.imageType
        is Jar.RainyDayJar -> jar.imageType
        is Jar.PortfolioJar -> jar.imageType
        is Jar.CryptoJar -> jar.imageType
        else -> null
    }

    @JvmStatic
    fun findGoal(jar: Jar): JarGoal? = when (jar) {
        is Jar.StashJar -> jar.goal
        is Jar.RainyDayJar -> jar.goal
        is Jar.PortfolioJar -> jar.goal
        is Jar.CryptoJar -> jar.goal
        else -> null
    }
}
