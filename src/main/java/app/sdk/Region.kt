package app.sdk

/** The trading region of a trading jar. */
enum class Region { OTHER }
