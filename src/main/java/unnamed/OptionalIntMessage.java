/*
 * Protocol-buffer lite message carrying one optional int32 in field 1, plus extensions and any
 * unrecognised fields kept as raw bytes. The parsing constructor reads tags until the input ends,
 * records the value and its presence bit, and copies other fields into unknownFields. The nested
 * builder gathers a value and presence bit, and buildPartial moves them into a new message through
 * the static accessors. Serialized size and initialization status are memoized on the message.
 * DEFAULT_INSTANCE is the empty message with value 0 and no presence bit.
 */
package unnamed;

import java.io.IOException;

public final class OptionalIntMessage extends GeneratedMessageLite.ExtendableMessage<OptionalIntMessage> implements OptionalIntMessageOrBuilder {
   public static final OptionalIntMessage DEFAULT_INSTANCE;
   /**
    * Every parse goes through the parsing constructor; on failure the exception carries the partly
    * read message.
    */
   public static Parser<OptionalIntMessage> PARSER = new AbstractParser<OptionalIntMessage>() {
      @Override
      public OptionalIntMessage parsePartialFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         return new OptionalIntMessage(input, extensionRegistry, null);
      }
   };
   /**
    * Bit 1 records that field 1 was present, so a stored 0 can be told apart from an absent value.
    */
   public int bitField0_;
   public int value;
   public final ByteString unknownFields;
   /**
    * -1 means not yet checked; isInitialized caches 0 or 1 here.
    */
   public byte memoizedIsInitialized;
   /**
    * -1 until getSerializedSize first computes and stores the size.
    */
   public int memoizedSerializedSize;

   public OptionalIntMessage(final GeneratedMessageLite.ExtendableBuilder<OptionalIntMessage, ?> builder) {
      super(builder);
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = builder.getUnknownFields();
   }

   public OptionalIntMessage(final boolean noInit) {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      this.unknownFields = ByteString.EMPTY;
   }

   public static OptionalIntMessage getDefaultInstance() {
      return DEFAULT_INSTANCE;
   }

   @Override
   public OptionalIntMessage getDefaultInstanceForType() {
      return DEFAULT_INSTANCE;
   }

   public OptionalIntMessage(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
      this.memoizedIsInitialized = -1;
      this.memoizedSerializedSize = -1;
      // value starts at 0, so input without field 1 leaves the default.
      this.initFields();
      ByteString.Output unknownFieldsOutput = ByteString.newOutput();
      CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput, 1);

      try {
         boolean done = false;
         while (!done) {
            int tag = input.readTag();
            switch (tag) {
               case 0:
                  done = true;
                  break;
               // Tag 8 is field 1 with varint wire type (1 << 3 | 0); if the field repeats, the
               // last value wins.
               case 8:
                  this.bitField0_ |= 1;
                  this.value = input.readInt32();
                  break;
               default:
                  // Every other tag, extensions included, goes to parseUnknownField, and a false
                  // return ends the loop.
                  if (!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                     done = true;
                  }
                  break;
            }
         }
      } catch (InvalidProtocolBufferException e) {
         // The partly filled message travels with the exception so the builder's mergeFrom can
         // keep what was read.
         throw e.setUnfinishedMessage(this);
      } catch (IOException e) {
         throw (new InvalidProtocolBufferException(e.getMessage())).setUnfinishedMessage(this);
      } finally {
         try {
            unknownFieldsCodedOutput.flush();
         } catch (IOException e) {
         } finally {
            // Assigned in finally so a failed parse still leaves unknownFields holding the bytes
            // gathered so far.
            this.unknownFields = unknownFieldsOutput.toByteString();
         }
         this.makeExtensionsImmutable();
      }
   }

   @Override
   public Parser<OptionalIntMessage> getParserForType() {
      return PARSER;
   }

   public boolean hasValue() {
      return (this.bitField0_ & 1) == 1;
   }

   public int getValue() {
      return this.value;
   }

   public final void initFields() {
      this.value = 0;
   }

   @Override
   public final boolean isInitialized() {
      byte isInitialized = this.memoizedIsInitialized;
      // Tri-state cache; only extensions can be uninitialized, since the single field is optional.
      if (isInitialized == 1) {
         return true;
      } else if (isInitialized == 0) {
         return false;
      } else if (!this.extensionsAreInitialized()) {
         this.memoizedIsInitialized = 0;
         return false;
      } else {
         this.memoizedIsInitialized = 1;
         return true;
      }
   }

   @Override
   public void writeTo(final CodedOutputStream output) throws IOException {
      // Called for its side effect of filling memoizedSerializedSize before any bytes are written.
      this.getSerializedSize();
      GeneratedMessageLite.ExtendableMessage<OptionalIntMessage>.ExtensionWriter extensionWriter = this.newExtensionWriter();
      if ((this.bitField0_ & 1) == 1) {
         output.writeInt32(1, this.value);
      }

      // After field 1, extensions numbered below 200 are written, then the preserved unknown bytes
      // verbatim.
      extensionWriter.writeUntil(200, output);
      output.writeRawBytes(this.unknownFields);
   }

   @Override
   public int getSerializedSize() {
      int size = this.memoizedSerializedSize;
      if (size != -1) {
         return size;
      } else {
         size = 0;
         if ((this.bitField0_ & 1) == 1) {
            // Example: value 5 costs 2 bytes (tag plus one-byte varint), while a negative value
            // costs 11 because int32 negatives are sign-extended to a ten-byte varint.
            size += CodedOutputStream.computeInt32Size(1, this.value);
         }

         size += this.extensionsSerializedSize();
         size += this.unknownFields.size();
         this.memoizedSerializedSize = size;
         return size;
      }
   }

   @Override
   public OptionalIntMessageBuilder newBuilderForType() {
      return newBuilder();
   }

   public static OptionalIntMessageBuilder newBuilder() {
      return OptionalIntMessageBuilder.createBuilder();
   }

   @Override
   public OptionalIntMessageBuilder toBuilder() {
      return newBuilder(this);
   }

   public static OptionalIntMessageBuilder newBuilder(final OptionalIntMessage prototype) {
      return newBuilder().mergeFrom(prototype);
   }

   public OptionalIntMessage(final GeneratedMessageLite.ExtendableBuilder builder, AccessorMarker marker) {
      this(builder);
   }

   public OptionalIntMessage(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry, AccessorMarker marker) throws InvalidProtocolBufferException {
      this(input, extensionRegistry);
   }

   // Field accessors used by the builder.
   public static int assignValue(OptionalIntMessage message, int value) {
      return message.value = value;
   }

   public static int assignBitField(OptionalIntMessage message, int bitField) {
      return message.bitField0_ = bitField;
   }

   public static ByteString unknownFieldsOf(OptionalIntMessage message) {
      return message.unknownFields;
   }

   static {
      // Uses the no-init constructor so neither builder nor input is needed; initFields then sets
      // value 0.
      DEFAULT_INSTANCE = new OptionalIntMessage(true);
      DEFAULT_INSTANCE.initFields();
   }

   public static final class OptionalIntMessageBuilder extends GeneratedMessageLite.ExtendableBuilder<OptionalIntMessage, OptionalIntMessageBuilder> implements OptionalIntMessageOrBuilder {
      public int bitField0_;
      public int value;

      public OptionalIntMessageBuilder() {
         this.maybeForceBuilderInitialization();
      }

      public static OptionalIntMessageBuilder createBuilder() {
         return create();
      }

      public static OptionalIntMessageBuilder create() {
         return new OptionalIntMessageBuilder();
      }

      @Override
      public OptionalIntMessageBuilder mergeFrom(final CodedInputStream input, final ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
         OptionalIntMessage parsedMessage = null;

         try {
            parsedMessage = OptionalIntMessage.PARSER.parsePartialFrom(input, extensionRegistry);
         } catch (InvalidProtocolBufferException e) {
            // The partial message is still merged in the finally block before the exception
            // propagates.
            parsedMessage = (OptionalIntMessage) e.getUnfinishedMessage();
            throw e;
         } finally {
            if (parsedMessage != null) {
               this.mergeFrom(parsedMessage);
            }

         }

         return this;
      }

      public OptionalIntMessageBuilder setValue(final int value) {
         this.bitField0_ |= 1;
         this.value = value;
         return this;
      }

      @Override
      public OptionalIntMessage build() {
         OptionalIntMessage result = this.buildPartial();
         // Only extensions can make this throw; a builder with no value still builds.
         if (!result.isInitialized()) {
            throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
         } else {
            return result;
         }
      }

      public OptionalIntMessage buildPartial() {
         OptionalIntMessage result = new OptionalIntMessage(this, null);
         int from_bitField0_ = this.bitField0_;
         int to_bitField0_ = 0;
         // Only the presence bit is conditional; value is copied regardless, so an unset builder
         // yields value 0 with hasValue false.
         if ((from_bitField0_ & 1) == 1) {
            to_bitField0_ |= 1;
         }

         OptionalIntMessage.assignValue(result, this.value);
         OptionalIntMessage.assignBitField(result, to_bitField0_);
         return result;
      }

      @Override
      public OptionalIntMessageBuilder clone() {
         // Copies by building a snapshot and merging it into a fresh builder.
         return create().mergeFrom(this.buildPartial());
      }

      @Override
      public OptionalIntMessageBuilder mergeFrom(final OptionalIntMessage other) {
         // Merging the default instance changes nothing; otherwise a present value overwrites this
         // builder's, and the other message's unknown bytes are appended after the existing ones.
         if (other == OptionalIntMessage.getDefaultInstance()) {
            return this;
         } else {
            if (other.hasValue()) {
               this.setValue(other.getValue());
            }

            this.mergeExtensionFields(other);
            this.setUnknownFields(this.getUnknownFields().concat(OptionalIntMessage.unknownFieldsOf(other)));
            return this;
         }
      }

      public final void maybeForceBuilderInitialization() {
      }
   }
}
