/*
 * Two predicates that decide whether an implementation accepts a given request type and a given
 * required class.
 */
package unnamed;

public interface ClassFilter {

    boolean canHandleRequest(RequestType requestType);

    boolean canHandleClass(Class<?> requiredType);
}
