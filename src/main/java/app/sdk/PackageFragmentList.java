/*
 * Package fragment source backed by a fixed collection; each query scans every fragment in order
 * and compares fully qualified names. Lookups by name return or append the matching fragments, and
 * isEmpty reports whether none match. getSubPackagesOf maps each fragment to its name and keeps
 * the direct children of the given name.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class PackageFragmentList implements PackageFragmentSource {
    public final Collection<PackageFragment> fragments;

    public PackageFragmentList(ArrayList fragments) {
        // The list is kept by reference, so later changes to it show up in queries.
        this.fragments = fragments;
    }

    @Override
    public final boolean isEmpty(FqName fqName) {
        Collection<PackageFragment> collection;
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        collection = this.fragments;
        // An empty collection returns true at once; otherwise the first fragment with an equal
        // name returns false.
        if (!(collection instanceof Collection) || !collection.isEmpty()) {
            for (PackageFragment packageFragment : collection) {
                if (Intrinsics.areEqual(packageFragment.getFqName(), fqName)) {
                    return false;
                }
            }
            return true;
        }
        return true;
    }

    @Override
    public final List<PackageFragment> getPackageFragments(FqName fqName) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Collection<PackageFragment> collection = this.fragments;
        // Builds a new list on each call, possibly empty, with matches in collection order.
        ArrayList arrayList = new ArrayList();
        Iterator<PackageFragment> iterator = collection.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (Intrinsics.areEqual(((PackageFragment) next).getFqName(), fqName)) {
                arrayList.add(next);
            }
        }
        return arrayList;
    }

    @Override
    public final void addPackageFragmentsTo(FqName fqName, ArrayList destination) {
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Iterator<PackageFragment> iterator = fragments.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            if (Intrinsics.areEqual(((PackageFragment) next).getFqName(), fqName)) {
                destination.add(next);
            }
        }
    }

    @Override
    public final Collection<FqName> getSubPackagesOf(FqName fqName, Function1<? super Name, Boolean> nameFilter) {
        Collection<PackageFragment> packageFragments;
        Intrinsics.checkNotNullParameter(fqName, "fqName");
        Intrinsics.checkNotNullParameter(nameFilter, "nameFilter");
        packageFragments = fragments;
        // Keeps fragment names exactly one level below fqName, with duplicates; for example,
        // fragments a.b, a.b and a.c under a give a.b, a.b, a.c as a read-only list.
        return (Collection) CollectionHelpers.asReadOnly(SequenceBuilder.toList(SequenceBuilder.filter(SequenceBuilder.map(CollectionsKt.asSequence(packageFragments), FqNameExtractor.instance), new FqNameChildFilter(fqName))));
    }
}
