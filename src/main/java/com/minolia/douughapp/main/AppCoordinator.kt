package com.minolia.douughapp.main

import kotlinx.coroutines.MainScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

class  AppCoordinator {

    private val coroutineScope = MainScope()

    /**
     * With no replay or buffer, an action emitted while nothing collects is lost.
     */
    private val _actions = MutableSharedFlow<CoordinatorAction>()

    sealed class CoordinatorAction {
        data object Support: CoordinatorAction()
    }

    fun navigateToContactEmailOrIntercomChat() {
        coroutineScope.launch {
            _actions.emit(CoordinatorAction.Support)
        }
    }
}
