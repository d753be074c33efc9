package app.sdk

/** The user's jars with the total of their balances (the jars summary). */
data class JarListState(@JvmField val totalBalance: CurrencyAmount, @JvmField val jars: List<Jar>)
