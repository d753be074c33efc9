package app.sdk

import android.app.Application
import android.content.ContextWrapper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/** A way to pick a document, with its label. */
data class DocumentUploadMethodItem(val source: DocumentUploadSource, val title: String)

class MethodViewHolder(val titleView: TextView) : RecyclerView.ViewHolder(titleView)

/** The document upload's method picker: the camera, the gallery or a file; a tap is handed to the screen that opened it. */
class UploadDocumentMethodViewModel(application: Application, logger: Logger) : BaseViewModel(application, logger) {

    override val screenName = "doc_upload_method_picker"

    val eventChannel: Logger get() = logger

    val methodItems: Flow<List<DocumentUploadMethodItem>> = flowOf(
        DocumentUploadSource.values().map { DocumentUploadMethodItem(it, GeometryUtils.getUploadMethodLabel(it, application as ContextWrapper)) }
    )

    val cameraRequests = eventFlow<Unit>()
    val cameraSelected: Flow<Unit> = cameraRequests
    val fileRequests = eventFlow<Unit>()
    val fileSelected: Flow<Unit> = fileRequests
    val manualRequests = eventFlow<Unit>()
    val manualSelected: Flow<Unit> = manualRequests
}

object UploadDocumentMethodViewModelDefinition : (Scope, ParametersHolder) -> UploadDocumentMethodViewModel {
    override fun invoke(scope: Scope, parameters: ParametersHolder) = UploadDocumentMethodViewModel(scope.get(), scope.get())
}
