package app.sdk

class PointerIconWrapper: PointerIconKind {
	override fun equals(other: Any?): Boolean {
		if (this === other) return true
		// Exact class match, so subclasses never compare equal; all plain instances are equal.
		if (other?.javaClass != PointerIconWrapper::class.java) return false
		return true
	}

	override fun hashCode(): Int {
		// The wrapped icon is always null, so hashing it fails
		PointerIconApi.hashIcon()
		throw NullPointerException()
	}

	override fun toString(): String {
		return "AndroidPointerIcon(pointerIcon=null)"
	}
}
