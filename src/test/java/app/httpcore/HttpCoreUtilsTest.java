/*
 * Unit tests for the HTTP helpers: reading and consuming entities, text-to-bytes conversion,
 * charset lookup, argument checks, and the equality and hash helpers. TrackedStream records
 * close() so a test can tell whether a helper released an entity's stream.
 */
package app.httpcore;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.StandardCharsets;

import org.apache.http.entity.BasicHttpEntity;
import org.apache.http.entity.InputStreamEntity;
import org.apache.http.entity.StringEntity;
import org.junit.Test;

public class HttpCoreUtilsTest {
    /** Remembers whether it was closed. */
    static class TrackedStream extends ByteArrayInputStream {
        boolean closed;

        TrackedStream(String text) {
            super(text.getBytes(StandardCharsets.US_ASCII));
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void entityContentIsReadToBytes() throws Exception {
        assertArrayEquals("body".getBytes(StandardCharsets.US_ASCII),
            EntityUtils.toByteArray(new StringEntity("body")));
    }

    @Test
    public void toByteArrayReadsAnUnknownLengthToTheEndAndClosesTheStream() throws Exception {
        TrackedStream stream = new TrackedStream("x".repeat(5000));

        // A length of -1 means the length is unknown, so the whole stream must be read to its end.
        assertEquals(5000, EntityUtils.toByteArray(new InputStreamEntity(stream, -1)).length);
        assertTrue(stream.closed);
        // An entity whose content is null gives null, not an empty array.
        assertNull(EntityUtils.toByteArray(new BasicHttpEntity() {
            @Override
            public InputStream getContent() {
                return null;
            }
        }));
    }

    @Test
    public void consumeClosesOnlyStreamingContent() throws Exception {
        TrackedStream streaming = new TrackedStream("a");
        // InputStreamEntity is streaming, so consume closes its stream.
        EntityUtils.consume(new InputStreamEntity(streaming));
        assertTrue(streaming.closed);

        TrackedStream repeatable = new TrackedStream("a");
        // Overridden to report non-streaming content, which consume must leave open.
        BasicHttpEntity entity = new BasicHttpEntity() {
            @Override
            public boolean isStreaming() {
                return false;
            }
        };
        entity.setContent(repeatable);
        EntityUtils.consume(entity);
        assertFalse(repeatable.closed);
        // A null entity is accepted without throwing.
        EntityUtils.consume(null);
    }

    @Test
    public void textBecomesBytesInItsCharset() {
        // é is two bytes in UTF-8 (C3 A9) but a single byte, E9, in the charset that
        // toDefaultCharsetBytes uses.
        assertArrayEquals(new byte[] {(byte) 0xC3, (byte) 0xA9}, ContentBytes.toBytes("\u00e9", "UTF-8"));
        assertArrayEquals(new byte[] {(byte) 0xE9}, ContentBytes.toDefaultCharsetBytes("\u00e9"));
        // An unknown charset name falls back to String.getBytes() with the platform default
        // instead of throwing.
        assertArrayEquals("\u00e9".getBytes(), ContentBytes.toBytes("\u00e9", "no-such-charset"));
    }

    @Test
    public void charsetLookUp() throws Exception {
        assertEquals(StandardCharsets.UTF_8, Charsets.forName("utf-8"));
        // A null name gives null. An unknown name throws UnsupportedEncodingException, while
        // forNameOrNull returns null instead.
        assertNull(Charsets.forName(null));
        assertThrows(UnsupportedEncodingException.class, () -> Charsets.forName("no-such-charset"));
        assertNull(Charsets.forNameOrNull("no-such-charset"));
    }

    @Test
    public void argumentChecksThrowIllegalState() {
        // Each message is the argument name plus "is null" or "is empty", so the names Input and
        // Charset are part of what callers see.
        assertEquals("Input is null", assertThrows(IllegalStateException.class,
            () -> ContentBytes.toBytes(null, "UTF-8")).getMessage());
        assertEquals("Charset is empty", assertThrows(IllegalStateException.class,
            () -> ContentBytes.toBytes("a", "")).getMessage());
        assertEquals("Charset is null", assertThrows(IllegalStateException.class,
            () -> ContentBytes.toBytes("a", null)).getMessage());
        assertEquals("too big", assertThrows(IllegalStateException.class,
            () -> ArgumentChecks.check(false, "too big")).getMessage());
    }

    @Test
    public void equalityAndHashHelpers() {
        // Compares element by element, treating null elements as equal and two null arrays as
        // equal.
        assertTrue(LangUtils.arraysEqual(new Object[] {"a", null}, new Object[] {"a", null}));
        assertTrue(LangUtils.arraysEqual(null, null));
        assertFalse(LangUtils.arraysEqual(null, new Object[0]));
        assertFalse(LangUtils.arraysEqual(new Object[] {"a"}, new Object[] {"a", "b"}));
        assertFalse(LangUtils.arraysEqual(new Object[] {"a"}, new Object[] {"b"}));
        // 634 = 17 * 37 + 5: the seed times 37, plus the value.
        assertEquals(634, LangUtils.hashInt(17, 5));
        // Null and false feed the same value into the running hash, so they collide.
        assertEquals(LangUtils.hashBoolean(17, false), LangUtils.hashObject(17, null));
    }
}
