/*
 * Exposes a declaration's annotations as an annotation set, turning each raw annotation reference
 * into a resolved entry through one function built in the constructor with createMemoizedFunction.
 * findAnnotation and iterator both go through that function and both also consult
 * AnnotationMapper.findMappedJavaAnnotation, so an entry can come from mapping even without a
 * matching raw annotation.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class LazyAnnotationsResolver implements AnnotationSet {
    public final LazyJavaAnnotationContext context;
    public final AnnotatedDeclaration annotationOwner;
    /**
     * Passed with every raw annotation to mapOrResolveJavaAnnotation.
     */
    public final boolean forClassFile;
    public final CachedFunction<AnnotationRef, PackageFragment> annotationCache;

    public LazyAnnotationsResolver(LazyJavaAnnotationContext c, AnnotatedDeclaration annotationOwner, boolean forClassFile) {
        Intrinsics.checkNotNullParameter(c, "c");
        Intrinsics.checkNotNullParameter(annotationOwner, "annotationOwner");
        this.context = c;
        this.annotationOwner = annotationOwner;
        this.forClassFile = forClassFile;
        // Maps one raw annotation reference with the resolver's context and forClassFile flag; it
        // runs only when the memoized function is invoked.
        final class AnnotationLoader extends Lambda implements Function1 {
            public AnnotationLoader() {
                super(1);
            }

            @Override
            public final Object invoke(Object item) {
                AnnotationRef annotation = (AnnotationRef) item;
                Intrinsics.checkNotNullParameter(annotation, "annotation");
                MapperMarker marker = AnnotationMapper.MARKER;
                LazyAnnotationsResolver resolver = LazyAnnotationsResolver.this;
                return AnnotationMapper.mapOrResolveJavaAnnotation(resolver.context, annotation, resolver.forClassFile);
            }
        }
        this.annotationCache = c.components.storageManager.createMemoizedFunction(new AnnotationLoader());
    }

    @Override
    public final PackageFragment findAnnotation(QualifiedName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        AnnotatedDeclaration annotationOwner = this.annotationOwner;
        AnnotationRef annotationRef = annotationOwner.findAnnotation(fqName);
        PackageFragment found;
        // A missing raw annotation and a reference that maps to null both fall through to
        // findMappedJavaAnnotation, whose result, possibly null, is returned.
        if (annotationRef == null) {
            found = null;
        } else {
            found = this.annotationCache.invoke(annotationRef);
        }
        if (found == null) {
            MapperMarker marker = AnnotationMapper.MARKER;
            found = AnnotationMapper.findMappedJavaAnnotation(fqName, annotationOwner, this.context);
        }
        return found;
    }

    @Override
    public final boolean hasAnnotation(QualifiedName fqName) {
        return AnnotationSet.DefaultImpls.hasAnnotation(this, fqName);
    }

    @Override
    public final boolean isEmpty() {
        AnnotatedDeclaration annotationOwner = this.annotationOwner;
        boolean empty;
        // Only the raw annotation list is checked, so mapped Java annotations that findAnnotation
        // can return do not make the set non-empty; resolve is called only on the empty path.
        if (annotationOwner.getAnnotations().isEmpty()) {
            annotationOwner.resolve();
            empty = true;
        } else {
            empty = false;
        }
        return empty;
    }

    @Override // java.lang.Iterable
    public final Iterator<PackageFragment> iterator() {
        AnnotatedDeclaration annotationOwner = this.annotationOwner;
        // The mapped raw annotations are flattened together with one extra candidate from
        // findMappedJavaAnnotation, and the result is filtered through NonNullPredicate before
        // iteration.
        MappedSequence mapped = SequenceBuilder.map(CollectionsKt.asSequence((Iterable) annotationOwner.getAnnotations()), this.annotationCache);
        MapperMarker marker = AnnotationMapper.MARKER;
        FilteredSequence filtered = SequenceBuilder.filter(
                Sequences.flatten(
                        Sequences.of(new ItemSequence[]{mapped, Sequences.of(new Object[]{
                                AnnotationMapper.findMappedJavaAnnotation(((ImplicitHolder.Holder) null).annotation, annotationOwner, this.context)})}),
                        FlattenFunction.INSTANCE),
                NonNullPredicate.INSTANCE);
        return new FilteredSequence.FilterIterator(filtered);
    }
}
