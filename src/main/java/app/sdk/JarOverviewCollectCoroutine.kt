package app.sdk

import kotlinx.coroutines.flow.Flow

// Body of the collecting coroutine started by JarOverviewViewModel.onCreate
internal suspend fun jarOverviewCollectCoroutine(
    flow: Flow<ClosedRange>,
    viewModel: JarOverviewViewModel,
) = flow
    .collect(JarOverviewEmitter(viewModel))
