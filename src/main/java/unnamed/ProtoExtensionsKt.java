/*
 * Null-returning wrappers around protobuf-lite extension accessors. Each first checks both
 * arguments with Kotlin's Intrinsics, which throws on null. It then reads the extension only when
 * it is present or the index is below the element count.
 */
package unnamed;

import java.util.List;

public final class ProtoExtensionsKt {

    /**
     * 安全取出扩展字段，如果未设置返回 null。
     */
    public static final <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getExtensionOrNull(GeneratedMessageLite.ExtendableMessage<M> messageLiteOrBuilder,
                                                                    GeneratedMessageLite.GeneratedExtension<M, T> extension) {
        Intrinsics.checkNotNullParameter(messageLiteOrBuilder, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // Checking hasExtension first lets an unset extension come back as null instead of the
        // extension's default value.
        return messageLiteOrBuilder.hasExtension(extension)
                ? messageLiteOrBuilder.getExtension(extension)
                : null;
    }

    /**
     * 安全取出重复扩展字段的某个索引值，如果索引不小于元素个数则返回 null。
     */
    public static final <M extends GeneratedMessageLite.ExtendableMessage<M>, T> T getRepeatedExtensionOrNull(GeneratedMessageLite.ExtendableMessage<M> messageLiteOrBuilder,
                                                                          GeneratedMessageLite.GeneratedExtension<M, List<T>> extension,
                                                                          int index) {
        Intrinsics.checkNotNullParameter(messageLiteOrBuilder, "<this>");
        Intrinsics.checkNotNullParameter(extension, "extension");
        // Example: with 3 elements, index 2 returns the third value and index 3 returns null.
        return index < messageLiteOrBuilder.getExtensionCount(extension)
                ? messageLiteOrBuilder.getExtension(extension, index)
                : null;
    }
}
