/*
 * Drives the screen where a jar is named, either for a new jar or, in mode 1 with a jarId, to
 * rename an existing one. The typed text lives in nameState. NameValidityFlow turns it into a
 * non-empty check, and ButtonAlphaFlow turns that check into an alpha chosen by createJarType.
 * onNextClick either emits the name on _nameChannel or, when renaming, loads the repository's
 * result into jarSummaryLoader. Jar names from that loader join goalDate, and its errors feed
 * updateEffectFlow. onStart loads the existing jar into jarLoader only when jarId is set.
 */
package app.sdk

import android.app.Application
import androidx.lifecycle.viewModelScope
import com.minolia.douughapp.R
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge

class NameViewModel constructor(
    application: Application,
    private val mode: Int,
    private val createJarType: CreateJarType,
    private val jarId: JarId?,
    private val jarsRepository: JarsRepository,
    val isCreatingPortfolio: Boolean,
    logger: Logger
) : BaseViewModel(application, logger) {
    private val jarLoader = StateHolder<Jar>(viewModelScope)
    private val jarSummaryLoader = StateHolder<Jar>(viewModelScope)

    // Mode 1 edits the name of an existing jar
    val titleText: String by lazy {
        when {
            mode == 1 -> getString(R.string.create_jar_name_title_edit_name)
            else -> getString(R.string.create_jar_name_title_create_new)
        }
    }

    /**
     * The label reads Save when creating a portfolio or in mode 1; every other case shows Next.
     */
    val buttonText: String by lazy {
        if (isCreatingPortfolio || mode == 1) {
            getString(R.string.save)
        } else {
            getString(R.string.next)
        }
    }
    val nameState = StateFlowFactory.create("")

    val nameFlow = nameState

    /**
     * Editing is off in exactly the cases where buttonText reads Save, that is, portfolio creation
     * or mode 1.
     */
    val nameEnabled: Boolean by lazy {
        !isCreatingPortfolio && mode != 1
    }

    val buttonEnabled: Boolean by lazy {
        !isCreatingPortfolio && mode != 1
    }

    /**
     * nameFlow is the same MutableStateFlow as nameState, so validity is recomputed on each text
     * change. For example, "" gives false and "Holiday" gives true.
     */
    internal val nameValidity = NameValidityFlow(nameFlow)

    val buttonAlpha: Flow<Float> = ButtonAlphaFlow(nameValidity, this)

    val jarSummaryFlow = jarSummaryLoader.loading

    val jarNameState =
        FlowFieldUtils.stateInViewModel(
            jarSummaryLoader.resource,
            this,
            logger
        )

    private val _nameChannel = FlowFieldUtils.createChannel<String>()

    val nameChannelFlow = _nameChannel

    private val _buttonChannel = FlowFieldUtils.createChannel<String>()

    val buttonChannelFlow = _buttonChannel

    /** A confirmed name moves the flow on; an existing jar's new name is saved first (mode 1). */
    val goalDate: Flow<String> = merge(_nameChannel, jarSummaryLoader.source.filterNotNull().map { it.name })

    /**
     * Only non-null errors from the rename load reach collectors.
     */
    val updateEffectFlow = jarSummaryLoader.errors.filterNotNull()

    fun loadJars() = start()

    fun close() = stop()

    fun onNextClick() {
        val name = nameState.value
        // Mode 1 without a jarId falls through to the create path and only emits the name.
        if (mode == 1 && jarId != null) {
            @Suppress("UNCHECKED_CAST")
            jarSummaryLoader.load(jarsRepository.getJarImageByName(jarId, name) as Flow<Resource<Jar>>)
        } else {
            _nameChannel.tryEmit(name)
        }
    }

    override val screenName: String get() = "create_stash_jar_name"

    override fun onStart() {
        super.onStart()
        // A new jar has no id yet, so nothing is loaded and jarLoader stays empty.
        if (jarId != null) {
            jarsRepository.getJar(jarId, CachePolicy.CACHE_IF_PRESENT).also {
                jarLoader.load(it)
            }
        }
    }

    internal class NameValidityFlow(
        private val source: MutableStateFlow<String>
    ) : Flow<Boolean> {
        override suspend fun collect(collector: FlowCollector<Boolean>) {
            source.collect(NameValidityCollector(collector))
        }

        private class NameValidityCollector(
            private val collector: FlowCollector<Boolean>
        ) : FlowCollector<String> {
            override suspend fun emit(value: String) {
                collector.emit(value.isNotEmpty())
            }
        }
    }

    internal class ButtonAlphaFlow(
        private val source: NameValidityFlow,
        private val viewModel: NameViewModel
    ) : Flow<Float> {
        override suspend fun collect(collector: FlowCollector<Float>) {
            source.collect(ButtonAlphaCollector(collector, viewModel))
        }

        private class ButtonAlphaCollector(
            private val collector: FlowCollector<Float>,
            private val viewModel: NameViewModel
        ) : FlowCollector<Boolean> {
            override suspend fun emit(value: Boolean) {
                val alpha = when (viewModel.createJarType) {
                    // For example, a PORTFOLIO with an empty name gives 0.3 and with text gives
                    // 0.4. A STASH gives 0.1 and 0.2 in the same cases.
                    CreateJarType.PORTFOLIO -> if (value) 0.4f else 0.3f
                    CreateJarType.STASH -> if (value) 0.2f else 0.1f
                }
                collector.emit(alpha)
            }
        }
    }
}
