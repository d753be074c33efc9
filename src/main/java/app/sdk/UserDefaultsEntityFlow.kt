/*
 * Turns each resource holding a raw user-default body into a resource holding a
 * UserDefaultsEntity, keeping the Success, Failure or Loading state. A body is used only if both
 * its type and entityType strings match enum constants. If the body is unusable or missing,
 * Success and Failure carry an entity built from fallbackType alone, while Loading carries null.
 * Each upstream resource produces exactly one mapped resource, in the same order.
 */
package app.sdk

import com.minolia.api.userdefaults.json.UserDefaultValueBody
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

// Flow that maps UserDefaultValueBody to UserDefaultsEntity.
class UserDefaultsEntityFlow(
    private val source: Flow<Resource<UserDefaultValueBody>>,
    private val fallbackType: UserDefaultsType
) : Flow<Resource<UserDefaultsEntity>> {
    override suspend fun collect(collector: FlowCollector<Resource<UserDefaultsEntity>>) {
        source.collect { resource ->
            val mapped = when (resource) {
                is Resource.Success -> {
                    val body = resource.data
                    val entity = body?.let {
                        // Takes the first UserDefaultsType whose toTypeName equals the body's type
                        // string, or null if no constant matches.
                        val accountType = UserDefaultsType.values().find { t -> t.toTypeName() == it.type }
                        val entityType = EntityType.values().find { e -> e.toEntityType() == it.entityType }
                        // Both matches are required. One unknown field discards the whole body in
                        // favour of the fallback entity.
                        if (accountType != null && entityType != null) UserDefaultsEntity(accountType, entityType, it.entityId)
                        else null
                    } ?: UserDefaultsEntity(fallbackType)
                    Resource.Success(entity)
                }
                is Resource.Failure -> {
                    // A missing default (404) is reported as a success with the fallback entity
                    if (resource.error is ApiErrorException && resource.error.code == 404) {
                        // The 404 case carries no entity type or id from the response, only
                        // fallbackType.
                        Resource.Success(UserDefaultsEntity(fallbackType))
                    } else {
                        val body = resource.data
                        val entity = body?.let {
                            val accountType = UserDefaultsType.values().find { t -> t.toTypeName() == it.type }
                            val entityType = EntityType.values().find { e -> e.toEntityType() == it.entityType }
                            if (accountType != null && entityType != null) UserDefaultsEntity(accountType, entityType, it.entityId)
                            else null
                        } ?: UserDefaultsEntity(fallbackType)
                        // The original error is kept. data is never null here, because it holds
                        // either the parsed body or the fallback entity.
                        Resource.Failure(
                            error = resource.error,
                            data = entity
                        )
                    }
                }
                is Resource.Loading -> {
                    val body = resource.data
                    // Unlike the Success and Failure branches, there is no fallback here, so a
                    // Loading without a usable body stays Loading(null).
                    val entity = body?.let {
                        val accountType = UserDefaultsType.values().find { t -> t.toTypeName() == it.type }
                        val entityType = EntityType.values().find { e -> e.toEntityType() == it.entityType }
                        if (accountType != null && entityType != null) UserDefaultsEntity(accountType, entityType, it.entityId)
                        else null
                    }
                    Resource.Loading(entity)
                }
            }
            collector.emit(mapped)
        }
    }
}
