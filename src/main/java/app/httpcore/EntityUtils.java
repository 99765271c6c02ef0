/*
 * Drains or discards HTTP entity bodies: consume closes a streaming entity's content, and
 * toByteArray reads the whole body into memory, closing the stream whether reading succeeds or
 * throws.
 */
package app.httpcore;

import org.apache.http.HttpEntity;
import org.apache.http.util.ByteArrayBuffer;

import java.io.IOException;
import java.io.InputStream;

public abstract class EntityUtils {
    public static void consume(HttpEntity entity) throws IOException {
        if (entity != null && entity.isStreaming()) {
            InputStream instream = entity.getContent();
            if (instream != null) {
                instream.close();
            }
        }
    }

    public static byte[] toByteArray(HttpEntity entity) throws IOException {
        ArgumentChecks.notNull(entity, "Entity");
        InputStream instream = entity.getContent();
        // An entity with no content stream gives null, not an empty array.
        if (instream == null) {
            return null;
        }
        try {
            ArgumentChecks.check(entity.getContentLength() <= Integer.MAX_VALUE, "HTTP entity too large to be buffered in memory");
            int i = (int) entity.getContentLength();
            // A negative length means the length is unknown, so the buffer starts at 4096 bytes
            // and grows as chunks are appended; a declared length of 200 starts it at 200.
            if (i < 0) {
                i = 4096;
            }
            ByteArrayBuffer buffer = new ByteArrayBuffer(i);
            byte[] tmp = new byte[4096];
            while (true) {
                int l = instream.read(tmp);
                if (l == -1) {
                    return buffer.toByteArray();
                }
                buffer.append(tmp, 0, l);
            }
        } finally {
            instream.close();
        }
    }
}
