/*
 * Pairs an argument name with a Java annotation; each getAnnotation call wraps that annotation in
 * a new ReflectedAnnotation.
 */
package app.sdk;

import java.lang.annotation.Annotation;

public final class AnnotationWrapper extends AnnotationArgument implements AnnotationValueArgument {
    public final Annotation annotation;

    @Override
    public final ReflectedAnnotation getAnnotation() {
        return new ReflectedAnnotation(this.annotation);
    }

    public AnnotationWrapper(ArgumentName name, Annotation annotation) {
        super(name);
        this.annotation = annotation;
    }
}
