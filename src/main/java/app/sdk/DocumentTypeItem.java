/*
 * Immutable holder of a document kind, its display label and a count.
 */
package app.sdk;

public final class DocumentTypeItem {

    public final DocumentKind documentType;
    public final int count;

    public final CharSequence label;

    public DocumentTypeItem(DocumentKind documentType, String label, int count) {
        super();
        this.documentType = documentType;
        this.label = label;
        this.count = count;
    }
}
