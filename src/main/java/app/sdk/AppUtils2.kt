package app.sdk

import android.net.Uri
import kotlin.jvm.internal.Lambda
import app.sdk.ce1
import app.sdk.cv4
import app.sdk.i67
import app.sdk.i7h
import app.sdk.kg1
import app.sdk.kte
import app.sdk.ng6
import app.sdk.p4g
import app.sdk.q7b
import app.sdk.vw8
import app.sdk.xf1
import app.sdk.xw8
import app.sdk.ye1

object AppUtils2 : kte {

    /**
     * Emits the boxing instruction to the writer based on the given [t] type.
     * @param writer The writer object to emit the instruction to.
     * @param t The type object to determine the boxing instruction.
     */
    @JvmStatic
    fun emitBoxing(writer: i67, t: q7b) {
        val type = t.a.let {
            if (it == 12) 10 else it
        }

        // Code 12 is treated as 10. Neither has a branch, and no instruction is emitted for any
        // code outside 1..8.
        when (type) {
            1 -> writer.r(184, "java/lang/Boolean", "valueOf", false, "(Z)Ljava/lang/Boolean;")

            2 ->
                writer.r(
                    184, "java/lang/Character", "valueOf", false, "(C)Ljava/lang/Character;"
                )

            3 -> writer.r(184, "java/lang/Byte", "valueOf", false, "(B)Ljava/lang/Byte;")

            4 -> writer.r(184, "java/lang/Short", "valueOf", false, "(S)Ljava/lang/Short;")

            5 ->
                writer.r(
                    184, "java/lang/Integer", "valueOf", false, "(I)Ljava/lang/Integer;"
                )

            6 -> writer.r(184, "java/lang/Float", "valueOf", false, "(F)Ljava/lang/Float;")

            7 -> writer.r(184, "java/lang/Long", "valueOf", false, "(J)Ljava/lang/Long;")

            8 -> writer.r(184, "java/lang/Double", "valueOf", false, "(D)Ljava/lang/Double;")
        }
    }

    /**
     * Shifts an integer [value9] to the left by 1 plus 3 times the remainder of [tens] divided by 10.
     * @param value9 The integer value to be shifted.
     * @param tens The value whose remainder modulo 10 determines the shift amount.
     * @return The shifted integer value.
     */
    @JvmStatic
    fun shiftLeftByTens(value9: Int, tens: Int): Int {
        val ones = 1
        // The shift is 1 + (tens % 10) * 3. For example, tens = 12 gives 7, so 1 becomes 128.
        // Negative tens keep their sign under %: tens = -1 gives -2, which shl masks to 30.
        val shiftTimes = ones + tens % 10 * 3

        val shiftedValue = value9 shl shiftTimes

        return shiftedValue
    }

    /**
     * Remembers and returns a composable lambda function with the given parameters.
     *
     * @param composer The composer instance.
     * @param key The group key used to uniquely identify the composable lambda.
     * @param value The value associated with the composable lambda.
     *
     * @return The composable lambda function.
     */
    @JvmStatic
    fun rememberComposableLambda(
        composer: ye1, key: Int, value: Lambda<*>
    ): ce1 {
        // v(key) and H() are always called as a pair around the slot access. An early return
        // between them would leave them unpaired.
        composer.v(key)

        val nextSlot = composer.w()
        // A new ce1 is created and stored through q only when w() returns the ye1.a.a marker.
        // Otherwise the stored instance is cast back, and a slot holding anything else throws
        // ClassCastException.
        val composableLambda = if (nextSlot == ye1.a.a) {
            val newValue = ce1(
                key, true
            )
            composer.q(newValue)

            newValue
        } else {
            nextSlot as ce1
        }

        // The block is replaced on every call, including when the instance is reused, so the
        // latest lambda is always installed.
        composableLambda.j(
            value
        )

        composer.H()

        return composableLambda
    }

    /**
     * Generates a new composable lambda without memoization.
     *
     * @param key The unique key of the composable lambda.
     * @param block The block of code associated with the composable lambda.
     * @param tracked Whether the composable lambda is tracked.
     * @return A new instance of the composable lambda.
     */
    @JvmStatic
    fun composableLambdaNonMemoized(
        key: Int, block: Lambda<*>, tracked: Boolean
    ): ce1 {
        val composableLambda = ce1(key, tracked)

        composableLambda.j(block)

        return composableLambda
    }

