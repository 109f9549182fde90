/*
 * Checked exceptions for sync failures. Each subclass puts a fixed tag in front of its message,
 * e.g. a read error with text "x" reads "DBReadException:x", so the kind of failure shows in logs;
 * NoOkMessageClientResponseException takes no argument and always carries the same message.
 */
package com.meizu.wearable.health.sync;

public class SyncDataException extends Exception {
    public SyncDataException(String message) {
        super(message);
    }
    public static class ProtobufInvalidException extends SyncDataException{

        public ProtobufInvalidException(String message) {
            super("InvalidProtocolBufferException:" + message);
        }
    }
    public static class DBWriteException extends SyncDataException{

        public DBWriteException(String message) {
            super("DBWriteException:" + message);
        }
    }
    public static class DBReadException extends SyncDataException{
        public DBReadException(String message) {
            super("DBReadException:" + message);
        }
    }
    public static class NoOkMessageClientResponseException extends SyncDataException{
        public NoOkMessageClientResponseException(){
            super("no OkMessageClient response ");
        }
    }


}
