/*
 * Prunes a recomposition scope's tracked instances, keeping only those recorded with the given
 * token. It acts only when the scope's id still equals the token, its current set equals the
 * captured set, and the composition is a CompositionImpl. In every other case it does nothing. For
 * each dropped instance it removes the observation, and for derived states it also clears
 * derived-state tracking and the scope's dependency entry. The surviving entries are compacted in
 * place, and an emptied set or table is replaced by null.
 */
package app.sdk

class SlotTableRemover(val scope: ScopeUpdate, val token: Int, val instances: ScopeSet) : Function1<Composition, Unit> {
    override fun invoke(composition: Composition): Unit {

        if (scope.id == token && instances == scope.set) {
            if (composition is CompositionImpl) {
                val size: Int = instances.size
                var i: Int = 0
                // Uses two indices: slot reads each entry and i writes the next kept one. For
                // example, keys [3,7,3] with token 3 keep slots 0 and 2 at positions 0 and 1, and
                // the final size is 2.
                for (slot in 0 until size) {
                    val instance: Any = instances.values[slot] as Any
                    val slotToken: Int = instances.keys[slot]

                    // Instances tracked with another token are stale and get dropped.
                    val remove: Boolean = slotToken != token

                    if (remove) {
                        composition.observations.remove(instance, scope)
                        if (instance is DerivedState<*>) {
                            // Derived-state tracking is dropped only when no scope still observes
                            // the instance.
                            if (!composition.observations.contains(instance)) {
                                composition.derivedStates.removeScope(instance)
                            }
                            val dependencies: GroupTable? = scope.table
                            if (dependencies != null) {
                                val index: Int = dependencies.indexOf(instance)
                                if (index >= 0) {
                                    val size2: Int = dependencies.size
                                    val array: Array<Any?> = dependencies.keys
                                    val array2: Array<Any?> = dependencies.values
                                    val next: Int = index + 1
                                    // Shifts the entries after index left by one over the removed
                                    // entry. For size 4 and index 1, entries 2 and 3 move to 1 and
                                    // 2, slot 3 is nulled, and the size becomes 3.
                                    array.copyInto(array, index, next, size2)
                                    array2.copyInto(array2, index, next, size2)
                                    val last: Int = size2 - 1
                                    array[last] = null
                                    array2[last] = null
                                    dependencies.size = last
                                }
                                if (dependencies.size == 0) {
                                    scope.table = null
                                }
                            }
                        }
                    }
                    if (remove) {
                        continue
                    }
                    if (slot != i) {
                        instances.values[i] = instance
                        instances.keys[i] = slotToken
                    }
                    i++
                }
                val size3: Int = instances.size

                // Values past the new size are nulled so dropped instances are no longer
                // referenced; the int keys are left as they are.
                for (rest in i until size3) {
                    instances.values[rest] = null
                }
                instances.size = i
                if (i == 0) {
                    scope.set = null
                }
            }
        }
        return Unit;
    }
}
