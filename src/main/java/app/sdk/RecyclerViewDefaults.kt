package app.sdk

/** The app's list setup: rows scroll under the list's padding. */
fun androidx.recyclerview.widget.RecyclerView.applyDefaults() {
    clipToPadding = false
}
