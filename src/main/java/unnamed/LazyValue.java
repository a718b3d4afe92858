/*
 * Holds a message either as unparsed bytes with their lookup context or as a parsed delegate.
 * initialize parses on first use, using double-checked locking on the volatile delegate, and falls
 * back to the default instance when there are no bytes. replace installs a value, drops the bytes
 * and sets initialized, after which size reports the delegate's serialized size instead of the
 * byte count.
 */
package unnamed;

import java.io.IOException;

public class LazyValue {
   public ByteData source;
   public ExtensionLookup sourceType;
   public volatile ProtoMessage delegate;
   public volatile boolean initialized;

   public void initialize(ProtoMessage defaultInstance) {
      if (this.delegate != null) {
         return;
      }

      synchronized (this) {
         if (this.delegate != null) {
            return;
         }

         try {
            if (this.source != null) {
               this.delegate = (ProtoMessage)defaultInstance.parser().parse(this.source, this.sourceType);
            } else {
               this.delegate = defaultInstance;
            }
         } catch (IOException e) {
            // a failed parse leaves the value unset
         }
      }
   }

   public int size() {
      if (this.initialized) {
         return this.delegate.serializedSize();
      }

      return this.source.size();
   }

   public ProtoMessage getOrInit(ProtoMessage defaultValue) {
      this.initialize(defaultValue);
      return this.delegate;
   }

   public ProtoMessage replace(ProtoMessage value) {
      ProtoMessage previous = this.delegate;
      this.delegate = value;
      this.source = null;
      this.initialized = true;
      return previous;
   }
}
