/*
 * Holds a long constant whose type is the module's built-in long type and whose text form appends
 * ".toLong()" to the number, so 5 prints as 5.toLong().
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

public final class LongConstantValue extends ConstantValue3<Long> {
    public LongConstantValue(long value) {
        super(value);
    }

    @Override
    public KotlinType getBuiltInType(ModuleDescriptor module) {
        Intrinsics.checkNotNullParameter(module, "module");
        KotlinType longType = module.getBuiltIns().getLongType();
        Intrinsics.checkNotNullExpressionValue(longType, "module.builtIns.longType");
        return longType;
    }

    @Override
    public String toString() {
        return getValue().longValue() + ".toLong()";
    }
}
