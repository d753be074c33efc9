/*
 * Holds a set of animated values and a shared frame clock for them. run launches an effect that
 * waits for animation frames in a loop and hands each one to a FrameListener, which updates the
 * values and isRunning. The loop is only started while isRunning or hasStarted is true, and the
 * restart group re-runs run on recomposition with the same changed bits plus bit 1.
 */
package app.sdk

class InfiniteTransition {
    val animations: NodeVector<AnimatedValue<*, *>> = NodeVector<AnimatedValue<*, *>>().apply {
        // Backing array starts with 16 empty slots and no values.
        content = arrayOfNulls(16)
        size = 0
    }
    val hasStarted = mutableStateOf(false, StructuralPolicy)
    var playTimeNanos: Long = Long.MIN_VALUE
    /**
     * Starts true so the first composition launches the frame loop.
     */
    val isRunning = mutableStateOf(true, StructuralPolicy)

    fun run(composer: Composer, changed: Int) {
        val composer = composer.startRestartGroup(2102343854)
        if (this.isRunning.value || this.hasStarted.value) {
            EffectUtils.runEffect(this, {
                // Requests frames until the effect is cancelled.
                while (true) {
                    awaitAnimationFrame(FrameListener(this@InfiniteTransition))
                }
            }, composer)
        }
        composer.endRestartGroup()?.updateScope { composer, _ ->
            run(composer, changed or 1)
        }
    }

    inner class AnimatedValue<T, V : AnimatedVector>(
        initialValue: Number,
        targetValue: Number,
        typeConverter: TypeConverterImpl<T, V>,
        animationSpec: AnimationSpec<T>
    ) : State<T> {
        val typeConverter: TypeConverter<T, V> = typeConverter
        val valueState = mutableStateOf<Any?>(initialValue, StructuralPolicy)
        var animationSpec: AnimationSpec<T> = animationSpec
        /**
         * Unchecked casts: the numbers are assumed to already be of type T.
         */
        var targetValue: T = targetValue as T
        var initialValue: T = initialValue as T
        var animation: TargetBasedAnimation<T, V> =
            TargetBasedAnimation(animationSpec, typeConverter, this.initialValue, this.targetValue, null)
        var startTime: Long = 0
        /**
         * While false, FrameListener keeps startTime as it is, so the value plays from time 0 of
         * the transition.
         */
        var startPending = false
        var isFinished = false

        override val value: T
            get() = valueState.value as T
    }
}
