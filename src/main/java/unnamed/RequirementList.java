/*
 * Wraps a list of Requirement values with indexed access that returns null when out of range. The
 * Factory builds one from a ContractItemList and reuses a shared empty instance when the table has
 * no items.
 */
package unnamed;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class RequirementList {
    public static final RequirementList EMPTY = new RequirementList(CollectionsKt.emptyList());
    public static final RequirementList.Factory Companion = new RequirementList.Factory();
    public final List<Requirement> requirements;

    public RequirementList(List<Requirement> requirements) {
        this.requirements = requirements;
    }

    public static final RequirementList getEmpty() {
        return EMPTY;
    }

    public final Requirement getRequirement(int index) {
        // getOrNull gives null for any index outside the list, negative ones included.
        return CollectionsKt.getOrNull(this.requirements, index);
    }

    public static final class Factory {
        public Factory() {
        }

        public final RequirementList fromTable(ContractItemList table) {
            RequirementList requirementList;
            // The item count is checked instead of the list, so an empty table never calls
            // getRequirementList.
            if (table.getItemCount() == 0) {
                requirementList = getEmpty();
            } else {
                List<Requirement> list = table.getRequirementList();
                requirementList = new RequirementList(list);
            }

            return requirementList;
        }

        public final RequirementList getEmpty() {
            return RequirementList.getEmpty();
        }
    }
}
