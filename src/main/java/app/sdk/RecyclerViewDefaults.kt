package app.sdk

/** The app's list setup: rows scroll under the list's padding. */
fun androidx.recyclerview.widget.RecyclerView.applyDefaults() {
    clipToPadding = false
}

/** The AU spending overview's name for [applyDefaults]. */
fun androidx.recyclerview.widget.RecyclerView.applyDefaultDecoration() = applyDefaults()

/** The instrument category list's name for [applyDefaults]. */
fun androidx.recyclerview.widget.RecyclerView.applyPaddingAndInsets() = applyDefaults()

/** The crypto coin list's and asset screen's name for [applyDefaults]. */
fun androidx.recyclerview.widget.RecyclerView.configure() = applyDefaults()
