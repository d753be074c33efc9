package app.sdk

/** Run when a snack bar's entry spring settles; the marker stays where the spring left it. */
data class EntryEndAction(val itemMarker: ItemMarker) : () -> Unit {
    override fun invoke() {}
}
