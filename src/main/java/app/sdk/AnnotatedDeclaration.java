/*
 * Declares a declaration element that lists its annotations, finds one by FqName, and can be
 * resolved.
 */
package app.sdk;

import java.util.Collection;

public interface AnnotatedDeclaration extends DeclarationElement {
    Collection<AnnotationEntry> getAnnotations();

    AnnotationEntry findAnnotation(FqName fqName);

    void resolve();
}
