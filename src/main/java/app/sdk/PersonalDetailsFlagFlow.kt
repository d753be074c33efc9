/*
 * Emits true for each state whose details are incomplete; other types fail the cast.
 */
package app.sdk

fun PersonalDetailsIncomplete(source: Flow<Any>): Flow<Boolean> {
    return source.map { !(it as PersonalDetailsState).details.isComplete }
}
