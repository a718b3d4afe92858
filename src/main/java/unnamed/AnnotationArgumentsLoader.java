/*
 * Declares a hook that turns a function's proto data into a key and value pair for annotation
 * arguments. The companion's shared DEFAULT loader returns null for every input.
 */
package unnamed;

public abstract interface AnnotationArgumentsLoader {
  public static final Companion COMPANION = Companion.INSTANCE;

  public abstract Pair<ProtoTypeKey.Key<?>, Object> loadAnnotationArguments(ProtoTypeInfo proto, FunctionProto ownerFunction, TypeTableWrapper typeTable, TypeDeserializer typeDeserializer);
  
  public static final class Companion
  {
    public static final Companion INSTANCE = new Companion();

    /**
     * It holds no state, so one instance is shared, and getDefault returns this same object.
     */
    public static final AnnotationArgumentsLoader DEFAULT = new AnnotationArgumentsLoader()
    {
      @Override
      public Pair loadAnnotationArguments(ProtoTypeInfo proto, FunctionProto ownerFunction, TypeTableWrapper typeTable, TypeDeserializer typeDeserializer)
      {
        return null;
      }
    };
    
    public final AnnotationArgumentsLoader getDefault()
    {
      return DEFAULT;
    }
  }
}
