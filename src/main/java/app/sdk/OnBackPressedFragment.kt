package app.sdk

/** A screen that takes back presses itself (with its own OnBackPressedCallback) on the app's base screen. */
typealias OnBackPressedFragment = BaseFragment
