/*
 * Wraps a ClassDescriptor so it serves as both a class-type holder and a type provider, with its
 * default type read straight from the descriptor. Equality and hash code depend only on the
 * wrapped descriptor, so two wrappers with different rootType values still compare equal.
 */
package unnamed;

public class ClassDescriptorType implements ClassTypeHolder, TypeProvider {
    public final ClassDescriptor classDescriptor;
    public final ClassDescriptor descriptor;
    public final ClassDescriptorType rootType;

    public ClassDescriptorType(ClassDescriptor classDescriptor, ClassDescriptorType classDescriptorType) {
        Intrinsics.checkNotNullParameter(classDescriptor, "classDescriptor");
        this.classDescriptor = classDescriptor;
        // A null second argument makes the instance its own root.
        this.rootType = classDescriptorType == null ? this : classDescriptorType;
        this.descriptor = this.classDescriptor;
    }

    @Override
    public final ClassDescriptor getClassDescriptor() {
        return this.classDescriptor;
    }

    @Override
    public KotlinType getDefaultType() {
        KotlinType defaultType = this.classDescriptor.getDefaultType();
        Intrinsics.checkNotNullExpressionValue(defaultType, "classDescriptor.defaultType");
        return defaultType;
    }

    @Override
    public String toString() {
        return "Class{" + getDefaultType() + "}";
    }

    @Override
    public boolean equals(Object obj) {
        ClassDescriptor classDescriptor = this.classDescriptor;
        // Any argument that is not a ClassDescriptorType, including null, is compared as null
        // against the non-null descriptor.
        ClassDescriptorType classDescriptorType = obj instanceof ClassDescriptorType ? (ClassDescriptorType) obj : null;
        return Intrinsics.areEqual(classDescriptor, classDescriptorType == null ? null : classDescriptorType.classDescriptor);
    }

    @Override
    public int hashCode() {
        return this.classDescriptor.hashCode();
    }
}
