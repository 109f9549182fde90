/*
 * Protobuf-lite message classes: an outer NotifyEvent with no fields of its own, and a nested
 * Request whose only field holds an Any payload. Each class keeps a static default instance that
 * is registered with GeneratedMessageLite when the class loads, and every parse and builder entry
 * point delegates to the library through that instance. The runtime calls dynamicMethod to get new
 * instances, builders, field layout info and a parser that is created lazily and then shared. Both
 * Builders start from their class's default instance and are made through a constructor that
 * ignores its tag argument.
 */
package com.meizu.wear.meizupay;

import com.google.protobuf.Any;
import com.google.protobuf.ByteString;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

import app.proto.tag.NotifyEventBuilderTag;
import app.proto.tag.NotifyEventRequestBuilderTag;

/**
 * Message without fields: its layout info passes no field names, so a parse keeps no data from the
 * input.
 */
public final class DataProto$NotifyEvent
  extends GeneratedMessageLite<DataProto$NotifyEvent, DataProto$NotifyEvent.Builder>
  implements MessageLiteOrBuilder
{
  /**
   * Shared immutable empty message; parsing, builders and the runtime all use it as the prototype.
   */
  private static final DataProto$NotifyEvent DEFAULT_INSTANCE = new DataProto$NotifyEvent();
  /**
   * Volatile so that a parser published by one thread inside the synchronized block in
   * dynamicMethod is fully visible to threads that read it without the lock.
   */
  private static volatile Parser<DataProto$NotifyEvent> PARSER;
  
  /**
   * This block runs after DEFAULT_INSTANCE is assigned because static initializers run in textual
   * order; if the two were swapped, null would be registered.
   */
  static
  {
    GeneratedMessageLite.registerDefaultInstance(DataProto$NotifyEvent.class, DEFAULT_INSTANCE);
  }
  
  /**
   * Private so that new instances come from dynamicMethod's NEW_MUTABLE_INSTANCE case or from
   * DEFAULT_INSTANCE.
   */
  private DataProto$NotifyEvent() {}
  
  /**
   * Same object as getDefaultInstance; the Builder constructor uses this name.
   */
  public static DataProto$NotifyEvent defaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static DataProto$NotifyEvent getDefaultInstance()
  {
    return DEFAULT_INSTANCE;
  }
  
  public static Builder newBuilder()
  {
    // The cast is required because createBuilder is declared with a generic builder type; the
    // object it returns comes from dynamicMethod's NEW_BUILDER case.
    return (Builder)DEFAULT_INSTANCE.createBuilder();
  }
  
  public static Builder newBuilder(DataProto$NotifyEvent paramNotifyEvent)
  {
    // The builder starts as a copy of the given message, so edits to the builder leave the
    // argument unchanged.
    return DEFAULT_INSTANCE.createBuilder(paramNotifyEvent);
  }
  
  /**
   * Reads a varint length prefix and then that many bytes as one message, so several messages can
   * be read one after another from the same stream.
   */
  public static DataProto$NotifyEvent parseDelimitedFrom(InputStream paramInputStream)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, paramInputStream);
  }
  
  public static DataProto$NotifyEvent parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, paramInputStream, paramExtensionRegistryLite);
  }
  
  /**
   * The parseFrom overloads differ only in input source; each one decodes a whole input as one
   * message, and the registry variants also resolve extensions.
   */
  public static DataProto$NotifyEvent parseFrom(ByteBuffer paramByteBuffer)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramByteBuffer);
  }
  
  public static DataProto$NotifyEvent parseFrom(ByteBuffer paramByteBuffer, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramByteBuffer, paramExtensionRegistryLite);
  }
  
  public static DataProto$NotifyEvent parseFrom(ByteString paramByteString)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramByteString);
  }
  
  public static DataProto$NotifyEvent parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramByteString, paramExtensionRegistryLite);
  }
  
  public static DataProto$NotifyEvent parseFrom(CodedInputStream paramCodedInputStream)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramCodedInputStream);
  }
  
  public static DataProto$NotifyEvent parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramCodedInputStream, paramExtensionRegistryLite);
  }
  
  public static DataProto$NotifyEvent parseFrom(InputStream paramInputStream)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramInputStream);
  }
  
  public static DataProto$NotifyEvent parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
    throws IOException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramInputStream, paramExtensionRegistryLite);
  }
  
  public static DataProto$NotifyEvent parseFrom(byte[] paramArrayOfByte)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramArrayOfByte);
  }
  
  public static DataProto$NotifyEvent parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
    throws InvalidProtocolBufferException
  {
    return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramArrayOfByte, paramExtensionRegistryLite);
  }
  
  /**
   * Returns the parser built lazily in the GET_PARSER case.
   */
  public static Parser<DataProto$NotifyEvent> parser()
  {
    return DEFAULT_INSTANCE.getParserForType();
  }
  
  /**
   * Single dispatch hook that GeneratedMessageLite calls for reflection-free operations; the two
   * Object arguments serve as scratch locals in GET_PARSER.
   */
  @Override
  public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke paramMethodToInvoke, Object paramObject1, Object paramObject2)
  {
    switch (paramMethodToInvoke)
    {
    default: 
      // Runtime requests that this message does not handle fail here instead of returning null.
      throw new UnsupportedOperationException();
    case NEW_MUTABLE_INSTANCE: 
      return new DataProto$NotifyEvent();
    case NEW_BUILDER: 
      // Passing null selects the public tag constructor, which ignores the tag and delegates to
      // the private one.
      return new Builder(null);
    case BUILD_MESSAGE_INFO: 
      return GeneratedMessageLite.newMessageInfo(DEFAULT_INSTANCE, "\000\000", null);
    case GET_DEFAULT_INSTANCE: 
      return DEFAULT_INSTANCE;
    case GET_PARSER: 
      // Double-checked locking: the first read skips the lock once a parser exists, and the second
      // read inside the lock stops two threads from each creating one.
      paramObject2 = PARSER;
      paramObject1 = paramObject2;
      if (paramObject2 == null) {
        synchronized (DataProto$NotifyEvent.class)
        {
          paramObject1 = PARSER;
          paramObject2 = paramObject1;
          if (paramObject1 == null)
          {
            paramObject2 = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
            PARSER = (Parser)paramObject2;
          }
          paramObject1 = paramObject2;
        }
      }
      return paramObject1;
    case GET_MEMOIZED_IS_INITIALIZED: 
      // Reports 1 (initialized) without checking anything, so build() does not fail on a missing
      // required field.
      return Byte.valueOf((byte) 1);
    case SET_MEMOIZED_IS_INITIALIZED: 
      // Ignored, because the result is constant and there is nothing to cache.
      return null;
    }
  }
  
  /**
   * Mutable copy-on-write builder; build() yields an immutable DataProto$NotifyEvent.
   */
  public static final class Builder
    extends GeneratedMessageLite.Builder<DataProto$NotifyEvent, Builder>
    implements MessageLiteOrBuilder
  {
    private Builder()
    {
      super(DataProto$NotifyEvent.defaultInstance());
    }
    
    /**
     * The tag lets dynamicMethod call this constructor from outside the class; its value,
     * including null, is never read.
     */
    public Builder(NotifyEventBuilderTag marker)
    {
      this();
    }
  }
  
  public static final class Request
    extends GeneratedMessageLite<Request, Request.Builder>
    implements MessageLiteOrBuilder
  {
    /**
     * Wire tag number of the data field; parsed bytes carrying field 1 fill data_.
     */
    public static final int DATA_FIELD_NUMBER = 1;
    private static final Request DEFAULT_INSTANCE = new Request();
    private static volatile Parser<Request> PARSER;
    /**
     * Null means unset; hasData reports that state and getData replaces it with Any's default
     * instance.
     */
    private Any data_;
    
    static
    {
      GeneratedMessageLite.registerDefaultInstance(Request.class, DEFAULT_INSTANCE);
    }
    
    private Request() {}
    
    /**
     * Returns the field to the unset state, so hasData becomes false and getData returns the empty
     * Any.
     */
    private void clearData()
    {
      this.data_ = null;
    }
    
    public static Request defaultInstance()
    {
      return DEFAULT_INSTANCE;
    }
    
    public static Request getDefaultInstance()
    {
      return DEFAULT_INSTANCE;
    }
    
    public static Builder newBuilder()
    {
      return (Builder)DEFAULT_INSTANCE.createBuilder();
    }
    
    public static Builder newBuilder(Request paramRequest)
    {
      // Copies paramRequest, including its data payload, into a new builder.
      return DEFAULT_INSTANCE.createBuilder(paramRequest);
    }
    
    public static Request parseDelimitedFrom(InputStream paramInputStream)
      throws IOException
    {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, paramInputStream);
    }
    
    public static Request parseDelimitedFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      return GeneratedMessageLite.parseDelimitedFrom(DEFAULT_INSTANCE, paramInputStream, paramExtensionRegistryLite);
    }
    
    public static Request parseFrom(ByteBuffer paramByteBuffer)
      throws InvalidProtocolBufferException
    {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramByteBuffer);
    }
    
    public static Request parseFrom(ByteBuffer paramByteBuffer, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramByteBuffer, paramExtensionRegistryLite);
    }
    
    public static Request parseFrom(ByteString paramByteString)
      throws InvalidProtocolBufferException
    {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramByteString);
    }
    
    public static Request parseFrom(ByteString paramByteString, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramByteString, paramExtensionRegistryLite);
    }
    
    public static Request parseFrom(CodedInputStream paramCodedInputStream)
      throws IOException
    {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramCodedInputStream);
    }
    
    public static Request parseFrom(CodedInputStream paramCodedInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramCodedInputStream, paramExtensionRegistryLite);
    }
    
    public static Request parseFrom(InputStream paramInputStream)
      throws IOException
    {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramInputStream);
    }
    
    public static Request parseFrom(InputStream paramInputStream, ExtensionRegistryLite paramExtensionRegistryLite)
      throws IOException
    {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramInputStream, paramExtensionRegistryLite);
    }
    
    public static Request parseFrom(byte[] paramArrayOfByte)
      throws InvalidProtocolBufferException
    {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramArrayOfByte);
    }
    
    public static Request parseFrom(byte[] paramArrayOfByte, ExtensionRegistryLite paramExtensionRegistryLite)
      throws InvalidProtocolBufferException
    {
      return GeneratedMessageLite.parseFrom(DEFAULT_INSTANCE, paramArrayOfByte, paramExtensionRegistryLite);
    }
    
    public static Parser<Request> parser()
    {
      return DEFAULT_INSTANCE.getParserForType();
    }
    
    // Merges into the current value unless it is unset or the default instance
    private void mergeData(Any paramAny)
    {
      // Throws NullPointerException at once on a null argument, before data_ is touched.
      paramAny.getClass();
      Any localAny = this.data_;
      // Comparing by reference to the default instance treats an empty placeholder like an unset
      // field, so the argument is stored directly and no merge work is done.
      if (localAny != null && localAny != Any.getDefaultInstance()) {
        // Fields set in paramAny override those in the current payload under standard protobuf
        // merge rules; buildPartial skips the initialization check.
        this.data_ = Any.newBuilder(this.data_).mergeFrom(paramAny).buildPartial();
      } else {
        this.data_ = paramAny;
      }
    }
    
    /**
     * Unlike mergeData, this replaces the whole payload, and the argument is stored by reference.
     */
    private void setData(Any paramAny)
    {
      // Rejects null; to unset the field, use clearData.
      paramAny.getClass();
      this.data_ = paramAny;
    }
    
    @Override
    public final Object dynamicMethod(GeneratedMessageLite.MethodToInvoke paramMethodToInvoke, Object paramObject1, Object paramObject2)
    {
      switch (paramMethodToInvoke)
      {
      default: 
        throw new UnsupportedOperationException();
      case NEW_MUTABLE_INSTANCE: 
        return new Request();
      case NEW_BUILDER: 
        return new Builder(null);
      case BUILD_MESSAGE_INFO: 
        // The names array gives the runtime the Java field that stores the message's single field,
        // so renaming data_ requires changing this string too.
        return newMessageInfo(DEFAULT_INSTANCE, "\000\001\000\000\001\001\001\000\000\000\001\t", new Object[] { "data_" });
      case GET_DEFAULT_INSTANCE: 
        return DEFAULT_INSTANCE;
      case GET_PARSER: 
        // Same lazy, lock-guarded parser creation as in the outer class, but it locks
        // Request.class, so the two parsers never share a lock.
        paramObject2 = PARSER;
        paramObject1 = paramObject2;
        if (paramObject2 == null) {
          synchronized (Request.class)
          {
            paramObject1 = PARSER;
            paramObject2 = paramObject1;
            if (paramObject1 == null)
            {
              paramObject2 = new GeneratedMessageLite.DefaultInstanceBasedParser(DEFAULT_INSTANCE);
              PARSER = (Parser)paramObject2;
            }
            paramObject1 = paramObject2;
          }
        }
        return paramObject1;
      case GET_MEMOIZED_IS_INITIALIZED: 
        return Byte.valueOf((byte) 1);
      case SET_MEMOIZED_IS_INITIALIZED: 
        return null;
      }
    }
    
    public Any getData()
    {
      // When unset, the empty Any default is returned instead of null, so callers can read it
      // without a null check; use hasData to tell the cases apart.
      Object localObject = this.data_;
      if (localObject == null) {
        localObject = Any.getDefaultInstance();
      }
      return (Any)localObject;
    }
    
    public boolean hasData()
    {
      // True after setData or mergeData even if the stored Any is empty; false only after
      // clearData or when the field was never set.
      return this.data_ != null;
    }
    
    /**
     * Builder for Request; it begins as a copy of Request's default instance.
     */
    public static final class Builder
      extends GeneratedMessageLite.Builder<Request, Builder>
      implements MessageLiteOrBuilder
    {
      private Builder()
      {
        super(Request.defaultInstance());
      }
      
      /**
       * Tag-only constructor reached through new Builder(null) in Request's NEW_BUILDER case; the
       * tag is not used.
       */
      public Builder(NotifyEventRequestBuilderTag marker)
      {
        this();
      }
    }
  }
}
