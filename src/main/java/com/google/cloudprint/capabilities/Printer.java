/*
 * Defines four immutable print-capability messages: fit-to-page, margins, page orientation and
 * duplex. Each holds a repeated list of Option entries that pair an enum type with an isDefault
 * flag, and margin options also carry four edge values. Data enters through a PARSER that merges a
 * byte stream into a fresh Builder, or through Builder setters, and buildPartial then copies
 * builder state and presence bits into a new message. Each scalar's presence is one bit in
 * bitField0_, and only present fields are counted by getSerializedSize or copied by mergeFrom.
 * Option lists are copy-on-write: bit 0x1 in an outer builder marks a privately owned ArrayList,
 * and ensureOptionIsMutable must run before any edit.
 */
package com.google.cloudprint.capabilities;

/**
 * Holds no state of its own; every capability message and its builder is a static nested class
 * reached through this name.
 */
public final class Printer {
  /**
   * Immutable message whose only content is a repeated Option list under field number 1; all
   * per-choice state lives in the nested Option messages.
   */
  public static final class FitToPage extends
      com.google.protobuf.LegacyGeneratedMessageLite {
    // Use FitToPage.newBuilder() to construct.
    private FitToPage(com.google.protobuf.LegacyGeneratedMessageLite.Builder builder) {
      // Reads no fields from the builder here; FitToPage.Builder.buildPartial assigns option_ on
      // the new instance right after this constructor returns.
      super(builder);
    }
    /**
     * Used only by the static initializer for the default instance; it skips the builder path, so
     * initFields must run afterwards to give option_ a non-null empty list.
     */
    private FitToPage(boolean noInit) {}

    private static volatile com.google.protobuf.MutableMessageLite mutableDefault = null;
    /**
     * Singleton with an empty option list, assigned once in the static block at the end of the
     * class; Builder.mergeFrom compares against it by identity to skip merges that would change
     * nothing.
     */
    private static final FitToPage defaultInstance;
    public static FitToPage getDefaultInstance() {
      return defaultInstance;
    }

    public FitToPage getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Fit modes, each carrying the wire number that getNumber exposes and valueOf maps back, so a
     * number this code does not know appears as null rather than as a constant.
     */
    public enum Type
        implements com.google.protobuf.Internal.EnumLite {
      NO_FITTING(0, 0),
      FIT_TO_PAGE(1, 1),
      GROW_TO_PAGE(2, 2),
      SHRINK_TO_PAGE(3, 3),
      FILL_PAGE(4, 4),
      ;

      /**
       * Plain int copies of the wire numbers, usable where a compile-time constant is needed, such
       * as switch labels over raw stored numbers.
       */
      public static final int FILL_PAGE_VALUE = 4;
      public static final int FIT_TO_PAGE_VALUE = 1;
      public static final int GROW_TO_PAGE_VALUE = 2;
      public static final int NO_FITTING_VALUE = 0;
      public static final int SHRINK_TO_PAGE_VALUE = 3;

      /**
       * Returns the number written to the wire, for example 4 for FILL_PAGE.
       */
      public final int getNumber() { return value; }

      /**
       * Reverse lookup from wire number; anything outside 0 to 4, such as 7 or -1, gives null,
       * which Option.getType turns into NO_FITTING.
       */
      public static Type valueOf(int value) {
        switch (value) {
          case 0: return NO_FITTING;
          case 1: return FIT_TO_PAGE;
          case 2: return GROW_TO_PAGE;
          case 3: return SHRINK_TO_PAGE;
          case 4: return FILL_PAGE;
          default: return null;
        }
      }

      /**
       * Exposes valueOf through the library's EnumLiteMap interface and adds no logic, so lookups
       * give exactly the same results, including null for unknown numbers.
       */
      private static com.google.protobuf.Internal.EnumLiteMap<Type>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Type>() {
              public Type findValueByNumber(int number) {
                return Type.valueOf(number);
              }
            };

      private final int value;

      /**
       * The first argument is not stored; getNumber depends on value alone.
       */
      private Type(int index, int value) {
        this.value = value;
      }
    }

    /**
     * Builds the message by merging the stream into a fresh Builder and returning buildPartial, so
     * no initialization check runs. InvalidProtocolBufferException passes through unchanged; any
     * other IOException is rewrapped carrying only its message text.
     */
    public static final com.google.protobuf.Parser<FitToPage> PARSER =
        new com.google.protobuf.AbstractParser<FitToPage>() {
      public FitToPage parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        FitToPage.Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e;
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
        }
        return builder.buildPartial();
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<FitToPage> getParserForType() {
      return PARSER;
    }

    /**
     * One selectable fit choice: the enum type under field 1 and an isDefault flag under field 2,
     * each with a presence bit so an unset field differs from one set to its default value.
     */
    public static final class Option extends
        com.google.protobuf.LegacyGeneratedMessageLite
        implements com.google.cloudprint.capabilities.Printer.FitToPage.OptionOrBuilder {
      // Use Option.newBuilder() to construct.
      private Option(com.google.protobuf.LegacyGeneratedMessageLite.Builder builder) {
        super(builder);
      }
      /**
       * Reserved for the static initializer; initFields fills the fields afterwards.
       */
      private Option(boolean noInit) {}

      private static volatile com.google.protobuf.MutableMessageLite mutableDefault = null;
      /**
       * Shared empty Option with no presence bits set, created once in the static block below and
       * used as the identity shortcut in Builder.mergeFrom.
       */
      private static final Option defaultInstance;
      public static Option getDefaultInstance() {
        return defaultInstance;
      }

      public Option getDefaultInstanceForType() {
        return defaultInstance;
      }

      /**
       * Presence bits: 0x1 means type_ was set and 0x2 means isDefault_ was set. buildPartial
       * fills them, and the has methods, getSerializedSize and the builder's mergeFrom read them.
       */
      private int bitField0_;
      /**
       * Kept as the raw wire number rather than the enum, so getType can still answer when the
       * number has no matching constant.
       */
      private int type_;
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Maps the stored number through valueOf; an unknown number such as 9 gives null and
       * NO_FITTING is returned instead, so callers never receive null. Only hasType tells an
       * explicit NO_FITTING apart from an absent field.
       */
      public com.google.cloudprint.capabilities.Printer.FitToPage.Type getType() {
        com.google.cloudprint.capabilities.Printer.FitToPage.Type result = com.google.cloudprint.capabilities.Printer.FitToPage.Type.valueOf(type_);
        return result == null ? com.google.cloudprint.capabilities.Printer.FitToPage.Type.NO_FITTING : result;
      }

      private boolean isDefault_;
      public boolean hasIsDefault() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public boolean getIsDefault() {
        return isDefault_;
      }

      /**
       * Defaults seen on the default instance: number 0 and false. Presence bits stay zero, so
       * both has methods report false.
       */
      private void initFields() {
        type_ = 0;
        isDefault_ = false;
      }
      /**
       * Cache for isInitialized: -1 means not yet computed and 1 means true; no other value is
       * ever stored.
       */
      private byte memoizedIsInitialized = -1;
      /**
       * Option has no required fields, so the check always passes; the first call records 1 and
       * later calls answer from the cache.
       */
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Same flow as the outer parser: merge into a new Option.Builder, convert plain I/O failures
       * into InvalidProtocolBufferException, and return buildPartial without checking
       * initialization.
       */
      public static final com.google.protobuf.Parser<Option> PARSER =
          new com.google.protobuf.AbstractParser<Option>() {
        public Option parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          Option.Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e;
          } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
          }
          return builder.buildPartial();
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<Option> getParserForType() {
        return PARSER;
      }

      /**
       * -1 marks a size not yet computed. Caching holds because nothing shown changes a built
       * Option's fields after buildPartial returns it.
       */
      private int memoizedSerializedSize = -1;
      /**
       * Sums the encoded size of each present field plus retained unknown fields. Example: type
       * SHRINK_TO_PAGE (3) costs one tag byte and one varint byte, and isDefault true costs one
       * tag byte and one value byte, giving 4 with no unknown fields.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        // Only fields whose presence bit is set are counted; a type explicitly set to NO_FITTING
        // still adds 2 bytes because its bit is on.
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeEnumSize(1, type_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(2, isDefault_);
        }
        // Unknown fields kept from parsing are counted too, so they survive being written out
        // again.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static Builder newBuilder() { return Builder.create(); }
      /**
       * Starts from an empty builder and merges the prototype, so only its present fields are
       * copied; passing the default instance yields an untouched builder through the identity
       * shortcut.
       */
      public static Builder newBuilder(com.google.cloudprint.capabilities.Printer.FitToPage.Option prototype) {
        return newBuilder().mergeFrom(prototype);
      }

      /**
       * Mutable counterpart of Option with its own type_, isDefault_ and bitField0_, using the
       * same bit layout so buildPartial can transfer presence bit for bit.
       */
      public static final class Builder extends
          com.google.protobuf.LegacyGeneratedMessageLite.Builder<
            com.google.cloudprint.capabilities.Printer.FitToPage.Option, Builder>
          implements com.google.cloudprint.capabilities.Printer.FitToPage.OptionOrBuilder {
        private int bitField0_;

        // Construct using com.google.cloudprint.capabilities.Printer.FitToPage.Option.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        /**
         * Empty hook; every field is a primitive, so nothing needs eager setup.
         */
        private void maybeForceBuilderInitialization() {
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Calls the superclass clear first, then resets each value and drops its presence bit, so
         * afterwards both has methods return false.
         */
        public Builder clear() {
          super.clear();
          type_ = 0;
          bitField0_ = (bitField0_ & ~0x00000001);
          isDefault_ = false;
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }

        /**
         * Snapshots the current state with buildPartial and merges it into a new builder; the two
         * builders then change independently. Only present fields carry over, since mergeFrom
         * copies nothing else.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.cloudprint.capabilities.Printer.FitToPage.Option getDefaultInstanceForType() {
          return com.google.cloudprint.capabilities.Printer.FitToPage.Option.getDefaultInstance();
        }

        /**
         * Runs buildPartial and then the initialization check; for Option that check always
         * passes, so build never throws newUninitializedMessageException here.
         */
        public com.google.cloudprint.capabilities.Printer.FitToPage.Option build() {
          com.google.cloudprint.capabilities.Printer.FitToPage.Option result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies every value unconditionally but each presence bit only if set, then installs the
         * bits on the result. Example: after setIsDefault(true) alone the bits are 0x2, so the
         * result has hasType false and getType returns NO_FITTING from the stored 0.
         */
        public com.google.cloudprint.capabilities.Printer.FitToPage.Option buildPartial() {
          com.google.cloudprint.capabilities.Printer.FitToPage.Option result = new com.google.cloudprint.capabilities.Printer.FitToPage.Option(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.type_ = type_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.isDefault_ = isDefault_;
          result.bitField0_ = to_bitField0_;
          return result;
        }

        /**
         * Overlays the fields present in other onto this builder and leaves absent ones alone.
         * Example: this holds type FIT_TO_PAGE and other holds only isDefault true; the result has
         * both.
         */
        public Builder mergeFrom(com.google.cloudprint.capabilities.Printer.FitToPage.Option other) {
          // The default instance has no present fields, so merging it would change nothing and is
          // skipped by identity.
          if (other == com.google.cloudprint.capabilities.Printer.FitToPage.Option.getDefaultInstance()) return this;
          if (other.hasType()) {
            // Goes through getType, so an unknown number stored in other arrives here as
            // NO_FITTING, stored as 0, rather than as its raw value.
            setType(other.getType());
          }
          if (other.hasIsDefault()) {
            setIsDefault(other.getIsDefault());
          }
          // Carries other's retained unknown fields into this builder too, so they reach the next
          // buildPartial.
          this.mergeUnknownFields(other.unknownFields);
          return this;
        }

        /**
         * Holds 0 until setType runs; an int like the message field so buildPartial can copy it
         * directly.
         */
        private int type_ = 0;
        public boolean hasType() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public com.google.cloudprint.capabilities.Printer.FitToPage.Type getType() {
          com.google.cloudprint.capabilities.Printer.FitToPage.Type result = com.google.cloudprint.capabilities.Printer.FitToPage.Type.valueOf(type_);
          return result == null ? com.google.cloudprint.capabilities.Printer.FitToPage.Type.NO_FITTING : result;
        }
        /**
         * Rejects null with NullPointerException before touching state, so a failed call leaves
         * the builder unchanged; otherwise marks the field present and stores the enum's wire
         * number.
         */
        public Builder setType(com.google.cloudprint.capabilities.Printer.FitToPage.Type value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          type_ = value.getNumber();
          return this;
        }
        /**
         * Drops the presence bit and restores 0, so a later buildPartial reports hasType false and
         * getType gives NO_FITTING.
         */
        public Builder clearType() {
          bitField0_ = (bitField0_ & ~0x00000001);
          type_ = 0;
          return this;
        }

        private boolean isDefault_ ;
        public boolean hasIsDefault() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public boolean getIsDefault() {
          return isDefault_;
        }
        /**
         * Marks presence even for false, so an explicit false is counted in the size and
         * hasIsDefault reports true.
         */
        public Builder setIsDefault(boolean value) {
          bitField0_ |= 0x00000002;
          isDefault_ = value;
          return this;
        }
        /**
         * Returns the flag to absent; the value resets to false so a rebuilt message matches the
         * default for this field.
         */
        public Builder clearIsDefault() {
          bitField0_ = (bitField0_ & ~0x00000002);
          isDefault_ = false;
          return this;
        }
      }

      static {
        defaultInstance = new Option(true);
        defaultInstance.initFields();
      }
    }

    /**
     * Read-only contract shared by Option and Option.Builder, so code that only reads type and
     * isDefault accepts either a built message or one still being filled.
     */
    public interface OptionOrBuilder {
      boolean hasType();
      com.google.cloudprint.capabilities.Printer.FitToPage.Type getType();

      boolean hasIsDefault();
      boolean getIsDefault();
    }

    /**
     * Either the immutable empty list from initFields or a list handed over by the builder's
     * buildPartial; an ArrayList the builder owned is wrapped as unmodifiable before it lands
     * here.
     */
    private java.util.List<com.google.cloudprint.capabilities.Printer.FitToPage.Option> option_;
    /**
     * Returns the internal list without copying; callers cannot change it because it is always an
     * immutable empty list or an unmodifiable wrapper.
     */
    public java.util.List<com.google.cloudprint.capabilities.Printer.FitToPage.Option> getOptionList() {
      return option_;
    }
    /**
     * Same list object as getOptionList, typed through the read-only interface so callers can
     * treat entries as OptionOrBuilder.
     */
    public java.util.List<? extends com.google.cloudprint.capabilities.Printer.FitToPage.OptionOrBuilder> 
        getOptionOrBuilderList() {
      return option_;
    }
    public int getOptionCount() {
      return option_.size();
    }
    /**
     * Index must lie in 0 to getOptionCount minus 1; otherwise the list throws
     * IndexOutOfBoundsException.
     */
    public com.google.cloudprint.capabilities.Printer.FitToPage.Option getOption(int index) {
      return option_.get(index);
    }
    public com.google.cloudprint.capabilities.Printer.FitToPage.OptionOrBuilder getOptionOrBuilder(
        int index) {
      return option_.get(index);
    }

    private void initFields() {
      // An empty immutable list, so the default instance and parsed messages with no options never
      // hold null.
      option_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;

    private int memoizedSerializedSize = -1;
    /**
     * Each option counts as one length-delimited field 1: a tag byte, a length varint and the
     * option's own size. Example: two options of 4 bytes each give 2 × (1 + 1 + 4) = 12, plus
     * unknown fields.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      // Each computeMessageSize call asks the Option for its size, which that Option caches on
      // first use.
      for (int i = 0; i < option_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, option_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    /**
     * Copies the prototype's option list into a fresh builder; when the builder is still empty
     * this adopts the prototype's list by reference rather than copying entries.
     */
    public static Builder newBuilder(com.google.cloudprint.capabilities.Printer.FitToPage prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * Accumulates Option entries with copy-on-write: bit 0x1 of bitField0_ means option_ is a
     * private ArrayList this builder may change; when the bit is clear, option_ may be shared with
     * a built message and must be copied before any edit.
     */
    public static final class Builder extends
        com.google.protobuf.LegacyGeneratedMessageLite.Builder {
      private int bitField0_;

      // Construct using com.google.cloudprint.capabilities.Printer.FitToPage.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Replaces the list with the immutable empty list instead of clearing it in place, since the
       * current list may be shared with a message already built; dropping the ownership bit makes
       * the next edit copy.
       */
      public Builder clear() {
        super.clear();
        option_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Freezes the current list into a message, then merges it into a new builder; both builders
       * start sharing one unmodifiable list and each copies on its own first edit.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.cloudprint.capabilities.Printer.FitToPage getDefaultInstanceForType() {
        return com.google.cloudprint.capabilities.Printer.FitToPage.getDefaultInstance();
      }

      /**
       * Hands the current list to the new message. An owned list is wrapped as unmodifiable and
       * the ownership bit cleared, so the message and builder share one frozen list and the
       * builder's next edit copies it instead of altering the message.
       */
      public com.google.cloudprint.capabilities.Printer.FitToPage buildPartial() {
        com.google.cloudprint.capabilities.Printer.FitToPage result = new com.google.cloudprint.capabilities.Printer.FitToPage(this);
        int from_bitField0_ = bitField0_;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          option_ = java.util.Collections.unmodifiableList(option_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.option_ = option_;
        return result;
      }

      /**
       * Appends other's options after this builder's. Example: 2 options here and 3 in other give
       * 5, with these 2 first.
       */
      public Builder mergeFrom(com.google.cloudprint.capabilities.Printer.FitToPage other) {
        if (other == com.google.cloudprint.capabilities.Printer.FitToPage.getDefaultInstance()) return this;
        // An empty list in other leaves option_ and its ownership bit untouched.
        if (!other.option_.isEmpty()) {
          if (option_.isEmpty()) {
            // This builder is empty, so it adopts other's unmodifiable list by reference and
            // clears the ownership bit; the first later edit copies it.
            option_ = other.option_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Both lists have entries, so this builder takes its own ArrayList before appending,
            // leaving other's list unchanged.
            ensureOptionIsMutable();
            option_.addAll(other.option_);
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        return this;
      }

      /**
       * Starts as the shared immutable empty list; ensureOptionIsMutable swaps in an owned
       * ArrayList on the first edit.
       */
      private java.util.List<com.google.cloudprint.capabilities.Printer.FitToPage.Option> option_ =
        java.util.Collections.emptyList();
      /**
       * Copies the current list into a new ArrayList only when the ownership bit is off, then sets
       * it; later calls find the bit and do nothing. Every mutator must call this before touching
       * option_.
       */
      private void ensureOptionIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          option_ = new java.util.ArrayList<com.google.cloudprint.capabilities.Printer.FitToPage.Option>(option_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * Returns a read-only view of the list held at call time; if a later edit swaps that list
       * for a copy, the earlier view stops tracking the builder.
       */
      public java.util.List<com.google.cloudprint.capabilities.Printer.FitToPage.Option> getOptionList() {
        return java.util.Collections.unmodifiableList(option_);
      }
      public int getOptionCount() {
        return option_.size();
      }
      public com.google.cloudprint.capabilities.Printer.FitToPage.Option getOption(int index) {
        return option_.get(index);
      }
      /**
       * Replaces the entry at index. Null is rejected before any copy is made; an index outside 0
       * to size minus 1 makes the list throw IndexOutOfBoundsException after the copy.
       */
      public Builder setOption(
          int index, com.google.cloudprint.capabilities.Printer.FitToPage.Option value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionIsMutable();
        option_.set(index, value);
        return this;
      }
      /**
       * Calls build on the given builder now, so later changes to that builder do not reach this
       * list; a null builder fails with NullPointerException on that call.
       */
      public Builder setOption(
          int index, com.google.cloudprint.capabilities.Printer.FitToPage.Option.Builder builderForValue) {
        ensureOptionIsMutable();
        option_.set(index, builderForValue.build());
        return this;
      }
      /**
       * Appends after the last entry; null is rejected before the ownership copy happens.
       */
      public Builder addOption(com.google.cloudprint.capabilities.Printer.FitToPage.Option value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionIsMutable();
        option_.add(value);
        return this;
      }
      /**
       * Inserts at index and shifts later entries right; index may equal the current size to
       * append, while a larger one throws IndexOutOfBoundsException.
       */
      public Builder addOption(
          int index, com.google.cloudprint.capabilities.Printer.FitToPage.Option value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionIsMutable();
        option_.add(index, value);
        return this;
      }
      /**
       * Builds the supplied builder at once and appends the resulting snapshot.
       */
      public Builder addOption(
          com.google.cloudprint.capabilities.Printer.FitToPage.Option.Builder builderForValue) {
        ensureOptionIsMutable();
        option_.add(builderForValue.build());
        return this;
      }
      /**
       * Same as the indexed insert above, with the value taken from builderForValue.build() at the
       * moment of the call.
       */
      public Builder addOption(
          int index, com.google.cloudprint.capabilities.Printer.FitToPage.Option.Builder builderForValue) {
        ensureOptionIsMutable();
        option_.add(index, builderForValue.build());
        return this;
      }
      /**
       * Takes ownership of the list first, then lets the library helper append each element of
       * values in iteration order.
       */
      public Builder addAllOption(
          java.lang.Iterable<? extends com.google.cloudprint.capabilities.Printer.FitToPage.Option> values) {
        ensureOptionIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(values, option_);
        return this;
      }
      /**
       * Swaps in the immutable empty list rather than clearing in place, so any message built
       * earlier keeps its entries.
       */
      public Builder clearOption() {
        option_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
    }

    static {
      // Runs once at class load: creates the default instance through the noInit constructor, then
      // fills its defaults so it holds an empty immutable option list.
      defaultInstance = new FitToPage(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Immutable message holding a repeated Margins.Option list under field 1; each entry names a
   * margin type plus four edge values.
   */
  public static final class Margins extends
      com.google.protobuf.LegacyGeneratedMessageLite {
    // Use Margins.newBuilder() to construct.
    private Margins(com.google.protobuf.LegacyGeneratedMessageLite.Builder builder) {
      // The builder's buildPartial assigns option_ on the new instance once this constructor
      // returns.
      super(builder);
    }
    /**
     * Only the static initializer uses this constructor, and it calls initFields straight after.
     */
    private Margins(boolean noInit) {}

    private static volatile com.google.protobuf.MutableMessageLite mutableDefault = null;
    /**
     * Empty singleton returned by getDefaultInstance and matched by identity in Builder.mergeFrom.
     */
    private static final Margins defaultInstance;
    public static Margins getDefaultInstance() {
      return defaultInstance;
    }

    public Margins getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Margin kinds with wire numbers 0 to 2; values stored elsewhere stay raw ints, and this enum
     * converts them in both directions.
     */
    public enum Type
        implements com.google.protobuf.Internal.EnumLite {
      BORDERLESS(0, 0),
      STANDARD(1, 1),
      CUSTOM(2, 2),
      ;

      /**
       * Compile-time copies of the wire numbers for use as switch labels or constants.
       */
      public static final int BORDERLESS_VALUE = 0;
      public static final int CUSTOM_VALUE = 2;
      public static final int STANDARD_VALUE = 1;

      /**
       * Returns the stored wire number, for example 2 for CUSTOM.
       */
      public final int getNumber() { return value; }

      /**
       * Numbers other than 0, 1 and 2 return null; Option.getType then substitutes BORDERLESS.
       */
      public static Type valueOf(int value) {
        switch (value) {
          case 0: return BORDERLESS;
          case 1: return STANDARD;
          case 2: return CUSTOM;
          default: return null;
        }
      }

      /**
       * Library-facing wrapper around valueOf with identical results, null included.
       */
      private static com.google.protobuf.Internal.EnumLiteMap<Type>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Type>() {
              public Type findValueByNumber(int number) {
                return Type.valueOf(number);
              }
            };

      private final int value;

      /**
       * Only the second argument is kept; it becomes the value getNumber returns.
       */
      private Type(int index, int value) {
        this.value = value;
      }
    }

    /**
     * Merges the stream into a new Margins.Builder and returns buildPartial unchecked;
     * non-protocol I/O errors become InvalidProtocolBufferException with the same message.
     */
    public static final com.google.protobuf.Parser<Margins> PARSER =
        new com.google.protobuf.AbstractParser<Margins>() {
      public Margins parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        Margins.Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e;
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
        }
        return builder.buildPartial();
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Margins> getParserForType() {
      return PARSER;
    }

    /**
     * One margin choice with six fields numbered 1 to 6: type, top, right, bottom, left and
     * isDefault, each tracked by its own presence bit.
     */
    public static final class Option extends
        com.google.protobuf.LegacyGeneratedMessageLite
        implements com.google.cloudprint.capabilities.Printer.Margins.OptionOrBuilder {
      // Use Option.newBuilder() to construct.
      private Option(com.google.protobuf.LegacyGeneratedMessageLite.Builder builder) {
        super(builder);
      }
      /**
       * Construction path for the default instance only.
       */
      private Option(boolean noInit) {}

      private static volatile com.google.protobuf.MutableMessageLite mutableDefault = null;
      /**
       * Option with no present fields, created in the static block below.
       */
      private static final Option defaultInstance;
      public static Option getDefaultInstance() {
        return defaultInstance;
      }

      public Option getDefaultInstanceForType() {
        return defaultInstance;
      }

      /**
       * Presence layout: 0x1 type, 0x2 top, 0x4 right, 0x8 bottom, 0x10 left, 0x20 isDefault; each
       * bit is the next power of two in field order.
       */
      private int bitField0_;
      private int type_;
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * An absent type and an unknown stored number both read as BORDERLESS here; hasType is the
       * only way to tell an explicit BORDERLESS apart.
       */
      public com.google.cloudprint.capabilities.Printer.Margins.Type getType() {
        com.google.cloudprint.capabilities.Printer.Margins.Type result = com.google.cloudprint.capabilities.Printer.Margins.Type.valueOf(type_);
        return result == null ? com.google.cloudprint.capabilities.Printer.Margins.Type.BORDERLESS : result;
      }

      /**
       * Signed 32-bit value stored with no range check; it is 0 when unset, so hasTopMicrons
       * separates an explicit 0 from absence.
       */
      private int topMicrons_;
      public boolean hasTopMicrons() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public int getTopMicrons() {
        return topMicrons_;
      }

      /**
       * Same rules as topMicrons_, with presence bit 0x4.
       */
      private int rightMicrons_;
      public boolean hasRightMicrons() {
        return ((bitField0_ & 0x00000004) == 0x00000004);
      }
      public int getRightMicrons() {
        return rightMicrons_;
      }

      /**
       * Same rules as topMicrons_, with presence bit 0x8.
       */
      private int bottomMicrons_;
      public boolean hasBottomMicrons() {
        return ((bitField0_ & 0x00000008) == 0x00000008);
      }
      public int getBottomMicrons() {
        return bottomMicrons_;
      }

      /**
       * Same rules as topMicrons_, with presence bit 0x10.
       */
      private int leftMicrons_;
      public boolean hasLeftMicrons() {
        return ((bitField0_ & 0x00000010) == 0x00000010);
      }
      public int getLeftMicrons() {
        return leftMicrons_;
      }

      /**
       * Presence bit 0x20; false both when unset and when set to false.
       */
      private boolean isDefault_;
      public boolean hasIsDefault() {
        return ((bitField0_ & 0x00000020) == 0x00000020);
      }
      public boolean getIsDefault() {
        return isDefault_;
      }

      /**
       * All six fields start at 0 or false with no presence bits, which is what the default
       * instance reports.
       */
      private void initFields() {
        type_ = 0;
        topMicrons_ = 0;
        rightMicrons_ = 0;
        bottomMicrons_ = 0;
        leftMicrons_ = 0;
        isDefault_ = false;
      }
      private byte memoizedIsInitialized = -1;
      /**
       * No field is required, so the first call caches 1 and the result is always true.
       */
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Parses one Margins.Option by merging into a fresh builder; partial results are returned
       * without an initialization check.
       */
      public static final com.google.protobuf.Parser<Option> PARSER =
          new com.google.protobuf.AbstractParser<Option>() {
        public Option parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          Option.Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e;
          } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
          }
          return builder.buildPartial();
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<Option> getParserForType() {
        return PARSER;
      }

      private int memoizedSerializedSize = -1;
      /**
       * Sums the present fields plus unknown fields and caches the total. Example: type CUSTOM (2)
       * costs 2 bytes, and top 5000 costs a tag byte plus a two-byte varint because 5000 lies
       * between 128 and 16383; with only those two set the total is 5.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeEnumSize(1, type_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          // Int32 encoding sign-extends negatives, so a negative edge value takes a ten-byte
          // varint, 11 bytes with its tag.
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(2, topMicrons_);
        }
        if (((bitField0_ & 0x00000004) == 0x00000004)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(3, rightMicrons_);
        }
        if (((bitField0_ & 0x00000008) == 0x00000008)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(4, bottomMicrons_);
        }
        if (((bitField0_ & 0x00000010) == 0x00000010)) {
          size += com.google.protobuf.CodedOutputStream
            .computeInt32Size(5, leftMicrons_);
        }
        // The flag sits in field 6, so it still takes a single tag byte; true or false adds 2
        // bytes whenever bit 0x20 is set.
        if (((bitField0_ & 0x00000020) == 0x00000020)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(6, isDefault_);
        }
        // Retained unknown fields count toward the total so they are written back out.
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static Builder newBuilder() { return Builder.create(); }
      /**
       * Copies only the prototype's present fields into a new builder.
       */
      public static Builder newBuilder(com.google.cloudprint.capabilities.Printer.Margins.Option prototype) {
        return newBuilder().mergeFrom(prototype);
      }

      /**
       * Mutable Margins.Option with the same six fields and bit layout, so buildPartial can carry
       * presence across unchanged.
       */
      public static final class Builder extends
          com.google.protobuf.LegacyGeneratedMessageLite.Builder<
            com.google.cloudprint.capabilities.Printer.Margins.Option, Builder>
          implements com.google.cloudprint.capabilities.Printer.Margins.OptionOrBuilder {
        private int bitField0_;

        // Construct using com.google.cloudprint.capabilities.Printer.Margins.Option.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * After the superclass reset, all six fields return to 0 or false and every presence bit
         * is cleared, so nothing is reported present.
         */
        public Builder clear() {
          super.clear();
          type_ = 0;
          bitField0_ = (bitField0_ & ~0x00000001);
          topMicrons_ = 0;
          bitField0_ = (bitField0_ & ~0x00000002);
          rightMicrons_ = 0;
          bitField0_ = (bitField0_ & ~0x00000004);
          bottomMicrons_ = 0;
          bitField0_ = (bitField0_ & ~0x00000008);
          leftMicrons_ = 0;
          bitField0_ = (bitField0_ & ~0x00000010);
          isDefault_ = false;
          bitField0_ = (bitField0_ & ~0x00000020);
          return this;
        }

        /**
         * Snapshot-and-merge copy; the new builder holds only the fields that were present here.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.cloudprint.capabilities.Printer.Margins.Option getDefaultInstanceForType() {
          return com.google.cloudprint.capabilities.Printer.Margins.Option.getDefaultInstance();
        }

        /**
         * buildPartial followed by the initialization check, which cannot fail for this type.
         */
        public com.google.cloudprint.capabilities.Printer.Margins.Option build() {
          com.google.cloudprint.capabilities.Printer.Margins.Option result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Copies all six values but each presence bit only if set. Example: after
         * setTopMicrons(100) and setLeftMicrons(0) the bits are 0x12, so the result reports
         * hasLeftMicrons true with value 0 and hasRightMicrons false.
         */
        public com.google.cloudprint.capabilities.Printer.Margins.Option buildPartial() {
          com.google.cloudprint.capabilities.Printer.Margins.Option result = new com.google.cloudprint.capabilities.Printer.Margins.Option(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.type_ = type_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.topMicrons_ = topMicrons_;
          if (((from_bitField0_ & 0x00000004) == 0x00000004)) {
            to_bitField0_ |= 0x00000004;
          }
          result.rightMicrons_ = rightMicrons_;
          if (((from_bitField0_ & 0x00000008) == 0x00000008)) {
            to_bitField0_ |= 0x00000008;
          }
          result.bottomMicrons_ = bottomMicrons_;
          if (((from_bitField0_ & 0x00000010) == 0x00000010)) {
            to_bitField0_ |= 0x00000010;
          }
          result.leftMicrons_ = leftMicrons_;
          if (((from_bitField0_ & 0x00000020) == 0x00000020)) {
            to_bitField0_ |= 0x00000020;
          }
          result.isDefault_ = isDefault_;
          result.bitField0_ = to_bitField0_;
          return result;
        }

        /**
         * Each of the six fields is copied only when present in other, so margins can be patched
         * edge by edge. Example: this holds top 100 and left 200 and other holds only left 300;
         * the result keeps top 100 and has left 300.
         */
        public Builder mergeFrom(com.google.cloudprint.capabilities.Printer.Margins.Option other) {
          // Identity shortcut: the empty singleton would add nothing.
          if (other == com.google.cloudprint.capabilities.Printer.Margins.Option.getDefaultInstance()) return this;
          if (other.hasType()) {
            // An unknown number stored in other arrives as BORDERLESS because getType substitutes
            // it.
            setType(other.getType());
          }
          if (other.hasTopMicrons()) {
            setTopMicrons(other.getTopMicrons());
          }
          if (other.hasRightMicrons()) {
            setRightMicrons(other.getRightMicrons());
          }
          if (other.hasBottomMicrons()) {
            setBottomMicrons(other.getBottomMicrons());
          }
          if (other.hasLeftMicrons()) {
            setLeftMicrons(other.getLeftMicrons());
          }
          if (other.hasIsDefault()) {
            setIsDefault(other.getIsDefault());
          }
          // Other's unknown fields are carried along for the next buildPartial.
          this.mergeUnknownFields(other.unknownFields);
          return this;
        }

        private int type_ = 0;
        public boolean hasType() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public com.google.cloudprint.capabilities.Printer.Margins.Type getType() {
          com.google.cloudprint.capabilities.Printer.Margins.Type result = com.google.cloudprint.capabilities.Printer.Margins.Type.valueOf(type_);
          return result == null ? com.google.cloudprint.capabilities.Printer.Margins.Type.BORDERLESS : result;
        }
        /**
         * Null throws before any state changes; otherwise bit 0x1 is set and the wire number
         * stored.
         */
        public Builder setType(com.google.cloudprint.capabilities.Printer.Margins.Type value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          type_ = value.getNumber();
          return this;
        }
        /**
         * Clears presence and restores 0, so getType falls back to BORDERLESS and hasType reports
         * false.
         */
        public Builder clearType() {
          bitField0_ = (bitField0_ & ~0x00000001);
          type_ = 0;
          return this;
        }

        private int topMicrons_ ;
        public boolean hasTopMicrons() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public int getTopMicrons() {
          return topMicrons_;
        }
        /**
         * Accepts any int, negatives included, and marks it present even when it is 0.
         */
        public Builder setTopMicrons(int value) {
          bitField0_ |= 0x00000002;
          topMicrons_ = value;
          return this;
        }
        /**
         * Absent again and reset to 0, so this edge is not counted when sizing.
         */
        public Builder clearTopMicrons() {
          bitField0_ = (bitField0_ & ~0x00000002);
          topMicrons_ = 0;
          return this;
        }

        private int rightMicrons_ ;
        public boolean hasRightMicrons() {
          return ((bitField0_ & 0x00000004) == 0x00000004);
        }
        public int getRightMicrons() {
          return rightMicrons_;
        }
        /**
         * Same behaviour as setTopMicrons for the right edge, using bit 0x4.
         */
        public Builder setRightMicrons(int value) {
          bitField0_ |= 0x00000004;
          rightMicrons_ = value;
          return this;
        }
        public Builder clearRightMicrons() {
          bitField0_ = (bitField0_ & ~0x00000004);
          rightMicrons_ = 0;
          return this;
        }

        private int bottomMicrons_ ;
        public boolean hasBottomMicrons() {
          return ((bitField0_ & 0x00000008) == 0x00000008);
        }
        public int getBottomMicrons() {
          return bottomMicrons_;
        }
        /**
         * Same behaviour as setTopMicrons for the bottom edge, using bit 0x8.
         */
        public Builder setBottomMicrons(int value) {
          bitField0_ |= 0x00000008;
          bottomMicrons_ = value;
          return this;
        }
        public Builder clearBottomMicrons() {
          bitField0_ = (bitField0_ & ~0x00000008);
          bottomMicrons_ = 0;
          return this;
        }

        private int leftMicrons_ ;
        public boolean hasLeftMicrons() {
          return ((bitField0_ & 0x00000010) == 0x00000010);
        }
        public int getLeftMicrons() {
          return leftMicrons_;
        }
        /**
         * Same behaviour as setTopMicrons for the left edge, using bit 0x10.
         */
        public Builder setLeftMicrons(int value) {
          bitField0_ |= 0x00000010;
          leftMicrons_ = value;
          return this;
        }
        public Builder clearLeftMicrons() {
          bitField0_ = (bitField0_ & ~0x00000010);
          leftMicrons_ = 0;
          return this;
        }

        private boolean isDefault_ ;
        public boolean hasIsDefault() {
          return ((bitField0_ & 0x00000020) == 0x00000020);
        }
        public boolean getIsDefault() {
          return isDefault_;
        }
        /**
         * Sets bit 0x20 for either value, so an explicit false is kept and counted.
         */
        public Builder setIsDefault(boolean value) {
          bitField0_ |= 0x00000020;
          isDefault_ = value;
          return this;
        }
        /**
         * Makes the flag absent and false again.
         */
        public Builder clearIsDefault() {
          bitField0_ = (bitField0_ & ~0x00000020);
          isDefault_ = false;
          return this;
        }
      }

      static {
        defaultInstance = new Option(true);
        defaultInstance.initFields();
      }
    }

    /**
     * Read access to all six fields, implemented by both the built Option and its Builder.
     */
    public interface OptionOrBuilder {
      boolean hasType();
      com.google.cloudprint.capabilities.Printer.Margins.Type getType();

      boolean hasTopMicrons();
      int getTopMicrons();

      boolean hasRightMicrons();
      int getRightMicrons();

      boolean hasBottomMicrons();
      int getBottomMicrons();

      boolean hasLeftMicrons();
      int getLeftMicrons();

      boolean hasIsDefault();
      boolean getIsDefault();
    }

    /**
     * Holds the immutable empty list from initFields or the frozen list passed over by the
     * builder's buildPartial.
     */
    private java.util.List<com.google.cloudprint.capabilities.Printer.Margins.Option> option_;
    /**
     * No copy is made; the list handed out cannot be modified through this reference.
     */
    public java.util.List<com.google.cloudprint.capabilities.Printer.Margins.Option> getOptionList() {
      return option_;
    }
    public java.util.List<? extends com.google.cloudprint.capabilities.Printer.Margins.OptionOrBuilder> 
        getOptionOrBuilderList() {
      return option_;
    }
    public int getOptionCount() {
      return option_.size();
    }
    /**
     * Throws IndexOutOfBoundsException for an index outside 0 to getOptionCount minus 1.
     */
    public com.google.cloudprint.capabilities.Printer.Margins.Option getOption(int index) {
      return option_.get(index);
    }
    public com.google.cloudprint.capabilities.Printer.Margins.OptionOrBuilder getOptionOrBuilder(
        int index) {
      return option_.get(index);
    }

    private void initFields() {
      // Non-null empty list for the default instance, so callers can iterate without a null check.
      option_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;

    private int memoizedSerializedSize = -1;
    /**
     * Adds a tag byte, a length varint and the entry's size for each option. Example: an entry of
     * 5 bytes adds 1 + 1 + 5 = 7, while one of 200 bytes needs a two-byte length and adds 203.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < option_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, option_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public static Builder newBuilder(com.google.cloudprint.capabilities.Printer.Margins prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * Copy-on-write list builder: bit 0x1 says option_ is an owned ArrayList; without it the list
     * may be shared with a built message and is copied before any edit.
     */
    public static final class Builder extends
        com.google.protobuf.LegacyGeneratedMessageLite.Builder {
      private int bitField0_;

      // Construct using com.google.cloudprint.capabilities.Printer.Margins.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Points at a fresh immutable empty list instead of emptying a list a built message might
       * share, and drops ownership.
       */
      public Builder clear() {
        super.clear();
        option_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Freezes the list into a message and merges it into a new builder; the two builders then
       * copy independently on their first edits.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.cloudprint.capabilities.Printer.Margins getDefaultInstanceForType() {
        return com.google.cloudprint.capabilities.Printer.Margins.getDefaultInstance();
      }

      /**
       * Wraps an owned list as unmodifiable and clears ownership before sharing it with the new
       * message, so this builder's next edit copies rather than changing the built message.
       */
      public com.google.cloudprint.capabilities.Printer.Margins buildPartial() {
        com.google.cloudprint.capabilities.Printer.Margins result = new com.google.cloudprint.capabilities.Printer.Margins(this);
        int from_bitField0_ = bitField0_;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          option_ = java.util.Collections.unmodifiableList(option_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.option_ = option_;
        return result;
      }

      /**
       * Appends other's entries after existing ones; merging a message with no options changes
       * nothing.
       */
      public Builder mergeFrom(com.google.cloudprint.capabilities.Printer.Margins other) {
        if (other == com.google.cloudprint.capabilities.Printer.Margins.getDefaultInstance()) return this;
        if (!other.option_.isEmpty()) {
          // With nothing here yet, other's list is adopted by reference and marked not owned,
          // avoiding a copy until an edit actually needs one.
          if (option_.isEmpty()) {
            option_ = other.option_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Makes this builder's list private first, because appending straight into a shared
            // list would alter another message.
            ensureOptionIsMutable();
            option_.addAll(other.option_);
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        return this;
      }

      private java.util.List<com.google.cloudprint.capabilities.Printer.Margins.Option> option_ =
        java.util.Collections.emptyList();
      /**
       * Copies only when ownership is missing and then records it; each later call is a single bit
       * test.
       */
      private void ensureOptionIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          option_ = new java.util.ArrayList<com.google.cloudprint.capabilities.Printer.Margins.Option>(option_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * Read-only view of the list held at call time; a later copy on edit replaces that list and
       * leaves the view behind.
       */
      public java.util.List<com.google.cloudprint.capabilities.Printer.Margins.Option> getOptionList() {
        return java.util.Collections.unmodifiableList(option_);
      }
      public int getOptionCount() {
        return option_.size();
      }
      public com.google.cloudprint.capabilities.Printer.Margins.Option getOption(int index) {
        return option_.get(index);
      }
      /**
       * Null throws before copying; a bad index throws from the list after the copy has been made.
       */
      public Builder setOption(
          int index, com.google.cloudprint.capabilities.Printer.Margins.Option value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionIsMutable();
        option_.set(index, value);
        return this;
      }
      /**
       * The builder is built immediately, so only its state at this moment is stored.
       */
      public Builder setOption(
          int index, com.google.cloudprint.capabilities.Printer.Margins.Option.Builder builderForValue) {
        ensureOptionIsMutable();
        option_.set(index, builderForValue.build());
        return this;
      }
      /**
       * Appends to the end after taking ownership; null is refused first.
       */
      public Builder addOption(com.google.cloudprint.capabilities.Printer.Margins.Option value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionIsMutable();
        option_.add(value);
        return this;
      }
      /**
       * Index may equal the size to append; larger values throw IndexOutOfBoundsException.
       */
      public Builder addOption(
          int index, com.google.cloudprint.capabilities.Printer.Margins.Option value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionIsMutable();
        option_.add(index, value);
        return this;
      }
      public Builder addOption(
          com.google.cloudprint.capabilities.Printer.Margins.Option.Builder builderForValue) {
        ensureOptionIsMutable();
        option_.add(builderForValue.build());
        return this;
      }
      public Builder addOption(
          int index, com.google.cloudprint.capabilities.Printer.Margins.Option.Builder builderForValue) {
        ensureOptionIsMutable();
        option_.add(index, builderForValue.build());
        return this;
      }
      /**
       * Ensures ownership, then the library helper appends each element of values in order.
       */
      public Builder addAllOption(
          java.lang.Iterable<? extends com.google.cloudprint.capabilities.Printer.Margins.Option> values) {
        ensureOptionIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(values, option_);
        return this;
      }
      /**
       * Resets to the shared empty list and drops ownership; lists already inside built messages
       * keep their entries.
       */
      public Builder clearOption() {
        option_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
    }

    static {
      // Class-load step creating the default Margins with an empty option list.
      defaultInstance = new Margins(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Immutable message holding a repeated PageOrientation.Option list under field 1.
   */
  public static final class PageOrientation extends
      com.google.protobuf.LegacyGeneratedMessageLite {
    // Use PageOrientation.newBuilder() to construct.
    private PageOrientation(com.google.protobuf.LegacyGeneratedMessageLite.Builder builder) {
      // option_ is assigned by the builder's buildPartial right after this call.
      super(builder);
    }
    /**
     * Reserved for building the default instance in the static block.
     */
    private PageOrientation(boolean noInit) {}

    private static volatile com.google.protobuf.MutableMessageLite mutableDefault = null;
    /**
     * Empty singleton, also the identity shortcut in Builder.mergeFrom.
     */
    private static final PageOrientation defaultInstance;
    public static PageOrientation getDefaultInstance() {
      return defaultInstance;
    }

    public PageOrientation getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Orientation values with wire numbers 0 to 2, converted from raw ints by valueOf.
     */
    public enum Type
        implements com.google.protobuf.Internal.EnumLite {
      PORTRAIT(0, 0),
      LANDSCAPE(1, 1),
      AUTO(2, 2),
      ;

      /**
       * Compile-time int forms of the three wire numbers.
       */
      public static final int AUTO_VALUE = 2;
      public static final int LANDSCAPE_VALUE = 1;
      public static final int PORTRAIT_VALUE = 0;

      public final int getNumber() { return value; }

      /**
       * Returns null for any number other than 0, 1 or 2; Option.getType then answers PORTRAIT.
       */
      public static Type valueOf(int value) {
        switch (value) {
          case 0: return PORTRAIT;
          case 1: return LANDSCAPE;
          case 2: return AUTO;
          default: return null;
        }
      }

      /**
       * Delegates straight to valueOf, so unknown numbers also give null here.
       */
      private static com.google.protobuf.Internal.EnumLiteMap<Type>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Type>() {
              public Type findValueByNumber(int number) {
                return Type.valueOf(number);
              }
            };

      private final int value;

      /**
       * Stores only the wire value; the first argument is discarded.
       */
      private Type(int index, int value) {
        this.value = value;
      }
    }

    /**
     * Merges input into a new PageOrientation.Builder, rewraps non-protocol I/O failures by
     * message, and returns buildPartial.
     */
    public static final com.google.protobuf.Parser<PageOrientation> PARSER =
        new com.google.protobuf.AbstractParser<PageOrientation>() {
      public PageOrientation parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        PageOrientation.Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e;
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
        }
        return builder.buildPartial();
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<PageOrientation> getParserForType() {
      return PARSER;
    }

    /**
     * One orientation choice: type under field 1 and isDefault under field 2, each with a presence
     * bit.
     */
    public static final class Option extends
        com.google.protobuf.LegacyGeneratedMessageLite
        implements com.google.cloudprint.capabilities.Printer.PageOrientation.OptionOrBuilder {
      // Use Option.newBuilder() to construct.
      private Option(com.google.protobuf.LegacyGeneratedMessageLite.Builder builder) {
        super(builder);
      }
      private Option(boolean noInit) {}

      private static volatile com.google.protobuf.MutableMessageLite mutableDefault = null;
      /**
       * Option with no present fields, built in the static block below.
       */
      private static final Option defaultInstance;
      public static Option getDefaultInstance() {
        return defaultInstance;
      }

      public Option getDefaultInstanceForType() {
        return defaultInstance;
      }

      /**
       * Bit 0x1 marks type_ present and 0x2 marks isDefault_ present.
       */
      private int bitField0_;
      private int type_;
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Absent and unrecognised numbers both read as PORTRAIT; check hasType to tell them from an
       * explicit PORTRAIT.
       */
      public com.google.cloudprint.capabilities.Printer.PageOrientation.Type getType() {
        com.google.cloudprint.capabilities.Printer.PageOrientation.Type result = com.google.cloudprint.capabilities.Printer.PageOrientation.Type.valueOf(type_);
        return result == null ? com.google.cloudprint.capabilities.Printer.PageOrientation.Type.PORTRAIT : result;
      }

      private boolean isDefault_;
      public boolean hasIsDefault() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public boolean getIsDefault() {
        return isDefault_;
      }

      /**
       * Default values 0 and false with no presence bits set.
       */
      private void initFields() {
        type_ = 0;
        isDefault_ = false;
      }
      private byte memoizedIsInitialized = -1;
      /**
       * No required fields, so after the first call this always returns true from the cache.
       */
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Parses into a fresh Option.Builder and returns the partial result without checking
       * initialization.
       */
      public static final com.google.protobuf.Parser<Option> PARSER =
          new com.google.protobuf.AbstractParser<Option>() {
        public Option parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          Option.Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e;
          } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
          }
          return builder.buildPartial();
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<Option> getParserForType() {
        return PARSER;
      }

      private int memoizedSerializedSize = -1;
      /**
       * Example: type LANDSCAPE (1) costs 2 bytes, and isDefault set to false still costs 2
       * because its bit is on, giving 4 plus unknown fields; an Option with no bits set sizes to
       * its unknown fields alone.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeEnumSize(1, type_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(2, isDefault_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static Builder newBuilder() { return Builder.create(); }
      /**
       * Merges only the prototype's present fields into a new builder.
       */
      public static Builder newBuilder(com.google.cloudprint.capabilities.Printer.PageOrientation.Option prototype) {
        return newBuilder().mergeFrom(prototype);
      }

      /**
       * Mutable PageOrientation.Option with the same bit layout as the message.
       */
      public static final class Builder extends
          com.google.protobuf.LegacyGeneratedMessageLite.Builder<
            com.google.cloudprint.capabilities.Printer.PageOrientation.Option, Builder>
          implements com.google.cloudprint.capabilities.Printer.PageOrientation.OptionOrBuilder {
        private int bitField0_;

        // Construct using com.google.cloudprint.capabilities.Printer.PageOrientation.Option.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Superclass reset first, then both fields return to defaults with their bits cleared.
         */
        public Builder clear() {
          super.clear();
          type_ = 0;
          bitField0_ = (bitField0_ & ~0x00000001);
          isDefault_ = false;
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }

        /**
         * Copies through a partial build, so only present fields reach the new builder.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.cloudprint.capabilities.Printer.PageOrientation.Option getDefaultInstanceForType() {
          return com.google.cloudprint.capabilities.Printer.PageOrientation.Option.getDefaultInstance();
        }

        /**
         * The check after buildPartial always passes for this type, so no exception is raised.
         */
        public com.google.cloudprint.capabilities.Printer.PageOrientation.Option build() {
          com.google.cloudprint.capabilities.Printer.PageOrientation.Option result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Values are copied always and presence bits only when set; an unset type therefore builds
         * as value 0 with hasType false.
         */
        public com.google.cloudprint.capabilities.Printer.PageOrientation.Option buildPartial() {
          com.google.cloudprint.capabilities.Printer.PageOrientation.Option result = new com.google.cloudprint.capabilities.Printer.PageOrientation.Option(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.type_ = type_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.isDefault_ = isDefault_;
          result.bitField0_ = to_bitField0_;
          return result;
        }

        /**
         * Overwrites only the fields present in other; the default instance is skipped by
         * identity.
         */
        public Builder mergeFrom(com.google.cloudprint.capabilities.Printer.PageOrientation.Option other) {
          if (other == com.google.cloudprint.capabilities.Printer.PageOrientation.Option.getDefaultInstance()) return this;
          if (other.hasType()) {
            // An unknown number in other is normalised to PORTRAIT by getType before it is stored.
            setType(other.getType());
          }
          if (other.hasIsDefault()) {
            setIsDefault(other.getIsDefault());
          }
          this.mergeUnknownFields(other.unknownFields);
          return this;
        }

        private int type_ = 0;
        public boolean hasType() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public com.google.cloudprint.capabilities.Printer.PageOrientation.Type getType() {
          com.google.cloudprint.capabilities.Printer.PageOrientation.Type result = com.google.cloudprint.capabilities.Printer.PageOrientation.Type.valueOf(type_);
          return result == null ? com.google.cloudprint.capabilities.Printer.PageOrientation.Type.PORTRAIT : result;
        }
        /**
         * Null throws NullPointerException with no state changed; otherwise stores the wire number
         * and sets bit 0x1.
         */
        public Builder setType(com.google.cloudprint.capabilities.Printer.PageOrientation.Type value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          type_ = value.getNumber();
          return this;
        }
        /**
         * Presence off and number back to 0.
         */
        public Builder clearType() {
          bitField0_ = (bitField0_ & ~0x00000001);
          type_ = 0;
          return this;
        }

        private boolean isDefault_ ;
        public boolean hasIsDefault() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public boolean getIsDefault() {
          return isDefault_;
        }
        /**
         * Any value, false included, sets bit 0x2 so it is kept and sized.
         */
        public Builder setIsDefault(boolean value) {
          bitField0_ |= 0x00000002;
          isDefault_ = value;
          return this;
        }
        public Builder clearIsDefault() {
          bitField0_ = (bitField0_ & ~0x00000002);
          isDefault_ = false;
          return this;
        }
      }

      static {
        defaultInstance = new Option(true);
        defaultInstance.initFields();
      }
    }

    /**
     * Read access shared by the built Option and its Builder.
     */
    public interface OptionOrBuilder {
      boolean hasType();
      com.google.cloudprint.capabilities.Printer.PageOrientation.Type getType();

      boolean hasIsDefault();
      boolean getIsDefault();
    }

    private java.util.List<com.google.cloudprint.capabilities.Printer.PageOrientation.Option> option_;
    /**
     * Returns the stored list directly; it is never one the builder can still modify.
     */
    public java.util.List<com.google.cloudprint.capabilities.Printer.PageOrientation.Option> getOptionList() {
      return option_;
    }
    public java.util.List<? extends com.google.cloudprint.capabilities.Printer.PageOrientation.OptionOrBuilder> 
        getOptionOrBuilderList() {
      return option_;
    }
    public int getOptionCount() {
      return option_.size();
    }
    /**
     * Bounds are 0 to getOptionCount minus 1; outside them the list throws.
     */
    public com.google.cloudprint.capabilities.Printer.PageOrientation.Option getOption(int index) {
      return option_.get(index);
    }
    public com.google.cloudprint.capabilities.Printer.PageOrientation.OptionOrBuilder getOptionOrBuilder(
        int index) {
      return option_.get(index);
    }

    private void initFields() {
      option_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;

    private int memoizedSerializedSize = -1;
    /**
     * One field-1 record per option: tag, length varint, then the option's own size; the result is
     * cached after the first call.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < option_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, option_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public static Builder newBuilder(com.google.cloudprint.capabilities.Printer.PageOrientation prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * Copy-on-write option list builder; bit 0x1 of bitField0_ records whether option_ is a
     * private ArrayList.
     */
    public static final class Builder extends
        com.google.protobuf.LegacyGeneratedMessageLite.Builder {
      private int bitField0_;

      // Construct using com.google.cloudprint.capabilities.Printer.PageOrientation.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Points at a fresh empty list instead of clearing one a built message may share.
       */
      public Builder clear() {
        super.clear();
        option_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      /**
       * Both builders share a frozen list after this and copy on their own first edits.
       */
      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.cloudprint.capabilities.Printer.PageOrientation getDefaultInstanceForType() {
        return com.google.cloudprint.capabilities.Printer.PageOrientation.getDefaultInstance();
      }

      /**
       * Freezes an owned list and gives up ownership before sharing it with the result, so later
       * builder edits start from a copy.
       */
      public com.google.cloudprint.capabilities.Printer.PageOrientation buildPartial() {
        com.google.cloudprint.capabilities.Printer.PageOrientation result = new com.google.cloudprint.capabilities.Printer.PageOrientation(this);
        int from_bitField0_ = bitField0_;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          option_ = java.util.Collections.unmodifiableList(option_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.option_ = option_;
        return result;
      }

      /**
       * Appends other's options; an empty builder adopts other's list by reference and copies it
       * only on a later edit.
       */
      public Builder mergeFrom(com.google.cloudprint.capabilities.Printer.PageOrientation other) {
        if (other == com.google.cloudprint.capabilities.Printer.PageOrientation.getDefaultInstance()) return this;
        if (!other.option_.isEmpty()) {
          if (option_.isEmpty()) {
            option_ = other.option_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            ensureOptionIsMutable();
            option_.addAll(other.option_);
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        return this;
      }

      private java.util.List<com.google.cloudprint.capabilities.Printer.PageOrientation.Option> option_ =
        java.util.Collections.emptyList();
      /**
       * One copy into an ArrayList when ownership is missing; later calls only test the bit.
       */
      private void ensureOptionIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          option_ = new java.util.ArrayList<com.google.cloudprint.capabilities.Printer.PageOrientation.Option>(option_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * A read-only view over the list current at call time.
       */
      public java.util.List<com.google.cloudprint.capabilities.Printer.PageOrientation.Option> getOptionList() {
        return java.util.Collections.unmodifiableList(option_);
      }
      public int getOptionCount() {
        return option_.size();
      }
      public com.google.cloudprint.capabilities.Printer.PageOrientation.Option getOption(int index) {
        return option_.get(index);
      }
      /**
       * Null is refused before copying; an out-of-range index throws after the copy is made.
       */
      public Builder setOption(
          int index, com.google.cloudprint.capabilities.Printer.PageOrientation.Option value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionIsMutable();
        option_.set(index, value);
        return this;
      }
      /**
       * Stores builderForValue.build() taken now; a null builder throws NullPointerException.
       */
      public Builder setOption(
          int index, com.google.cloudprint.capabilities.Printer.PageOrientation.Option.Builder builderForValue) {
        ensureOptionIsMutable();
        option_.set(index, builderForValue.build());
        return this;
      }
      /**
       * Appends one option after taking ownership; null is rejected first.
       */
      public Builder addOption(com.google.cloudprint.capabilities.Printer.PageOrientation.Option value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionIsMutable();
        option_.add(value);
        return this;
      }
      /**
       * Inserts at index, shifting later entries; index may equal the size but no more.
       */
      public Builder addOption(
          int index, com.google.cloudprint.capabilities.Printer.PageOrientation.Option value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionIsMutable();
        option_.add(index, value);
        return this;
      }
      /**
       * Appends a snapshot built from the given builder.
       */
      public Builder addOption(
          com.google.cloudprint.capabilities.Printer.PageOrientation.Option.Builder builderForValue) {
        ensureOptionIsMutable();
        option_.add(builderForValue.build());
        return this;
      }
      /**
       * Inserts a snapshot of the given builder at index, with the same bounds as the indexed add.
       */
      public Builder addOption(
          int index, com.google.cloudprint.capabilities.Printer.PageOrientation.Option.Builder builderForValue) {
        ensureOptionIsMutable();
        option_.add(index, builderForValue.build());
        return this;
      }
      /**
       * Takes ownership, then the library helper appends every element of values in iteration
       * order.
       */
      public Builder addAllOption(
          java.lang.Iterable<? extends com.google.cloudprint.capabilities.Printer.PageOrientation.Option> values) {
        ensureOptionIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(values, option_);
        return this;
      }
      /**
       * Back to the shared empty list with ownership cleared; earlier built messages are
       * unaffected.
       */
      public Builder clearOption() {
        option_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
    }

    static {
      // Creates the default PageOrientation once at class load, with an empty option list.
      defaultInstance = new PageOrientation(true);
      defaultInstance.initFields();
    }
  }

  /**
   * Immutable message holding a repeated Duplex.Option list under field 1.
   */
  public static final class Duplex extends
      com.google.protobuf.LegacyGeneratedMessageLite {
    // Use Duplex.newBuilder() to construct.
    private Duplex(com.google.protobuf.LegacyGeneratedMessageLite.Builder builder) {
      // The builder's buildPartial sets option_ right after this constructor.
      super(builder);
    }
    /**
     * Only the static initializer uses this path, followed by initFields.
     */
    private Duplex(boolean noInit) {}

    private static volatile com.google.protobuf.MutableMessageLite mutableDefault = null;
    /**
     * Empty singleton used as the default and as the identity shortcut in merges.
     */
    private static final Duplex defaultInstance;
    public static Duplex getDefaultInstance() {
      return defaultInstance;
    }

    public Duplex getDefaultInstanceForType() {
      return defaultInstance;
    }

    /**
     * Duplex modes with wire numbers 0 to 2.
     */
    public enum Type
        implements com.google.protobuf.Internal.EnumLite {
      NO_DUPLEX(0, 0),
      LONG_EDGE(1, 1),
      SHORT_EDGE(2, 2),
      ;

      /**
       * Compile-time int forms of the three wire numbers.
       */
      public static final int LONG_EDGE_VALUE = 1;
      public static final int NO_DUPLEX_VALUE = 0;
      public static final int SHORT_EDGE_VALUE = 2;

      public final int getNumber() { return value; }

      /**
       * Any number other than 0, 1 or 2 gives null, which Option.getType turns into NO_DUPLEX.
       */
      public static Type valueOf(int value) {
        switch (value) {
          case 0: return NO_DUPLEX;
          case 1: return LONG_EDGE;
          case 2: return SHORT_EDGE;
          default: return null;
        }
      }

      /**
       * Same lookups as valueOf through the library's map interface.
       */
      private static com.google.protobuf.Internal.EnumLiteMap<Type>
          internalValueMap =
            new com.google.protobuf.Internal.EnumLiteMap<Type>() {
              public Type findValueByNumber(int number) {
                return Type.valueOf(number);
              }
            };

      private final int value;

      /**
       * Keeps only the wire value for getNumber.
       */
      private Type(int index, int value) {
        this.value = value;
      }
    }

    /**
     * Reads into a fresh Duplex.Builder, rewraps other I/O failures as
     * InvalidProtocolBufferException by message, and returns the partial build.
     */
    public static final com.google.protobuf.Parser<Duplex> PARSER =
        new com.google.protobuf.AbstractParser<Duplex>() {
      public Duplex parsePartialFrom(
          com.google.protobuf.CodedInputStream input,
          com.google.protobuf.ExtensionRegistryLite extensionRegistry)
          throws com.google.protobuf.InvalidProtocolBufferException {
        Duplex.Builder builder = newBuilder();
        try {
          builder.mergeFrom(input, extensionRegistry);
        } catch (com.google.protobuf.InvalidProtocolBufferException e) {
          throw e;
        } catch (java.io.IOException e) {
          throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
        }
        return builder.buildPartial();
      }
    };

    @java.lang.Override
    public com.google.protobuf.Parser<Duplex> getParserForType() {
      return PARSER;
    }

    /**
     * One duplex choice: type under field 1 and isDefault under field 2, with a presence bit for
     * each.
     */
    public static final class Option extends
        com.google.protobuf.LegacyGeneratedMessageLite
        implements com.google.cloudprint.capabilities.Printer.Duplex.OptionOrBuilder {
      // Use Option.newBuilder() to construct.
      private Option(com.google.protobuf.LegacyGeneratedMessageLite.Builder builder) {
        super(builder);
      }
      private Option(boolean noInit) {}

      private static volatile com.google.protobuf.MutableMessageLite mutableDefault = null;
      /**
       * Option with no fields present, built once below.
       */
      private static final Option defaultInstance;
      public static Option getDefaultInstance() {
        return defaultInstance;
      }

      public Option getDefaultInstanceForType() {
        return defaultInstance;
      }

      /**
       * Bit 0x1 for type_ and bit 0x2 for isDefault_, set only by the builder's buildPartial.
       */
      private int bitField0_;
      private int type_;
      public boolean hasType() {
        return ((bitField0_ & 0x00000001) == 0x00000001);
      }
      /**
       * Falls back to NO_DUPLEX for both an absent type and an unknown number; only hasType tells
       * them from an explicit NO_DUPLEX.
       */
      public com.google.cloudprint.capabilities.Printer.Duplex.Type getType() {
        com.google.cloudprint.capabilities.Printer.Duplex.Type result = com.google.cloudprint.capabilities.Printer.Duplex.Type.valueOf(type_);
        return result == null ? com.google.cloudprint.capabilities.Printer.Duplex.Type.NO_DUPLEX : result;
      }

      private boolean isDefault_;
      public boolean hasIsDefault() {
        return ((bitField0_ & 0x00000002) == 0x00000002);
      }
      public boolean getIsDefault() {
        return isDefault_;
      }

      /**
       * Zero and false as the defaults, presence bits left clear.
       */
      private void initFields() {
        type_ = 0;
        isDefault_ = false;
      }
      private byte memoizedIsInitialized = -1;
      /**
       * Always true, since the message has no required fields; the first call fills the cache.
       */
      public final boolean isInitialized() {
        byte isInitialized = memoizedIsInitialized;
        if (isInitialized != -1) return isInitialized == 1;

        memoizedIsInitialized = 1;
        return true;
      }

      /**
       * Merges input into a new Option.Builder and returns buildPartial without an initialization
       * check.
       */
      public static final com.google.protobuf.Parser<Option> PARSER =
          new com.google.protobuf.AbstractParser<Option>() {
        public Option parsePartialFrom(
            com.google.protobuf.CodedInputStream input,
            com.google.protobuf.ExtensionRegistryLite extensionRegistry)
            throws com.google.protobuf.InvalidProtocolBufferException {
          Option.Builder builder = newBuilder();
          try {
            builder.mergeFrom(input, extensionRegistry);
          } catch (com.google.protobuf.InvalidProtocolBufferException e) {
            throw e;
          } catch (java.io.IOException e) {
            throw new com.google.protobuf.InvalidProtocolBufferException(e.getMessage());
          }
          return builder.buildPartial();
        }
      };

      @java.lang.Override
      public com.google.protobuf.Parser<Option> getParserForType() {
        return PARSER;
      }

      private int memoizedSerializedSize = -1;
      /**
       * Example: type SHORT_EDGE (2) alone gives 2 bytes; both fields present give 4; the default
       * instance gives 0 plus any unknown fields.
       */
      public int getSerializedSize() {
        int size = memoizedSerializedSize;
        if (size != -1) return size;

        size = 0;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          size += com.google.protobuf.CodedOutputStream
            .computeEnumSize(1, type_);
        }
        if (((bitField0_ & 0x00000002) == 0x00000002)) {
          size += com.google.protobuf.CodedOutputStream
            .computeBoolSize(2, isDefault_);
        }
        size += unknownFields.getSerializedSize();
        memoizedSerializedSize = size;
        return size;
      }

      public static Builder newBuilder() { return Builder.create(); }
      /**
       * A new builder holding the prototype's present fields only.
       */
      public static Builder newBuilder(com.google.cloudprint.capabilities.Printer.Duplex.Option prototype) {
        return newBuilder().mergeFrom(prototype);
      }

      /**
       * Mutable Duplex.Option sharing the message's bit layout.
       */
      public static final class Builder extends
          com.google.protobuf.LegacyGeneratedMessageLite.Builder<
            com.google.cloudprint.capabilities.Printer.Duplex.Option, Builder>
          implements com.google.cloudprint.capabilities.Printer.Duplex.OptionOrBuilder {
        private int bitField0_;

        // Construct using com.google.cloudprint.capabilities.Printer.Duplex.Option.newBuilder()
        private Builder() {
          maybeForceBuilderInitialization();
        }

        private void maybeForceBuilderInitialization() {
        }
        private static Builder create() {
          return new Builder();
        }

        /**
         * Both fields back to defaults and both presence bits cleared after the superclass reset.
         */
        public Builder clear() {
          super.clear();
          type_ = 0;
          bitField0_ = (bitField0_ & ~0x00000001);
          isDefault_ = false;
          bitField0_ = (bitField0_ & ~0x00000002);
          return this;
        }

        /**
         * Partial build merged into a fresh builder; absent fields stay absent.
         */
        public Builder clone() {
          return create().mergeFrom(buildPartial());
        }

        public com.google.cloudprint.capabilities.Printer.Duplex.Option getDefaultInstanceForType() {
          return com.google.cloudprint.capabilities.Printer.Duplex.Option.getDefaultInstance();
        }

        /**
         * buildPartial plus a check that cannot fail for this type.
         */
        public com.google.cloudprint.capabilities.Printer.Duplex.Option build() {
          com.google.cloudprint.capabilities.Printer.Duplex.Option result = buildPartial();
          if (!result.isInitialized()) {
            throw newUninitializedMessageException(result);
          }
          return result;
        }

        /**
         * Values always copied and bits copied only when set; an unset flag therefore builds as
         * false with hasIsDefault false.
         */
        public com.google.cloudprint.capabilities.Printer.Duplex.Option buildPartial() {
          com.google.cloudprint.capabilities.Printer.Duplex.Option result = new com.google.cloudprint.capabilities.Printer.Duplex.Option(this);
          int from_bitField0_ = bitField0_;
          int to_bitField0_ = 0;
          if (((from_bitField0_ & 0x00000001) == 0x00000001)) {
            to_bitField0_ |= 0x00000001;
          }
          result.type_ = type_;
          if (((from_bitField0_ & 0x00000002) == 0x00000002)) {
            to_bitField0_ |= 0x00000002;
          }
          result.isDefault_ = isDefault_;
          result.bitField0_ = to_bitField0_;
          return result;
        }

        /**
         * Overwrites only what other has present, and skips the default instance by identity.
         */
        public Builder mergeFrom(com.google.cloudprint.capabilities.Printer.Duplex.Option other) {
          if (other == com.google.cloudprint.capabilities.Printer.Duplex.Option.getDefaultInstance()) return this;
          if (other.hasType()) {
            // getType has already mapped an unknown number in other to NO_DUPLEX, so 0 is what
            // gets stored.
            setType(other.getType());
          }
          if (other.hasIsDefault()) {
            setIsDefault(other.getIsDefault());
          }
          this.mergeUnknownFields(other.unknownFields);
          return this;
        }

        private int type_ = 0;
        public boolean hasType() {
          return ((bitField0_ & 0x00000001) == 0x00000001);
        }
        public com.google.cloudprint.capabilities.Printer.Duplex.Type getType() {
          com.google.cloudprint.capabilities.Printer.Duplex.Type result = com.google.cloudprint.capabilities.Printer.Duplex.Type.valueOf(type_);
          return result == null ? com.google.cloudprint.capabilities.Printer.Duplex.Type.NO_DUPLEX : result;
        }
        /**
         * Throws on null before changing anything; otherwise stores the number and sets bit 0x1.
         */
        public Builder setType(com.google.cloudprint.capabilities.Printer.Duplex.Type value) {
          if (value == null) {
            throw new NullPointerException();
          }
          bitField0_ |= 0x00000001;
          type_ = value.getNumber();
          return this;
        }
        /**
         * Clears presence so getType falls back to NO_DUPLEX and the field is left out of the
         * size.
         */
        public Builder clearType() {
          bitField0_ = (bitField0_ & ~0x00000001);
          type_ = 0;
          return this;
        }

        private boolean isDefault_ ;
        public boolean hasIsDefault() {
          return ((bitField0_ & 0x00000002) == 0x00000002);
        }
        public boolean getIsDefault() {
          return isDefault_;
        }
        /**
         * Even false sets bit 0x2 and is then counted by getSerializedSize.
         */
        public Builder setIsDefault(boolean value) {
          bitField0_ |= 0x00000002;
          isDefault_ = value;
          return this;
        }
        public Builder clearIsDefault() {
          bitField0_ = (bitField0_ & ~0x00000002);
          isDefault_ = false;
          return this;
        }
      }

      static {
        defaultInstance = new Option(true);
        defaultInstance.initFields();
      }
    }

    /**
     * Read access shared by the built Option and its Builder.
     */
    public interface OptionOrBuilder {
      boolean hasType();
      com.google.cloudprint.capabilities.Printer.Duplex.Type getType();

      boolean hasIsDefault();
      boolean getIsDefault();
    }

    private java.util.List<com.google.cloudprint.capabilities.Printer.Duplex.Option> option_;
    /**
     * The stored list, returned without a copy and never one the builder can still change.
     */
    public java.util.List<com.google.cloudprint.capabilities.Printer.Duplex.Option> getOptionList() {
      return option_;
    }
    public java.util.List<? extends com.google.cloudprint.capabilities.Printer.Duplex.OptionOrBuilder> 
        getOptionOrBuilderList() {
      return option_;
    }
    public int getOptionCount() {
      return option_.size();
    }
    /**
     * Throws IndexOutOfBoundsException outside 0 to getOptionCount minus 1.
     */
    public com.google.cloudprint.capabilities.Printer.Duplex.Option getOption(int index) {
      return option_.get(index);
    }
    public com.google.cloudprint.capabilities.Printer.Duplex.OptionOrBuilder getOptionOrBuilder(
        int index) {
      return option_.get(index);
    }

    private void initFields() {
      option_ = java.util.Collections.emptyList();
    }
    private byte memoizedIsInitialized = -1;

    private int memoizedSerializedSize = -1;
    /**
     * Tag, length varint and the entry's size per option, summed once and then cached; an empty
     * list sizes to the unknown fields alone.
     */
    public int getSerializedSize() {
      int size = memoizedSerializedSize;
      if (size != -1) return size;

      size = 0;
      for (int i = 0; i < option_.size(); i++) {
        size += com.google.protobuf.CodedOutputStream
          .computeMessageSize(1, option_.get(i));
      }
      size += unknownFields.getSerializedSize();
      memoizedSerializedSize = size;
      return size;
    }

    public static Builder newBuilder() { return Builder.create(); }
    public static Builder newBuilder(com.google.cloudprint.capabilities.Printer.Duplex prototype) {
      return newBuilder().mergeFrom(prototype);
    }

    /**
     * Copy-on-write option list builder; bit 0x1 says whether option_ is owned and changeable.
     */
    public static final class Builder extends
        com.google.protobuf.LegacyGeneratedMessageLite.Builder {
      private int bitField0_;

      // Construct using com.google.cloudprint.capabilities.Printer.Duplex.newBuilder()
      private Builder() {
        maybeForceBuilderInitialization();
      }

      private void maybeForceBuilderInitialization() {
      }
      private static Builder create() {
        return new Builder();
      }

      /**
       * Swaps in the empty list rather than clearing a list a message may hold, and drops
       * ownership.
       */
      public Builder clear() {
        super.clear();
        option_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }

      public Builder clone() {
        return create().mergeFrom(buildPartial());
      }

      public com.google.cloudprint.capabilities.Printer.Duplex getDefaultInstanceForType() {
        return com.google.cloudprint.capabilities.Printer.Duplex.getDefaultInstance();
      }

      /**
       * Wraps an owned list as unmodifiable and gives up ownership before sharing it, so the built
       * Duplex never sees later builder edits.
       */
      public com.google.cloudprint.capabilities.Printer.Duplex buildPartial() {
        com.google.cloudprint.capabilities.Printer.Duplex result = new com.google.cloudprint.capabilities.Printer.Duplex(this);
        int from_bitField0_ = bitField0_;
        if (((bitField0_ & 0x00000001) == 0x00000001)) {
          option_ = java.util.Collections.unmodifiableList(option_);
          bitField0_ = (bitField0_ & ~0x00000001);
        }
        result.option_ = option_;
        return result;
      }

      /**
       * Appends other's options after existing ones; an empty other changes nothing.
       */
      public Builder mergeFrom(com.google.cloudprint.capabilities.Printer.Duplex other) {
        if (other == com.google.cloudprint.capabilities.Printer.Duplex.getDefaultInstance()) return this;
        if (!other.option_.isEmpty()) {
          if (option_.isEmpty()) {
            // Empty here, so other's list is shared by reference and marked not owned until an
            // edit copies it.
            option_ = other.option_;
            bitField0_ = (bitField0_ & ~0x00000001);
          } else {
            // Takes a private copy before appending so other's list is left as it was.
            ensureOptionIsMutable();
            option_.addAll(other.option_);
          }
        }
        this.mergeUnknownFields(other.unknownFields);
        return this;
      }

      private java.util.List<com.google.cloudprint.capabilities.Printer.Duplex.Option> option_ =
        java.util.Collections.emptyList();
      /**
       * Copies only once per ownership period; later calls are a single bit test.
       */
      private void ensureOptionIsMutable() {
        if (!((bitField0_ & 0x00000001) == 0x00000001)) {
          option_ = new java.util.ArrayList<com.google.cloudprint.capabilities.Printer.Duplex.Option>(option_);
          bitField0_ |= 0x00000001;
        }
      }

      /**
       * A read-only view of whichever list the builder holds right now.
       */
      public java.util.List<com.google.cloudprint.capabilities.Printer.Duplex.Option> getOptionList() {
        return java.util.Collections.unmodifiableList(option_);
      }
      public int getOptionCount() {
        return option_.size();
      }
      public com.google.cloudprint.capabilities.Printer.Duplex.Option getOption(int index) {
        return option_.get(index);
      }
      /**
       * Null is refused before copying; a bad index throws after the copy is taken.
       */
      public Builder setOption(
          int index, com.google.cloudprint.capabilities.Printer.Duplex.Option value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionIsMutable();
        option_.set(index, value);
        return this;
      }
      public Builder setOption(
          int index, com.google.cloudprint.capabilities.Printer.Duplex.Option.Builder builderForValue) {
        ensureOptionIsMutable();
        option_.set(index, builderForValue.build());
        return this;
      }
      /**
       * Appends after taking ownership; null is rejected first.
       */
      public Builder addOption(com.google.cloudprint.capabilities.Printer.Duplex.Option value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionIsMutable();
        option_.add(value);
        return this;
      }
      public Builder addOption(
          int index, com.google.cloudprint.capabilities.Printer.Duplex.Option value) {
        if (value == null) {
          throw new NullPointerException();
        }
        ensureOptionIsMutable();
        option_.add(index, value);
        return this;
      }
      /**
       * Appends builderForValue.build() as captured now; later changes to that builder are not
       * seen.
       */
      public Builder addOption(
          com.google.cloudprint.capabilities.Printer.Duplex.Option.Builder builderForValue) {
        ensureOptionIsMutable();
        option_.add(builderForValue.build());
        return this;
      }
      public Builder addOption(
          int index, com.google.cloudprint.capabilities.Printer.Duplex.Option.Builder builderForValue) {
        ensureOptionIsMutable();
        option_.add(index, builderForValue.build());
        return this;
      }
      /**
       * Takes ownership, then appends every element of values in order through the library helper.
       */
      public Builder addAllOption(
          java.lang.Iterable<? extends com.google.cloudprint.capabilities.Printer.Duplex.Option> values) {
        ensureOptionIsMutable();
        com.google.protobuf.AbstractMessageLite.Builder.addAll(values, option_);
        return this;
      }
      /**
       * Back to the shared empty list with ownership cleared; messages built earlier keep their
       * own lists.
       */
      public Builder clearOption() {
        option_ = java.util.Collections.emptyList();
        bitField0_ = (bitField0_ & ~0x00000001);
        return this;
      }
    }

    static {
      // Runs once at class load to create the default Duplex with an empty option list.
      defaultInstance = new Duplex(true);
      defaultInstance.initFields();
    }
  }

  /**
   * PWG raster settings of a printer; holds how the back side of a duplex sheet is to be sent.
   */
  public static final class PwgRasterConfig {
    private PwgRasterConfig() {}

    /**
     * How the printer expects the back side of a duplex sheet, relative to the front side.
     */
    public enum DocumentSheetBack {
      NORMAL,
      ROTATED,
      MANUAL_TUMBLE,
      FLIPPED,
    }
  }
}
