/*
 * Holds one optional string, accountName, and moves it between the rl base class and an rf reader
 * or rg writer. readFrom loops over tags from the reader and stores tag 10 as accountName, and
 * mergeFrom just forwards to it. writeTo emits accountName as field 1 before the base-class
 * output, and c adds the rg.h share only when the field is set.
 */
package com.google.android.gms.internal;

import java.io.IOException;

public final class AccountNameMessage extends rl {
    public String accountName;

    public AccountNameMessage() {
        clear();
    }

    @Override
    protected int c() {
        int serializedSize = super.c();
        if (this.accountName != null) {
            return serializedSize + rg.h(1, this.accountName);
        }
        return serializedSize;
    }

    @Override
    public rl mergeFrom(rf x0) throws IOException {
        return readFrom(x0);
    }

    public AccountNameMessage clear() {
        this.accountName = null;
        this.aBc = -1;
        return this;
    }

    public AccountNameMessage readFrom(rf reader) throws IOException {
        while (true) {
            int readTag = reader.pC();
            switch (readTag) {
                case 0:
                    // A tag of 0 ends the loop and returns this message with whatever was read so
                    // far.
                    return this;
                case 10:
                    this.accountName = reader.readString();
                    break;
                default:
                    // unknown fields are skipped; stop when they cannot be
                    if (ro.b(reader, readTag)) {
                    } else {
                        return this;
                    }
            }
        }
    }

    @Override
    public void writeTo(rg writer) throws IOException {
        if (this.accountName != null) {
            writer.b(1, this.accountName);
        }
        super.writeTo(writer);
    }
}
