package app.sdk

import kotlinx.coroutines.flow.Flow

/** One step of the home tab's to-do list (set up the card, a jar, round-ups...): done once [complete]. */
data class TodoItem(@JvmField val key: String, @JvmField val complete: Boolean = false)

/** The home tab's to-do lists (TodoListRepositoryImpl): the US list and the AU list. */
interface TodoRepository {
    fun todoTasks(cachePolicy: CachePolicy): Flow<Resource<List<TodoItem>>>

    fun auTodoItems(cachePolicy: CachePolicy): Flow<Resource<List<TodoItem>>>
}
