/*
 * Resolves type-qualifier annotations and their strictness levels against a
 * JavaTypeEnhancementState. getReportLevel wraps computeReportLevel, which checks user-configured
 * levels by fully qualified name and then a migration annotation on the annotation class; it uses
 * the default level when both give null. resolveNicknameAnnotation accepts nickname or
 * base-annotated qualifiers directly and sends other annotation classes through the function held
 * in cache. TargetFlags turns a bit mask back into a list of AnnotationTarget values.
 */
package app.sdk;

import kotlin.collections.CollectionsKt;
import java.util.ArrayList;
import java.util.List;

public final class TypeQualifierResolver {
    /**
     * Settings read by the instance methods: disabled, userLevels, overrideLevel and defaultLevel.
     */
    public final JavaTypeEnhancementState enhancementState;
    /**
     * Built with storageManager.createMemoizedFunction in the constructor; only
     * resolveNicknameAnnotation invokes it.
     */
    public final MemoizedFunction<AnnotationClassDescriptor, PackageFragment> cache;

    public TypeQualifierResolver(StorageManager storageManager, JavaTypeEnhancementState javaTypeEnhancementState) {
        Intrinsics.checkNotNullParameter(javaTypeEnhancementState, "javaTypeEnhancementState");
        this.enhancementState = javaTypeEnhancementState;
        this.cache = storageManager.createMemoizedFunction(new NicknameResolverFunction(1, this));
    }

    /**
     * A list argument recurses on each element and appends each result in order, so nested lists
     * flatten depth-first. An enum value yields a one-element result holding the first
     * AnnotationTarget, in declaration order, for which function2 returns true, or null when none
     * does. Any other argument yields EmptyDocuments.EMPTY.
     */
    public static List collectArgumentValues(AnnotationArgument argument, Function2 function2) {
        List list;
        if (argument instanceof ComputedListType) {
            Iterable iterable = (Iterable) ((ComputedListType) argument).elements;
            list = new ArrayList();
            for (AnnotationArgument annotationArgument : (Iterable<AnnotationArgument>) iterable) {
                ha1.t((Iterable) collectArgumentValues(annotationArgument, function2), list);
            }
        } else if (argument instanceof EnumValue) {
            AnnotationTarget[] annotationTargetArr = AnnotationTarget.values();
            int i = 0;
            AnnotationTarget annotationTarget = null;
            int length = annotationTargetArr.length;
            while (true) {
                if (i >= length) {
                    break;
                }
                AnnotationTarget annotationTarget2 = annotationTargetArr[i];
                if (((Boolean) function2.invoke(argument, annotationTarget2)).booleanValue()) {
                    annotationTarget = annotationTarget2;
                    break;
                }
                i++;
            }
            return IllegalStateThrower.singletonList(annotationTarget);
        } else {
            list = EmptyDocuments.EMPTY;
        }
        return list;
    }

    public final StrictnessLevel getReportLevel(PackageFragment annotationDescriptor) {
        Intrinsics.checkNotNullParameter(annotationDescriptor, "annotationDescriptor");
        StrictnessLevel level = computeReportLevel(annotationDescriptor);
        return level == null ? this.enhancementState.settings.defaultLevel : level;
    }

