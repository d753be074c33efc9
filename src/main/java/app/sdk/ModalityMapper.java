/*
 * Maps Modality values to ResolvedModality by means of ordinal lookup tables built once when
 * SwitchMappings is loaded. Each table is sized to its enum's count, and any slot not assigned
 * holds 0.
 */
package app.sdk;

public final class ModalityMapper {

    public static final class SwitchMappings {
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;

        static {
            // A value of 0 matches no case below, so an unassigned ordinal falls through to the
            // default branch.
            int[] modalityMap = new int[Modality.values().length];
            modalityMap[0] = 1;
            modalityMap[1] = 2;
            modalityMap[2] = 3;
            modalityMap[3] = 4;
            $EnumSwitchMapping$0 = modalityMap;
            int[] resolvedModalityMap = new int[ResolvedModality.values().length];
            resolvedModalityMap[0] = 1;
            resolvedModalityMap[2] = 2;
            resolvedModalityMap[3] = 3;
            resolvedModalityMap[1] = 4;
            int[] visibilityMap = new int[ProtoVisibility.values().length];
            visibilityMap[0] = 1;
            visibilityMap[1] = 2;
            visibilityMap[4] = 3;
            visibilityMap[2] = 4;
            visibilityMap[3] = 5;
            visibilityMap[5] = 6;
            int[] classKindMap = new int[ProtoClass.Kind.values().length];
            classKindMap[0] = 1;
            classKindMap[1] = 2;
            classKindMap[2] = 3;
            classKindMap[3] = 4;
            classKindMap[4] = 5;
            classKindMap[5] = 6;
            classKindMap[6] = 7;
            $EnumSwitchMapping$1 = classKindMap;
            int[] declarationKindMap = new int[DeclarationClassKind.values().length];
            declarationKindMap[0] = 1;
            declarationKindMap[1] = 2;
            declarationKindMap[2] = 3;
            declarationKindMap[3] = 4;
            declarationKindMap[4] = 5;
            declarationKindMap[5] = 6;
            int[] varianceMap = new int[ProtoTypeParameter.Variance.values().length];
            varianceMap[0] = 1;
            varianceMap[1] = 2;
            varianceMap[2] = 3;
            int[] projectionMap = new int[ProtoType.Argument.Projection.values().length];
            projectionMap[0] = 1;
            projectionMap[1] = 2;
            projectionMap[2] = 3;
            projectionMap[3] = 4;
            int[] ordinalMap = new int[EnumOrdinals.of(3).length];
            ordinalMap[1] = 1;
            ordinalMap[2] = 2;
            ordinalMap[0] = 3;
        }
    }

    /**
     * Trace: null becomes -1 and returns FINAL; ordinal 0 maps to 1, which has no case, so it also
     * returns FINAL. Ordinal 1 maps to 2 and returns OPEN, ordinal 2 returns ABSTRACT, and ordinal
     * 3 returns SEALED.
     */
    public static ResolvedModality toModality(Modality modality) {
        int mapped;
        if (modality == null) {
            mapped = -1;
        } else {
            mapped = SwitchMappings.$EnumSwitchMapping$0[modality.ordinal()];
        }
        switch (mapped) {
            case 2:
                return ResolvedModality.OPEN;
            case 3:
                return ResolvedModality.ABSTRACT;
            case 4:
                return ResolvedModality.SEALED;
            default:
                return ResolvedModality.FINAL;
        }
    }
}
