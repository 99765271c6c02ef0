/*
 * Looks up a Charset by name, returning null for a null name; forName turns an unsupported name
 * into a checked UnsupportedEncodingException, while forNameOrNull returns null instead.
 */
package app.httpcore;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;

public abstract class Charsets {
    public static Charset forName(String charsetName) throws UnsupportedEncodingException {
        if (charsetName == null) {
            return null;
        }
        try {
            return Charset.forName(charsetName);
        } catch (UnsupportedCharsetException uce) {
            throw new UnsupportedEncodingException(charsetName);
        }
    }

    public static Charset forNameOrNull(String charsetName) {
        if (charsetName == null) {
            return null;
        }
        try {
            return Charset.forName(charsetName);
        } catch (UnsupportedCharsetException e) {
            return null;
        }
    }
}
