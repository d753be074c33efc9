package app.sdk

/** Categories whose transactions keep their category: income (1) and transfers (2). */
object CategoryMatching {
    @JvmField
    val reference: Set<String> = setOf("1", "2")
}
