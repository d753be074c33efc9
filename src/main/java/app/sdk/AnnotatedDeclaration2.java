/*
 * Lets a declaration backed by a reflective Java element expose its annotations: implementers
 * supply the element through getJavaElement, and the nested helper reads that element's declared
 * annotations and hands them to NativeAbiUtils, either to look one up by qualified name or to wrap
 * them all as a list.
 */
package app.sdk;

import java.lang.annotation.Annotation;
import java.lang.reflect.AnnotatedElement;
import java.util.List;

public interface AnnotatedDeclaration2 extends AnnotatedDeclaration {
    AnnotatedElement getJavaElement();

    public final class AnnotatedDeclarationHelper {
        /**
         * Returns null both when there is no Java element and when its annotation array is null;
         * otherwise any match comes from NativeAbiUtils.
         */
        public static AnnotationDescriptor findAnnotation(AnnotatedDeclaration2 annotatedDeclaration2, FqName fqName) {
            Intrinsics.checkNotNullParameter(annotatedDeclaration2, "this");
            Intrinsics.checkNotNullParameter(fqName, "fqName");
            AnnotatedElement javaElement = annotatedDeclaration2.getJavaElement();
            if (javaElement != null) {
                Annotation[] declaredAnnotations = javaElement.getDeclaredAnnotations();
                if (declaredAnnotations != null) {
                    return NativeAbiUtils.findAnnotation(declaredAnnotations, fqName);
                }
            }
            return null;
        }

        public static List<AnnotationDescriptor> getAnnotations(AnnotatedDeclaration2 annotatedDeclaration2) {
            Intrinsics.checkNotNullParameter(annotatedDeclaration2, "this");
            AnnotatedElement javaElement = annotatedDeclaration2.getJavaElement();
            Annotation[] declaredAnnotations;
            if (javaElement == null) {
                declaredAnnotations = null;
            } else {
                declaredAnnotations = javaElement.getDeclaredAnnotations();
            }
            // A missing element or annotation array yields the shared EmptyDocuments instance
            // instead of null, so callers can iterate the result directly.
            if (declaredAnnotations == null) {
                return EmptyDocuments.INSTANCE;
            }
            return NativeAbiUtils.wrapAnnotations(declaredAnnotations);
        }
    }
}
