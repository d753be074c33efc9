package app.sdk

import com.minolia.api.userdefaults.json.UserDefaultValueBody

/**
 * This is a getter, so each read builds a new lambda bound to this repository.
 */
internal val UserDefaultsRepositoryImpl.setEntity: suspend (UserDefaultValueBody) -> Resource<Unit> get() = { body -> apiService.setEntity(body) }
