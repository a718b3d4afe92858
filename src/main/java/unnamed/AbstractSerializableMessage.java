/*
 * Writes a message to a stream as a varint length prefix followed by the message body. `writeTo`
 * sizes one `CodedOutputStream` to hold both parts, writes the prefix, delegates the body to the
 * `CodedOutputStream` overload and flushes. The nested builder base requires `mergeFrom` to return
 * the concrete builder type. Its `LimitedInputStream` lets a reader consume at most `limit` bytes
 * of a shared stream, so parsing one length-delimited message cannot run into the bytes that
 * follow it.
 */
package unnamed;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class AbstractSerializableMessage implements MessageLite {

    public int memoizedValue = 0;

    public MessageWriter wrapAsWriter() {
        return new MessageWriter(this);
    }

    /**
     * Writes the serialized size as a varint prefix, followed by the message itself.
     */
    public void writeTo(OutputStream stream) {
        int size = getSerializedSize();
        // Buffer size covers the prefix and the body; for example, a 300-byte body needs a 2-byte
        // varint, giving 302.
        int encoderSize = CodedOutputStream.computeRawVarint32Size(size) + size;
        CodedOutputStream output = CodedOutputStream.newInstance(stream, CodedOutputStream.computePreferredBufferSize(encoderSize));
        output.writeRawVarint32(size);
        // The body must be written after the prefix through the same `output`, so both land in one
        // buffer in the right order.
        writeTo(output);
        // `CodedOutputStream` buffers internally; without this flush the bytes may never reach
        // `stream`.
        output.flush();
    }

    public abstract static class AbstractBuilder<BuilderType extends AbstractBuilder>
            implements Builder {

        public static MessageWriter newWriterFor(MessageLite message) {
            return new MessageWriter(message);
        }

        @Override
        public abstract BuilderType mergeFrom(CodedInputStream input, ExtensionRegistry extensionRegistry) throws InvalidProtocolBufferException;

        /**
         * InputStream implementation that is constrained by limit.
         */
        public static final class LimitedInputStream extends FilterInputStream {
            /**
             * Remaining byte budget; it shrinks with every byte read or skipped, and once it
             * reaches 0 both read methods report end of stream (-1).
             */
            public int limit;

            public LimitedInputStream(InputStream in, int limit) {
                super(in);
                this.limit = limit;
            }

            @Override
            public int available() throws IOException {
                // Never reports more bytes than the budget allows, even if the wrapped stream has
                // more.
                return Math.min(super.available(), limit);
            }

            @Override
            public int read() throws IOException {
                if (limit <= 0) {
                    return -1;
                }
                // The budget is only reduced when a byte was actually returned, so hitting the end
                // of the wrapped stream (-1) leaves it unchanged.
                final int result = super.read();
                if (result >= 0) {
                    --limit;
                }
                return result;
            }

            @Override
            public long skip(long n) throws IOException {
                // Clamps the request to the budget: with `limit` 5, `skip(10)` asks the wrapped
                // stream for at most 5 bytes and `limit` drops by the number actually skipped.
                long result = super.skip(Math.min(n, limit));
                if (result >= 0) {
                    limit -= result;
                }
                return result;
            }

            @Override
            public int read(byte[] b, int off, int len) throws IOException {
                if (limit <= 0) {
                    return -1;
                }
                // Caps the read length so a bulk read cannot cross the limit; with `limit` 3 and
                // `len` 10, at most 3 bytes are read.
                final int result = super.read(b, off, Math.min(len, limit));
                if (result >= 0) {
                    limit -= result;
                }
                return result;
            }
        }

    }

}
