/*
 * Holds an unsigned short constant. Its type comes from looking up the UShort class across the
 * module's dependencies, and an error type is returned when that class cannot be found.
 */
package unnamed;

public final class UShortValue extends ConstantValue<Short> {
    public UShortValue(short value) {
        super(value);
    }

    @Override
    public TypeRef getType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        ClassDescriptor findClassAcrossModuleDependencies = DescriptorResolver.findClass(module, StandardNames.FqNames.uShort);
        KotlinType kotlinType = null;
        if (findClassAcrossModuleDependencies != null) {
            kotlinType = findClassAcrossModuleDependencies.getDefaultType();
        }
        if (kotlinType != null) {
            return kotlinType;
        }
        // When the class is missing, an error type is returned instead of null, so callers always
        // receive a type.
        KotlinType createErrorType = ErrorTypes.createErrorType("Unsigned type UShort not found");
        Intrinsics.checkNotNullExpressionValue(createErrorType, "createErrorType(\"Unsigned type UShort not found\")");
        return createErrorType;
    }

    @Override
    public String toString() {
        // Prints the stored short widened through intValue, so the signed value appears, e.g. a
        // stored -1 prints "-1.toUShort()".
        return ((Number) getValue()).intValue() + ".toUShort()";
    }
}
