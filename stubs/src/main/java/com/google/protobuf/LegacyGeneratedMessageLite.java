/*
 * Stand-in for the message base class of the older protobuf-lite runtime that generated
 * com.google.cloudprint.capabilities.Printer: messages built from their builder's fields
 * (super(builder)), overriding what protobuf-lite 3.0.1's GeneratedMessageLite makes final.
 * No served release holds that runtime, so this base sits on 3.0.1's AbstractMessageLite.
 * Printer's messages carry no wire-format code of their own (no writeTo, no field parsing), so
 * writing and parsing them is refused; building, merging and reading them works.
 */
package com.google.protobuf;

import java.io.IOException;

public abstract class LegacyGeneratedMessageLite extends AbstractMessageLite {
  protected UnknownFieldSetLite unknownFields = UnknownFieldSetLite.getDefaultInstance();

  protected LegacyGeneratedMessageLite() {
  }

  protected LegacyGeneratedMessageLite(Builder builder) {
  }

  public boolean isInitialized() {
    return true;
  }

  public void writeTo(CodedOutputStream output) throws IOException {
    throw new UnsupportedOperationException(getClass().getName() + " has no wire format");
  }

  public MessageLite.Builder newBuilderForType() {
    throw new UnsupportedOperationException(getClass().getName() + " has no generic builder");
  }

  public MessageLite.Builder toBuilder() {
    return newBuilderForType();
  }

  public abstract static class Builder<MessageType extends LegacyGeneratedMessageLite,
      BuilderType extends Builder<MessageType, BuilderType>> extends AbstractMessageLite.Builder {

    @SuppressWarnings("unchecked")
    public BuilderType clear() {
      return (BuilderType) this;
    }

    public boolean isInitialized() {
      return true;
    }

    public MessageLite build() {
      MessageLite result = buildPartial();
      if (!result.isInitialized()) {
        throw newUninitializedMessageException(result);
      }
      return result;
    }

    protected final void mergeUnknownFields(UnknownFieldSetLite unknownFields) {
    }

    public BuilderType mergeFrom(CodedInputStream input, ExtensionRegistryLite registry)
        throws IOException {
      throw new InvalidProtocolBufferException(getClass().getName() + " has no wire format");
    }

    protected BuilderType internalMergeFrom(AbstractMessageLite message) {
      throw new UnsupportedOperationException(getClass().getName() + " merges only its own type");
    }
  }
}
