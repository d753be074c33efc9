package app.sdk

/** The create-jar screens' other name for the flow's shared view model. */
typealias DisclosureViewModel = mdi.sdk.CreateJarViewModel
