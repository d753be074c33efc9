/*
 * Supplies a fresh null-filled array, one slot per flow.
 */
package app.sdk
import kotlinx.coroutines.flow.Flow

class ExceptionArrayFactory(
    private val flows: Array<Flow<Exception?>>,
) : Function0<Array<Exception?>> {
    override fun invoke(): Array<Exception?> =
        arrayOfNulls(flows.size)
}