    public final StrictnessLevel computeReportLevel(PackageFragment annotationDescriptor) {
        Intrinsics.checkNotNullParameter(annotationDescriptor, "annotationDescriptor");
        JavaTypeEnhancementState javaTypeEnhancementState = this.enhancementState;
        // A user level set for this annotation's fully qualified name wins over both the override
        // level and the migration annotation.
        StrictnessLevel strictnessLevel = javaTypeEnhancementState.settings.userLevels.get(annotationDescriptor.getFqName());
        if (strictnessLevel != null) {
            return strictnessLevel;
        }
        ClassDescriptor classDescriptor = DescriptorResolver.getAnnotationClass(annotationDescriptor);
        if (classDescriptor != null) {
            PackageFragment annotation = classDescriptor.getAnnotations().findAnnotation(JvmAnnotationNames.MIGRATION_ANNOTATION);
            // Only the first value argument of the migration annotation is read;
            // CollectionsKt.first throws NoSuchElementException if the annotation has none.
            AnnotationArgument firstArgument = annotation == null ? null : (AnnotationArgument) CollectionsKt.first((Iterable) annotation.getAllValueArguments().values());
            EnumValue enumValue = firstArgument instanceof EnumValue ? (EnumValue) firstArgument : null;
            if (enumValue != null) {
                // overrideLevel is only consulted when the annotation class carries a migration
                // annotation whose first argument is an enum value.
                StrictnessLevel overrideLevel = javaTypeEnhancementState.settings.overrideLevel;
                // A non-null override level replaces the enum's own value, and is reached only
                // when no user level matched.
                if (overrideLevel != null) {
                    return overrideLevel;
                }
                String name = enumValue.entryName.asString();
                // The hash switch with its equals checks matches the entry name against WARN,
                // STRICT and IGNORE. Any other name returns null, so getReportLevel falls back to
                // the default level.
                int hashCode = name.hashCode();
                if (hashCode != -2137067054) {
                    if (hashCode != -1838656823) {
                        if (hashCode == 2656902 && name.equals("WARN")) {
                            return StrictnessLevel.WARN;
                        }
                        return null;
                    } else if (!name.equals("STRICT")) {
                        return null;
                    } else {
                        return StrictnessLevel.STRICT;
                    }
                } else if (!name.equals("IGNORE")) {
                    return null;
                } else {
                    return StrictnessLevel.IGNORE;
                }
            }
            return null;
        }
        return null;
    }

    public final PackageFragment resolveNicknameAnnotation(PackageFragment annotationDescriptor) {
        Intrinsics.checkNotNullParameter(annotationDescriptor, "annotationDescriptor");
        // When enhancement is disabled, no annotation resolves, and the check comes before any
        // descriptor lookup.
        if (this.enhancementState.settings.disabled) {
            return null;
        }
        AnnotationClassDescriptor annotationClass = DescriptorResolver.getAnnotationClass(annotationDescriptor);
        if (annotationClass == null) {
            return null;
        }
        // A class listed in TYPE_QUALIFIER_NICKNAMES or annotated with TYPE_QUALIFIER_BASE is
        // returned unchanged. Otherwise only annotation classes are passed to cache, and other
        // kinds give null.
        if (!JvmAnnotationNames.TYPE_QUALIFIER_NICKNAMES.contains(DescriptorResolver.getFqName(annotationClass)) && !annotationClass.getAnnotations().hasAnnotation(JvmAnnotationNames.TYPE_QUALIFIER_BASE)) {
            if (annotationClass.getKind() == ClassKind.ANNOTATION_CLASS) {
                return this.cache.invoke(annotationClass);
            }
            return null;
        }
        return annotationDescriptor;
    }

    /**
     * Pairs an annotation with a mask in which bit n selects the AnnotationTarget whose ordinal is
     * n.
     */
    public static final class TargetFlags {
        public final PackageFragment annotation;
        public final int targetMask;

        public TargetFlags(PackageFragment packageFragment, int targetMask) {
            this.annotation = packageFragment;
            this.targetMask = targetMask;
        }

        public final ArrayList getApplicableTargets() {
            AnnotationTarget[] annotationTargetArr = AnnotationTarget.values();
            ArrayList arrayList = new ArrayList();
            for (AnnotationTarget annotationTarget : annotationTargetArr) {
                // The bit with value 8 also selects every target except TYPE_PARAMETER_BOUNDS.
                // Example: mask 5 selects ordinals 0 and 2; mask 8 selects ordinal 3 plus every
                // target other than TYPE_PARAMETER_BOUNDS, in values() order.
                if (((1 << annotationTarget.ordinal()) & this.targetMask) != 0 || ((this.targetMask & 8) != 0 && annotationTarget != AnnotationTarget.TYPE_PARAMETER_BOUNDS)) {
                    arrayList.add(annotationTarget);
                }
            }
            return arrayList;
        }
    }
}
