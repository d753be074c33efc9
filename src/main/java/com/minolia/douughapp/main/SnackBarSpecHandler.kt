/*
 * Function reference bound to MainActivity that passes each coordinator action to its
 * handleDestination; a receiver of any other type fails the cast.
 */
package com.minolia.douughapp.main

import kotlin.jvm.internal.AdaptedFunctionReference


class SnackBarSpecHandler(
    receiver: Any?,
    owner: Class<*>,
    name: String,
    signature: String,
) : AdaptedFunctionReference(2, receiver, owner, name, signature, 4), suspend (AppCoordinator.CoordinatorAction) -> Unit {

    override suspend fun invoke(action: AppCoordinator.CoordinatorAction) {
        val owner = receiver as MainActivity
        owner.handleDestination(action)
    }
}
