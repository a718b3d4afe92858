/*
 * Models a star projection: it always reports out-variance, with the built-ins' nullable Any as
 * its type. Refinement checks its argument and returns this same instance unchanged.
 */
package unnamed;

public final class StarProjectionType extends TypeProjectionBase {
    public final TypeRef nullableAnyType;

    public StarProjectionType(KotlinBuiltIns kotlinBuiltIns) {
        Intrinsics.checkNotNullParameter(kotlinBuiltIns, "kotlinBuiltIns");
        KotlinType nullableAnyType = kotlinBuiltIns.getNullableAnyType();
        Intrinsics.checkNotNullExpressionValue(nullableAnyType, "kotlinBuiltIns.nullableAnyType");
        this.nullableAnyType = nullableAnyType;
    }

    @Override
    public TypeVariance getProjectionKind() {
        return TypeVariance.OUT_VARIANCE;
    }

    @Override
    public boolean isStarProjection() {
        return true;
    }

    @Override
    public TypeRef getType() {
        return this.nullableAnyType;
    }

    @Override
    public TypeProjection refine(KotlinTypeRefiner kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        return this;
    }
}
