/*
 * Represents a JSON object as a MemberMap from property name to element. Equality and hashing
 * depend only on that map. add stores JsonNull2.INSTANCE in place of a null value, so a missing
 * value becomes an explicit null member.
 */
package unnamed;

import java.util.Map;
import java.util.Set;

public final class JsonObject2 extends JsonElement2 {
   public final MemberMap<String, JsonElement2> members = new MemberMap<>();

   @Override
   public boolean equals(Object other) {
      return other == this || other instanceof JsonObject2 && ((JsonObject2)other).members.equals(this.members);
   }

   @Override
   public int hashCode() {
      return this.members.hashCode();
   }

   public void add(String property, JsonElement2 value) {
      JsonElement2 element = value == null ? JsonNull2.INSTANCE : value;
      this.members.put(property, element);
   }

   public Set<Map.Entry<String, JsonElement2>> entrySet() {
      return this.members.entrySet();
   }
}
