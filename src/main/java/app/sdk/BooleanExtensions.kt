package app.sdk

/** The value of [trueAction] when this is true, else of [falseAction]. */
inline fun <T> Boolean.ifTrue(trueAction: () -> T, falseAction: () -> T): T = if (this) trueAction() else falseAction()
