/*
 * Holds a type table's list of types, rebuilding entries from a given index onward as nullable.
 * When firstNullable is present, each type at that index or later is copied through its builder
 * with nullable set, and earlier ones are kept unchanged; otherwise the table's list is used
 * directly. For example, firstNullable 2 over four types marks indexes 2 and 3.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class TypeTableWrapper {
    public final List<SubMessage> types;

    public TypeTableWrapper(TypeTable typeTable) {
        List originalTypes = typeTable.getTypeList();
        List possiblyWithNullability;
        if (typeTable.hasFirstNullable()) {
            int firstNullable = typeTable.getFirstNullable();
            List typeList = typeTable.getTypeList();
            // Capacity is the list size, or 10 if the list is not a Collection.
            ArrayList mappedTypes = new ArrayList(CollectionsKt.collectionSizeOrDefault(typeList, 10));
            int nextIndex = 0;
            Iterator iterator = typeList.iterator();

            // Types at or after firstNullable are marked nullable.
            while (iterator.hasNext()) {
                Object item = iterator.next();
                int index = nextIndex++;
                SubMessage type = (SubMessage) item;
                SubMessage newType = index >= firstNullable ? type.toBuilder().setNullable(true).build() : type;
                mappedTypes.add(newType);
            }

            possiblyWithNullability = mappedTypes;
        } else {
            possiblyWithNullability = originalTypes;
        }

        this.types = possiblyWithNullability;
    }

    public final SubMessage getType(int typeId) {
        // typeId is a position in the list; an out-of-range id throws IndexOutOfBoundsException.
        return types.get(typeId);
    }
}
