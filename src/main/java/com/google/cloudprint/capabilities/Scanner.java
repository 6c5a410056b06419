/*
 * Holds protocol buffer lite messages for a scan ticket, a scanner description and the file
 * formats a scanner offers. Each message is immutable, and each has a mutable Builder and a static
 * PARSER. Data enters in one of two ways. PARSER runs a private stream constructor that reads tags
 * in a loop, or a Builder collects values and hands them to a new message in buildPartial. Each
 * message records its set optional fields as bits in bitField0_. A builder that holds a repeated
 * list uses bit 1 to mark that it owns the list, which shifts its field bits up by one.
 * Serializing writes only set fields and then the kept unknown bytes, sized by a count cached on
 * first use.
 */
package com.google.cloudprint.capabilities;

import com.google.protobuf.AbstractMessageLite;
import com.google.protobuf.AbstractParser;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.CodedOutputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.Internal;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.MutableMessageLite;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectStreamException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Outer holder for the nested message types; the private constructor below keeps it from ever
 * being instantiated.
 */
public final class Scanner {

    private Scanner() {}

    /**
     * No extensions are declared among these types, so the registry is left unchanged.
     */
    public static void registerAllExtensions(ExtensionRegistryLite registry) {
    }

    /**
     * Read accessors shared by ScanTicketSection and its Builder, so code that only reads can take
     * either one.
     */
    public interface ScanTicketSectionOrBuilder extends MessageLiteOrBuilder {

        List<Common.VendorTicketItem> getVendorTicketItemList();

        int getVendorTicketItemCount();

        Common.VendorTicketItem getVendorTicketItem(int index);

        boolean hasColor();

        Common.ColorTicketItem getColor();

        boolean hasDpi();

        Common.DpiTicketItem getDpi();

        boolean hasMediaSize();

        Common.MediaSizeTicketItem getMediaSize();

        boolean hasFileType();

        FileTypeTicketItem getFileType();

    }

    /**
     * Immutable scan ticket: a repeated list of vendor items plus four optional sub-messages.
     * Has-bits in bitField0_ are 1 for color, 2 for dpi, 4 for media size and 8 for file type.
     */
    public static final class ScanTicketSection extends GeneratedMessageLite implements ScanTicketSectionOrBuilder {
        /**
         * Field numbers on the wire. The parse switch matches tags built as number << 3 | 2 for
         * length-delimited data, so field 1 gives tag 10 and field 5 gives tag 42.
         */
        public static final int VENDOR_TICKET_ITEM_FIELD_NUMBER = 1;
        public static final int COLOR_FIELD_NUMBER = 2;
        public static final int DPI_FIELD_NUMBER = 3;
        public static final int MEDIA_SIZE_FIELD_NUMBER = 4;
        public static final int FILE_TYPE_FIELD_NUMBER = 5;
        private static final long serialVersionUID = 0L;
        /**
         * Shared parser: every static parseFrom below and the builder's stream merge reach the
         * stream constructor through it.
         */
        public static Parser<ScanTicketSection> PARSER = new AbstractParser<ScanTicketSection>() {
            public ScanTicketSection parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extReg)
                throws InvalidProtocolBufferException {
              return new ScanTicketSection(input, extReg);
            }
          };
        /**
         * Filled on the first internalMutableDefault call; volatile, so a value one thread writes
         * is seen by the others.
         */
        private static volatile MutableMessageLite mutableDefault = null;
        /**
         * Built with the no-init constructor, so its fields stay null until the static block below
         * runs initFields.
         */
        private static final ScanTicketSection defaultInstance = new ScanTicketSection(true);
        /**
         * -1 means not yet checked and 1 means initialized; 0 is never stored because no field is
         * required.
         */
        private byte memoizedIsInitialized = -1;
        /**
         * -1 means not yet computed. The message does not change after construction, so a cached
         * size stays correct.
         */
        private int memoizedSerializedSize = -1;
        /**
         * Always Collections.emptyList or a list wrapped by Collections.unmodifiableList, so
         * callers that the getters hand it to cannot change it.
         */
        private List<Common.VendorTicketItem> vendorTicketItem_;
        /**
         * Raw bytes of every field this class does not recognize, kept so that writeTo emits them
         * again unchanged.
         */
        private final ByteString unknownFields;
        private Common.ColorTicketItem color_;
        /**
         * Has-bits for the four singular fields. The repeated list needs no bit because an empty
         * list means absent.
         */
        private int bitField0_;
        private Common.DpiTicketItem dpi_;
        private Common.MediaSizeTicketItem mediaSize_;
        private FileTypeTicketItem fileType_;

        static {
            // Gives the default instance its field defaults after it is created. It calls
            // getDefaultInstance on the other message types, so those classes must be initialized
            // first.
            defaultInstance.initFields();
        }

