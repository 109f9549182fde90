/*
 * Wraps payloads in protobuf Any messages and unwraps them again. The type URL has the form
 * "<prefix>/<Java class name>", where the prefix is the hex form of a fixed string's hashCode and
 * marks the payload kind. pack stores a message's own bytes, packSerializable stores
 * Java-serialized bytes, and unpack selects a decoding from the prefix. For proto payloads it
 * reloads the class by name and calls its static parseFrom(ByteString).
 */
package com.meizu.mlink.sdk.protocol;

import android.text.TextUtils;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.MessageLite;
import com.meizu.mlink.sdk.protocol.serializable.SerializationUtils;

import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

import timber.log.Timber;

public class AnyUtils {

    /**
     * The prefixes depend only on String.hashCode, which is fixed by the Java specification, so
     * they match across devices and processes.
     */
    public static final String TYPE_PROTO_PREFIX = hexHash("type.mwear.proto");

    public static final String TYPE_OBJECT_PREFIX = hexHash("type.mwear.object");

    public static final String TYPE_SERIALIZABLE_PREFIX = hexHash("type.mwear.serializable");

    public static String protoTypeUrl(MessageLite message) {
        // For example, a message of class com.example.Foo gets the URL TYPE_PROTO_PREFIX +
        // "/com.example.Foo".
        return TYPE_PROTO_PREFIX + "/" + message.getClass().getName();
    }

    public static String serializableTypeUrl(Serializable object) {
        return TYPE_SERIALIZABLE_PREFIX + "/" + object.getClass().getName();
    }

    public static String hexHash(Object object) {
        return Hex.toHexString(object.hashCode());
    }

    public static Any pack(MessageLite message) {
        // A null input gives a null Any rather than an exception; packSerializable does the same.
        if (message == null) return null;
        return Any.newBuilder()
                .setTypeUrl(protoTypeUrl(message))
                .setValue(message.toByteString())
                .build();
    }

    public static Any packSerializable(Serializable object) {
        if (object == null) return null;
        return Any.newBuilder()
                .setTypeUrl(serializableTypeUrl(object))
                .setValue(ByteString.copyFrom(SerializationUtils.serializeToBytes(object)))
                .build();
    }

    /**
     * The return type is inferred by the caller, so a mismatch fails at the caller's assignment
     * rather than here.
     */
    public static <T> T unpack(Any any) {
        if (any == null) return null;
        String typeUrl = any.getTypeUrl();
        // An empty URL is only logged; it then matches no prefix and falls through to return null.
        if (TextUtils.isEmpty(typeUrl)) {
            Timber.tag("AnyUtils").d("Empty type url found: " + any);
        }
        if (typeUrl.startsWith(TYPE_OBJECT_PREFIX)) {
            Timber.tag("AnyUtils").d("TYPE_OBJECT_PREFIX not supported yet");
            return null;
        } else if (typeUrl.startsWith(TYPE_SERIALIZABLE_PREFIX)) {
            try {
                // Any deserialization failure is printed and ends in a null result.
                return SerializationUtils.deserializeBytes(any.getValue().toByteArray());
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (typeUrl.startsWith(TYPE_PROTO_PREFIX)) {
            try {
                // Element 1 after splitting on "/" is the class name written by protoTypeUrl, so
                // the lookup works only if that class exists in this process.
                Class<?> messageType = Class.forName(any.getTypeUrl().split("/")[1]);
                Method parseFrom = messageType.getDeclaredMethod("parseFrom", ByteString.class);
                parseFrom.setAccessible(true);
                // The first invoke argument is ignored for a static method; any reflective failure
                // is printed and null is returned.
                return (T) parseFrom.invoke(messageType, any.getValue());
            } catch (ClassNotFoundException | IllegalAccessException | InvocationTargetException | NoSuchMethodException | ClassCastException e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
