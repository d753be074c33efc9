/*
 * Enumerates a JobSupport parent's child jobs from its current state: a lone ChildHandleNode
 * yields one child, an Incomplete state's node list is scanned, and other states yield nothing.
 */
package app.sdk

import kotlinx.coroutines.ChildHandleNode
import kotlinx.coroutines.Incomplete
import kotlinx.coroutines.Job
import kotlinx.coroutines.JobSupport
import kotlinx.coroutines.internal.LockFreeLinkedListNode

class ChildJobsCollector(private val parent: JobSupport) {
    suspend fun SequenceScope<Job>.collect() {
        when (val state = parent.state) {
            is ChildHandleNode -> yield(state.childJob)
            is Incomplete -> {
                val list = state.list ?: return
                // Walk the node list and yield every attached child job
                var node = list.next as LockFreeLinkedListNode
                // The list is circular with its head as sentinel, so arriving back at the head
                // ends the walk.
                while (node != list) {
                    if (node is ChildHandleNode)
                        yield(node.childJob)
                    node = node.nextNode
                }
            }
        }
    }
}
