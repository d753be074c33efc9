package app.sdk

/** The account of the bills jar, or null without one. */
object BillsJarAccountIdMapper : (Jar.BillsJar?) -> AccountId? {
    override fun invoke(jar: Jar.BillsJar?): AccountId? = jar?.accountId
}
