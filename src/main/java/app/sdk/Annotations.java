/*
 * A set of annotation entries that can be iterated and searched by fully qualified name.
 * DefaultImpls supplies default lookups implemented as a linear scan over the iterator, and
 * Companion holds one shared empty set.
 */
package app.sdk;

import java.util.Iterator;
import kotlin.jvm.internal.Intrinsics;

public interface Annotations extends Iterable<PackageFragment>, Collection2 {

    PackageFragment findAnnotation(FqName fqName);

    boolean hasAnnotation(FqName fqName);

    boolean isEmpty();

    final class Companion {
        public static final EmptyAnnotations EMPTY = new EmptyAnnotations();
    }

    final class DefaultImpls {
        /**
         * Returns the first entry whose getFqName() equals the given name, or null if the scan
         * ends without a match. Its cost is linear in the number of entries.
         */
        public static PackageFragment findAnnotation(Annotations annotations, FqName fqName) {
            PackageFragment obj;
            Intrinsics.checkNotNullParameter(annotations, "this");
            Intrinsics.checkNotNullParameter(fqName, "fqName");
            Iterator<PackageFragment> it = annotations.iterator();
            while (true) {
                if (!it.hasNext()) {
                    obj = null;
                    break;
                }
                PackageFragment annotation = (PackageFragment) it.next();
                if (Intrinsics.areEqual(annotation.getFqName(), fqName)) {
                    obj = annotation;
                    break;
                }
            }
            return obj;
        }

        /**
         * Calls findAnnotation through the interface, so an implementation that overrides the
         * lookup changes this result too.
         */
        public static boolean hasAnnotation(Annotations annotations, FqName fqName) {
            Intrinsics.checkNotNullParameter(annotations, "this");
            Intrinsics.checkNotNullParameter(fqName, "fqName");
            return annotations.findAnnotation(fqName) != null;
        }
    }

}
