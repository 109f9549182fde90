/*
 * Converts objects to and from Java serialization, over caller streams or in-memory byte arrays.
 * The byte-array helpers wrap their array in a stream and delegate to the stream methods. Every
 * IOException or ClassNotFoundException is rethrown wrapped in SerializationException.
 */
package com.meizu.mlink.sdk.protocol.serializable;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.util.Objects;

public class SerializationUtils {
    public static <T> T deserialize(InputStream inputStream) {
        Objects.requireNonNull(inputStream, "The InputStream must not be null");
        // try-with-resources closes the ObjectInputStream, which also closes the caller's stream.
        try (ObjectInputStream ois = new ObjectInputStream(inputStream)) {
            // The cast is unchecked, so a wrong target type fails with ClassCastException at the
            // caller's assignment.
            return (T) ois.readObject();
        }catch (ClassNotFoundException | IOException e){
            throw new SerializationException(e);
        }
    }

    public static <T> T deserializeBytes(byte[] bytes) {
        Objects.requireNonNull(bytes, "The byte[] must not be null");
        return deserialize(new ByteArrayInputStream(bytes));
    }

    public static void serialize(Serializable serializable, final OutputStream outputStream) {
        Objects.requireNonNull(outputStream, "The OutputStream must not be null");
        try (ObjectOutputStream out = new ObjectOutputStream(outputStream)) {
            out.writeObject(serializable);
        } catch (IOException ex) {
            throw new SerializationException(ex);
        }
    }

    public static byte[] serializeToBytes(Serializable obj) {
        // 512 is only the starting capacity; the stream grows for larger objects.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream(512);
        serialize(obj, byteArrayOutputStream);
        return byteArrayOutputStream.toByteArray();
    }
}
