/*
 * Encodes strings to bytes, either in the HTTP default content charset or in a named charset that
 * falls back to the platform default when unsupported.
 */
package app.httpcore;

import org.apache.http.protocol.HTTP;

import java.io.UnsupportedEncodingException;

public abstract class ContentBytes {
    public static byte[] toDefaultCharsetBytes(String input) {
        ArgumentChecks.notNull(input, "Input");
        return input.getBytes(HTTP.DEF_CONTENT_CHARSET);
    }

    public static byte[] toBytes(String input, String charset) {
        ArgumentChecks.notNull(input, "Input");
        ArgumentChecks.notEmpty(charset, "Charset");
        try {
            return input.getBytes(charset);
        } catch (UnsupportedEncodingException e) {
            return input.getBytes();
        }
    }
}
