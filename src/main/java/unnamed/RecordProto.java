/*
 * Holds a protocol buffer message with four optional int fields (numbers 1, 2, 5 and 6), two
 * optional SubMessage fields (numbers 3 and 4) and extensions, together with its builder and
 * parser. Presence of each field is tracked in bitField0_, whose bits don't follow field-number
 * order: field 4 uses 0x10 and field 5 uses 0x08. Parsing runs in the stream constructor reached
 * through PARSER, while building copies builder state into a new instance and, in build, requires
 * field 2. The initialization check and serialized size are cached per instance, which assumes an
 * instance isn't changed after building.
 */
package unnamed;

import java.io.IOException;

public final class RecordProto extends
    GeneratedMessageLite.ExtendableMessage<
        RecordProto> implements
    RecordProtoOrBuilder {
  // Use RecordProto.newBuilder() to construct.
  public RecordProto(GeneratedMessageLite.ExtendableBuilder<RecordProto, ?> builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance: nothing is parsed, unknown fields start empty, and
   * initFields is called separately from the static block.
   */
  public RecordProto(boolean noInit) { this.unknownFields = ByteString.EMPTY; }

  public static final RecordProto defaultInstance;
  public static RecordProto getDefaultInstance() {
    return defaultInstance;
  }

  @Override
  public RecordProto getDefaultInstanceForType() {
    return defaultInstance;
  }

  public final ByteString unknownFields;

  public RecordProto(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    // Starts from default values so fields absent from the input keep them; tags no case handles
    // go to parseUnknownField along with the unknownFields buffer.
    initFields();
    ByteString.Output unknownFields =
        ByteString.newOutput();
    CodedOutputStream output =
        CodedOutputStream.newInstance(unknownFields, 1);
    try {
      boolean done = false;
      // A tag of 0 ends the loop, as does parseUnknownField returning false. Case values follow
      // protocol buffer tags, field number times 8 plus wire type: 8 is field 1 as a varint, 26 is
      // field 3 length-delimited, 48 is field 6 as a varint.
      while (!done) {
        int tag = input.K();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, output,
                extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          case 8: {
            // For scalar fields a repeated tag overwrites the value, so the last occurrence in the
            // input wins.
            bitField0_ |= 1;
            firstValue_ = input.s();
            break;
          }
          case 16: {
            bitField0_ |= 2;
            secondValue_ = input.s();
            break;
          }
          case 26: {
            SubMessage.SubMessageBuilder subBuilder = null;
            // If field 3 already appeared earlier in the same input, the new occurrence is merged
            // onto the earlier one instead of replacing it; fields set in both take the newer
            // value.
            if (((bitField0_ & 4) == 4)) {
              subBuilder = firstMessage_.toBuilder();
            }
            firstMessage_ = input.readMessage(SubMessage.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(firstMessage_);
              firstMessage_ = subBuilder.buildPartial();
            }
            bitField0_ |= 4;
            break;
          }
          case 34: {
            SubMessage.SubMessageBuilder subBuilder = null;
            // Field 4 is tracked by bit 16, not 8; bit 8 belongs to field 5.
            if (((bitField0_ & 16) == 16)) {
              subBuilder = secondMessage_.toBuilder();
            }
            secondMessage_ = input.readMessage(SubMessage.PARSER, extensionRegistry);
            if (subBuilder != null) {
              subBuilder.mergeFrom(secondMessage_);
              secondMessage_ = subBuilder.buildPartial();
            }
            bitField0_ |= 16;
            break;
          }
          case 40: {
            bitField0_ |= 8;
            thirdValue_ = input.s();
            break;
          }
          case 48: {
            bitField0_ |= 32;
            fourthValue_ = input.s();
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // Attaching this partly filled instance lets callers such as Builder.mergeFrom keep whatever
      // was read before the failure; a plain IOException is wrapped so callers see a single
      // exception type.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(
          e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and failure alike, so unknownFields is assigned and extensions are made
      // immutable even on a partial message; an IOException from output.I() is swallowed.
      try {
        output.I();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }
  /**
   * Each parse builds a fresh instance through the stream constructor; no isInitialized check
   * happens here, so a message lacking field 2 still parses.
   */
  public static Parser<RecordProto> PARSER =
      new AbstractParser<RecordProto>() {
        @Override
        public RecordProto parsePartialFrom(
            CodedInputStream input,
            ExtensionRegistryLite extensionRegistry)
            throws InvalidProtocolBufferException {
          return new RecordProto(input, extensionRegistry);
        }
      };

  @Override
  public Parser<RecordProto> getParserForType() {
    return PARSER;
  }

  /**
   * Presence bits: 0x1 field 1, 0x2 field 2, 0x4 field 3, 0x8 field 5, 0x10 field 4, 0x20 field 6.
   * Getters return the stored value whether or not the bit is set, so absent fields yield the
   * initFields defaults.
   */
  public int bitField0_;
  public int firstValue_;

  public boolean hasFirstValue() {
    return ((bitField0_ & 0x00000001) == 0x00000001);
  }

  public int getFirstValue() {
    return firstValue_;
  }

  public int secondValue_;

  public boolean hasSecondValue() {
    return ((bitField0_ & 0x00000002) == 0x00000002);
  }

  public int getSecondValue() {
    return secondValue_;
  }

  public SubMessage firstMessage_;

  public boolean hasFirstMessage() {
    return ((bitField0_ & 0x00000004) == 0x00000004);
  }

  public SubMessage getFirstMessage() {
    return firstMessage_;
  }

  public SubMessage secondMessage_;

  public boolean hasSecondMessage() {
    return ((bitField0_ & 0x00000010) == 0x00000010);
  }

  public SubMessage getSecondMessage() {
    return secondMessage_;
  }

  public int thirdValue_;

  public boolean hasThirdValue() {
    return ((bitField0_ & 0x00000008) == 0x00000008);
  }

  public int getThirdValue() {
    return thirdValue_;
  }

  public int fourthValue_;

  public boolean hasFourthValue() {
    return ((bitField0_ & 0x00000020) == 0x00000020);
  }

  public int getFourthValue() {
    return fourthValue_;
  }

  public final void initFields() {
    firstValue_ = 0;
    secondValue_ = 0;
    // An absent message field holds SubMessage's default instance rather than null.
    firstMessage_ = SubMessage.getDefaultInstance();
    thirdValue_ = 0;
    secondMessage_ = SubMessage.getDefaultInstance();
    fourthValue_ = 0;
  }
  /**
   * -1 means not yet checked, 0 false and 1 true; only the first call walks the fields.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    // Field 2 is the only field whose presence is required: a message with just field 1 set fails
    // here, and build rejects it. Submessages are checked only when present, and extensions must
    // be initialized too.
    if (!hasSecondValue()) {
      memoizedIsInitialized = 0;
      return false;
    }
    if (hasFirstMessage()) {
      if (!getFirstMessage().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (hasSecondMessage()) {
      if (!getSecondMessage().isInitialized()) {
        memoizedIsInitialized = 0;
        return false;
      }
    }
    if (!extensionsAreInitialized()) {
      memoizedIsInitialized = 0;
      return false;
    }
    memoizedIsInitialized = 1;
    return true;
  }

  @Override
  public void writeTo(CodedOutputStream output)
      throws IOException {
    // Computing the size first caches it, and with it the sizes of nested messages needed for
    // their length prefixes, before any bytes are written.
    getSerializedSize();
    GeneratedMessageLite.ExtendableMessage<
        RecordProto>.ExtensionWriter extensionWriter =
        newExtensionWriter();
    // Fields are written in field-number order 1 to 6, so the bit for field 4 (0x10) is tested
    // before the one for field 5 (0x08).
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      output.a0(1, firstValue_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      output.a0(2, secondValue_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      output.d0(3, firstMessage_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      output.d0(4, secondMessage_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      output.a0(5, thirdValue_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      output.a0(6, fourthValue_);
    }
    // writeUntil(200) emits extensions numbered below 200; unknown fields kept from parsing are
    // appended last.
    extensionWriter.writeUntil(200, output);
    output.i0(unknownFields);
  }

  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    // -1 marks the size as not yet computed; afterwards the cached sum of present fields,
    // extensions and the raw length of unknownFields is returned.
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    if (((bitField0_ & 0x00000001) == 0x00000001)) {
      size += CodedOutputStream
          .o(1, firstValue_);
    }
    if (((bitField0_ & 0x00000002) == 0x00000002)) {
      size += CodedOutputStream
          .o(2, secondValue_);
    }
    if (((bitField0_ & 0x00000004) == 0x00000004)) {
      size += CodedOutputStream
          .s(3, firstMessage_);
    }
    if (((bitField0_ & 0x00000010) == 0x00000010)) {
      size += CodedOutputStream
          .s(4, secondMessage_);
    }
    if (((bitField0_ & 0x00000008) == 0x00000008)) {
      size += CodedOutputStream
          .o(5, thirdValue_);
    }
    if (((bitField0_ & 0x00000020) == 0x00000020)) {
      size += CodedOutputStream
          .o(6, fourthValue_);
    }
    size += extensionsSerializedSize();
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  public static RecordProto.Builder newBuilder() { return RecordProto.Builder.create(); }
  @Override
  public RecordProto.Builder newBuilderForType() { return newBuilder(); }
  public static RecordProto.Builder newBuilder(RecordProto prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public RecordProto.Builder toBuilder() { return newBuilder(this); }

  /**
   * Collects values and presence bits until buildPartial copies them into a new RecordProto; the
   * builder keeps its state after building, so one builder can yield several messages.
   */
  public static final class Builder extends
      GeneratedMessageLite.ExtendableBuilder<
          RecordProto, RecordProto.Builder>
      implements RecordProtoOrBuilder {

    public int bitField0_;

    public static RecordProto.Builder create() {
      return RecordProto.Builder.createInstance();
    }
    public static RecordProto.Builder createInstance() {
      return new RecordProto.Builder();
    }

    // Construct using RecordProto.newBuilder()
    public Builder() {
      super();
      initFields();
    }

    @Override
    public RecordProto.Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      RecordProto parsedMessage = null;
      try {
        // On a parse failure the partial message carried by the exception is still merged into
        // this builder before the exception propagates, so fields read before the error are kept.
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        parsedMessage = (RecordProto) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          this.mergeFrom(parsedMessage);
        }
      }
      return this;
    }

    public int firstValue_;
        public int secondValue_;
        public SubMessage firstMessage_ = SubMessage.getDefaultInstance();
        public int thirdValue_;
        public SubMessage secondMessage_ = SubMessage.getDefaultInstance();
        public int fourthValue_;


    public final void initFields() {
    }

    @Override
    public RecordProto.Builder clone() {
      // Uses buildPartial rather than build so a builder lacking field 2 can still be copied.
      return RecordProto.Builder.createInstance().mergeFrom(
          this.buildPartial());
    }

    public RecordProto.Builder setFirstMessage(SubMessage mSubMssage) {

      // When field 3 already holds a non-default message, the argument is merged into it: an
      // existing message setting one subfield plus an argument setting another gives a result with
      // both. A default or unset value is simply replaced.
      if (((bitField0_ & 0x00000004) == 0x00000004)
          && firstMessage_ != SubMessage.getDefaultInstance()) {
        firstMessage_ =
            SubMessage.newBuilder(firstMessage_).mergeFrom(mSubMssage).buildPartial();
      } else {
        firstMessage_ = mSubMssage;
      }

      bitField0_ |= 0x00000004;
      return this;
    }

    public RecordProto.Builder setSecondMessage(SubMessage mSubMssage) {

      if (((bitField0_ & 0x00000010) == 0x00000010)
          && secondMessage_ != SubMessage.getDefaultInstance()) {
        secondMessage_ =
            SubMessage.newBuilder(secondMessage_).mergeFrom(mSubMssage).buildPartial();
      } else {
        secondMessage_ = mSubMssage;
      }

      bitField0_ |= 0x00000010;
      return this;
    }

    public RecordProto.Builder setFirstValue(int value) {
      bitField0_ |= 0x00000001;
      firstValue_ = value;
      return this;
    }

    public RecordProto.Builder setSecondValue(int value) {
      bitField0_ |= 0x00000002;
      secondValue_ = value;
      return this;
    }
    public RecordProto.Builder setThirdValue(int value) {
      bitField0_ |= 0x00000008;
      thirdValue_ = value;
      return this;
    }
    public RecordProto.Builder setFourthValue(int value) {
      bitField0_ |= 0x00000020;
      fourthValue_ = value;
      return this;
    }

    @Override
    public RecordProto build() {
      RecordProto result = buildPartial();
      if (!result.isInitialized()) {
        throw AbstractMessageLite.Builder.newUninitializedMessageException(result);
      }
      return result;
    }

    public RecordProto buildPartial() {
      RecordProto result = new RecordProto(this);
      int from_bitField0_ = bitField0_;
      int to_bitField0_ = 0;
      // Values are copied unconditionally and only presence bits are filtered; each of the six
      // bits maps to itself, so builder bits 0x13 give result bits 0x13 (fields 1, 2 and 4).
      if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
        to_bitField0_ |= 0x00000001;
      }
      result.firstValue_ = firstValue_;
      if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
        to_bitField0_ |= 0x00000002;
      }
      result.secondValue_ = secondValue_;
      if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
        to_bitField0_ |= 0x00000004;
      }
      result.firstMessage_ = firstMessage_;
      if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
        to_bitField0_ |= 0x00000008;
      }
      result.thirdValue_ = thirdValue_;
      if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
        to_bitField0_ |= 0x00000010;
      }
      result.secondMessage_ = secondMessage_;
      if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
        to_bitField0_ |= 0x00000020;
      }
      result.fourthValue_ = fourthValue_;
      result.bitField0_ = to_bitField0_;
      return result;
    }
    @Override
    public RecordProto.Builder mergeFrom(RecordProto other) {
      // Merging the default instance changes nothing; otherwise only fields present in other are
      // copied, message fields through the merging setters, and other's unknown fields are
      // appended after this builder's.
      if (other == RecordProto.getDefaultInstance()) return this;
      if (other.hasFirstValue()) {
        setFirstValue(other.getFirstValue());
      }
      if (other.hasSecondValue()) {
        setSecondValue(other.getSecondValue());
      }
      if (other.hasFirstMessage()) {
        setFirstMessage(other.getFirstMessage());
      }
      if (other.hasThirdValue()) {
        setThirdValue(other.getThirdValue());
      }
      if (other.hasSecondMessage()) {
        setSecondMessage(other.getSecondMessage());
      }
      if (other.hasFourthValue()) {
        setFourthValue(other.getFourthValue());
      }
      this.mergeExtensionFields(other);
      this.setUnknownFields(
          this.getUnknownFields().concat(other.unknownFields));
      return this;
    }

    
  }

  static {
    // initFields then points both message fields at SubMessage defaults; with bitField0_ left at 0
    // every has method returns false.
    defaultInstance = new RecordProto(true);
    defaultInstance.initFields();
  }
}
