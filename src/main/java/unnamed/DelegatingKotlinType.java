/*
 * Base for types that forward arguments, constructor, nullability, annotations and member scope to
 * a delegate type. Refinement refines the delegate and rebuilds the wrapper through
 * replaceDelegate, and unwrap with a refiner takes the same path, so a subclass only supplies the
 * delegate and a way to copy itself around a new one.
 */
package unnamed;

import java.util.List;

public abstract class DelegatingKotlinType extends KotlinType {
    public abstract KotlinType getDelegate();

    public abstract DelegatingKotlinType replaceDelegate(KotlinType kotlinType);

    @Override
    public List<TypeProjection> getArguments() {
        return getDelegate().getArguments();
    }

    @Override
    public TypeConstructor getConstructor() {
        return getDelegate().getConstructor();
    }

    @Override
    public boolean isMarkedNullable() {
        return getDelegate().isMarkedNullable();
    }

    @Override
    public Type2 unwrap(KotlinTypeRefiner kotlinTypeRefiner) {
        return refine(kotlinTypeRefiner);
    }

    @Override
    public KotlinType refine(KotlinTypeRefiner kotlinTypeRefiner) {
        Intrinsics.checkNotNullParameter(kotlinTypeRefiner, "kotlinTypeRefiner");
        // The refiner's result is cast to KotlinType; a result of another kind would throw
        // ClassCastException here.
        return replaceDelegate((KotlinType) kotlinTypeRefiner.refineType(getDelegate()));
    }

    @Override
    public Annotations getAnnotations() {
        return getDelegate().getAnnotations();
    }

    @Override
    public MemberScope getMemberScope() {
        return getDelegate().getMemberScope();
    }
}
