package app.sdk

/**
 * Secret text the user typed (a password or an SSN); callers read it back through [value].
 */
class Password(val value: String) {
    /** True while nothing has been typed. */
    val unset: Boolean get() = value.isEmpty()
}

fun Password?.isNullOrUnset(): Boolean = this == null || unset
