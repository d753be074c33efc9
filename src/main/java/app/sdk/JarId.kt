package app.sdk

/** A jar, named by the id the API gives it. */
data class JarId(@JvmField val value: String)
