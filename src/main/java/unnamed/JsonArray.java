/*
 * An ordered, growable list of JSON elements that can be iterated; it equals another array holding
 * equal elements in the same order.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray extends JsonElement2 implements Iterable<JsonElement2> {
    public final List<JsonElement2> elements = new ArrayList<JsonElement2>();

    @Override
    public boolean equals(Object o) {
        return (o == this) || (o instanceof JsonArray)
                && ((JsonArray) o).elements.equals(elements);
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public Iterator<JsonElement2> iterator() {
        // Returns the live list iterator, so removing through it changes this array.
        return elements.iterator();
    }

    // A null element is stored as JsonNull.INSTANCE.
    public void add(JsonElement2 element) {
        if (element == null) {
            JsonNull jsonNull = JsonNull.INSTANCE;
            element = jsonNull;
        }
        elements.add(element);
    }

}
