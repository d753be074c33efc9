package app.sdk

import com.minolia.api.globalspendingtargets.json.GlobalSpendingTargetResponse

/** A saved target carries nothing further to its caller: the caches were cleared and reload it. */
object UpsertResultMapper : (List<GlobalSpendingTargetResponse>) -> Unit {
    override fun invoke(saved: List<GlobalSpendingTargetResponse>) = Unit
}
