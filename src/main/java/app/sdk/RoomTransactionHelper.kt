/*
 * Gathers Java-callable helpers: focus-node traversal and bounds checks, plus two ways to run a
 * Callable on a Room database. Both run it inline when the database is open and already in a
 * transaction; otherwise execute switches to the transaction dispatcher, and executeCancellable
 * launches on the query dispatcher and ties cancellation to the CancellationSignal.
 */
package app.sdk

import android.os.CancellationSignal
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext
import androidx.compose.runtime.collection.MutableVector
import androidx.room.RoomDatabase

class RoomTransactionHelper(
) : ObservableSources.Item,
    DefaultSettingsProvider {


  companion object {
    @JvmField
    val instance: RoomTransactionHelper = RoomTransactionHelper()

    @JvmField
    val altInstance: RoomTransactionHelper = RoomTransactionHelper()

    // Branches on the ordinal of the node's focus state.
    @JvmStatic
    fun findOuterNode(node: FocusTargetNode): FocusTargetNode? {
      // Ordinals 0 and 2 return the node, 1 and 4 descend into the focused child (null if there is
      // none), and 3 and 5 give null; the descent ends at the first node in state 0 or 2.
      return when (node.focusState.ordinal) {
        0, 2 -> node
        1, 4 -> node.focusedChild?.let { findOuterNode(it) }
        3, 5 -> null
        else -> throw NoWhenBranchMatchedException()
      }
    }

    // Walks up the parents until a node in state ordinal 1 is found.
    @JvmStatic
    fun findPrecedingNode(node: FocusTargetNode): FocusTargetNode? {
      // A node without a parent gives null even if its own state has ordinal 1, because the parent
      // check runs first.
      val parent = node.parent ?: return null
      return when (node.focusState.ordinal) {
        1 -> node
        0, 2, 3, 4, 5 -> findPrecedingNode(parent)
        else -> throw NoWhenBranchMatchedException()
      }
    }

    @JvmStatic
    fun getOwnerBounds(coordinateSource: FocusTargetNode): LayoutBounds {
      // A node without coordinates gives LayoutBounds.EMPTY; otherwise the owner's bounds are
      // taken with clipping turned off.
      return coordinateSource.coordinates.takeIf { it != null }?.let {
        layoutOwnerOf(it).boundsIn(it, clipBounds = false)
      } ?: LayoutBounds.EMPTY
    }

    @JvmStatic
    suspend fun execute(
      db: RoomDatabase,
      callable: Callable<*>
    ): Any? {
      // Already inside a transaction: run the callable directly.
      if (db.isOpen && db.inTransaction()) {
        return callable.call()
      }

      val transactionElement = coroutineContext[TransactionKey.key]
      return withContext(db.transactionDispatcher()) {
        callable.call()
      }
    }

    @JvmStatic
    fun isMeasureOnlyNode(node: FocusTargetNode): Boolean {
      node.coordinates?.let { coordinates ->
        coordinates.layoutConstraints?.let { constraints ->
          when {
            // True only when coordinates and constraints both exist and the constraints are
            // measure-only and satisfied; any missing piece falls through to false.
            constraints.isMeasureOnly && constraints.isSatisfied() -> {
              return true
            }
          }
        }
      }
      return false
    }

    @JvmStatic
    suspend fun executeCancellable(
      db: RoomDatabase,
      cancellationSignal: CancellationSignal,
      callable: Callable<*>
    ): Any? {
      // Already inside a transaction: run the callable directly.
      if (db.isOpen && db.inTransaction()) {
        return callable.call()
      }

      val transactionElement = coroutineContext[TransactionKey.key]
      val dispatcher = db.queryDispatcher()
      return suspendCancellableCoroutine<Any?> { continuation ->
        val job = GlobalScope.launch(dispatcher) {
          try {
            continuation.resume(callable.call())
          } catch (exception: Throwable) {
            continuation.resumeWithException(exception)
          }
        }
        // On cancellation the CancellationSignal is fired before the job is cancelled.
        continuation.invokeOnCancellation {
          cancellationSignal.cancel()
          job.cancel()
        }
      }
    }


    // Returns the children, or a rebuilt list when some child is deactivated.
    @JvmStatic
    fun flattenLayoutNodes(boundsDelegate: FocusTargetNode): MutableVector<FocusTargetNode> {
      val children = boundsDelegate.children
      val childCount = children.size
      for (i in 0 until childCount) {
        // If no child is deactivated, the original children vector is returned as is; the first
        // deactivated child found triggers a full rebuild.
        if ((children.content[i] as FocusTargetNode).focusState.isDeactivated()) {
          val event = MutableVector<FocusTargetNode>(arrayOfNulls(16), 0)
          for (j in 0 until childCount) {
            val source = children.content[j] as FocusTargetNode
            if (!source.focusState.isDeactivated()) {
              event.add(source)
            } else {
              // A deactivated child is asked how to search: STOP_SEARCH drops everything gathered
              // and returns an empty vector, SEARCH_CHILDREN recurses into it, and any other
              // result adds its outer items' non-null focus nodes.
              val searchBlock = source.searchProperties.enter.invoke(SearchDirection(7))
              if (searchBlock == ItemTypeConstants.STOP_SEARCH) {
                return MutableVector<FocusTargetNode>(arrayOfNulls(16), 0)
              }
              if (searchBlock == ItemTypeConstants.SEARCH_CHILDREN) {
                event.addAll(event.size, flattenLayoutNodes(source))
              } else {
                val outerItems = searchBlock.outerItems
                for (k in 0 until outerItems.size) {
                  val nonNullItem = (outerItems.content[k] as OuterItem).focusNode()
                  if (nonNullItem != null) {
                    event.add(nonNullItem)
                  }
                }
              }
            }
          }
          return event
        }
      }
      return children
    }
  }


  public override fun toIterable(data: Any?): Iterable<*> {
    // The argument must be an ObservableHolder whose source value is an Iterable; anything else
    // fails with a ClassCastException.
    val fact = data as ObservableHolder
    return fact.source().value() as Iterable<*>
  }

  override fun getDefaultSettings(): Any? {
    val defaults = DefaultsHolder.defaults
    // The settings are built by SettingsHolder's provider at the time of the call.
    return SettingsHolder.settings.provider().toSettings()
  }
}
