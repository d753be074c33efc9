package app.sdk

/**
 * One of the user's defaults (v1/user_defaults/{type}/): the kind of default and the entity it
 * points at (say the featured ETF the user chose); a default not set yet has neither.
 */
data class UserDefaultsEntity(
    val type: UserDefaultsType,
    val entityType: EntityType? = null,
    val entityId: String? = null,
)

/** The kinds of user default; the repository takes them by number (1, 2). */
enum class UserDefaultsType(private val typeName: String) {
    EXTERNAL_ACCOUNT("external-account"),
    FEATURED_ETF_CHOICE("featured-etf-choice");

    fun toTypeName() = typeName

    companion object {
        @JvmStatic
        fun of(type: Int) = entries[type - 1]

        @JvmStatic
        fun typeName(type: Int) = of(type).typeName
    }
}

/** The kinds of entity a user default points at, by number (1-3; 0 is none). */
enum class EntityType(private val entityTypeName: String) {
    ACCOUNT("account"),
    CONTACT_DETAILS("contact_details"),
    INSTRUMENT("instrument");

    fun toEntityType() = entityTypeName

    companion object {
        @JvmStatic
        fun of(entityType: Int) = entries[entityType - 1]
    }
}

/** The entity type's name as the API takes it. */
object EntityTypeMapper {
    @JvmStatic
    fun entityTypeName(entityType: Int) = EntityType.of(entityType).toEntityType()
}

/** The user's defaults by type name, kept like the other repository caches. */
class UserDefaultsCache(clock: java.time.Clock) : RepositoryCache<UserDefaultsEntity>(clock)

/** What UserDefaultsRepository saves: the default's type, its entity's type (0: none) and id. */
class SaveValueRequest(@JvmField val type: Int, @JvmField val entityType: Int, @JvmField val entityId: String)

/** The user's defaults: read one (through the cache) and save one. */
interface UserDefaultsGateway {
    fun getValue(type: Int, cacheStrategy: CachePolicy): kotlinx.coroutines.flow.Flow<Resource<UserDefaultsEntity>>

    fun setValue(type: Int, entityType: Int, entityId: String): kotlinx.coroutines.flow.Flow<Resource<Unit>>
}

/** Loads the default of [type] from the API; a default never set (404) is the type alone. */
class FetchValueLambda(private val repository: UserDefaultsRepository, private val type: Int) : () -> kotlinx.coroutines.flow.Flow<Resource<UserDefaultsEntity>> {
    override fun invoke() = UserDefaultsEntityFlow(
        asFlow { resourceFromResponse { repository.apiService.getUserDefault(UserDefaultsType.typeName(type)) } },
        UserDefaultsType.of(type),
    )
}

/** Once the API took a saved default, the cache holds it, so the next read sees it. */
class SaveValueContinuation(private val repository: UserDefaultsRepository, private val request: SaveValueRequest) : suspend (Unit) -> Unit {
    override suspend fun invoke(p1: Unit) {
        val entityType = if (request.entityType != 0) EntityType.of(request.entityType) else null
        repository.cache.put(UserDefaultsEntity(UserDefaultsType.of(request.type), entityType, request.entityId), UserDefaultsType.typeName(request.type))
    }
}
