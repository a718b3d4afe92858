/*
 * Holds a protobuf-lite message whose only known field, number 1, is a repeated list of
 * Requirement messages, plus any unrecognized bytes. The stream constructor, reached through
 * PARSER, reads tags until the input ends and then freezes the list, while writeTo and
 * getSerializedSize encode it back out. The nested Builder gathers items copy-on-write, tracked by
 * bit 0 of bitField0, and buildPartial hands its list to the new message through setItemsOf. A
 * shared DEFAULT_INSTANCE with an empty list is set up in the static block.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContractItemList extends GeneratedMessageLite implements MessageLiteOrBuilder {
  // Use ContractItemList.newBuilder() to construct.
  public ContractItemList(GeneratedMessageLite.Builder builder) {
    super(builder);
    this.unknownFields = builder.getUnknownFields();
  }
  /**
   * Used only for the default instance: unknown fields start empty, and items stay unset until the
   * static block calls initFields.
   */
  public ContractItemList(boolean noInit) {
    this.unknownFields = ByteString.EMPTY;
  }
  
  public static final ContractItemList DEFAULT_INSTANCE;
  public static ContractItemList getDefaultInstance() {
    return DEFAULT_INSTANCE;
  }
  
  public final ByteString unknownFields;
  /**
   * Reads tags until tag 0 (end of input) or until parseUnknownField returns false, keeping
   * unrecognized fields as raw bytes.
   */
  public ContractItemList(
      CodedInputStream input,
      ExtensionRegistryLite extensionRegistry)
      throws InvalidProtocolBufferException {
    initFields();
    int mutable_bitField0_ = 0;
    ByteString.Output unknownFields =
        ByteString.newOutput();
    CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(
            unknownFields, 1);
    try {
      boolean done = false;
      while (!done) {
        int tag = input.readTag();
        switch (tag) {
          case 0:
            done = true;
            break;
          default: {
            if (!parseUnknownField(input, unknownFieldsCodedOutput,
                                   extensionRegistry, tag)) {
              done = true;
            }
            break;
          }
          // Tag 10 is (1 << 3) | 2, field 1 with the length-delimited wire type, so each
          // occurrence is one Requirement.
          case 10: {
            // The first item replaces the shared empty list from initFields with a new ArrayList,
            // and bit 0 records that this message now owns a mutable list.
            if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
              items = new ArrayList<Requirement>();
              mutable_bitField0_ |= 0x00000001;
            }
            items.add(input.readMessage(Requirement.PARSER, extensionRegistry));
            break;
          }
        }
      }
    } catch (InvalidProtocolBufferException e) {
      // The partly read message travels with the exception, so a caller can still merge what was
      // parsed.
      throw e.setUnfinishedMessage(this);
    } catch (IOException e) {
      throw new InvalidProtocolBufferException(e.getMessage()).setUnfinishedMessage(this);
    } finally {
      // Runs on success and on failure; the list is wrapped read-only only if it was allocated,
      // otherwise it stays the empty list.
      if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
        items = Collections.unmodifiableList(items);
      }
      try {
        // Flushing first makes every unknown byte written so far land in unknownFields, even if
        // parsing failed.
        unknownFieldsCodedOutput.flush();
      } catch (IOException e) {
      } finally {
        this.unknownFields = unknownFields.toByteString();
      }
      makeExtensionsImmutable();
    }
  }

  public static Parser<ContractItemList> PARSER =
      new AbstractParser<ContractItemList>() {
    @Override
    public ContractItemList parsePartialFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      return new ContractItemList(input, extensionRegistry);
    }
  };

  @Override
  public Parser<ContractItemList> getParserForType() {
    return PARSER;
  }

  /**
   * Cache for isInitialized: -1 not yet checked, 1 true, 0 false. With no required fields, the
   * first call stores 1 and every call returns true.
   */
  public byte memoizedIsInitialized = -1;
  @Override
  public final boolean isInitialized() {
    byte isInitialized = memoizedIsInitialized;
    if (isInitialized == 1) return true;
    if (isInitialized == 0) return false;

    memoizedIsInitialized = 1;
    return true;
  }

  public List<Requirement> items;
  public List<Requirement> getItemList() {
    return items;
  }
  public int getItemCount() {
    return items.size();
  }

  public final void initFields() {
    items = Collections.emptyList();
  }

  @Override
  public void writeTo(CodedOutputStream output)
		  throws IOException {
    // Called only to fill memoizedSerializedSize before encoding; the result is discarded.
    getSerializedSize();
    for (int i = 0; i < items.size(); i++) {
      output.writeMessage(1, items.get(i));
    }
    output.writeRawBytes(unknownFields);
  }

  /**
   * -1 means not yet computed; once set, the cached value is returned as is.
   */
  public int memoizedSerializedSize = -1;
  @Override
  public int getSerializedSize() {
    int size = memoizedSerializedSize;
    if (size != -1) return size;

    size = 0;
    for (int i = 0; i < items.size(); i++) {
      // Each item costs its tag, a length varint and its own encoded size.
      size += CodedOutputStream
        .computeMessageSize(1, items.get(i));
    }
    size += unknownFields.size();
    memoizedSerializedSize = size;
    return size;
  }

  public static Builder newBuilder() { return Builder.create(); }
  @Override
  public Builder newBuilderForType() { return newBuilder(); }
  public static Builder newBuilder(ContractItemList prototype) {
    return newBuilder().mergeFrom(prototype);
  }
  @Override
  public Builder toBuilder() { return newBuilder(this); }

  public static final class Builder extends
      GeneratedMessageLite.Builder<ContractItemList, Builder> implements
      MessageLiteOrBuilder {
    // Construct using ContractItemList.newBuilder()
    public Builder() {
      super();
      maybeForceBuilderInitialization();
    }

    public final void maybeForceBuilderInitialization() {
    }
    public static Builder create() {
      return new Builder();
    }

    @Override
    public Builder clone() {
      // Copies by freezing the current state with buildPartial and merging it into a fresh
      // builder.
      return create().mergeFrom(buildPartial());
    }

    @Override
    public ContractItemList build() {
      ContractItemList result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    public ContractItemList buildPartial() {
      ContractItemList result = new ContractItemList(this);
      // Freezing the builder's own list and clearing bit 0 makes a later ensureItemsIsMutable copy
      // it, instead of changing the list now held by result.
      if (((bitField0 & 0x00000001) == 0x00000001)) {
        items = Collections.unmodifiableList(items);
        bitField0 = (bitField0 & ~0x00000001);
      }
      setItemsOf(result, items);
      return result;
    }

    @Override
    public Builder mergeFrom(ContractItemList other) {
      // Merging the default instance changes nothing, so it returns at once.
      if (other == getDefaultInstance()) return this;
      if (!getItemsOf(other).isEmpty()) {
        // An empty builder takes other's list as it is and clears bit 0, so any later addition
        // copies it first; otherwise other's items are appended to a builder-owned copy.
        if (items.isEmpty()) {
          items = getItemsOf(other);
          bitField0 = (bitField0 & ~0x00000001);
        } else {
          ensureItemsIsMutable();
          items.addAll(getItemsOf(other));
        }
        
      }
      setUnknownFields(getUnknownFields().concat(getUnknownFieldsOf(other)));
      return this;
    }
    
    @Override
    public Builder mergeFrom(
        CodedInputStream input,
        ExtensionRegistryLite extensionRegistry)
        throws InvalidProtocolBufferException {
      ContractItemList parsedMessage = null;
      try {
        parsedMessage = PARSER.parsePartialFrom(input, extensionRegistry);
      } catch (InvalidProtocolBufferException e) {
        // The partial message is merged in the finally block before the exception propagates.
        parsedMessage = (ContractItemList) e.getUnfinishedMessage();
        throw e;
      } finally {
        if (parsedMessage != null) {
          mergeFrom(parsedMessage);
        }
      }
      return this;
    }
    /**
     * Bit 0 set means items is a mutable ArrayList that only this builder holds.
     */
    public int bitField0;

    public List<Requirement> items =
      Collections.emptyList();
    /**
     * Copy-on-write: the first change after adopting or freezing a list copies it into a new
     * ArrayList.
     */
    public final void ensureItemsIsMutable() {
      if (!((bitField0 & 0x00000001) == 0x00000001)) {
        items = new ArrayList<Requirement>(items);
        bitField0 |= 0x00000001;
       }
    }
  }

  static {
    // Built with noInit, then initFields gives the default instance its empty item list.
    DEFAULT_INSTANCE = new ContractItemList(true);
    DEFAULT_INSTANCE.initFields();
  }

public static ByteString getUnknownFieldsOf(
		ContractItemList msg) {
	return msg.unknownFields;
}

public static List<Requirement> getItemsOf(
		ContractItemList msg) {
	return msg.items;
}

public static List<Requirement> setItemsOf(
		ContractItemList msg,
		List<Requirement> value) {
	return msg.items = value;
}
}
