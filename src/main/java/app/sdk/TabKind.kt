package app.sdk

/** The bottom tabs, in the order the tab bar's ids (their ordinals) follow. */
enum class TabKind { HOME, EXPLORE, PULSE, JARS, PROFILE }
