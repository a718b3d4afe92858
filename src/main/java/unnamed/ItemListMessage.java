/*
 * Holds a repeated list of Item messages under field 1, either parsed from an input through PARSER
 * or assembled by the nested Builder. While parsing or building, the list is a private ArrayList
 * flagged by bit 0x1. Once finished it is wrapped unmodifiable, and the builder and the message
 * may then share it. Serialized size and the initialization check are cached in fields on first
 * use, so a built instance is treated as fixed. DEFAULT_INSTANCE carries an empty list.
 */
package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemListMessage extends
		jn1 implements
		sn1 {
	
	public static tn1<ItemListMessage> PARSER = new cn1<ItemListMessage>() {
		@Override
		public ItemListMessage c(fn1 input,
				hn1 extensionRegistry)
				throws ln1 {
			return new ItemListMessage(input, extensionRegistry);
		}
	};
	
	public static final ItemListMessage DEFAULT_INSTANCE;
	static {
		DEFAULT_INSTANCE = new ItemListMessage(true);
		DEFAULT_INSTANCE.initFields();
	}
	
	public static Builder newBuilder() {
		return Builder.create();
	}
	@Override
	public Builder f() {
		return newBuilder();
	}
	public static Builder newBuilder(
			ItemListMessage prototype) {
		return newBuilder().n(prototype);
	}
	@Override
	public Builder d() {
		return newBuilder(this);
	}

	public final en1 unknownFields;
	/**
	 * -1 means not yet checked; 1 and 0 cache the result of h().
	 */
	public byte memoizedIsInitialized = -1;
	public int memoizedSize = -1;

	public List<Item> items;

	public Item getItem(int index) {
		return items.get(index);
	}

	public int getItemCount() {
		return items.size();
	}
	
	public final void initFields() {
		items = Collections.emptyList();
	}
	@Override
	public final boolean h() {
		byte isInitialized = memoizedIsInitialized;
		if (isInitialized == 1)
			return true;
		if (isInitialized == 0)
			return false;

		// Every item must pass its own h(). The first failing item stops the loop and caches 0,
		// and an empty list passes.
		for (int i = 0; i < getItemCount(); i++) {
			if (!getItem(i).h()) {
				memoizedIsInitialized = 0;
				return false;
			}
		}
		memoizedIsInitialized = 1;
		return true;
	}

	
	
	public ItemListMessage(boolean noInit) {
		this.unknownFields = en1.f;
	}
	
	public ItemListMessage(jn1.b builder) {
		super(builder);
		this.unknownFields = builder.m();
	}
	
	public ItemListMessage(fn1 input,
			hn1 extensionRegistry)
			throws ln1 {
		// Bit 0x1 records that items has been replaced by a fresh ArrayList. Until then it holds
		// the empty list from initFields, which must not be added to.
		int mutable_bitField0_ = 0;
		initFields();
		en1.b unknownFields = en1
				.v();
		gn1 output = gn1.J(
				unknownFields, 1);
		try {
			boolean done = false;
			while (!done) {
				int tag = input.K();
				// Tag 0 ends the input. An unrecognised tag is handed to r together with the
				// unknown-field output, and a false result from r also ends the loop.
				switch (tag) {
				case 0:
					done = true;
					break;
				default: {
					if (!r(
							input, output, extensionRegistry, tag)) {
						done = true;
					}
					break;
				}
				// field 1, length-delimited
				case 10: {
					if (!((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
						items = new ArrayList<Item>();
						mutable_bitField0_ |= 0x00000001;
					}
					items.add(input.u(Item.PARSER,
							extensionRegistry));
					break;
				}
				}
			}
		} catch (ln1 e) {
			throw e.i(this);
		} catch (IOException e) {
			throw new ln1( e.getMessage()).i(this);
		} finally {
			// Runs even when parsing throws, so items and unknownFields are also set on a partly
			// read message.
			if (((mutable_bitField0_ & 0x00000001) == 0x00000001)) {
				items = Collections.unmodifiableList(items);
			}
			try {
				output.I();
			} catch (IOException e) {
			} finally {
				this.unknownFields = unknownFields.r();
			}
			o();
		}
	}
	
	
	
	@Override
	public int b() {
		// Cached after the first call. Each item adds its encoded size under field 1, and the
		// unknown fields are added on top.
		int size = memoizedSize;
		if (size != -1)
			return size;

		size = 0;
		for (int i = 0; i < items.size(); i++) {
			size += gn1
					.s(1, items.get(i));
		}
		size += unknownFields.size();
		memoizedSize = size;
		return size;
	}
	@Override
	public void e(gn1 output)
			throws IOException {
		// Fills memoizedSize before the items are written.
		b();
		for (int i = 0; i < items.size(); i++) {
			output.d0(1, items.get(i));
		}
		output.i0(unknownFields);
	}
	
	@Override
	public tn1<ItemListMessage> g() {
		return PARSER;
	}
	public static final class Builder extends
			jn1.b<ItemListMessage, ItemListMessage.Builder>
			implements
			sn1 {
		/**
		 * A set bit 0x1 means items is this builder's own ArrayList. A clear bit means it may be
		 * shared with a built or merged message and must be copied before any add.
		 */
		public int bitField0;

		public Builder() {
			maybeForceBuilderInitialization();
		}

		public static Builder create() {
			return createInternal();
		}

		public static Builder createInternal() {
			return new Builder();
		}
		public List<Item> items = Collections.emptyList();

		public final void ensureItemsIsMutable() {
			if (!((bitField0 & 0x00000001) == 0x00000001)) {
				items = new ArrayList<Item>(
						items);
				bitField0 |= 0x00000001;
			}
		}


		public final void maybeForceBuilderInitialization() {
		}
		

		@Override
		public Builder clone() {
			return createInternal().n(buildPartial());
		}

		@Override
		public Builder n(ItemListMessage other) {
			// Example: an empty builder merging a message with 2 items shares that list and clears
			// the bit. Merging another message with 3 items then copies the 2 into a new ArrayList
			// and appends, giving 5.
			if (other == ItemListMessage
					.getDefaultInstance())
				return this;
			if (!ItemListMessage.getItems(other).isEmpty()) {
				if (items.isEmpty()) {
					items = ItemListMessage.getItems(other);
					bitField0 = (bitField0 & ~0x00000001);
				} else {
					ensureItemsIsMutable();
					items.addAll(ItemListMessage.getItems(other));
				}
			}
			o(m().e(ItemListMessage.getUnknownFields(other)));
			return this;
		}
		
		
		@Override
		public Builder k(fn1 input,
				hn1 extensionRegistry)
				throws ln1 {
			// Whatever e.a() returns is merged in the finally block before the exception is
			// rethrown, so a partial read still reaches the builder.
			ItemListMessage parsedMessage = null;
			try {
				parsedMessage = PARSER.c(input, extensionRegistry);
			} catch (ln1 e) {
				parsedMessage = (ItemListMessage) e.a();
				throw e;
			} finally {
				if (parsedMessage != null) {
					n(parsedMessage);
				}
			}
			return this;
		}
		
		@Override
		public ItemListMessage a() {
			ItemListMessage result = buildPartial();
			// Unlike buildPartial, this throws the exception from bn1.a.j when any item fails h().
			if (!result.h()) {
				throw bn1.a.j(result);
			}
			return result;
		}

		public ItemListMessage buildPartial() {
			ItemListMessage result = new ItemListMessage( this);
			// Freezing the list and clearing the bit lets the message keep the list without
			// copying, while a later add on this builder copies it first.
			if (((bitField0 & 0x00000001) == 0x00000001)) {
				items = Collections.unmodifiableList(items);
				bitField0 = (bitField0 & ~0x00000001);
			}
			setItems(result, items);
			return result;
		}
	}
	public static ItemListMessage getDefaultInstance() {
		return DEFAULT_INSTANCE;
	}
	public static List setItems(ItemListMessage item_list, List items) {
		item_list.items = items;
		return items;
	}

	public static en1 getUnknownFields(ItemListMessage item_list) {
		return item_list.unknownFields;
	}
	public static List getItems(ItemListMessage item_list) {
		return item_list.items;
	}
}
