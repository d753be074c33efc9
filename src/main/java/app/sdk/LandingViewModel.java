/*
 * Backs the document-upload landing screen: its title, message, hint and selectable document types
 * are derived from the flow mode and from whether a next document is requested. Each Lazy picks
 * its strings on first access, so the getString and context calls run then, not in the
 * constructor. A click on an option emits its type on errorState, which is exposed as errors, and
 * getScreenName maps the same two inputs to a fixed screen name.
 */
package app.sdk;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.flow.MutableStateFlow;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;

import com.minolia.douughapp.R;

import java.util.ArrayList;
import java.util.List;

public final class LandingViewModel extends BaseViewModel {
    public final DocumentFlowMode flowMode;
    /**
     * Each of these values is computed once, on first access; since flowMode and nextDocument are
     * final, the cached result never goes stale.
     */
    public final Lazy<CharSequence> title;
    public final Lazy<CharSequence> message;
    public final Lazy<CharSequence> hint;
    public final Lazy<List<StyledText>> options;
    public final EventChannel<UploadDocumentType> errorState;
    public final EventChannel<UploadDocumentType> errors;
    public final EventChannel<kotlin.Unit> documentsState;
    public final EventChannel<kotlin.Unit> documents;

    public final boolean nextDocument;

    public LandingViewModel(Application application, DocumentFlowMode flowMode, boolean showUploadComplete, Logger logger) {
        super(application, logger);

        Intrinsics.checkNotNullParameter(application, "application");
        Intrinsics.checkNotNullParameter(flowMode, "flowMode");
        Intrinsics.checkNotNullParameter(logger, "logger");
        this.flowMode = flowMode;
        // A true showUploadComplete switches every text and the option list to their next-document
        // variants.
        this.nextDocument = showUploadComplete;

        title = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // nextDocument wins over flowMode; otherwise ID_AND_STATEMENT gets the
                // two-document title and any other mode gets the one-document title.
                if (nextDocument) {
                    return getString(R.string.kyc_document_upload_landing_page_title_next_document);
                } else {
                    if (flowMode == DocumentFlowMode.ID_AND_STATEMENT) {
                        return getString(R.string.kyc_document_upload_landing_page_title_two_documents);
                    } else {
                        return getString(R.string.kyc_document_upload_landing_page_title_one_document);
                    }
                }
            }
        });

        message = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // The message is null when a next document is requested; only the first landing
                // shows it.
                if (!nextDocument) {
                    if (flowMode == DocumentFlowMode.ID_AND_STATEMENT) {
                        String string = getString(R.string.kyc_document_upload_landing_message_two_documents_template);
                        Context mContext = getContext();
                        // The two-document template takes two arguments, a semibold phrase and the
                        // clickable guide link; expandTemplate fills ^1 and ^2 and keeps their
                        // spans.
                        return TextUtils.expandTemplate(string,
                                MiscUtilsKt.semiboldFontText((ContextWrapper) mContext, getString(R.string.kyc_document_upload_landing_page_one)),
                                new SpannableStringBuilder()
                                        .append(getString(R.string.kyc_document_upload_upload_guide), new ClickableIntentSpan((ContextWrapper) getContext(), null), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        );
                    } else {
                        // The one-document template takes only the clickable guide link.
                        String string = getString(R.string.kyc_document_upload_landing_message_one_document_template);
                        Context mContext = getContext();
                        return TextUtils.expandTemplate(string,
                                new SpannableStringBuilder()
                                        .append(getString(R.string.kyc_document_upload_upload_guide), new ClickableIntentSpan((ContextWrapper) mContext, null), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                        );
                    }
                }
                return null;
            }
        });

        hint = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // nextDocument wins again; otherwise STATEMENT_ONLY gets the statements hint and
                // any other mode gets the ID hint.
                if (nextDocument) {
                    return getString(R.string.kyc_document_upload_landing_hint_next_document);
                } else {
                    if (flowMode == DocumentFlowMode.STATEMENT_ONLY) {
                        return getString(R.string.kyc_document_upload_landing_hint_statements);
                    } else {
                        return getString(R.string.kyc_document_upload_landing_hint_id);
                    }
                }
            }
        });

        options = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                UploadDocumentType[] types;

                // A next-document request always lists statement types. Otherwise STATEMENT_ONLY
                // lists statements and every other mode lists ID documents, so ID_AND_STATEMENT
                // starts with IDs.
                if (!nextDocument) {
                    if (flowMode == DocumentFlowMode.STATEMENT_ONLY) {
                        types = DocumentTypeLists.STATEMENT_DOCUMENTS;
                    } else {
                        types = DocumentTypeLists.ID_DOCUMENTS;
                    }
                } else {
                    types = DocumentTypeLists.STATEMENT_DOCUMENTS;
                }

                // Sized to the number of types, since each type yields exactly one option.
                ArrayList list = new ArrayList(types.length);

                for (UploadDocumentType type : types) {
                    // The label text comes from the type and the current context.
                    String label = AppUtils.getLandingTypeLabel(type, (ContextWrapper) getContext());
                    int icon;
                    // Icons follow the enum ordinal, so reordering UploadDocumentType constants changes
                    // the icons. An ordinal above 5 throws.
                    switch (type.ordinal()) {
                        default:
                            throw new NoWhenBranchMatchedException();
                        case 0:
                            icon = R.drawable.ic_passport;
                            break;
                        case 1:
                            icon = R.drawable.ic_license;
                            break;
                        case 2:
                            icon = R.drawable.ic_state_id;
                            break;
                        case 3:
                            icon = R.drawable.ic_mortgage;
                            break;
                        case 4:
                            icon = R.drawable.ic_utility;
                            break;
                        case 5:
                            icon = R.drawable.ic_moneybag;
                    }

                    // Each option carries its type, so a click can report which document was
                    // chosen.
                    list.add(new StyledText(type, label, icon));
                }
                return list;
            }
        });

        // Each channel is also exposed under a second field that points to the same object.
        documentsState = FlowFieldUtils.createChannel();
        documents = documentsState;

        errorState = FlowFieldUtils.createChannel();
        errors = errorState;
    }

    /** A document type was chosen: the screen asks how to upload it. */
    public final void onDocumentTypeClicked(StyledText option) {
        // Publishes the chosen option's type on errorState, which observers read as errors.
        errorState.tryEmit(option.type);
    }

    @Override
    public final String getScreenName() {
        // nextDocument overrides flowMode; a mode other than the three checked below throws
        // IllegalStateException.
        if (nextDocument) {
            return "doc_upload_statement_second_doc";
        }

        if (flowMode == DocumentFlowMode.ID_AND_STATEMENT) {
            return "doc_upload_id_statement_menu";
        }

        if (flowMode == DocumentFlowMode.ID_ONLY) {
            return "doc_upload_id_menu";
        }

        if (flowMode == DocumentFlowMode.STATEMENT_ONLY) {
            return "doc_upload_statement_menu";
        }

        throw new IllegalStateException("Unable to generate screen name".toString());
    }
}