        /**
         * Used by Builder.buildPartial. Only the unknown fields come from the builder here;
         * buildPartial assigns the field values and has-bits right after.
         */
        private ScanTicketSection(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        /**
         * Creates the shared default. The flag is not read, and the fields are set later by the
         * static block.
         */
        private ScanTicketSection(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        /**
         * Returns the same object on every call. Builder.mergeFrom compares against it by identity
         * to skip merging an empty message.
         */
        public static ScanTicketSection getDefaultInstance() {
            return defaultInstance;
        }

        public ScanTicketSection getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Starts from the initFields defaults and reads tags until the end of input or an
         * end-group tag. A repeated sub-message is merged into the earlier one. Vendor items are
         * appended in wire order, and any other tag is copied into the unknown-field buffer.
         */
        private ScanTicketSection(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.initFields();
            // Bit 1 records that this parse replaced the shared empty list with its own ArrayList,
            // so the finally block knows it must wrap it.
            int mutable_bitField0_ = 0;
            // Unknown fields are gathered into an in-memory buffer and become a ByteString once
            // parsing ends.
            ByteString.Output unknownFieldsOutput = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

            try {
                boolean done = false;

                while(!done) {
                    // readTag returns 0 at the end of input, and case 0 then stops the loop.
                    int tag = input.readTag();
                    Common.ColorTicketItem.Builder subBuilder;
                    Common.DpiTicketItem.Builder subBuilder2;
                    Common.MediaSizeTicketItem.Builder subBuilder3;
                    FileTypeTicketItem.Builder subBuilder4;
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 10 is field 1 as length-delimited data (1 << 3 | 2). The list is
                        // created on first use only, so three vendor items on the wire all go into
                        // one list, duplicates included.
                        case 10:
                            if((mutable_bitField0_ & 1) != 1) {
                                this.vendorTicketItem_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }

                            this.vendorTicketItem_.add(input.readMessage(Common.VendorTicketItem.PARSER, extensionRegistry));
                            break;
                        // Tag 18 is field 2. If a color was already read, the new one is merged
                        // into it through a builder rather than replacing it, so two color entries
                        // combine field by field.
                        case 18:
                            subBuilder = null;
                            if((this.bitField0_ & 1) == 1) {
                                subBuilder = this.color_.toBuilder();
                            }

                            this.color_ = input.readMessage(Common.ColorTicketItem.PARSER, extensionRegistry);
                            if(subBuilder != null) {
                                subBuilder.mergeFrom(this.color_);
                                this.color_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 1;
                            break;
                        // Tag 26 is field 3. The merge-on-repeat rule matches color, with has-bit
                        // 2.
                        case 26:
                            subBuilder2 = null;
                            if((this.bitField0_ & 2) == 2) {
                                subBuilder2 = this.dpi_.toBuilder();
                            }

                            this.dpi_ = input.readMessage(Common.DpiTicketItem.PARSER, extensionRegistry);
                            if(subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.dpi_);
                                this.dpi_ = subBuilder2.buildPartial();
                            }

                            this.bitField0_ |= 2;
                            break;
                        // Tag 34 is field 4, the media size, with has-bit 4. A repeat is merged
                        // into the earlier value.
                        case 34:
                            subBuilder3 = null;
                            if((this.bitField0_ & 4) == 4) {
                                subBuilder3 = this.mediaSize_.toBuilder();
                            }

                            this.mediaSize_ = input.readMessage(Common.MediaSizeTicketItem.PARSER, extensionRegistry);
                            if(subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.mediaSize_);
                                this.mediaSize_ = subBuilder3.buildPartial();
                            }

                            this.bitField0_ |= 4;
                            break;
                        // Tag 42 is field 5, the file-type item, with has-bit 8. Merging two of
                        // them keeps the later set type and content type.
                        case 42:
                            subBuilder4 = null;
                            if((this.bitField0_ & 8) == 8) {
                                subBuilder4 = this.fileType_.toBuilder();
                            }

                            this.fileType_ = input.readMessage(FileTypeTicketItem.PARSER, extensionRegistry);
                            if(subBuilder4 != null) {
                                subBuilder4.mergeFrom(this.fileType_);
                                this.fileType_ = subBuilder4.buildPartial();
                            }

                            this.bitField0_ |= 8;
                            break;
                        // Any other tag is copied to the unknown-field buffer, including a known
                        // field number sent with another wire type. A false return means an
                        // end-group tag was met, and parsing stops.
                        default:
                            if(!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                // Attaches the partly filled message so a caller such as Builder.mergeFrom can
                // keep the fields read before the error.
                throw ex.setUnfinishedMessage(this);
            } catch (IOException ex) {
                // Other I/O failures are rethrown as the protobuf exception, carrying the same
                // partial message.
                throw (new InvalidProtocolBufferException(ex.getMessage())).setUnfinishedMessage(this);
            } finally {
                // Runs on success and on failure. Only a list made during this parse is wrapped;
                // the default empty list is already unmodifiable.
                if((mutable_bitField0_ & 1) == 1) {
                    this.vendorTicketItem_ = Collections.unmodifiableList(this.vendorTicketItem_);
                }

                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException ex) {
                    ;
                } finally {
                    // Set in a nested finally, so the final unknownFields field is assigned
                    // whether or not the flush throws.
                    this.unknownFields = unknownFieldsOutput.toByteString();
                }

                this.makeExtensionsImmutable();
            }

        }

        public Parser<ScanTicketSection> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the stored list itself without a copy. It cannot be changed through the result
         * because it is always unmodifiable.
         */
        public List<Common.VendorTicketItem> getVendorTicketItemList() {
            return this.vendorTicketItem_;
        }

        /**
         * The same list seen through the OrBuilder element type; no copy is made.
         */
        public List<? extends Common.VendorTicketItemOrBuilder> getVendorTicketItemOrBuilderList() {
            return this.vendorTicketItem_;
        }

        public int getVendorTicketItemCount() {
            return this.vendorTicketItem_.size();
        }

        /**
         * Throws IndexOutOfBoundsException for an index outside 0 to count minus 1.
         */
        public Common.VendorTicketItem getVendorTicketItem(int index) {
            return this.vendorTicketItem_.get(index);
        }

        public Common.VendorTicketItemOrBuilder getVendorTicketItemOrBuilder(int index) {
            return this.vendorTicketItem_.get(index);
        }

        /**
         * True only if a color was parsed or set through a builder. When false, getColor returns
         * the default instance from initFields.
         */
        public boolean hasColor() {
            return (this.bitField0_ & 1) == 1;
        }

        public Common.ColorTicketItem getColor() {
            return this.color_;
        }

        /**
         * Bit 2 in the message corresponds to builder bit 4; buildPartial shifts it down.
         */
        public boolean hasDpi() {
            return (this.bitField0_ & 2) == 2;
        }

        public Common.DpiTicketItem getDpi() {
            return this.dpi_;
        }

        /**
         * Message bit 4 matches builder bit 8.
         */
        public boolean hasMediaSize() {
            return (this.bitField0_ & 4) == 4;
        }

        public Common.MediaSizeTicketItem getMediaSize() {
            return this.mediaSize_;
        }

        /**
         * Message bit 8 matches builder bit 16.
         */
        public boolean hasFileType() {
            return (this.bitField0_ & 8) == 8;
        }

        public FileTypeTicketItem getFileType() {
            return this.fileType_;
        }

        /**
         * Sets each field to its empty default so that getters on unset fields return default
         * instances. The parse constructor calls this before reading any tag.
         */
        private void initFields() {
            this.vendorTicketItem_ = Collections.emptyList();
            this.color_ = Common.ColorTicketItem.getDefaultInstance();
            this.dpi_ = Common.DpiTicketItem.getDefaultInstance();
            this.mediaSize_ = Common.MediaSizeTicketItem.getDefaultInstance();
            this.fileType_ = FileTypeTicketItem.getDefaultInstance();
        }

        /**
         * No field is required. The first call stores 1, and every later call returns true from
         * the cache.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized != -1) {
                return isInitialized == 1;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes fields in field-number order and then the unknown bytes as they are. Calling
         * getSerializedSize first fills the cached sizes before writeMessage needs length
         * prefixes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();

            // Each vendor item becomes its own field 1 entry, in list order; an empty list writes
            // nothing.
            for(int i = 0; i < this.vendorTicketItem_.size(); ++i) {
                output.writeMessage(1, this.vendorTicketItem_.get(i));
            }

            // Singular fields are written only when their has-bit is set, so a default value that
            // was set on purpose is still written.
            if((this.bitField0_ & 1) == 1) {
                output.writeMessage(2, this.color_);
            }

            if((this.bitField0_ & 2) == 2) {
                output.writeMessage(3, this.dpi_);
            }

            if((this.bitField0_ & 4) == 4) {
                output.writeMessage(4, this.mediaSize_);
            }

            if((this.bitField0_ & 8) == 8) {
                output.writeMessage(5, this.fileType_);
            }

            // Unknown fields always go last. A round trip can therefore move them after the known
            // fields even if they came first in the input.
            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Adds up the encoded size of each present field and the unknown bytes, then caches the
         * total. For example, one vendor item with a 3-byte body costs 1 tag byte, 1 length byte
         * and 3 body bytes, adding 5.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if(size != -1) {
                return size;
            } else {
                size = 0;

                for(int i = 0; i < this.vendorTicketItem_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(1, this.vendorTicketItem_.get(i));
                }

                if((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeMessageSize(2, this.color_);
                }

                if((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeMessageSize(3, this.dpi_);
                }

                if((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeMessageSize(4, this.mediaSize_);
                }

                if((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeMessageSize(5, this.fileType_);
                }

                // The total must match what writeTo emits, since callers use it for length
                // prefixes and buffer sizes.
                size += this.unknownFields.size();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Java serialization hook that hands off to the base class.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Looks up an object through the inherited method that takes a class name, on the first
         * call only, and keeps it in mutableDefault.
         */
        protected MutableMessageLite internalMutableDefault() {
            if(mutableDefault == null) {
                mutableDefault = this.internalMutableDefault("com.google.cloudprint.capabilities.MutableScanner$ScanTicketSection");
            }

            return mutableDefault;
        }

        /**
         * Every parseFrom overload delegates to PARSER. The inherited methods reject an
         * uninitialized result, which cannot occur here because isInitialized always returns true.
         */
        public static ScanTicketSection parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScanTicketSection parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScanTicketSection parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScanTicketSection parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScanTicketSection parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ScanTicketSection parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length and then exactly that many bytes, so several messages can follow
         * each other in one stream. It returns null if the stream is already at its end.
         */
        public static ScanTicketSection parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ScanTicketSection parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ScanTicketSection parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ScanTicketSection parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Starts a builder from the same defaults as initFields, with no bits set.
         */
        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's set fields into a fresh builder. Its repeated list is borrowed
         * rather than copied until the builder changes it.
         */
        public static Builder newBuilder(ScanTicketSection prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable builder for ScanTicketSection. Its bitField0_ is shifted against the message's:
         * bit 1 marks that vendorTicketItem_ is a private ArrayList, and bits 2, 4, 8 and 16 are
         * the has-bits for color, dpi, media size and file type.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ScanTicketSection, Builder> implements ScanTicketSectionOrBuilder {
            private int bitField0_;
            private List<Common.VendorTicketItem> vendorTicketItem_;
            private Common.ColorTicketItem color_;
            private Common.DpiTicketItem dpi_;
            private Common.MediaSizeTicketItem mediaSize_;
            private FileTypeTicketItem fileType_;

            private Builder() {
                this.vendorTicketItem_ = Collections.emptyList();
                this.color_ = Common.ColorTicketItem.getDefaultInstance();
                this.dpi_ = Common.DpiTicketItem.getDefaultInstance();
                this.mediaSize_ = Common.MediaSizeTicketItem.getDefaultInstance();
                this.fileType_ = FileTypeTicketItem.getDefaultInstance();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                ;
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets every field and its bit, including list ownership, so the next add starts a
             * fresh ArrayList. The masks -2, -3, -5, -9 and -17 are the complements of 1, 2, 4, 8
             * and 16.
             */
            public Builder clear() {
                super.clear();
                this.vendorTicketItem_ = Collections.emptyList();
                this.bitField0_ &= -2;
                this.color_ = Common.ColorTicketItem.getDefaultInstance();
                this.bitField0_ &= -3;
                this.dpi_ = Common.DpiTicketItem.getDefaultInstance();
                this.bitField0_ &= -5;
                this.mediaSize_ = Common.MediaSizeTicketItem.getDefaultInstance();
                this.bitField0_ &= -9;
                this.fileType_ = FileTypeTicketItem.getDefaultInstance();
                this.bitField0_ &= -17;
                return this;
            }

            /**
             * buildPartial drops this builder's ownership of its list, and the copy borrows that
             * same list. Whichever builder changes the list next copies it first, so the two stay
             * independent.
             */
            public Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public ScanTicketSection getDefaultInstanceForType() {
                return ScanTicketSection.getDefaultInstance();
            }

            /**
             * Adds the isInitialized check to buildPartial. The check always passes here, so this
             * never throws for missing fields.
             */
            public ScanTicketSection build() {
                ScanTicketSection result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Moves builder state into a new message and shifts the has-bits down by one. For
             * example, builder bits 2 | 16 = 18 (color and file type) become message bits 1 | 8 =
             * 9. Sub-messages are shared by reference.
             */
            public ScanTicketSection buildPartial() {
                ScanTicketSection result = new ScanTicketSection(this);
                // Captured before the list step clears bit 1. Only bits 2 to 16 are read from this
                // copy.
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                // An owned list is wrapped unmodifiable and ownership is dropped. A later builder
                // change then copies the list instead of altering the message just built.
                if((this.bitField0_ & 1) == 1) {
                    this.vendorTicketItem_ = Collections.unmodifiableList(this.vendorTicketItem_);
                    this.bitField0_ &= -2;
                }

                result.vendorTicketItem_ = this.vendorTicketItem_;
                if((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 1;
                }

                result.color_ = this.color_;
                if((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 2;
                }

                result.dpi_ = this.dpi_;
                if((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 4;
                }

                result.mediaSize_ = this.mediaSize_;
                if((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 8;
                }

                result.fileType_ = this.fileType_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Merging the default instance is skipped by an identity check. Singular sub-messages
             * merge through the merge methods below, while repeated items are appended.
             */
            public Builder mergeFrom(ScanTicketSection other) {
                if(other != ScanTicketSection.getDefaultInstance()) {
                    if(!other.vendorTicketItem_.isEmpty()) {
                        // When this builder has no items, it borrows other's unmodifiable list
                        // without a copy and marks it as not owned. Otherwise it takes ownership
                        // and appends, so 2 items merged with 3 give 5 in order.
                        if(this.vendorTicketItem_.isEmpty()) {
                            this.vendorTicketItem_ = other.vendorTicketItem_;
                            this.bitField0_ &= -2;
                        } else {
                            this.ensureVendorTicketItemIsMutable();
                            this.vendorTicketItem_.addAll(other.vendorTicketItem_);
                        }
                    }

                    if(other.hasColor()) {
                        this.mergeColor(other.getColor());
                    }

                    if(other.hasDpi()) {
                        this.mergeDpi(other.getDpi());
                    }

                    if(other.hasMediaSize()) {
                        this.mergeMediaSize(other.getMediaSize());
                    }

                    if(other.hasFileType()) {
                        this.mergeFileType(other.getFileType());
                    }

                    // Unknown bytes from both sides are kept, with this builder's bytes first.
                    this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                }

                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Parses a whole message and merges it in. On a parse error the partly read message is
             * still merged before the exception leaves, so fields read before the failure stay in
             * this builder.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ScanTicketSection parsedMessage = null;

                try {
                    parsedMessage = ScanTicketSection.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ex) {
                    parsedMessage = (ScanTicketSection)ex.getUnfinishedMessage();
                    throw ex;
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Copy-on-write: the first change after construction, clear, buildPartial or a
             * borrowed list copies the items into an ArrayList this builder owns. Later changes
             * reuse that list.
             */
            private void ensureVendorTicketItemIsMutable() {
                if((this.bitField0_ & 1) != 1) {
                    this.vendorTicketItem_ = new ArrayList<>(this.vendorTicketItem_);
                    this.bitField0_ |= 1;
                }

            }

            /**
             * Read-only view, so callers cannot change the builder through the returned list.
             */
            public List<Common.VendorTicketItem> getVendorTicketItemList() {
                return Collections.unmodifiableList(this.vendorTicketItem_);
            }

            public int getVendorTicketItemCount() {
                return this.vendorTicketItem_.size();
            }

            public Common.VendorTicketItem getVendorTicketItem(int index) {
                return this.vendorTicketItem_.get(index);
            }

            /**
             * Rejects null. An index outside the current list throws IndexOutOfBoundsException
             * from the list.
             */
            public Builder setVendorTicketItem(int index, Common.VendorTicketItem value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureVendorTicketItemIsMutable();
                    this.vendorTicketItem_.set(index, value);
                    return this;
                }
            }

            /**
             * Builds the given builder now, so changes made to it later are not seen here.
             */
            public Builder setVendorTicketItem(int index, Common.VendorTicketItem.Builder builderForValue) {
                this.ensureVendorTicketItemIsMutable();
                this.vendorTicketItem_.set(index, builderForValue.build());
                return this;
            }

            public Builder addVendorTicketItem(Common.VendorTicketItem value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureVendorTicketItemIsMutable();
                    this.vendorTicketItem_.add(value);
                    return this;
                }
            }

            /**
             * Inserts at index and shifts later items right. An index equal to the count appends.
             */
            public Builder addVendorTicketItem(int index, Common.VendorTicketItem value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureVendorTicketItemIsMutable();
                    this.vendorTicketItem_.add(index, value);
                    return this;
                }
            }

            public Builder addVendorTicketItem(Common.VendorTicketItem.Builder builderForValue) {
                this.ensureVendorTicketItemIsMutable();
                this.vendorTicketItem_.add(builderForValue.build());
                return this;
            }

            public Builder addVendorTicketItem(int index, Common.VendorTicketItem.Builder builderForValue) {
                this.ensureVendorTicketItemIsMutable();
                this.vendorTicketItem_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Takes ownership first, then appends each value in iteration order through the
             * library helper.
             */
            public Builder addAllVendorTicketItem(Iterable<? extends Common.VendorTicketItem> values) {
                this.ensureVendorTicketItemIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.vendorTicketItem_);
                return this;
            }

            /**
             * Replaces the list instead of emptying it, since the list may be shared with a built
             * message.
             */
            public Builder clearVendorTicketItem() {
                this.vendorTicketItem_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Copies first if the list is shared, so messages already built keep their items.
             */
            public Builder removeVendorTicketItem(int index) {
                this.ensureVendorTicketItemIsMutable();
                this.vendorTicketItem_.remove(index);
                return this;
            }

            /**
             * The builder's color bit is 2, one above the message's bit 1, because bit 1 here
             * tracks list ownership.
             */
            public boolean hasColor() {
                return (this.bitField0_ & 2) == 2;
            }

            public Common.ColorTicketItem getColor() {
                return this.color_;
            }

            /**
             * Replaces any earlier color outright and marks it present; mergeColor combines the
             * two instead.
             */
            public Builder setColor(Common.ColorTicketItem value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.color_ = value;
                    this.bitField0_ |= 2;
                    return this;
                }
            }

            public Builder setColor(Common.ColorTicketItem.Builder builderForValue) {
                this.color_ = builderForValue.build();
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * If a non-default color is already set, the two are merged into a new message;
             * otherwise value is stored as it is. So the first merge into an empty builder just
             * stores the value, and a second merge combines.
             */
            public Builder mergeColor(Common.ColorTicketItem value) {
                if((this.bitField0_ & 2) == 2 && this.color_ != Common.ColorTicketItem.getDefaultInstance()) {
                    this.color_ = Common.ColorTicketItem.newBuilder(this.color_).mergeFrom(value).buildPartial();
                } else {
                    this.color_ = value;
                }

                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Restores the default and clears bit 2, so buildPartial leaves message bit 1 off and
             * writeTo skips field 2.
             */
            public Builder clearColor() {
                this.color_ = Common.ColorTicketItem.getDefaultInstance();
                this.bitField0_ &= -3;
                return this;
            }

            public boolean hasDpi() {
                return (this.bitField0_ & 4) == 4;
            }

            public Common.DpiTicketItem getDpi() {
                return this.dpi_;
            }

            /**
             * Replaces any earlier dpi and sets bit 4, which buildPartial turns into message bit
             * 2.
             */
            public Builder setDpi(Common.DpiTicketItem value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.dpi_ = value;
                    this.bitField0_ |= 4;
                    return this;
                }
            }

            public Builder setDpi(Common.DpiTicketItem.Builder builderForValue) {
                this.dpi_ = builderForValue.build();
                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Same rule as mergeColor: combine with an earlier non-default dpi, else store value;
             * bit 4.
             */
            public Builder mergeDpi(Common.DpiTicketItem value) {
                if((this.bitField0_ & 4) == 4 && this.dpi_ != Common.DpiTicketItem.getDefaultInstance()) {
                    this.dpi_ = Common.DpiTicketItem.newBuilder(this.dpi_).mergeFrom(value).buildPartial();
                } else {
                    this.dpi_ = value;
                }

                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Mask -5 clears bit 4, so the built message omits field 3.
             */
            public Builder clearDpi() {
                this.dpi_ = Common.DpiTicketItem.getDefaultInstance();
                this.bitField0_ &= -5;
                return this;
            }

            public boolean hasMediaSize() {
                return (this.bitField0_ & 8) == 8;
            }

            public Common.MediaSizeTicketItem getMediaSize() {
                return this.mediaSize_;
            }

            /**
             * Replaces the media size outright and sets bit 8, which maps to message bit 4.
             */
            public Builder setMediaSize(Common.MediaSizeTicketItem value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.mediaSize_ = value;
                    this.bitField0_ |= 8;
                    return this;
                }
            }

            public Builder setMediaSize(Common.MediaSizeTicketItem.Builder builderForValue) {
                this.mediaSize_ = builderForValue.build();
                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Combines with an earlier non-default media size, else stores value; bit 8.
             */
            public Builder mergeMediaSize(Common.MediaSizeTicketItem value) {
                if((this.bitField0_ & 8) == 8 && this.mediaSize_ != Common.MediaSizeTicketItem.getDefaultInstance()) {
                    this.mediaSize_ = Common.MediaSizeTicketItem.newBuilder(this.mediaSize_).mergeFrom(value).buildPartial();
                } else {
                    this.mediaSize_ = value;
                }

                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Mask -9 clears bit 8, so field 4 is not written.
             */
            public Builder clearMediaSize() {
                this.mediaSize_ = Common.MediaSizeTicketItem.getDefaultInstance();
                this.bitField0_ &= -9;
                return this;
            }

            public boolean hasFileType() {
                return (this.bitField0_ & 16) == 16;
            }

            public FileTypeTicketItem getFileType() {
                return this.fileType_;
            }

            /**
             * Replaces the file-type item and sets bit 16, which maps to message bit 8.
             */
            public Builder setFileType(FileTypeTicketItem value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.fileType_ = value;
                    this.bitField0_ |= 16;
                    return this;
                }
            }

            public Builder setFileType(FileTypeTicketItem.Builder builderForValue) {
                this.fileType_ = builderForValue.build();
                this.bitField0_ |= 16;
                return this;
            }

            /**
             * Combines into an existing non-default file type through FileTypeTicketItem.Builder,
             * so each side's set type and content type are kept field by field, the later side
             * winning.
             */
            public Builder mergeFileType(FileTypeTicketItem value) {
                if((this.bitField0_ & 16) == 16 && this.fileType_ != FileTypeTicketItem.getDefaultInstance()) {
                    this.fileType_ = FileTypeTicketItem.newBuilder(this.fileType_).mergeFrom(value).buildPartial();
                } else {
                    this.fileType_ = value;
                }

                this.bitField0_ |= 16;
                return this;
            }

            /**
             * Mask -17 clears bit 16, so field 5 is not written.
             */
            public Builder clearFileType() {
                this.fileType_ = FileTypeTicketItem.getDefaultInstance();
                this.bitField0_ &= -17;
                return this;
            }
        }
    }

    /**
     * Read accessors shared by FileTypeTicketItem and its Builder.
     */
    public interface FileTypeTicketItemOrBuilder extends MessageLiteOrBuilder {

        boolean hasType();

        FileFormat.Type getType();

        boolean hasCustomContentType();

        String getCustomContentType();

        ByteString getCustomContentTypeBytes();

    }

    /**
     * Immutable choice of output file type: a Type value and a free-form content type string, with
     * has-bits 1 and 2. Its builder uses the same bits, because it holds no list.
     */
    public static final class FileTypeTicketItem extends GeneratedMessageLite implements FileTypeTicketItemOrBuilder {
        public static final int TYPE_FIELD_NUMBER = 1;
        public static final int CUSTOM_CONTENT_TYPE_FIELD_NUMBER = 2;
        private static final long serialVersionUID = 0L;
        public static Parser<FileTypeTicketItem> PARSER = new AbstractParser<FileTypeTicketItem>() {
            public FileTypeTicketItem parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extReg)
                throws InvalidProtocolBufferException {
              return new FileTypeTicketItem(input, extReg);
            }
          };
        private static volatile MutableMessageLite mutableDefault = null;
        private static final FileTypeTicketItem defaultInstance = new FileTypeTicketItem(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        private final ByteString unknownFields;
        private int bitField0_;
        private FileFormat.Type type_;
        /**
         * Holds either a String or a ByteString. The two getters convert on demand and cache the
         * result in place.
         */
        private Object customContentType_;

        static {
            defaultInstance.initFields();
        }

        private FileTypeTicketItem(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private FileTypeTicketItem(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        public static FileTypeTicketItem getDefaultInstance() {
            return defaultInstance;
        }

        public FileTypeTicketItem getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads tag 8 (field 1, varint) as the enum and tag 18 (field 2, length-delimited) as raw
         * bytes, leaving UTF-8 decoding to the getter.
         */
        private FileTypeTicketItem(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.initFields();
            ByteString.Output unknownFieldsOutput = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        case 8:
                            int rawValue = input.readEnum();
                            // valueOf returns null for numbers outside 0 to 4. For example, raw
                            // value 7 puts tag 8 and then 7 into the unknown bytes and leaves
                            // has-bit 1 clear, so getType still returns CUSTOM.
                            FileFormat.Type value = FileFormat.Type.valueOf(rawValue);
                            if(value == null) {
                                // Unrecognized enum numbers are preserved as unknown fields.
                                unknownFieldsCodedOutput.writeRawVarint32(tag);
                                unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                            } else {
                                this.bitField0_ |= 1;
                                this.type_ = value;
                            }
                            break;
                        case 18:
                            // The bytes are stored as they are; invalid UTF-8 is not rejected at
                            // parse time.
                            ByteString bs = input.readBytes();
                            this.bitField0_ |= 2;
                            this.customContentType_ = bs;
                            break;
                        default:
                            // Unrecognized tags are copied to the unknown buffer; a false result
                            // ends parsing on an end-group tag.
                            if(!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                throw ex.setUnfinishedMessage(this);
            } catch (IOException ex) {
                throw (new InvalidProtocolBufferException(ex.getMessage())).setUnfinishedMessage(this);
            } finally {
                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException ex) {
                    ;
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                }

                this.makeExtensionsImmutable();
            }

        }

        public Parser<FileTypeTicketItem> getParserForType() {
            return PARSER;
        }

        /**
         * True only when a recognized enum number was read or set. An unknown number leaves this
         * false.
         */
        public boolean hasType() {
            return (this.bitField0_ & 1) == 1;
        }

        public FileFormat.Type getType() {
            return this.type_;
        }

        public boolean hasCustomContentType() {
            return (this.bitField0_ & 2) == 2;
        }

        /**
         * Decodes stored bytes as UTF-8 and caches the String only if the bytes are valid. Invalid
         * input therefore stays as bytes, is decoded again on each call, and is still written back
         * byte for byte.
         */
        public String getCustomContentType() {
            Object ref = this.customContentType_;
            if(ref instanceof String) {
                return (String)ref;
            } else {
                ByteString bs = (ByteString)ref;
                String s = bs.toStringUtf8();
                if(bs.isValidUtf8()) {
                    this.customContentType_ = s;
                }

                return s;
            }
        }

        /**
         * Encodes a String once and caches the ByteString in its place, so repeated writes do not
         * encode it again.
         */
        public ByteString getCustomContentTypeBytes() {
            Object ref = this.customContentType_;
            if(ref instanceof String) {
                ByteString b = ByteString.copyFromUtf8((String)ref);
                this.customContentType_ = b;
                return b;
            } else {
                return (ByteString)ref;
            }
        }

        /**
         * Defaults are CUSTOM and the empty string; the getters return these while the has-bits
         * are clear.
         */
        private void initFields() {
            this.type_ = FileFormat.Type.CUSTOM;
            this.customContentType_ = "";
        }

        /**
         * No field is required, so the first call caches 1 and every call returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized != -1) {
                return isInitialized == 1;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Calls getSerializedSize first, like the other messages, and writes the enum by its wire
         * number from getNumber.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();
            if((this.bitField0_ & 1) == 1) {
                output.writeEnum(1, this.type_.getNumber());
            }

            if((this.bitField0_ & 2) == 2) {
                // Goes through the bytes getter, which may replace a cached String with its
                // encoded bytes.
                output.writeBytes(2, this.getCustomContentTypeBytes());
            }

            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Adds the enum, bytes and unknown sizes. For example, type JPEG alone costs 1 tag byte
         * plus 1 value byte, giving 2.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if(size != -1) {
                return size;
            } else {
                size = 0;
                if((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
                }

                if((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeBytesSize(2, this.getCustomContentTypeBytes());
                }

                size += this.unknownFields.size();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Java serialization hook that hands off to the base class.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Looks up an object by class name through the inherited method, once, and keeps it in
         * mutableDefault.
         */
        protected MutableMessageLite internalMutableDefault() {
            if(mutableDefault == null) {
                mutableDefault = this.internalMutableDefault("com.google.cloudprint.capabilities.MutableScanner$FileTypeTicketItem");
            }

            return mutableDefault;
        }

        /**
         * Every parse overload delegates to PARSER.
         */
        public static FileTypeTicketItem parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FileTypeTicketItem parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FileTypeTicketItem parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FileTypeTicketItem parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FileTypeTicketItem parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FileTypeTicketItem parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Reads a varint length first and then that many bytes, returning null at the end of the
         * stream.
         */
        public static FileTypeTicketItem parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FileTypeTicketItem parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static FileTypeTicketItem parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FileTypeTicketItem parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's set fields, keeping the stored form of the content type.
         */
        public static Builder newBuilder(FileTypeTicketItem prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Builder bits match the message bits, 1 for type and 2 for custom content type, so
         * buildPartial copies them unshifted.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FileTypeTicketItem, Builder> implements FileTypeTicketItemOrBuilder {
            private int bitField0_;
            private FileFormat.Type type_;
            private Object customContentType_;

            private Builder() {
                this.type_ = FileFormat.Type.CUSTOM;
                this.customContentType_ = "";
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                ;
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Resets both values and clears bits 1 and 2 with the masks -2 and -3.
             */
            public Builder clear() {
                super.clear();
                this.type_ = FileFormat.Type.CUSTOM;
                this.bitField0_ &= -2;
                this.customContentType_ = "";
                this.bitField0_ &= -3;
                return this;
            }

            /**
             * Builds a partial message and merges it into a fresh builder, so the copy has the
             * same values and bits.
             */
            public Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public FileTypeTicketItem getDefaultInstanceForType() {
                return FileTypeTicketItem.getDefaultInstance();
            }

            /**
             * The isInitialized check always passes, so this returns the buildPartial result.
             */
            public FileTypeTicketItem build() {
                FileTypeTicketItem result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Copies both values and their bits. The content type is handed over in whichever
             * form, String or ByteString, the builder holds.
             */
            public FileTypeTicketItem buildPartial() {
                FileTypeTicketItem result = new FileTypeTicketItem(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                if((from_bitField0_ & 1) == 1) {
                    to_bitField0_ |= 1;
                }

                result.type_ = this.type_;
                if((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 2;
                }

                result.customContentType_ = this.customContentType_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Copies the stored content-type object directly, keeping its form without decoding. A
             * set type in other overwrites this builder's type.
             */
            public Builder mergeFrom(FileTypeTicketItem other) {
                if(other != FileTypeTicketItem.getDefaultInstance()) {
                    if(other.hasType()) {
                        this.setType(other.getType());
                    }

                    if(other.hasCustomContentType()) {
                        this.bitField0_ |= 2;
                        this.customContentType_ = other.customContentType_;
                    }

                    this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                }

                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges a partly read message before rethrowing a parse error, so fields read before
             * the failure are kept.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                FileTypeTicketItem parsedMessage = null;

                try {
                    parsedMessage = FileTypeTicketItem.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ex) {
                    parsedMessage = (FileTypeTicketItem)ex.getUnfinishedMessage();
                    throw ex;
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) == 1;
            }

            public FileFormat.Type getType() {
                return this.type_;
            }

            /**
             * Rejects null, so the builder cannot hold a missing type while the bit is set.
             */
            public Builder setType(FileFormat.Type value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 1;
                    this.type_ = value;
                    return this;
                }
            }

            /**
             * Returns to CUSTOM with bit 1 off, so a message built afterwards omits field 1.
             */
            public Builder clearType() {
                this.bitField0_ &= -2;
                this.type_ = FileFormat.Type.CUSTOM;
                return this;
            }

            public boolean hasCustomContentType() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * The same lazy decoding as the message getter, caching the String only for valid
             * UTF-8.
             */
            public String getCustomContentType() {
                Object ref = this.customContentType_;
                if(!(ref instanceof String)) {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    if(bs.isValidUtf8()) {
                        this.customContentType_ = s;
                    }

                    return s;
                } else {
                    return (String)ref;
                }
            }

            /**
             * Encodes a String once and stores the bytes in its place.
             */
            public ByteString getCustomContentTypeBytes() {
                Object ref = this.customContentType_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.customContentType_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            /**
             * Stores the String as it is; encoding waits until bytes are needed.
             */
            public Builder setCustomContentType(String value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.customContentType_ = value;
                    return this;
                }
            }

            /**
             * Takes the value from the default instance, which initFields set to the empty string,
             * and clears bit 2.
             */
            public Builder clearCustomContentType() {
                this.bitField0_ &= -3;
                this.customContentType_ = FileTypeTicketItem.getDefaultInstance().getCustomContentType();
                return this;
            }

            /**
             * Stores the bytes without checking UTF-8; getCustomContentType decodes them through
             * toStringUtf8.
             */
            public Builder setCustomContentTypeBytes(ByteString value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.bitField0_ |= 2;
                    this.customContentType_ = value;
                    return this;
                }
            }
        }
    }

    /**
     * Read accessors shared by ScannerDescriptionSection and its Builder.
     */
    public interface ScannerDescriptionSectionOrBuilder extends MessageLiteOrBuilder {

        List<Common.VendorCapability> getVendorCapabilityList();

        int getVendorCapabilityCount();

        Common.VendorCapability getVendorCapability(int index);

        boolean hasColor();

        Common.Color getColor();

        boolean hasDpi();

        Common.Dpi getDpi();

        boolean hasMediaSize();

        Common.MediaSize getMediaSize();

        boolean hasFileFormat();

        FileFormat getFileFormat();

    }

    /**
     * Immutable scanner description with the same layout as the scan ticket, but with capability
     * types in place of ticket items and field numbers 101 to 105. Has-bits are 1 color, 2 dpi, 4
     * media size and 8 file format.
     */
    public static final class ScannerDescriptionSection extends GeneratedMessageLite implements ScannerDescriptionSectionOrBuilder {
        /**
         * Numbers above 15 need two-byte tags. Field 101 with wire type 2 gives 101 << 3 | 2 =
         * 810, the tag matched in the parse switch.
         */
        public static final int VENDOR_CAPABILITY_FIELD_NUMBER = 101;
        public static final int COLOR_FIELD_NUMBER = 102;
        public static final int DPI_FIELD_NUMBER = 103;
        public static final int MEDIA_SIZE_FIELD_NUMBER = 104;
        public static final int FILE_FORMAT_FIELD_NUMBER = 105;
        private static final long serialVersionUID = 0L;
        /**
         * Shared parser that every static parse method and the builder's stream merge reach.
         */
        public static Parser<ScannerDescriptionSection> PARSER = new AbstractParser<ScannerDescriptionSection>() {
            public ScannerDescriptionSection parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extReg)
                throws InvalidProtocolBufferException {
              return new ScannerDescriptionSection(input, extReg);
            }
          };
        private static volatile MutableMessageLite mutableDefault = null;
        /**
         * Built with the no-init constructor; the static block below then fills its fields.
         */
        private static final ScannerDescriptionSection defaultInstance = new ScannerDescriptionSection(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Always an empty list or an unmodifiable list, so the getters return it without copying.
         */
        private List<Common.VendorCapability> vendorCapability_;
        private final ByteString unknownFields;
        private Common.Color color_;
        /**
         * Has-bits for the singular fields; the repeated capability list needs none.
         */
        private int bitField0_;
        private Common.Dpi dpi_;
        private Common.MediaSize mediaSize_;
        private FileFormat fileFormat_;

        static {
            defaultInstance.initFields();
        }

        /**
         * Used by buildPartial, which sets the fields and bits itself right after.
         */
        private ScannerDescriptionSection(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private ScannerDescriptionSection(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        public static ScannerDescriptionSection getDefaultInstance() {
            return defaultInstance;
        }

        public ScannerDescriptionSection getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Runs the same loop as ScanTicketSection, with tags 810 to 842 for fields 101 to 105. A
         * low-numbered field such as 1 is not known here, so it is kept as raw unknown bytes.
         */
        private ScannerDescriptionSection(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.initFields();
            // Bit 1 marks that this parse made its own capability list, which the finally block
            // then wraps.
            int mutable_bitField0_ = 0;
            ByteString.Output unknownFieldsOutput = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    Common.Color.Builder subBuilder;
                    Common.Dpi.Builder subBuilder2;
                    Common.MediaSize.Builder subBuilder3;
                    FileFormat.Builder subBuilder4;
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        // Tag 810: each vendor capability is appended in wire order, duplicates
                        // included.
                        case 810:
                            if((mutable_bitField0_ & 1) != 1) {
                                this.vendorCapability_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }

                            this.vendorCapability_.add(input.readMessage(Common.VendorCapability.PARSER, extensionRegistry));
                            break;
                        // Tag 818 is field 102. A second color is merged into the first rather
                        // than replacing it.
                        case 818:
                            subBuilder = null;
                            if((this.bitField0_ & 1) == 1) {
                                subBuilder = this.color_.toBuilder();
                            }

                            this.color_ = input.readMessage(Common.Color.PARSER, extensionRegistry);
                            if(subBuilder != null) {
                                subBuilder.mergeFrom(this.color_);
                                this.color_ = subBuilder.buildPartial();
                            }

                            this.bitField0_ |= 1;
                            break;
                        // Tag 826 is field 103, dpi, with has-bit 2 and the same merge on repeat.
                        case 826:
                            subBuilder2 = null;
                            if((this.bitField0_ & 2) == 2) {
                                subBuilder2 = this.dpi_.toBuilder();
                            }

                            this.dpi_ = input.readMessage(Common.Dpi.PARSER, extensionRegistry);
                            if(subBuilder2 != null) {
                                subBuilder2.mergeFrom(this.dpi_);
                                this.dpi_ = subBuilder2.buildPartial();
                            }

                            this.bitField0_ |= 2;
                            break;
                        // Tag 834 is field 104, the media size, with has-bit 4.
                        case 834:
                            subBuilder3 = null;
                            if((this.bitField0_ & 4) == 4) {
                                subBuilder3 = this.mediaSize_.toBuilder();
                            }

                            this.mediaSize_ = input.readMessage(Common.MediaSize.PARSER, extensionRegistry);
                            if(subBuilder3 != null) {
                                subBuilder3.mergeFrom(this.mediaSize_);
                                this.mediaSize_ = subBuilder3.buildPartial();
                            }

                            this.bitField0_ |= 4;
                            break;
                        // Tag 842 is field 105. A repeated file format merges by joining option
                        // lists, so two entries give one FileFormat whose options are both lists
                        // in wire order.
                        case 842:
                            subBuilder4 = null;
                            if((this.bitField0_ & 8) == 8) {
                                subBuilder4 = this.fileFormat_.toBuilder();
                            }

                            this.fileFormat_ = input.readMessage(FileFormat.PARSER, extensionRegistry);
                            if(subBuilder4 != null) {
                                subBuilder4.mergeFrom(this.fileFormat_);
                                this.fileFormat_ = subBuilder4.buildPartial();
                            }

                            this.bitField0_ |= 8;
                            break;
                        default:
                            // Other tags go to the unknown buffer; an end-group tag stops the
                            // loop.
                            if(!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                // Carries the partly filled message with the exception so a builder can keep it.
                throw ex.setUnfinishedMessage(this);
            } catch (IOException ex) {
                throw (new InvalidProtocolBufferException(ex.getMessage())).setUnfinishedMessage(this);
            } finally {
                // Only a list made during this parse needs wrapping; the default empty list is
                // already unmodifiable.
                if((mutable_bitField0_ & 1) == 1) {
                    this.vendorCapability_ = Collections.unmodifiableList(this.vendorCapability_);
                }

                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException ex) {
                    ;
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                }

                this.makeExtensionsImmutable();
            }

        }

        public Parser<ScannerDescriptionSection> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the unmodifiable stored list itself, without a copy.
         */
        public List<Common.VendorCapability> getVendorCapabilityList() {
            return this.vendorCapability_;
        }

        public List<? extends Common.VendorCapabilityOrBuilder> getVendorCapabilityOrBuilderList() {
            return this.vendorCapability_;
        }

        public int getVendorCapabilityCount() {
            return this.vendorCapability_.size();
        }

        public Common.VendorCapability getVendorCapability(int index) {
            return this.vendorCapability_.get(index);
        }

        public Common.VendorCapabilityOrBuilder getVendorCapabilityOrBuilder(int index) {
            return this.vendorCapability_.get(index);
        }

        /**
         * Message bit 1 matches builder bit 2.
         */
        public boolean hasColor() {
            return (this.bitField0_ & 1) == 1;
        }

        public Common.Color getColor() {
            return this.color_;
        }

        public boolean hasDpi() {
            return (this.bitField0_ & 2) == 2;
        }

        public Common.Dpi getDpi() {
            return this.dpi_;
        }

        public boolean hasMediaSize() {
            return (this.bitField0_ & 4) == 4;
        }

        public Common.MediaSize getMediaSize() {
            return this.mediaSize_;
        }

        public boolean hasFileFormat() {
            return (this.bitField0_ & 8) == 8;
        }

        public FileFormat getFileFormat() {
            return this.fileFormat_;
        }

        /**
         * Sets empty defaults so getters on unset fields return default instances.
         */
        private void initFields() {
            this.vendorCapability_ = Collections.emptyList();
            this.color_ = Common.Color.getDefaultInstance();
            this.dpi_ = Common.Dpi.getDefaultInstance();
            this.mediaSize_ = Common.MediaSize.getDefaultInstance();
            this.fileFormat_ = FileFormat.getDefaultInstance();
        }

        /**
         * No required fields exist, so this caches 1 and returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized != -1) {
                return isInitialized == 1;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes fields 101 to 105 in order, each with a two-byte tag, and then the unknown bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();

            for(int i = 0; i < this.vendorCapability_.size(); ++i) {
                output.writeMessage(101, this.vendorCapability_.get(i));
            }

            if((this.bitField0_ & 1) == 1) {
                output.writeMessage(102, this.color_);
            }

            if((this.bitField0_ & 2) == 2) {
                output.writeMessage(103, this.dpi_);
            }

            if((this.bitField0_ & 4) == 4) {
                output.writeMessage(104, this.mediaSize_);
            }

            if((this.bitField0_ & 8) == 8) {
                output.writeMessage(105, this.fileFormat_);
            }

            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Example: a color entry with a 4-byte body adds 2 tag bytes, 1 length byte and 4 body
         * bytes, so 7. The total is cached, and it must match writeTo.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if(size != -1) {
                return size;
            } else {
                size = 0;

                for(int i = 0; i < this.vendorCapability_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(101, this.vendorCapability_.get(i));
                }

                if((this.bitField0_ & 1) == 1) {
                    size += CodedOutputStream.computeMessageSize(102, this.color_);
                }

                if((this.bitField0_ & 2) == 2) {
                    size += CodedOutputStream.computeMessageSize(103, this.dpi_);
                }

                if((this.bitField0_ & 4) == 4) {
                    size += CodedOutputStream.computeMessageSize(104, this.mediaSize_);
                }

                if((this.bitField0_ & 8) == 8) {
                    size += CodedOutputStream.computeMessageSize(105, this.fileFormat_);
                }

                size += this.unknownFields.size();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Java serialization hook handed to the base class.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Performs the class-name lookup once and caches the result in the volatile field.
         */
        protected MutableMessageLite internalMutableDefault() {
            if(mutableDefault == null) {
                mutableDefault = this.internalMutableDefault("com.google.cloudprint.capabilities.MutableScanner$ScannerDescriptionSection");
            }

            return mutableDefault;
        }

        /**
         * Every parse overload delegates to PARSER.
         */
        public static ScannerDescriptionSection parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScannerDescriptionSection parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScannerDescriptionSection parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static ScannerDescriptionSection parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static ScannerDescriptionSection parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ScannerDescriptionSection parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed read for streams holding several messages; returns null at the end of
         * the stream.
         */
        public static ScannerDescriptionSection parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static ScannerDescriptionSection parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static ScannerDescriptionSection parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static ScannerDescriptionSection parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's set fields; the capability list is borrowed until changed.
         */
        public static Builder newBuilder(ScannerDescriptionSection prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Mutable builder with shifted bits: bit 1 marks ownership of vendorCapability_, and bits
         * 2, 4, 8 and 16 are the has-bits for color, dpi, media size and file format.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<ScannerDescriptionSection, Builder> implements ScannerDescriptionSectionOrBuilder {
            private int bitField0_;
            private List<Common.VendorCapability> vendorCapability_;
            private Common.Color color_;
            private Common.Dpi dpi_;
            private Common.MediaSize mediaSize_;
            private FileFormat fileFormat_;

            private Builder() {
                this.vendorCapability_ = Collections.emptyList();
                this.color_ = Common.Color.getDefaultInstance();
                this.dpi_ = Common.Dpi.getDefaultInstance();
                this.mediaSize_ = Common.MediaSize.getDefaultInstance();
                this.fileFormat_ = FileFormat.getDefaultInstance();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                ;
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Clears every field and bit, including list ownership, with the complement masks of 1
             * to 16.
             */
            public Builder clear() {
                super.clear();
                this.vendorCapability_ = Collections.emptyList();
                this.bitField0_ &= -2;
                this.color_ = Common.Color.getDefaultInstance();
                this.bitField0_ &= -3;
                this.dpi_ = Common.Dpi.getDefaultInstance();
                this.bitField0_ &= -5;
                this.mediaSize_ = Common.MediaSize.getDefaultInstance();
                this.bitField0_ &= -9;
                this.fileFormat_ = FileFormat.getDefaultInstance();
                this.bitField0_ &= -17;
                return this;
            }

            /**
             * Shares the frozen list with the copy; the next change on either builder copies it
             * first.
             */
            public Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public ScannerDescriptionSection getDefaultInstanceForType() {
                return ScannerDescriptionSection.getDefaultInstance();
            }

            /**
             * The isInitialized check always passes, so this returns the buildPartial result.
             */
            public ScannerDescriptionSection build() {
                ScannerDescriptionSection result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Shifts has-bits down by one. For example, builder bits 4 | 8 = 12 (dpi and media
             * size) become message bits 2 | 4 = 6. Sub-messages are shared by reference.
             */
            public ScannerDescriptionSection buildPartial() {
                ScannerDescriptionSection result = new ScannerDescriptionSection(this);
                int from_bitField0_ = this.bitField0_;
                int to_bitField0_ = 0;
                // Gives up an owned list so a later builder change copies it rather than altering
                // the built message.
                if((this.bitField0_ & 1) == 1) {
                    this.vendorCapability_ = Collections.unmodifiableList(this.vendorCapability_);
                    this.bitField0_ &= -2;
                }

                result.vendorCapability_ = this.vendorCapability_;
                if((from_bitField0_ & 2) == 2) {
                    to_bitField0_ |= 1;
                }

                result.color_ = this.color_;
                if((from_bitField0_ & 4) == 4) {
                    to_bitField0_ |= 2;
                }

                result.dpi_ = this.dpi_;
                if((from_bitField0_ & 8) == 8) {
                    to_bitField0_ |= 4;
                }

                result.mediaSize_ = this.mediaSize_;
                if((from_bitField0_ & 16) == 16) {
                    to_bitField0_ |= 8;
                }

                result.fileFormat_ = this.fileFormat_;
                result.bitField0_ = to_bitField0_;
                return result;
            }

            /**
             * Skips the default instance by identity. Otherwise it borrows or appends capabilities
             * and merges each set sub-message.
             */
            public Builder mergeFrom(ScannerDescriptionSection other) {
                if(other != ScannerDescriptionSection.getDefaultInstance()) {
                    if(!other.vendorCapability_.isEmpty()) {
                        // With no capabilities yet, it borrows other's unmodifiable list and marks
                        // it not owned. Otherwise it appends, so 1 item plus 2 gives 3.
                        if(this.vendorCapability_.isEmpty()) {
                            this.vendorCapability_ = other.vendorCapability_;
                            this.bitField0_ &= -2;
                        } else {
                            this.ensureVendorCapabilityIsMutable();
                            this.vendorCapability_.addAll(other.vendorCapability_);
                        }
                    }

                    if(other.hasColor()) {
                        this.mergeColor(other.getColor());
                    }

                    if(other.hasDpi()) {
                        this.mergeDpi(other.getDpi());
                    }

                    if(other.hasMediaSize()) {
                        this.mergeMediaSize(other.getMediaSize());
                    }

                    if(other.hasFileFormat()) {
                        this.mergeFileFormat(other.getFileFormat());
                    }

                    // Keeps unknown bytes from both sides, this builder's first.
                    this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                }

                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges whatever was read before a parse error, then rethrows.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                ScannerDescriptionSection parsedMessage = null;

                try {
                    parsedMessage = ScannerDescriptionSection.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ex) {
                    parsedMessage = (ScannerDescriptionSection)ex.getUnfinishedMessage();
                    throw ex;
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Copies the list into an owned ArrayList on the first change after a borrow, clear or
             * buildPartial.
             */
            private void ensureVendorCapabilityIsMutable() {
                if((this.bitField0_ & 1) != 1) {
                    this.vendorCapability_ = new ArrayList<>(this.vendorCapability_);
                    this.bitField0_ |= 1;
                }

            }

            /**
             * Read-only view; the builder cannot be changed through it.
             */
            public List<Common.VendorCapability> getVendorCapabilityList() {
                return Collections.unmodifiableList(this.vendorCapability_);
            }

            public int getVendorCapabilityCount() {
                return this.vendorCapability_.size();
            }

            public Common.VendorCapability getVendorCapability(int index) {
                return this.vendorCapability_.get(index);
            }

            /**
             * Rejects null; an index out of range throws from the list.
             */
            public Builder setVendorCapability(int index, Common.VendorCapability value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureVendorCapabilityIsMutable();
                    this.vendorCapability_.set(index, value);
                    return this;
                }
            }

            /**
             * Builds the given builder now, so later changes to it are not seen.
             */
            public Builder setVendorCapability(int index, Common.VendorCapability.Builder builderForValue) {
                this.ensureVendorCapabilityIsMutable();
                this.vendorCapability_.set(index, builderForValue.build());
                return this;
            }

            public Builder addVendorCapability(Common.VendorCapability value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureVendorCapabilityIsMutable();
                    this.vendorCapability_.add(value);
                    return this;
                }
            }

            /**
             * Inserts at index, shifting later entries; an index equal to the count appends.
             */
            public Builder addVendorCapability(int index, Common.VendorCapability value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureVendorCapabilityIsMutable();
                    this.vendorCapability_.add(index, value);
                    return this;
                }
            }

            public Builder addVendorCapability(Common.VendorCapability.Builder builderForValue) {
                this.ensureVendorCapabilityIsMutable();
                this.vendorCapability_.add(builderForValue.build());
                return this;
            }

            public Builder addVendorCapability(int index, Common.VendorCapability.Builder builderForValue) {
                this.ensureVendorCapabilityIsMutable();
                this.vendorCapability_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends each value in iteration order after taking ownership of the list.
             */
            public Builder addAllVendorCapability(Iterable<? extends Common.VendorCapability> values) {
                this.ensureVendorCapabilityIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.vendorCapability_);
                return this;
            }

            /**
             * Replaces the list rather than emptying it, because it may be shared with a built
             * message.
             */
            public Builder clearVendorCapability() {
                this.vendorCapability_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Copies first if shared, so messages already built keep every capability.
             */
            public Builder removeVendorCapability(int index) {
                this.ensureVendorCapabilityIsMutable();
                this.vendorCapability_.remove(index);
                return this;
            }

            /**
             * Builder bit 2 maps to message bit 1 in buildPartial.
             */
            public boolean hasColor() {
                return (this.bitField0_ & 2) == 2;
            }

            public Common.Color getColor() {
                return this.color_;
            }

            /**
             * Replaces any earlier color and sets bit 2.
             */
            public Builder setColor(Common.Color value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.color_ = value;
                    this.bitField0_ |= 2;
                    return this;
                }
            }

            public Builder setColor(Common.Color.Builder builderForValue) {
                this.color_ = builderForValue.build();
                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Combines with an earlier non-default color, else stores value as it is.
             */
            public Builder mergeColor(Common.Color value) {
                if((this.bitField0_ & 2) == 2 && this.color_ != Common.Color.getDefaultInstance()) {
                    this.color_ = Common.Color.newBuilder(this.color_).mergeFrom(value).buildPartial();
                } else {
                    this.color_ = value;
                }

                this.bitField0_ |= 2;
                return this;
            }

            /**
             * Restores the default and clears bit 2, so field 102 is not written.
             */
            public Builder clearColor() {
                this.color_ = Common.Color.getDefaultInstance();
                this.bitField0_ &= -3;
                return this;
            }

            public boolean hasDpi() {
                return (this.bitField0_ & 4) == 4;
            }

            public Common.Dpi getDpi() {
                return this.dpi_;
            }

            /**
             * Replaces dpi and sets bit 4, which maps to message bit 2.
             */
            public Builder setDpi(Common.Dpi value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.dpi_ = value;
                    this.bitField0_ |= 4;
                    return this;
                }
            }

            public Builder setDpi(Common.Dpi.Builder builderForValue) {
                this.dpi_ = builderForValue.build();
                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Combines with an earlier non-default dpi, else stores value; bit 4.
             */
            public Builder mergeDpi(Common.Dpi value) {
                if((this.bitField0_ & 4) == 4 && this.dpi_ != Common.Dpi.getDefaultInstance()) {
                    this.dpi_ = Common.Dpi.newBuilder(this.dpi_).mergeFrom(value).buildPartial();
                } else {
                    this.dpi_ = value;
                }

                this.bitField0_ |= 4;
                return this;
            }

            /**
             * Mask -5 clears bit 4, dropping field 103 from the built message.
             */
            public Builder clearDpi() {
                this.dpi_ = Common.Dpi.getDefaultInstance();
                this.bitField0_ &= -5;
                return this;
            }

            public boolean hasMediaSize() {
                return (this.bitField0_ & 8) == 8;
            }

            public Common.MediaSize getMediaSize() {
                return this.mediaSize_;
            }

            /**
             * Replaces the media size and sets bit 8, which maps to message bit 4.
             */
            public Builder setMediaSize(Common.MediaSize value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.mediaSize_ = value;
                    this.bitField0_ |= 8;
                    return this;
                }
            }

            public Builder setMediaSize(Common.MediaSize.Builder builderForValue) {
                this.mediaSize_ = builderForValue.build();
                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Combines with an earlier non-default media size, else stores value; bit 8.
             */
            public Builder mergeMediaSize(Common.MediaSize value) {
                if((this.bitField0_ & 8) == 8 && this.mediaSize_ != Common.MediaSize.getDefaultInstance()) {
                    this.mediaSize_ = Common.MediaSize.newBuilder(this.mediaSize_).mergeFrom(value).buildPartial();
                } else {
                    this.mediaSize_ = value;
                }

                this.bitField0_ |= 8;
                return this;
            }

            /**
             * Mask -9 clears bit 8, dropping field 104.
             */
            public Builder clearMediaSize() {
                this.mediaSize_ = Common.MediaSize.getDefaultInstance();
                this.bitField0_ &= -9;
                return this;
            }

            /**
             * Builder bit 16 maps to message bit 8.
             */
            public boolean hasFileFormat() {
                return (this.bitField0_ & 16) == 16;
            }

            public FileFormat getFileFormat() {
                return this.fileFormat_;
            }

            /**
             * Replaces the file format and sets bit 16.
             */
            public Builder setFileFormat(FileFormat value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.fileFormat_ = value;
                    this.bitField0_ |= 16;
                    return this;
                }
            }

            public Builder setFileFormat(FileFormat.Builder builderForValue) {
                this.fileFormat_ = builderForValue.build();
                this.bitField0_ |= 16;
                return this;
            }

            /**
             * Merging into an existing non-default file format joins the option lists, this
             * builder's options first. So 2 options merged with 1 give 3.
             */
            public Builder mergeFileFormat(FileFormat value) {
                if((this.bitField0_ & 16) == 16 && this.fileFormat_ != FileFormat.getDefaultInstance()) {
                    this.fileFormat_ = FileFormat.newBuilder(this.fileFormat_).mergeFrom(value).buildPartial();
                } else {
                    this.fileFormat_ = value;
                }

                this.bitField0_ |= 16;
                return this;
            }

            /**
             * Mask -17 clears bit 16, dropping field 105.
             */
            public Builder clearFileFormat() {
                this.fileFormat_ = FileFormat.getDefaultInstance();
                this.bitField0_ &= -17;
                return this;
            }
        }
    }

    /**
     * Read accessors shared by FileFormat and its Builder.
     */
    public interface FileFormatOrBuilder extends MessageLiteOrBuilder {

        List<FileFormat.Option> getOptionList();

        FileFormat.Option getOption(int index);

        int getOptionCount();

    }

    /**
     * Immutable list of file-format options. It has no singular fields and keeps no has-bits, and
     * an empty list writes nothing.
     */
    public static final class FileFormat extends GeneratedMessageLite implements FileFormatOrBuilder {
        public static final int OPTION_FIELD_NUMBER = 1;
        private static final long serialVersionUID = 0L;
        public static Parser<FileFormat> PARSER = new AbstractParser<FileFormat>() {
            public FileFormat parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extReg)
                throws InvalidProtocolBufferException {
              return new FileFormat(input, extReg);
            }
          };
        private static volatile MutableMessageLite mutableDefault = null;
        /**
         * Built without init; the static block then sets its option list to the empty list.
         */
        private static final FileFormat defaultInstance = new FileFormat(true);
        private byte memoizedIsInitialized = -1;
        private int memoizedSerializedSize = -1;
        /**
         * Always an empty or unmodifiable list, so the getters hand it out directly.
         */
        private List<Option> option_;
        private final ByteString unknownFields;

        static {
            defaultInstance.initFields();
        }

        private FileFormat(GeneratedMessageLite.Builder builder) {
            super(builder);
            this.unknownFields = builder.getUnknownFields();
        }

        private FileFormat(boolean noInit) {
            this.unknownFields = ByteString.EMPTY;
        }

        public static FileFormat getDefaultInstance() {
            return defaultInstance;
        }

        public FileFormat getDefaultInstanceForType() {
            return defaultInstance;
        }

        /**
         * Reads options from tag 10 (field 1, length-delimited) in wire order. Every other tag is
         * kept as unknown bytes.
         */
        private FileFormat(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            this.initFields();
            int mutable_bitField0_ = 0;
            ByteString.Output unknownFieldsOutput = ByteString.newOutput();
            CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

            try {
                boolean done = false;

                while(!done) {
                    int tag = input.readTag();
                    switch(tag) {
                        case 0:
                            done = true;
                            break;
                        // The list is created on the first option only, so later options join the
                        // same list.
                        case 10:
                            if((mutable_bitField0_ & 1) != 1) {
                                this.option_ = new ArrayList<>();
                                mutable_bitField0_ |= 1;
                            }

                            this.option_.add(input.readMessage(Option.PARSER, extensionRegistry));
                            break;
                        default:
                            if(!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                done = true;
                            }
                    }
                }
            } catch (InvalidProtocolBufferException ex) {
                throw ex.setUnfinishedMessage(this);
            } catch (IOException ex) {
                throw (new InvalidProtocolBufferException(ex.getMessage())).setUnfinishedMessage(this);
            } finally {
                // Wraps the list only if this parse created it.
                if((mutable_bitField0_ & 1) == 1) {
                    this.option_ = Collections.unmodifiableList(this.option_);
                }

                try {
                    unknownFieldsCodedOutput.flush();
                } catch (IOException ex) {
                    ;
                } finally {
                    this.unknownFields = unknownFieldsOutput.toByteString();
                }

                this.makeExtensionsImmutable();
            }

        }

        public Parser<FileFormat> getParserForType() {
            return PARSER;
        }

        /**
         * Returns the unmodifiable stored list itself, without a copy.
         */
        public List<Option> getOptionList() {
            return this.option_;
        }

        public List<? extends OptionOrBuilder> getOptionOrBuilderList() {
            return this.option_;
        }

        public int getOptionCount() {
            return this.option_.size();
        }

        public Option getOption(int index) {
            return this.option_.get(index);
        }

        public OptionOrBuilder getOptionOrBuilder(int index) {
            return this.option_.get(index);
        }

        private void initFields() {
            this.option_ = Collections.emptyList();
        }

        /**
         * No required fields, so this caches 1 and returns true.
         */
        public final boolean isInitialized() {
            byte isInitialized = this.memoizedIsInitialized;
            if(isInitialized != -1) {
                return isInitialized == 1;
            } else {
                this.memoizedIsInitialized = 1;
                return true;
            }
        }

        /**
         * Writes each option as its own field 1 entry in list order, then the unknown bytes.
         */
        public void writeTo(CodedOutputStream output) throws IOException {
            this.getSerializedSize();

            for(int i = 0; i < this.option_.size(); ++i) {
                output.writeMessage(1, this.option_.get(i));
            }

            output.writeRawBytes(this.unknownFields);
        }

        /**
         * Example: two options with 2-byte bodies cost 1 tag byte, 1 length byte and 2 body bytes
         * each, so 8 in all before the unknown bytes.
         */
        public int getSerializedSize() {
            int size = this.memoizedSerializedSize;
            if(size != -1) {
                return size;
            } else {
                size = 0;

                for(int i = 0; i < this.option_.size(); ++i) {
                    size += CodedOutputStream.computeMessageSize(1, this.option_.get(i));
                }

                size += this.unknownFields.size();
                this.memoizedSerializedSize = size;
                return size;
            }
        }

        /**
         * Java serialization hook handed to the base class.
         */
        protected Object writeReplace() throws ObjectStreamException {
            return super.writeReplace();
        }

        /**
         * Performs the class-name lookup once and keeps the result in mutableDefault.
         */
        protected MutableMessageLite internalMutableDefault() {
            if(mutableDefault == null) {
                mutableDefault = this.internalMutableDefault("com.google.cloudprint.capabilities.MutableScanner$FileFormat");
            }

            return mutableDefault;
        }

        /**
         * Every parse overload delegates to PARSER.
         */
        public static FileFormat parseFrom(ByteString data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FileFormat parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FileFormat parseFrom(byte[] data) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data);
        }

        public static FileFormat parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
            return PARSER.parseFrom(data, extensionRegistry);
        }

        public static FileFormat parseFrom(InputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FileFormat parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        /**
         * Length-prefixed read; returns null when the stream is already at its end.
         */
        public static FileFormat parseDelimitedFrom(InputStream input) throws IOException {
            return PARSER.parseDelimitedFrom(input);
        }

        public static FileFormat parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseDelimitedFrom(input, extensionRegistry);
        }

        public static FileFormat parseFrom(CodedInputStream input) throws IOException {
            return PARSER.parseFrom(input);
        }

        public static FileFormat parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
            return PARSER.parseFrom(input, extensionRegistry);
        }

        public static Builder newBuilder() {
            return Builder.create();
        }

        public Builder newBuilderForType() {
            return newBuilder();
        }

        /**
         * Copies the prototype's options by borrowing its list until the builder changes it.
         */
        public static Builder newBuilder(FileFormat prototype) {
            return newBuilder().mergeFrom(prototype);
        }

        public Builder toBuilder() {
            return newBuilder(this);
        }

        /**
         * Bit 1 is the only bit used, and it marks that option_ is an ArrayList this builder owns.
         */
        public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<FileFormat, Builder> implements FileFormatOrBuilder {
            private int bitField0_;
            private List<Option> option_;

            private Builder() {
                this.option_ = Collections.emptyList();
                this.maybeForceBuilderInitialization();
            }

            private void maybeForceBuilderInitialization() {
                ;
            }

            private static Builder create() {
                return new Builder();
            }

            /**
             * Replaces the list and drops ownership with mask -2.
             */
            public Builder clear() {
                super.clear();
                this.option_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Shares the frozen option list with the copy; the next change on either side copies
             * it first.
             */
            public Builder clone() {
                return create().mergeFrom(this.buildPartial());
            }

            public FileFormat getDefaultInstanceForType() {
                return FileFormat.getDefaultInstance();
            }

            /**
             * The isInitialized check always passes, so this returns the buildPartial result.
             */
            public FileFormat build() {
                FileFormat result = this.buildPartial();
                if(!result.isInitialized()) {
                    throw newUninitializedMessageException(result);
                } else {
                    return result;
                }
            }

            /**
             * Hands over only the list, since the message has no has-bits to set.
             */
            public FileFormat buildPartial() {
                FileFormat result = new FileFormat(this);
                int from_bitField0_ = this.bitField0_;
                // An owned list is wrapped and ownership dropped, so later builder changes copy it
                // instead of altering the built message.
                if((this.bitField0_ & 1) == 1) {
                    this.option_ = Collections.unmodifiableList(this.option_);
                    this.bitField0_ &= -2;
                }

                result.option_ = this.option_;
                return result;
            }

            /**
             * Skips the default instance. Otherwise it borrows other's options when this builder
             * has none, or appends them in order.
             */
            public Builder mergeFrom(FileFormat other) {
                if(other != FileFormat.getDefaultInstance()) {
                    if(!other.option_.isEmpty()) {
                        if(this.option_.isEmpty()) {
                            this.option_ = other.option_;
                            this.bitField0_ &= -2;
                        } else {
                            this.ensureOptionIsMutable();
                            this.option_.addAll(other.option_);
                        }
                    }

                    this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                }

                return this;
            }

            public final boolean isInitialized() {
                return true;
            }

            /**
             * Merges a partly read message before rethrowing a parse error.
             */
            public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                FileFormat parsedMessage = null;

                try {
                    parsedMessage = FileFormat.PARSER.parsePartialFrom(input, extensionRegistry);
                } catch (InvalidProtocolBufferException ex) {
                    parsedMessage = (FileFormat)ex.getUnfinishedMessage();
                    throw ex;
                } finally {
                    if(parsedMessage != null) {
                        this.mergeFrom(parsedMessage);
                    }

                }

                return this;
            }

            /**
             * Copies into an owned ArrayList on the first change after a borrow or buildPartial.
             */
            private void ensureOptionIsMutable() {
                if((this.bitField0_ & 1) != 1) {
                    this.option_ = new ArrayList<>(this.option_);
                    this.bitField0_ |= 1;
                }

            }

            /**
             * Read-only view; the builder cannot be changed through it.
             */
            public List<Option> getOptionList() {
                return Collections.unmodifiableList(this.option_);
            }

            public int getOptionCount() {
                return this.option_.size();
            }

            public Option getOption(int index) {
                return this.option_.get(index);
            }

            /**
             * Rejects null; an out-of-range index throws from the list.
             */
            public Builder setOption(int index, Option value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureOptionIsMutable();
                    this.option_.set(index, value);
                    return this;
                }
            }

            /**
             * Builds the given builder now, so later edits to it are not seen.
             */
            public Builder setOption(int index, Option.Builder builderForValue) {
                this.ensureOptionIsMutable();
                this.option_.set(index, builderForValue.build());
                return this;
            }

            public Builder addOption(Option value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureOptionIsMutable();
                    this.option_.add(value);
                    return this;
                }
            }

            /**
             * Inserts at index, shifting later options right.
             */
            public Builder addOption(int index, Option value) {
                if(value == null) {
                    throw new NullPointerException();
                } else {
                    this.ensureOptionIsMutable();
                    this.option_.add(index, value);
                    return this;
                }
            }

            public Builder addOption(Option.Builder builderForValue) {
                this.ensureOptionIsMutable();
                this.option_.add(builderForValue.build());
                return this;
            }

            public Builder addOption(int index, Option.Builder builderForValue) {
                this.ensureOptionIsMutable();
                this.option_.add(index, builderForValue.build());
                return this;
            }

            /**
             * Appends each value in iteration order after taking ownership.
             */
            public Builder addAllOption(Iterable<? extends Option> values) {
                this.ensureOptionIsMutable();
                AbstractMessageLite.Builder.addAll(values, this.option_);
                return this;
            }

            /**
             * Replaces the list instead of emptying it, since a built message may share it.
             */
            public Builder clearOption() {
                this.option_ = Collections.emptyList();
                this.bitField0_ &= -2;
                return this;
            }

            /**
             * Copies first if shared, so built messages keep their options.
             */
            public Builder removeOption(int index) {
                this.ensureOptionIsMutable();
                this.option_.remove(index);
                return this;
            }
        }

        /**
         * Wire numbers for file types, shared by FileTypeTicketItem and Option. CUSTOM is 0 and is
         * the default in both.
         */
        public static enum Type implements Internal.EnumLite {
            CUSTOM(0, 0),
            JPEG(1, 1),
            PDF(2, 2),
            PNG(3, 3),
            TIFF(4, 4);

            public static final int CUSTOM_VALUE = 0;
            public static final int JPEG_VALUE = 1;
            public static final int PDF_VALUE = 2;
            public static final int PNG_VALUE = 3;
            public static final int TIFF_VALUE = 4;
            /**
             * Set once by the static block below, then returned by internalGetValueMap.
             */
            private static Internal.EnumLiteMap<Type> internalValueMap;
            private final int value;

            public final int getNumber() {
                return this.value;
            }

            /**
             * Maps a wire number to a constant and returns null for anything outside 0 to 4. The
             * parse constructors treat null as unknown and keep the raw number.
             */
            public static Type valueOf(int value) {
                switch(value) {
                case 0:
                    return CUSTOM;
                case 1:
                    return JPEG;
                case 2:
                    return PDF;
                case 3:
                    return PNG;
                case 4:
                    return TIFF;
                default:
                    return null;
                }
            }

            /**
             * Lets library code find constants by number; the lookup goes through valueOf.
             */
            public static Internal.EnumLiteMap<Type> internalGetValueMap() {
                return internalValueMap;
            }

            static {
                internalValueMap = new Internal.EnumLiteMap<Type>() {
                    public Type findValueByNumber(int number) {
                        return Type.valueOf(number);
                    }
                };
            }

            /**
             * The second argument is the wire number that getNumber returns.
             */
            private Type(int index, int value) {
                this.value = value;
            }
        }

        /**
         * Read accessors shared by Option and its Builder.
         */
        public interface OptionOrBuilder extends MessageLiteOrBuilder {

            boolean hasType();

            Type getType();

            boolean hasCustomContentType();

            String getCustomContentType();

            ByteString getCustomContentTypeBytes();

            boolean hasIsDefault();

            boolean getIsDefault();

        }

        /**
         * One format a scanner offers: a Type, a custom content type string and whether it is the
         * default. Has-bits are 1, 2 and 4, in both the message and its builder.
         */
        public static final class Option extends GeneratedMessageLite implements OptionOrBuilder {
            public static final int TYPE_FIELD_NUMBER = 1;
            public static final int CUSTOM_CONTENT_TYPE_FIELD_NUMBER = 2;
            public static final int IS_DEFAULT_FIELD_NUMBER = 3;
            private static final long serialVersionUID = 0L;
            public static Parser<Option> PARSER = new AbstractParser<Option>() {
                public Option parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extReg)
                    throws InvalidProtocolBufferException {
                  return new Option(input, extReg);
                }
              };
            private static volatile MutableMessageLite mutableDefault = null;
            /**
             * Created without init; the static block then sets CUSTOM, the empty string and false.
             */
            private static final Option defaultInstance = new Option(true);
            private byte memoizedIsInitialized = -1;
            private int memoizedSerializedSize = -1;
            private final ByteString unknownFields;
            private int bitField0_;
            private Type type_;
            /**
             * Holds a String or a ByteString; the getters convert on demand and cache the result.
             */
            private Object customContentType_;
            private boolean isDefault_;

            static {
                defaultInstance.initFields();
            }

            private Option(GeneratedMessageLite.Builder builder) {
                super(builder);
                this.unknownFields = builder.getUnknownFields();
            }

            private Option(boolean noInit) {
                this.unknownFields = ByteString.EMPTY;
            }

            public static Option getDefaultInstance() {
                return defaultInstance;
            }

            public Option getDefaultInstanceForType() {
                return defaultInstance;
            }

            /**
             * Reads tag 8 (field 1, varint enum), tag 18 (field 2, bytes) and tag 24 (field 3,
             * varint bool). Other tags go to the unknown buffer.
             */
            private Option(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                this.initFields();
                ByteString.Output unknownFieldsOutput = ByteString.newOutput();
                CodedOutputStream unknownFieldsCodedOutput = CodedOutputStream.newInstance(unknownFieldsOutput);

                try {
                    boolean done = false;

                    while(!done) {
                        int tag = input.readTag();
                        switch(tag) {
                            case 0:
                                done = true;
                                break;
                            case 8:
                                int rawValue = input.readEnum();
                                // Same fallback as the file-type ticket item: a null result leaves
                                // has-bit 1 clear, and getType returns CUSTOM.
                                Type value = FileFormat.Type.valueOf(rawValue);
                                if(value == null) {
                                    // Unrecognized enum numbers are preserved as unknown fields.
                                    unknownFieldsCodedOutput.writeRawVarint32(tag);
                                    unknownFieldsCodedOutput.writeRawVarint32(rawValue);
                                } else {
                                    this.bitField0_ |= 1;
                                    this.type_ = value;
                                }
                                break;
                            case 18:
                                // Stores raw bytes; decoding waits until getCustomContentType is
                                // called.
                                ByteString bs = input.readBytes();
                                this.bitField0_ |= 2;
                                this.customContentType_ = bs;
                                break;
                            // Tag 24 is field 3 with varint wire type (3 << 3 | 0). Any nonzero
                            // varint reads as true.
                            case 24:
                                this.bitField0_ |= 4;
                                this.isDefault_ = input.readBool();
                                break;
                            default:
                                if(!this.parseUnknownField(input, unknownFieldsCodedOutput, extensionRegistry, tag)) {
                                    done = true;
                                }
                        }
                    }
                } catch (InvalidProtocolBufferException ex) {
                    // Carries the partly filled option with the exception so a builder can keep
                    // it.
                    throw ex.setUnfinishedMessage(this);
                } catch (IOException ex) {
                    throw (new InvalidProtocolBufferException(ex.getMessage())).setUnfinishedMessage(this);
                } finally {
                    try {
                        unknownFieldsCodedOutput.flush();
                    } catch (IOException ex) {
                        ;
                    } finally {
                        this.unknownFields = unknownFieldsOutput.toByteString();
                    }

                    this.makeExtensionsImmutable();
                }

            }

            public Parser<Option> getParserForType() {
                return PARSER;
            }

            public boolean hasType() {
                return (this.bitField0_ & 1) == 1;
            }

            public Type getType() {
                return this.type_;
            }

            public boolean hasCustomContentType() {
                return (this.bitField0_ & 2) == 2;
            }

            /**
             * Decodes stored bytes and caches the String only if they are valid UTF-8.
             */
            public String getCustomContentType() {
                Object ref = this.customContentType_;
                if(ref instanceof String) {
                    return (String)ref;
                } else {
                    ByteString bs = (ByteString)ref;
                    String s = bs.toStringUtf8();
                    if(bs.isValidUtf8()) {
                        this.customContentType_ = s;
                    }

                    return s;
                }
            }

            /**
             * Encodes a String once and stores the bytes in its place for later writes.
             */
            public ByteString getCustomContentTypeBytes() {
                Object ref = this.customContentType_;
                if(ref instanceof String) {
                    ByteString b = ByteString.copyFromUtf8((String)ref);
                    this.customContentType_ = b;
                    return b;
                } else {
                    return (ByteString)ref;
                }
            }

            public boolean hasIsDefault() {
                return (this.bitField0_ & 4) == 4;
            }

            /**
             * Returns false when unset, the same as an explicit false; hasIsDefault tells the two
             * apart.
             */
            public boolean getIsDefault() {
                return this.isDefault_;
            }

            /**
             * Defaults are CUSTOM, the empty string and false, returned while the has-bits are
             * clear.
             */
            private void initFields() {
                this.type_ = Type.CUSTOM;
                this.customContentType_ = "";
                this.isDefault_ = false;
            }

            /**
             * No field is required, so this caches 1 and returns true.
             */
            public final boolean isInitialized() {
                byte isInitialized = this.memoizedIsInitialized;
                if(isInitialized != -1) {
                    return isInitialized == 1;
                } else {
                    this.memoizedIsInitialized = 1;
                    return true;
                }
            }

            /**
             * Writes is_default whenever its bit is set, even when false, so an explicit false
             * survives a round trip.
             */
            public void writeTo(CodedOutputStream output) throws IOException {
                this.getSerializedSize();
                if((this.bitField0_ & 1) == 1) {
                    output.writeEnum(1, this.type_.getNumber());
                }

                if((this.bitField0_ & 2) == 2) {
                    output.writeBytes(2, this.getCustomContentTypeBytes());
                }

                if((this.bitField0_ & 4) == 4) {
                    output.writeBool(3, this.isDefault_);
                }

                output.writeRawBytes(this.unknownFields);
            }

            /**
             * Example: type PDF plus is_default true give 2 bytes each (tag and value), so 4,
             * before the unknown bytes.
             */
            public int getSerializedSize() {
                int size = this.memoizedSerializedSize;
                if(size != -1) {
                    return size;
                } else {
                    size = 0;
                    if((this.bitField0_ & 1) == 1) {
                        size += CodedOutputStream.computeEnumSize(1, this.type_.getNumber());
                    }

                    if((this.bitField0_ & 2) == 2) {
                        size += CodedOutputStream.computeBytesSize(2, this.getCustomContentTypeBytes());
                    }

                    if((this.bitField0_ & 4) == 4) {
                        size += CodedOutputStream.computeBoolSize(3, this.isDefault_);
                    }

                    size += this.unknownFields.size();
                    this.memoizedSerializedSize = size;
                    return size;
                }
            }

            /**
             * Java serialization hook handed to the base class.
             */
            protected Object writeReplace() throws ObjectStreamException {
                return super.writeReplace();
            }

            /**
             * Performs the class-name lookup on the first call and caches the result.
             */
            protected MutableMessageLite internalMutableDefault() {
                if(mutableDefault == null) {
                    mutableDefault = this.internalMutableDefault("com.google.cloudprint.capabilities.MutableScanner$FileFormat$Option");
                }

                return mutableDefault;
            }

            /**
             * Every parse overload delegates to PARSER.
             */
            public static Option parseFrom(ByteString data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Option parseFrom(ByteString data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static Option parseFrom(byte[] data) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data);
            }

            public static Option parseFrom(byte[] data, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
                return PARSER.parseFrom(data, extensionRegistry);
            }

            public static Option parseFrom(InputStream input) throws IOException {
                return PARSER.parseFrom(input);
            }

            public static Option parseFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            /**
             * Length-prefixed read; returns null at the end of the stream.
             */
            public static Option parseDelimitedFrom(InputStream input) throws IOException {
                return PARSER.parseDelimitedFrom(input);
            }

            public static Option parseDelimitedFrom(InputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return PARSER.parseDelimitedFrom(input, extensionRegistry);
            }

            public static Option parseFrom(CodedInputStream input) throws IOException {
                return PARSER.parseFrom(input);
            }

            public static Option parseFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                return PARSER.parseFrom(input, extensionRegistry);
            }

            public static Builder newBuilder() {
                return Builder.create();
            }

            public Builder newBuilderForType() {
                return newBuilder();
            }

            /**
             * Copies only the prototype's set fields into a fresh builder.
             */
            public static Builder newBuilder(Option prototype) {
                return newBuilder().mergeFrom(prototype);
            }

            public Builder toBuilder() {
                return newBuilder(this);
            }

            /**
             * Builder bits match the message bits 1, 2 and 4 because there is no list to track.
             */
            public static final class Builder extends com.google.protobuf.GeneratedMessageLite.Builder<Option, Builder> implements OptionOrBuilder {
                private int bitField0_;
                private Type type_;
                private Object customContentType_;
                private boolean isDefault_;

                private Builder() {
                    this.type_ = Type.CUSTOM;
                    this.customContentType_ = "";
                    this.maybeForceBuilderInitialization();
                }

                private void maybeForceBuilderInitialization() {
                    ;
                }

                private static Builder create() {
                    return new Builder();
                }

                /**
                 * Resets all three values and clears bits 1, 2 and 4 with masks -2, -3 and -5.
                 */
                public Builder clear() {
                    super.clear();
                    this.type_ = Type.CUSTOM;
                    this.bitField0_ &= -2;
                    this.customContentType_ = "";
                    this.bitField0_ &= -3;
                    this.isDefault_ = false;
                    this.bitField0_ &= -5;
                    return this;
                }

                /**
                 * Builds a partial option and merges it into a fresh builder with the same values
                 * and bits.
                 */
                public Builder clone() {
                    return create().mergeFrom(this.buildPartial());
                }

                public Option getDefaultInstanceForType() {
                    return Option.getDefaultInstance();
                }

                /**
                 * The isInitialized check always passes, so this returns the buildPartial result.
                 */
                public Option build() {
                    Option result = this.buildPartial();
                    if(!result.isInitialized()) {
                        throw newUninitializedMessageException(result);
                    } else {
                        return result;
                    }
                }

                /**
                 * Copies each value and its bit unshifted; the content type keeps its String or
                 * ByteString form.
                 */
                public Option buildPartial() {
                    Option result = new Option(this);
                    int from_bitField0_ = this.bitField0_;
                    int to_bitField0_ = 0;
                    if((from_bitField0_ & 1) == 1) {
                        to_bitField0_ |= 1;
                    }

                    result.type_ = this.type_;
                    if((from_bitField0_ & 2) == 2) {
                        to_bitField0_ |= 2;
                    }

                    result.customContentType_ = this.customContentType_;
                    if((from_bitField0_ & 4) == 4) {
                        to_bitField0_ |= 4;
                    }

                    result.isDefault_ = this.isDefault_;
                    result.bitField0_ = to_bitField0_;
                    return result;
                }

                /**
                 * Takes only the set fields from other. An explicit false for is_default in other
                 * still overwrites a true here, since setIsDefault copies it.
                 */
                public Builder mergeFrom(Option other) {
                    if(other != Option.getDefaultInstance()) {
                        if(other.hasType()) {
                            this.setType(other.getType());
                        }

                        // Copies the stored content-type object directly, so no decoding or
                        // encoding happens here.
                        if(other.hasCustomContentType()) {
                            this.bitField0_ |= 2;
                            this.customContentType_ = other.customContentType_;
                        }

                        if(other.hasIsDefault()) {
                            this.setIsDefault(other.getIsDefault());
                        }

                        this.setUnknownFields(this.getUnknownFields().concat(other.unknownFields));
                    }

                    return this;
                }

                public final boolean isInitialized() {
                    return true;
                }

                /**
                 * Merges a partly read option before rethrowing a parse error.
                 */
                public Builder mergeFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws IOException {
                    Option parsedMessage = null;

                    try {
                        parsedMessage = Option.PARSER.parsePartialFrom(input, extensionRegistry);
                    } catch (InvalidProtocolBufferException ex) {
                        parsedMessage = (Option)ex.getUnfinishedMessage();
                        throw ex;
                    } finally {
                        if(parsedMessage != null) {
                            this.mergeFrom(parsedMessage);
                        }

                    }

                    return this;
                }

                public boolean hasType() {
                    return (this.bitField0_ & 1) == 1;
                }

                public Type getType() {
                    return this.type_;
                }

                /**
                 * Rejects null, so bit 1 is never set without a constant.
                 */
                public Builder setType(Type value) {
                    if(value == null) {
                        throw new NullPointerException();
                    } else {
                        this.bitField0_ |= 1;
                        this.type_ = value;
                        return this;
                    }
                }

                /**
                 * Returns to CUSTOM with bit 1 off, so field 1 is omitted when written.
                 */
                public Builder clearType() {
                    this.bitField0_ &= -2;
                    this.type_ = Type.CUSTOM;
                    return this;
                }

                public boolean hasCustomContentType() {
                    return (this.bitField0_ & 2) == 2;
                }

                /**
                 * Same lazy decoding as the message getter, caching only valid UTF-8.
                 */
                public String getCustomContentType() {
                    Object ref = this.customContentType_;
                    if(!(ref instanceof String)) {
                        ByteString bs = (ByteString)ref;
                        String s = bs.toStringUtf8();
                        if(bs.isValidUtf8()) {
                            this.customContentType_ = s;
                        }

                        return s;
                    } else {
                        return (String)ref;
                    }
                }

                /**
                 * Encodes a String once and stores the bytes in its place.
                 */
                public ByteString getCustomContentTypeBytes() {
                    Object ref = this.customContentType_;
                    if(ref instanceof String) {
                        ByteString b = ByteString.copyFromUtf8((String)ref);
                        this.customContentType_ = b;
                        return b;
                    } else {
                        return (ByteString)ref;
                    }
                }

                /**
                 * Stores the String as it is and sets bit 2; encoding happens when bytes are
                 * needed.
                 */
                public Builder setCustomContentType(String value) {
                    if(value == null) {
                        throw new NullPointerException();
                    } else {
                        this.bitField0_ |= 2;
                        this.customContentType_ = value;
                        return this;
                    }
                }

                /**
                 * Clears bit 2 and takes the value from the default option, which initFields set
                 * to the empty string.
                 */
                public Builder clearCustomContentType() {
                    this.bitField0_ &= -3;
                    this.customContentType_ = Option.getDefaultInstance().getCustomContentType();
                    return this;
                }

                /**
                 * Stores the bytes unchecked; invalid UTF-8 is decoded on each later string read.
                 */
                public Builder setCustomContentTypeBytes(ByteString value) {
                    if(value == null) {
                        throw new NullPointerException();
                    } else {
                        this.bitField0_ |= 2;
                        this.customContentType_ = value;
                        return this;
                    }
                }

                public boolean hasIsDefault() {
                    return (this.bitField0_ & 4) == 4;
                }

                public boolean getIsDefault() {
                    return this.isDefault_;
                }

                /**
                 * Sets bit 4 even for false, so writeTo emits field 3 with value false.
                 */
                public Builder setIsDefault(boolean value) {
                    this.bitField0_ |= 4;
                    this.isDefault_ = value;
                    return this;
                }

                /**
                 * Clears bit 4 and resets to false, so field 3 is left out when written.
                 */
                public Builder clearIsDefault() {
                    this.bitField0_ &= -5;
                    this.isDefault_ = false;
                    return this;
                }
            }
        }
    }
}
