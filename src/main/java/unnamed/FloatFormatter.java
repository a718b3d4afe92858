package unnamed;

/**
 * 浮点格式化接口
 */
public interface FloatFormatter {

    /**
     * 浮点数转换为字符串
     *
     * @param f 浮点数
     * @return 字符串
     */
    String format(float f);

}