    /**
     * Retrieves the destination from the given URI.
     *
     * @param uri The URI containing the deep link.
     * @return The destination corresponding to the deep link, or null if no destination could be determined.
     */
    @JvmStatic
    fun getDestinationFromUri(uri: Uri?): AppDestination? {
        // Only the last path segment is matched, case-sensitively. A null URI or an empty path
        // gives null.
        val path = (uri?.pathSegments ?: emptyList()).lastOrNull()
        val destination = when (path) {
            "spending" -> AppDestination.SPENDING_JAR
            "ap_deposits" -> AppDestination.DEPOSIT_SWEEPER_PREFERENCES
            "spot_jar" -> AppDestination.PNPL_JAR
            "shares_us" -> AppDestination.US_SHARES
            "portfolio_jars_tutorial" -> AppDestination.TUTORIAL_PORTFOLIO_JARS
            "spending_statements" -> AppDestination.SPENDING_JAR_STATEMENTS
            "ap_hub" -> AppDestination.AUTOPILOT_HUB
            "ss_screen" -> AppDestination.SALARY_SWEEPER_PREFERENCES
            "bills_screen" -> AppDestination.BILLS_JAR
            "autopilot_tutorial" -> AppDestination.TUTORIAL_AUTOPILOT
            "stash_jars" -> AppDestination.HOME_TAB_JARS_STASH
            "bills_statements" -> AppDestination.BILLS_JAR_STATEMENTS
            "jars_tutorial" -> AppDestination.TUTORIAL_JARS
            "ap_spending" -> AppDestination.SPENDING_SWEEPER_PREFERENCES
            "referral" -> AppDestination.SHARE_REFERRAL_CODE
            "bills_transactions" -> AppDestination.BILLS_JAR
            "profile" -> AppDestination.HOME_TAB_PROFILE
            "spending_account_management" -> AppDestination.SPENDING_JAR_ACCOUNT_MANAGEMENT
            "faqs" -> AppDestination.PROFILE_HELP
            "help" -> AppDestination.PROFILE_HELP
            "home" -> AppDestination.HOME_TAB_HOME
            "legal" -> AppDestination.PROFILE_LEGAL
            "pulse" -> AppDestination.AU_PULSE
            "portfolio_jars" -> AppDestination.HOME_TAB_JARS_GROW
            "spending_tutorial" -> AppDestination.TUTORIAL_SPENDING_JAR
            "spending_transactions" -> AppDestination.SPENDING_JAR
            "direct_deposit_screen" -> AppDestination.DIRECT_DEPOSIT
            "bills_tutorial" -> AppDestination.TUTORIAL_BILLS
            "personal_details" -> AppDestination.PROFILE_PERSONAL_DETAILS
            "security" -> AppDestination.PROFILE_SECURITY
            "transfers" -> AppDestination.TRANSFERS
            "bills_account_management" -> AppDestination.BILLS_JAR_ACCOUNT_MANAGEMENT
            "fund_account" -> AppDestination.FUND_ACCOUNT
            "zendeskChat" -> AppDestination.HELP_URL_OR_ZEN_DESK_CHAT
            "stockback" -> AppDestination.STOCKBACK
            "create_jar" -> AppDestination.CREATE_JAR
            "bills_upcoming" -> AppDestination.BILLS_JAR
            "rainy_day_tutorial" -> AppDestination.TUTORIAL_RAINY_DAY
            "invest_jar" -> AppDestination.INVEST_JAR
            else -> null
        }

        return destination
    }

    /**
     * Gets the getter name for the given string.
     *
     * @param string The string for which the getter name is to be generated.
     * @return The getter name generated from the given string.
     */
    @JvmStatic
    fun toGetterName(string: String): String {
        val length = string.length
        // Only ASCII lower-case letters are capitalized
        var first = string[0]
        // string[0] throws on an empty string. Example: "name" gives "getName", while "_id" gives
        // "get_id".
        if (first in 'a'..'z') {
            first -= 32
        }
        val chars = CharArray(length + 3) { i ->
            when (i) {
                0 -> 'g'
                1 -> 'e'
                2 -> 't'
                3 -> first
                else -> string[i - 3]
            }
        }

        return String(chars)
    }

