package com.meizu.wear.contactsync.contact;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A vCard parser that reads one entry a call and hands what it reads to its interpreters.
 */
public abstract class VCardParser {
    protected final List<VCardInterpreter> interpreters = new ArrayList<>();

    /** The parser whose interpreters addInterpreter(VCardInterpreter) adds to. */
    public VCardParser c() {
        return this;
    }

    public void addInterpreter(VCardInterpreter interpreter) {
        interpreters.add(interpreter);
    }

    /** The number of entries in the file the parser was made for. */
    public abstract int getEntryCount();

    /** Reads the next entry from the stream; false when the stream holds no more. */
    public abstract boolean parseOne(InputStream in) throws IOException;

    /** Lets go of the stream and the interpreters. */
    public abstract void release();
}
