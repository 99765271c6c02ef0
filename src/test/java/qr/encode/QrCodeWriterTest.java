/*
 * Tests QrCodeWriter in three ways: encoding text and decoding the matrix back with ZXing's
 * QRCodeReader, checking which inputs it refuses, and measuring the quiet zone with and without
 * the MARGIN hint.
 */
package qr.encode;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.EncodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.Map;

import org.junit.Test;

public class QrCodeWriterTest {
    private final QrCodeWriter writer = new QrCodeWriter();

    @Test
    public void encodedTextDecodesBack() throws Exception {
        // The matrix takes the requested 200 by 160 size even though the code itself is square.
        BitMatrix matrix = writer.encode("hello, world", BarcodeFormat.QR_CODE, 200, 160);
        int[] pixels = new int[matrix.getWidth() * matrix.getHeight()];
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                // Set modules become opaque black and unset ones opaque white, so the luminance
                // source sees dark code on a light ground.
                pixels[y * matrix.getWidth() + x] = matrix.get(x, y) ? 0xFF000000 : 0xFFFFFFFF;
            }
        }
        BinaryBitmap bitmap = new BinaryBitmap(new HybridBinarizer(
            new RGBLuminanceSource(matrix.getWidth(), matrix.getHeight(), pixels)));

        assertEquals(200, matrix.getWidth());
        assertEquals(160, matrix.getHeight());
        assertEquals("hello, world", new QRCodeReader().decode(bitmap).getText());
    }

    @Test
    public void badArgumentsAreRefused() {
        assertThrows(IllegalArgumentException.class, () -> writer.encode("", BarcodeFormat.QR_CODE, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("a", BarcodeFormat.EAN_13, 10, 10));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("a", BarcodeFormat.QR_CODE, -1, 10));
        assertThrows(IllegalArgumentException.class, () -> writer.encode("a", BarcodeFormat.QR_CODE, 10, 10,
            Map.of(EncodeHintType.ERROR_CORRECTION, "Z")));
        // A MARGIN hint given as text is parsed as a number, so "wide" fails with
        // NumberFormatException rather than IllegalArgumentException.
        assertThrows(NumberFormatException.class, () -> writer.encode("a", BarcodeFormat.QR_CODE, 10, 10,
            Map.of(EncodeHintType.MARGIN, "wide")));
    }

    @Test
    public void quietZoneIsFourModulesUnlessTheMarginHintSaysOtherwise() throws Exception {
        // Version 1 is 21 modules wide.
        BitMatrix standard = writer.encode("a", BarcodeFormat.QR_CODE, 0, 0);
        // Size 0 asks for the smallest matrix: 21 modules plus 4 on each side gives 29.
        assertEquals(29, standard.getWidth());
        // (3,3) is the last blank quiet-zone module; (4,4) is the dark corner of the finder
        // pattern.
        assertFalse(standard.get(3, 3));
        assertTrue(standard.get(4, 4));

        BitMatrix bare = writer.encode("a", BarcodeFormat.QR_CODE, 0, 0,
            Map.of(EncodeHintType.MARGIN, 0, EncodeHintType.ERROR_CORRECTION, "H"));
        // With margin 0 the code fills the matrix, so its first module is the finder corner; level
        // H still fits one letter in version 1.
        assertEquals(21, bare.getWidth());
        assertTrue(bare.get(0, 0));
    }
}