    /**
     * Throws an [IllegalStateException] with the message "Invalid applier".
     */
    @JvmStatic
    fun throwInvalidApplier() {
        val message = "Invalid applier"
        throw IllegalStateException(message)
    }

    /**
     * Logs a type mismatch message.
     *
     * @param expectedType The expected class type.
     * @param value The object whose class type is being checked.
     * @param logger The logger object used for logging.
     *
     */
    @JvmStatic
    fun logTypeMismatch(
        logger: io.sentry.ILogger, expectedType: Class<*>, value: Any?
    ) {
        val message = "%s is not %s"
        // A null value is reported under the name "Hint". canonicalName can itself be null, for
        // example for anonymous classes.
        val type = if (value != null) {
            value::class.java.canonicalName
        } else {
            "Hint"
        }
        logger.log(
            io.sentry.SentryLevel.DEBUG, message, type, expectedType.canonicalName
        )
    }

    /**
     * Create a new array of [ng6] instances with the specified size.
     *
     * @param size The size of the array to be created.
     * @return A new array of [ng6] instances.
     */
    @JvmStatic
    fun newNodeArray(size: Int): Array<ng6> {
        // Each slot gets its own new ng6. A size of 0 gives an empty array.
        return Array(size) {
            val ng6 = ng6()

            ng6
        }
    }

    /**
     * Returns the local composition context of the current composable.
     *
     * @param composer The composer object used to manage the composition.
     * @return The local composition context.
     */
    @JvmStatic
    fun currentLocals(composer: ye1): kg1 {
        composer.v(-1165786124)

        val contextId = xf1.a_4
        val localComposition = composer.F()

        composer.H()

        return localComposition
    }

    /**
     * Determines if two values can be reused.
     *
     * @param oldValue The original value.
     * @param newValue The new value to compare with.
     * @return True if the old value can be reused, false otherwise.
     */
    @JvmStatic
    fun canReuse(oldValue: vw8?, newValue: vw8?): Boolean {
        return when {
            // A null old value is always reusable, whatever the new value is. A non-null old value
            // is reusable only when both values are xw8; anything else gives false.
            oldValue == null -> true
            oldValue is xw8 && newValue is xw8 -> {
                val scope = oldValue.b
                val condition = oldValue.c
                when {
                    scope == null -> true
                    // Reuse is also allowed when c is missing or c.a() returns false. Only
                    // otherwise are the two values compared.
                    condition == null || !condition.a() -> true
                    oldValue == newValue -> true
                    oldValue.c == newValue.c -> true
                    else -> false
                }
            }

            else -> false
        }
    }

    /**
     * Removes elements from the given mutable set that are present in the given collection.
     *
     * @param iterable The mutable set from which elements should be removed.
     * @param collection The collection containing elements to remove.
     * @return `true` if the mutable set was modified, `false` otherwise.
     */
    @JvmStatic
    fun removeAllFrom(iterable: MutableSet<Any?>, collection: Collection<Any?>): Boolean {
        var normalizedCollection = collection

        // A p4g is replaced by its zza() result before the size and type checks, so those checks
        // see the unwrapped collection.
        if (normalizedCollection is p4g) {
            normalizedCollection = normalizedCollection.zza()
        }

        // Only a Set larger than the target is scanned through the target's iterator. This costs
        // one contains check per target element, e.g. 3 checks for a 3-element target against a
        // 10-element set. Any other collection, including a large List, takes the per-element
        // remove loop below.
        if (normalizedCollection is Set<*> && normalizedCollection.size > iterable.size) {
            val iterator = iterable.iterator()
            var changed = false

            while (iterator.hasNext()) {
                if (normalizedCollection.contains(iterator.next())) {
                    iterator.remove()

                    changed = true
                }
            }

            return changed
        }

        var globalChanged = false
        for (element in normalizedCollection) {
            // Uses non-short-circuit `or` so that iterable.remove runs for every element. With
            // `||`, removal would stop after the first hit. Duplicates in the collection are
            // harmless, because a second remove returns false.
            globalChanged = globalChanged or iterable.remove(
                element
            )
        }

        val didChange = globalChanged

        return didChange
    }

    override fun zza_6(composable: Any?) {
        // A null or non-i7h argument throws here before Q3 is reached.
        val releaseable = composable as i7h
        releaseable.Q3()
    }
}
