/*
 * Reads bytes from a stream that subclasses open through the abstract c(). It can copy them into
 * an OutputStream, collect them into an array, or present the same bytes as characters in a given
 * charset. Each operation opens its own stream and registers it with a Guava Closer. The stream is
 * then closed in the finally block even when copying fails, and rethrow keeps the original
 * exception.
 */
package com.google.common.io;

import com.google.common.base.Optional;
import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.charset.Charset;

public abstract class ByteSource {
    public ByteSource() {
    }

    public abstract InputStream c() throws IOException;

    /**
     * Returns the number of bytes copied; only the input stream is registered with the Closer, so
     * the output stream stays open for the caller.
     */
    public long b(OutputStream outputStream) throws IOException {
        Preconditions.checkNotNull(outputStream);
        Closer closer = Closer.create();

        long count;
        try {
            InputStream in = closer.register(this.c());
            count = ByteStreams.copy(in, outputStream);
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }

        return count;
    }

    public byte[] d() throws IOException {
        Closer closer = Closer.create();

        byte[] result;
        try {
            InputStream in = closer.register(this.c());
            Optional<Long> size = this.e();
            byte[] bytes;
            // e() returns absent here, so the size-hinted path is taken only when a subclass
            // overrides it; the finally block still closes the stream on this early return.
            if (size.isPresent()) {
                bytes = ByteStreams.toByteArray(in, size.get());
                return bytes;
            }

            bytes = ByteStreams.toByteArray(in);
            result = bytes;
        } catch (Throwable e) {
            throw closer.rethrow(e);
        } finally {
            closer.close();
        }

        return result;
    }

    public Optional<Long> e() {
        return Optional.absent();
    }

    public CharSource a(Charset charset) {
        return new ByteSource.AsCharSource(charset);
    }

    public class AsCharSource extends CharSource {
        public final Charset a;

        public AsCharSource(Charset charset) {
            this.a = Preconditions.checkNotNull(charset);
        }

        @Override
        public Reader openStream() throws IOException {
            return new InputStreamReader(ByteSource.this.c(), this.a);
        }

        @Override
        public String read() throws IOException {
            return new String(ByteSource.this.d(), this.a);
        }

        public String toString() {
            String description = ByteSource.this.toString();
            return description + ".asCharSource(" + this.a + ")";
        }
    }
}
