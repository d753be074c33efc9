package app.sdk

/** The jars money moves in and out of: stash, rainy-day and portfolio jars. */
class OmniJar(@JvmField val jars: List<Jar>)

/** Groups of the user's jars as the transfer targets read them. */
object JarListMapper2 {
    @JvmStatic
    fun getOmniJar(state: JarListState): OmniJar =
        OmniJar(state.jars.filter { it is Jar.StashJar || it is Jar.RainyDayJar || it is Jar.PortfolioJar })

    @JvmStatic
    fun findBillsJar(state: JarListState): Jar.BillsJar? = state.jars.filterIsInstance<Jar.BillsJar>().firstOrNull()
}
