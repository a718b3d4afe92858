/*
 * Two text escaping modes: PLAIN returns its input unchanged, while HTML runs two Strings.replace
 * calls, first '<' to '&lt;', then '>' to '&gt;'. Both modes check the argument with
 * checkNotNullParameter.
 */
package unnamed;

public enum EscapeMode {
   PLAIN(null) {
      @Override
      public String escape(String string) {
         RuntimeChecks.checkNotNullParameter(string, "string");
         return string;
      }
   },
   HTML(null) {
      @Override
      public String escape(String string) {
         RuntimeChecks.checkNotNullParameter(string, "string");
         return Strings.replace(Strings.replace(string, "<", "&lt;", false, 4, (Object)null), ">", "&gt;", false, 4, (Object)null);
      }
   };

   public abstract String escape(String string);

   EscapeMode() {
   }

   EscapeMode(ConstructorMarker marker) {
      this();
   }

   public static final EscapeMode[] allModes() {
      return new EscapeMode[]{PLAIN, HTML};
   }
}
