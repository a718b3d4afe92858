/*
 * Wraps a byte constant whose type comes from the module's byteType built-in; toString renders it
 * like "-1.toByte()".
 */
package unnamed;

public final class lp1 extends wp1<Byte> {
    public lp1(byte value) {
        super(Byte.valueOf(value));
    }

    @Override
    public dv1 a(p91 module) {
        r21.e(module, "module");
        dv1 byteType = module.o().t();
        r21.d(byteType, "module.builtIns.byteType");
        return byteType;
    }

    @Override
    public String toString() {
        return ((Number) b()).intValue() + ".toByte()";
    }
}
