package app.sdk

import kotlinx.coroutines.flow.map

private class JarListMapper(
  private val repository: TodoListRepositoryImpl,
  private val source: CachePolicy
) : (List<TodoItem>) -> IncompleteItemsFlow {
  override fun invoke(items: List<TodoItem>): IncompleteItemsFlow =
    IncompleteItemsFlow(items.map { item ->
      repository.todoCompletionCache.cachedResource(
        source,
        item.key
      ) { deleteOnError -> repository.complete(source, item, deleteOnError) }
        .map {
          // This is an identity check against the sentinel. On a match the item is copied with
          // complete = true, so collectors see the finished state. Any other result is paired with
          // the unchanged item.
          if (it === TODO_LIST_ITEM_COMPLETED) {
            val completedItem = item.copy(complete = true)
            TODO_LIST_ITEM_COMPLETED to completedItem
          } else
            it to item
        }
    }.toList().toTypedArray())
}
