/*
 * Translates enum values of one model into another: variance and projection kinds into
 * TypeVariance, ModalityKind into Modality, and descriptor kinds into ClassKind. Each method looks
 * up the constant's ordinal in a WhenMappings table, which turns it into a branch number from 1
 * up, and then picks the result by that number. The tables are filled once in WhenMappings' static
 * initializer. Any constant not listed there reads as 0, which no numbered branch matches. The
 * single shared instance holds no state.
 */
package unnamed;

public final class ClassMapper {

        public static final ClassMapper instance = new ClassMapper();

          /**
           * Branch 1 maps IN, 2 maps OUT and 3 maps INV; a Variance constant missing from the
           * table yields 0 and ends in NoWhenBranchMatchedException.
           */
          public final TypeVariance mapVariance( VarianceNode.Variance variance) {
        Intrinsics.e(variance, "variance");
        int i = WhenMappings.$EnumSwitchMapping$0[variance.ordinal()];
        if (i == 1) {
            return TypeVariance.IN_VARIANCE;
        }
        if (i == 2) {
            return TypeVariance.OUT_VARIANCE;
        }
        if (i == 3) {
            return TypeVariance.INVARIANT;
        }
        throw new NoWhenBranchMatchedException();
    }

          /**
           * STAR has branch 4 and is rejected with IllegalArgumentException, as only IN, OUT and
           * INV have a TypeVariance result; other unlisted constants hit
           * NoWhenBranchMatchedException.
           */
          public final TypeVariance mapProjectionVariance( SubMessage.Builder.Projection projection) {
        Intrinsics.e(projection, "projection");
        int i = WhenMappings.$EnumSwitchMapping$1[projection.ordinal()];
        if (i == 1) {
            return TypeVariance.IN_VARIANCE;
        }
        if (i == 2) {
            return TypeVariance.OUT_VARIANCE;
        }
        if (i == 3) {
            return TypeVariance.INVARIANT;
        }
        if (i == 4) {
            throw new IllegalArgumentException(Intrinsics.l("Only IN, OUT and INV are supported. Actual argument: ", projection));
        }
        throw new NoWhenBranchMatchedException();
    }

          public final Modality mapModality( ModalityKind modality) {
        // A null modality becomes -1, so unlike the variance mappers this method accepts null
        // input.
        int i = modality == null ? -1 : WhenMappings.$EnumSwitchMapping$3[modality.ordinal()];
        // Reading the nested conditional outward: 1 gives FINAL, 2 OPEN, 3 ABSTRACT, 4 SEALED, and
        // -1, 0 or any other number falls back to FINAL. Example: ModalityKind.SEALED has table
        // entry 4, so it maps to Modality.SEALED.
        return i != 1 ? i != 2 ? i != 3 ? i != 4 ? Modality.FINAL : Modality.SEALED : Modality.ABSTRACT : Modality.OPEN : Modality.FINAL;
    }

          public final ClassKind mapClassKind( ClassDescriptorKind.Kind kind) {
        // Null maps to -1 and unlisted kinds map to 0; both reach default and become CLASS.
        switch (kind == null ? -1 : WhenMappings.$EnumSwitchMapping$2[kind.ordinal()]) {
            case 1:
                return ClassKind.CLASS;
            case 2:
                return ClassKind.INTERFACE;
            case 3:
                return ClassKind.ENUM_CLASS;
            case 4:
                return ClassKind.ENUM_ENTRY;
            case 5:
                return ClassKind.ANNOTATION_CLASS;
            // OBJECT (6) and COMPANION_OBJECT (7) both collapse to ClassKind.OBJECT.
            case 6:
            case 7:
                return ClassKind.OBJECT;
            default:
                return ClassKind.CLASS;
        }
    }

    /**
     * Holds the ordinal-to-branch tables; index one with a constant's ordinal() to get its branch
     * number.
     */
    public static final class WhenMappings {
        public static final int[] $EnumSwitchMapping$3;
        public static final int[] $EnumSwitchMapping$4;
        public static final int[] $EnumSwitchMapping$5;
        public static final int[] $EnumSwitchMapping$2;
        public static final int[] $EnumSwitchMapping$6;
        public static final int[] $EnumSwitchMapping$0;
        public static final int[] $EnumSwitchMapping$1;
        public static final int[] $EnumSwitchMapping$7;

