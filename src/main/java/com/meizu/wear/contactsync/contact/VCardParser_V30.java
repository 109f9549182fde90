/*
 * The constructor reads the file once to count its entries, which backs getEntryCount. parseOne
 * reads logical lines from the stream it is given, sending BEGIN, each property and END to every
 * interpreter, and returns after each END. The reader and the read-ahead line are kept between
 * calls, so calls with the same stream continue where the last one stopped. release drops that
 * state and the interpreters.
 */
package com.meizu.wear.contactsync.contact;

import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Parses vCard 3.0 text (RFC 2426): folded lines are joined, the TYPE parameters of each
 * property are collected, and its value is split at unescaped ';' and unescaped.
 */
public class VCardParser_V30 extends VCardParser {
    /**
     * This count is fixed at construction and does not depend on the stream later passed to
     * parseOne.
     */
    private final int count;
    private InputStream source;
    private BufferedReader reader;
    private String pending;

    /** Counts the entries of the vCard file at this path. */
    public VCardParser_V30(String path) throws IOException {
        int entries = 0;
        // Counts lines whose trimmed text is BEGIN:VCARD, in any case. The file is closed before
        // the constructor returns.
        try (BufferedReader in = new BufferedReader(new InputStreamReader(new FileInputStream(path), StandardCharsets.UTF_8))) {
            String line;
            while ((line = in.readLine()) != null) {
                if (line.trim().equalsIgnoreCase("BEGIN:VCARD")) {
                    entries++;
                }
            }
        }
        count = entries;
    }

    @Override
    public int getEntryCount() {
        return count;
    }

    @Override
    public boolean parseOne(InputStream in) throws IOException {
        // A new stream gets a new reader and discards the pending read-ahead line. Passing the
        // same stream again keeps both, which is how successive calls resume.
        if (in != source) {
            source = in;
            reader = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8));
            pending = null;
        }
        // Local to this call, so an END not preceded by a BEGIN in the same call is skipped, and
        // any lines before BEGIN are ignored.
        boolean inEntry = false;
        String line;
        while ((line = nextLine()) != null) {
            int colon = line.indexOf(':');
            if (colon < 0) {
                continue;
            }
            // For item1.TEL;TYPE=CELL,VOICE:+123, head is [item1.TEL, TYPE=CELL,VOICE]. The name
            // becomes TEL, because the group before '.' is dropped, and the value is +123. The
            // value starts after the first colon, so later colons stay in it.
            String[] head = line.substring(0, colon).split(";");
            String name = head[0].substring(head[0].indexOf('.') + 1).trim().toUpperCase(Locale.ROOT);
            String value = line.substring(colon + 1);
            if (name.equals("BEGIN") && value.trim().equalsIgnoreCase("VCARD")) {
                inEntry = true;
                for (VCardInterpreter interpreter : interpreters) {
                    interpreter.onEntryStarted();
                }
            } else if (name.equals("END") && value.trim().equalsIgnoreCase("VCARD")) {
                if (inEntry) {
                    for (VCardInterpreter interpreter : interpreters) {
                        interpreter.onEntryEnded();
                    }
                    // Returning here makes each call deliver exactly one entry. Interpreters are
                    // called in the order they were added.
                    return true;
                }
            } else if (inEntry) {
                Set<String> types = new HashSet<>();
                for (int i = 1; i < head.length; i++) {
                    int eq = head[i].indexOf('=');
                    // A bare parameter such as CELL is taken as a type. TYPE=home,work lists HOME
                    // and WORK. Any other parameter, such as CHARSET=UTF-8, adds only an empty
                    // string to the set.
                    String listed = eq < 0 ? head[i] : head[i].substring(0, eq).trim().equalsIgnoreCase("TYPE") ? head[i].substring(eq + 1) : "";
                    for (String type : listed.split(",")) {
                        types.add(type.replace("\"", "").trim().toUpperCase(Locale.ROOT));
                    }
                }
                List<String> values = split(value);
                for (VCardInterpreter interpreter : interpreters) {
                    interpreter.onPropertyCreated(name, types, values);
                }
            }
        }
        // The stream is exhausted. An entry that began without an END has received onEntryStarted
        // but not onEntryEnded.
        return false;
    }

    @Override
    public void release() {
        // Because the interpreters are cleared, they must be added again before the parser is used
        // once more.
        source = null;
        reader = null;
        pending = null;
        interpreters.clear();
    }

    /** The next logical line: a line starting with a space or a tab continues the one before. */
    private String nextLine() throws IOException {
        // pending holds the line that the previous fold check read ahead.
        String line = pending != null ? pending : reader.readLine();
        pending = null;
        if (line == null) {
            return null;
        }
        StringBuilder joined = new StringBuilder(line);
        String next;
        // Folding: each continuation line loses its first whitespace character, so NOTE:ab
        // followed by " cd" becomes NOTE:abcd.
        while ((next = reader.readLine()) != null && (next.startsWith(" ") || next.startsWith("\t"))) {
            joined.append(next, 1, next.length());
        }
        // The first line that is not a continuation is kept for the next call; it is null at the
        // end of the stream.
        pending = next;
        return joined.toString();
    }

    private static List<String> split(String value) {
        List<String> parts = new ArrayList<>();
        StringBuilder part = new StringBuilder();
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            // \n and \N become a newline, and any other escaped character stands for itself, so \;
            // stays inside the part. A lone backslash at the end is kept as a literal.
            if (c == '\\' && i + 1 < value.length()) {
                char escaped = value.charAt(++i);
                part.append(escaped == 'n' || escaped == 'N' ? '\n' : escaped);
            } else if (c == ';') {
                parts.add(part.toString());
                part.setLength(0);
            } else {
                part.append(c);
            }
        }
        // The last part is always added, so an empty value gives [""] and a; gives [a, ""]. The
        // list is never empty.
        parts.add(part.toString());
        return parts;
    }
}
