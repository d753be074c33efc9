/*
 * Reads and writes user default values by pairing UserDefaultsService with UserDefaultsCache.
 * getValue hands a fetch lambda, the cache, the caller's policy and the type's name to
 * ApiUtilsKt.cachedResource, which builds the returned flow. Writes go through saveValue, which
 * turns a SaveValueRequest into a request body, wraps the remote call as a flow of Resource and
 * attaches a SaveValueContinuation.
 */
package app.sdk;
import kotlinx.coroutines.flow.Flow;
import kotlin.Unit;
import kotlin.jvm.internal.Intrinsics;

import com.minolia.api.userdefaults.json.UserDefaultValueBody;

public final class UserDefaultsRepository implements UserDefaultsGateway {
    public final UserDefaultsService apiService;
    public final UserDefaultsCache cache;

    public UserDefaultsRepository(UserDefaultsService userDefaultsApiService, UserDefaultsCache userDefaultsCache) {
        Intrinsics.checkNotNullParameter(userDefaultsApiService, "userDefaultsApiService");
        Intrinsics.checkNotNullParameter(userDefaultsCache, "userDefaultsCache");
        this.apiService = userDefaultsApiService;
        this.cache = userDefaultsCache;
    }

    @Override
    public final Flow<Resource<UserDefaultsEntity>> getValue(int i, CachePolicy cacheStrategy) {
        Intrinsics.checkNotNullParameter(cacheStrategy, "cacheStrategy");
        FetchValueLambda fetchValueLambda = new FetchValueLambda(this, i);
        String typeName = UserDefaultsType.typeName(i);
        return ApiUtilsKt.cachedResource(this.cache, cacheStrategy, typeName, fetchValueLambda);
    }

    /**
     * Saves the value: it builds a SaveValueRequest and returns saveValue's flow.
     */
    @Override
    public final OnEachFlow<Resource<Unit>> setValue(int accountTypeValue, int i, String entityId) {
        Intrinsics.checkNotNullParameter(entityId, "entityId");
        return saveValue(new SaveValueRequest(accountTypeValue, i, entityId));
    }

    public final OnEachFlow<Resource<Unit>> saveValue(SaveValueRequest request) {
        // An entityType of 0 leaves the entity type name null, so the body carries only the type
        // name and entityId.
        UserDefaultValueBody body = new UserDefaultValueBody(UserDefaultsType.typeName(request.type), request.entityType != 0 ? EntityTypeMapper.entityTypeName(request.entityType) : null, request.entityId);
        SetEntityLambda saveValueLambda = new SetEntityLambda(this, body);
        // FlowBuilder.onEach pairs SaveValueContinuation with the flow produced from the wrapped
        // save call.
        return FlowBuilder.onEach(new SaveValueContinuation(this, request), ApiUtilsKt.asFlow(new ResourceFromResponseSuspend2(saveValueLambda)));
    }
}
