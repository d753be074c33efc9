package app.sdk

/** A card's state as the app shows it: active, not yet active (embossing, shipped, inactive), or anything else. */
enum class CardStatus { ACTIVE, INACTIVE, OTHER }
