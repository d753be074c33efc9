/*
 * Groups error codes into maps keyed by code, where each code maps to an optional set of subcodes.
 * A companion supplies a shared default built on first use. parseSubcodes turns a JSON object with
 * an "items" array into the same kind of map. The default leaves retryable codes null and fills
 * the other two maps with codes whose subcode sets are null.
 */
package app.sdk

import org.json.JSONArray
import org.json.JSONObject

/**
 * Holds classification buckets of error codes.
 */
class ErrorClassification(
    val retryableCodes: Map<Int?, Set<Int?>?>?,
    val transientCodes: Map<Int?, Set<Int?>?>?,
    val subcodesByCode: Map<Int?, Set<Int?>?>?,
    extra1: String?,
    extra2: String?,
    extra3: String?
) {
    companion object ErrorClassificationFactory {
        private var instance: ErrorClassification? = null

        /**
         * Synchronized so that concurrent first calls build and store a single instance. Every
         * later call returns that cached instance.
         */
        @Synchronized
        fun getInstance(): ErrorClassification {
            return if (instance == null) {
                createDefault().also {
                    instance = it
                }
            }
            else {
                instance as ErrorClassification
            }
        }

        /**
         * Builds a new object on every call; only getInstance keeps one.
         */
        fun createDefault(): ErrorClassification =
            ErrorClassification(
                null,
                hashMapOf(
                    Pair(2, null),
                    Pair(4, null),
                    Pair(9, null),
                    Pair(17, null),
                    Pair(341, null)
                ),
                hashMapOf(
                    Pair(102, null), Pair(
                        190, null
                    ), Pair(412, null)
                ),
                null, null, null
            )

        /**
         * Returns null when "items" is missing or empty. Each item with a nonzero code maps to its
         * nonzero subcodes, or to null if it has none. For example, {"code":5,"subcodes":[0,7]}
         * gives 5 -> {7}. optInt returns 0 for missing or non-numeric values, so those are
         * skipped.
         */
        fun parseSubcodes(obj: JSONObject): HashMap<Int?, Set<Int?>?>? {
            val items: JSONArray = obj.optJSONArray("items") ?: return null
            if (items.length() == 0) {
                return null
            }
            val subcodesByCode: HashMap<Int?, Set<Int?>?> = HashMap()
            val count = items.length()
            var i = 0
            while (i < count) {
                val item = items.optJSONObject(i)
                if (item != null) {
                    val code = item.optInt("code")
                    if (code != 0) {
                        val subcodes = item.optJSONArray("subcodes")
                        var subcodeSet: MutableSet<Int?>? = null
                        if (subcodes != null && subcodes.length() > 0) {
                            subcodeSet = HashSet()
                            val subcodeCount = subcodes.length()
                            var j = 0
                            while (j < subcodeCount) {
                                val subcode = subcodes.optInt(j)
                                if (subcode != 0) {
                                    subcodeSet.add(subcode)
                                }
                                ++j
                            }
                        }
                        // If a later item repeats a code, its entry replaces the earlier one.
                        subcodesByCode[code] = subcodeSet
                    }
                }
                ++i
            }
            return subcodesByCode
        }
    }
}
