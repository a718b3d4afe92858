/*
 * Describes a class member by name and descriptor string, with MethodSignature and FieldSignature
 * as the two concrete forms; toString always returns describe. Both forms check their arguments at
 * construction and hash as the name hash times 31 plus the descriptor hash. Each compares equal
 * only to the same form with an equal name and descriptor, so a method and a field that share both
 * strings are never equal even though their hashes match.
 */
package unnamed;

public abstract class MemberSignature {
   public MemberSignature() {
   }

   public abstract String getName();

   public abstract String getDesc();

   public abstract String describe();

   @Override
   public final String toString() {
      return this.describe();
   }

   /**
    * Subclasses pass null here; this constructor only delegates to the no-argument one.
    */
   public MemberSignature(ConstructorMarker marker) {
      this();
   }

   public static final class MethodSignature extends MemberSignature {
      public final String name;
      public final String desc;

      public MethodSignature(String name, String desc) {
         super((ConstructorMarker)null);
         RuntimeChecks.checkNotNullParameter(name, "name");
         RuntimeChecks.checkNotNullParameter(desc, "desc");
         this.name = name;
         this.desc = desc;
      }

      @Override
      public String describe() {
         // Joins name and descriptor through RuntimeChecks.stringPlus, whereas the field form puts
         // a colon between them.
         return RuntimeChecks.stringPlus(this.getName(), this.getDesc());
      }

      @Override
      public String getName() {
         return this.name;
      }

      @Override
      public String getDesc() {
         return this.desc;
      }

      @Override
      public int hashCode() {
         return this.getName().hashCode() * 31 + this.getDesc().hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof MemberSignature.MethodSignature)) {
            return false;
         } else {
            MemberSignature.MethodSignature other1 = (MemberSignature.MethodSignature)other;
            // Names are compared first, and descriptors only when the names match.
            if (!RuntimeChecks.areEqual(this.getName(), other1.getName())) {
               return false;
            } else {
               return RuntimeChecks.areEqual(this.getDesc(), other1.getDesc());
            }
         }
      }
   }

   public static final class FieldSignature extends MemberSignature {
      public final String name;
      public final String desc;

      public FieldSignature(String name, String desc) {
         super((ConstructorMarker)null);
         RuntimeChecks.checkNotNullParameter(name, "name");
         RuntimeChecks.checkNotNullParameter(desc, "desc");
         this.name = name;
         this.desc = desc;
      }

      @Override
      public String describe() {
         return this.getName() + ":" + this.getDesc();
      }

      @Override
      public String getName() {
         return this.name;
      }

      @Override
      public String getDesc() {
         return this.desc;
      }

      /**
       * component1 and component2 return the name and then the descriptor, in that order, for
       * positional unpacking.
       */
      public final String component1() {
         return this.getName();
      }

      public final String component2() {
         return this.getDesc();
      }

      @Override
      public int hashCode() {
         return this.getName().hashCode() * 31 + this.getDesc().hashCode();
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof MemberSignature.FieldSignature)) {
            return false;
         } else {
            MemberSignature.FieldSignature other1 = (MemberSignature.FieldSignature)other;
            if (!RuntimeChecks.areEqual(this.getName(), other1.getName())) {
               return false;
            } else {
               return RuntimeChecks.areEqual(this.getDesc(), other1.getDesc());
            }
         }
      }
   }
}
