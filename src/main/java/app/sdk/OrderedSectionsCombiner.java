/*
 * Combines the current sections with the stored order of section types into the list to display.
 * When the view model's sectionOrderingEnabled switch is on, stored types with no section are
 * dropped and unseen section types are slotted in after their predecessor. The merged order is
 * then saved to the view model and the sections are sorted by it. When the switch is off, sections
 * come back unchanged.
 */
package app.sdk;
import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function3;
import kotlin.ResultKt;

@DebugMetadata(c = "com.minolia.douughapp.home.HomeTabViewModel$orderedSections$1", f = "HomeTabViewModel.kt", l = {}, m = "invokeSuspend")
public final class OrderedSectionsCombiner extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public List sections;
    public List visibleTypes;
    public final HomeTabViewModel viewModel;

    public OrderedSectionsCombiner(HomeTabViewModel homeTabViewModel, Continuation<? super OrderedSectionsCombiner> continuation) {
        super(3, continuation);
        this.viewModel = homeTabViewModel;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3) {
        List list = (List) obj;
        List list2 = (List) obj2;
        Continuation continuation = (Continuation) obj3;
        OrderedSectionsCombiner finalHomeTabViewModel = new OrderedSectionsCombiner(this.viewModel, continuation);
        finalHomeTabViewModel.sections = (List) list;
        finalHomeTabViewModel.visibleTypes = (List) list2;
        return finalHomeTabViewModel.invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        List sections = this.sections;
        List<? extends FeatureSource> visibleTypes = (List<? extends FeatureSource>) this.visibleTypes;
        if (((Boolean) ((ValueHolder7) this.viewModel.sectionOrderingEnabled.getValue()).getValue()).booleanValue()) {
            ArrayList arrayListN0 = new ArrayList(visibleTypes);
            // The working order starts as the stored order minus the types that no section has.
            MutableListUtils.removeAll(arrayListN0, new MissingTypeFilter(sections));
            // Sections missing from the stored order go right after their predecessor.
            int i = 0;
            for (Object obj2 : sections) {
                int i2 = i + 1;
                // Guards against the running index overflowing past Integer.MAX_VALUE.
                if (i < 0) {
                    IndexOverflowThrower.throwIndexOverflow();
                    throw null;
                }
                Resource2 section = (Resource2) obj2;
                if (!visibleTypes.contains(section.getType())) {
                    // A missing first section has no predecessor, so its type goes to the front.
                    if (i == 0) {
                        arrayListN0.add(0, section.getType());
                    } else {
                        int iIndexOf = arrayListN0.indexOf(((Resource2) sections.get(i - 1)).getType());
                        // With order [A, B] and sections typed A, C, B, C is inserted at index 1,
                        // giving [A, C, B]. If the predecessor's type is last or absent, the new
                        // type is appended instead.
                        if (iIndexOf >= 0 && iIndexOf < arrayListN0.size() - 1) {
                            arrayListN0.add(iIndexOf + 1, section.getType());
                        } else {
                            arrayListN0.add(section.getType());
                        }
                    }
                }
                i = i2;
            }
            ((MutableValueHolder) this.viewModel.sectionOrder.getValue()).setValue(CollectionsKt.toList(arrayListN0));
            // The sort is stable, so sections sharing a type keep their relative order.
            sections = CollectionsKt.sortedWith(sections, new IndexComparator(arrayListN0));
        }
        return sections;
    }
}
