package app.sdk

/** Reminders, kept in the feed's cache (FeedStore). */
class ReminderStore(private val feedStore: FeedStore) : ObservableCache<Any> by feedStore
