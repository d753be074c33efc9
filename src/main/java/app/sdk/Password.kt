package app.sdk

/**
 * Secret text the user typed (a password or an SSN); callers read it back through [value].
 */
class Password(val value: String) {
    /** True while nothing has been typed. */
    val unset: Boolean get() = value.isEmpty()

    /** The SSN step's name for [value]. */
    val text: String get() = value
}

fun Password?.isNullOrUnset(): Boolean = this == null || unset
