/*
 * Checks the states that flow(ResourceFromValueLambda { ... }) emits: Loading(null) and then
 * Success of the lambda's value, or Loading(null) and then the lambda's exception thrown out of
 * the flow, which catch turns into a Failure here.
 */
package app.sdk

import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test

class ResourceStatesTest {
    @Test
    fun loadingComesFirstThenTheValue() = runBlocking {
        val states = flow(ResourceFromValueLambda { 42 }).toList()
        assertEquals(listOf(Resource.Loading(null), Resource.Success(42)), states)
    }

    @Test
    fun aFailingLoadEmitsOnlyLoadingBeforeTheError() = runBlocking {
        val error = IllegalStateException("down")
        val states = mutableListOf<Resource<Any?>>()
        // catch runs after Loading was collected, so Failure lands second in the list.
        flow(ResourceFromValueLambda { throw error }).catch { states += Resource.Failure(it as Exception) }.collect { states += it }
        assertEquals(listOf(Resource.Loading(null), Resource.Failure<Any?>(error)), states)
    }
}