        static {
            // Each array is sized to its enum's constant count, so every ordinal is a valid index
            // and constants not assigned below read 0.
            int[] modalityKinds = new int[ModalityKind.values().length];
            modalityKinds[ModalityKind.FINAL.ordinal()] = 1;
            modalityKinds[ModalityKind.OPEN.ordinal()] = 2;
            modalityKinds[ModalityKind.ABSTRACT.ordinal()] = 3;
            modalityKinds[ModalityKind.SEALED.ordinal()] = 4;
            $EnumSwitchMapping$3 = modalityKinds;
            int[] modalities = new int[Modality.values().length];
            modalities[Modality.FINAL.ordinal()] = 1;
            modalities[Modality.OPEN.ordinal()] = 2;
            modalities[Modality.ABSTRACT.ordinal()] = 3;
            modalities[Modality.SEALED.ordinal()] = 4;
            $EnumSwitchMapping$4 = modalities;
            int[] visibilities = new int[VisibilityKind.values().length];
            visibilities[VisibilityKind.INTERNAL.ordinal()] = 1;
            visibilities[VisibilityKind.PRIVATE.ordinal()] = 2;
            visibilities[VisibilityKind.PRIVATE_TO_THIS.ordinal()] = 3;
            visibilities[VisibilityKind.PROTECTED.ordinal()] = 4;
            visibilities[VisibilityKind.PUBLIC.ordinal()] = 5;
            visibilities[VisibilityKind.LOCAL.ordinal()] = 6;
            $EnumSwitchMapping$5 = visibilities;
            int[] descriptorKinds = new int[ClassDescriptorKind.Kind.values().length];
            descriptorKinds[ClassDescriptorKind.Kind.CLASS.ordinal()] = 1;
            descriptorKinds[ClassDescriptorKind.Kind.INTERFACE.ordinal()] = 2;
            descriptorKinds[ClassDescriptorKind.Kind.ENUM_CLASS.ordinal()] = 3;
            descriptorKinds[ClassDescriptorKind.Kind.ENUM_ENTRY.ordinal()] = 4;
            descriptorKinds[ClassDescriptorKind.Kind.ANNOTATION_CLASS.ordinal()] = 5;
            descriptorKinds[ClassDescriptorKind.Kind.OBJECT.ordinal()] = 6;
            descriptorKinds[ClassDescriptorKind.Kind.COMPANION_OBJECT.ordinal()] = 7;
            $EnumSwitchMapping$2 = descriptorKinds;
            int[] classKinds = new int[ClassKind.values().length];
            classKinds[ClassKind.CLASS.ordinal()] = 1;
            classKinds[ClassKind.INTERFACE.ordinal()] = 2;
            classKinds[ClassKind.ENUM_CLASS.ordinal()] = 3;
            classKinds[ClassKind.ENUM_ENTRY.ordinal()] = 4;
            classKinds[ClassKind.ANNOTATION_CLASS.ordinal()] = 5;
            classKinds[ClassKind.OBJECT.ordinal()] = 6;
            $EnumSwitchMapping$6 = classKinds;
            int[] variances = new int[VarianceNode.Variance.values().length];
            variances[VarianceNode.Variance.IN.ordinal()] = 1;
            variances[VarianceNode.Variance.OUT.ordinal()] = 2;
            variances[VarianceNode.Variance.INV.ordinal()] = 3;
            $EnumSwitchMapping$0 = variances;
            int[] projections = new int[SubMessage.Builder.Projection.values().length];
            projections[SubMessage.Builder.Projection.IN.ordinal()] = 1;
            projections[SubMessage.Builder.Projection.OUT.ordinal()] = 2;
            projections[SubMessage.Builder.Projection.INV.ordinal()] = 3;
            projections[SubMessage.Builder.Projection.STAR.ordinal()] = 4;
            $EnumSwitchMapping$1 = projections;
            int[] typeVariances = new int[TypeVariance.values().length];
            typeVariances[TypeVariance.IN_VARIANCE.ordinal()] = 1;
            typeVariances[TypeVariance.OUT_VARIANCE.ordinal()] = 2;
            typeVariances[TypeVariance.INVARIANT.ordinal()] = 3;
            $EnumSwitchMapping$7 = typeVariances;
        }
    }
}
