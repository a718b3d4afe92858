/*
 * Wraps a float constant whose type is the module built-ins' Float type; its string form appends
 * ".toFloat()", so 1.5 prints as 1.5.toFloat().
 */
package unnamed;

public final class FloatConstantValue extends ConstantValue2<Float> {
    public FloatConstantValue(float f) {
        super(Float.valueOf(f));
    }

    @Override
    public KotlinType getType(ModuleDescriptor moduleDescriptor) {
        return moduleDescriptor.getBuiltIns().getFloatType();
    }

    @Override
    public String toString() {
        Object obj = getValue();
        return ((Number) obj).floatValue() + ".toFloat()";
    }
}
