package unnamed;

/**
 * The kind of request a ClassFilter is asked about.
 */
public interface RequestType {
}
