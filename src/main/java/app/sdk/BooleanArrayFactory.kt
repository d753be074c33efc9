/*
 * Supplies a new array of nulls, one slot per source flow.
 */
package app.sdk

import kotlinx.coroutines.flow.Flow

class BooleanArrayFactory(private val flows: Array<Flow<Boolean>>) : () -> Array<Boolean?> {
    override fun invoke(): Array<Boolean?> {
        return arrayOfNulls(flows.size)
    }
}
