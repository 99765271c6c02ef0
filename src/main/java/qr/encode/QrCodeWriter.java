package qr.encode;

import f2.c_2;
import f2.g_2;
import f2.h_2;

import i2.b_2;

import java.util.Map;

import r2.f_2;

public final class QrCodeWriter implements g_2 {

  @Override
  public b_2 a(String contents, f2.a_2 format, int width, int height, Map hints) throws h_2 {

    if (contents.isEmpty()) {
      throw new IllegalArgumentException("Found empty contents");
    }

    if (format != f2.a_2.QR_CODE) {
      throw new IllegalArgumentException("Can only encode QR_CODE, but got " + format);
    }

    if (width < 0 || height < 0) {
      throw new IllegalArgumentException(
          "Requested dimensions are too small: " + width + "x" + height);
    }

    // Defaults are level L and a quiet zone of 4 modules.
    q2.a_2 errorCorrectionLevel = q2.a_2.L;
    int quietZone = 4;
    if (hints != null) {
      if (hints.containsKey(c_2.ERROR_CORRECTION)) {
        // Hints are read through toString(), so an enum or its name both work. An unknown name
        // makes valueOf throw.
        errorCorrectionLevel = q2.a_2.valueOf(hints.get(c_2.ERROR_CORRECTION).toString());
      }
      if (hints.containsKey(c_2.MARGIN)) {
        // A non-numeric margin throws NumberFormatException.
        quietZone = Integer.parseInt(hints.get(c_2.MARGIN).toString());
      }
    }

    f_2 code = r2.c_2.n(contents, errorCorrectionLevel, hints);
    return buildMatrix(code, width, height, quietZone);
  }

  private static b_2 buildMatrix(
      f_2 code, int width, int height, int quietZone) {
    r2.b_2 input = code.a();
    if (input == null) {
      throw new IllegalStateException();
    }
    int inputWidth = input.e();
    int inputHeight = input.d();
    // The quiet zone is on both sides, for example 25 + 2*4 = 33.
    int qrWidth = inputWidth + (quietZone << 1);
    int qrHeight = inputHeight + (quietZone << 1);
    int outputWidth = Math.max(width, qrWidth);
    int outputHeight = Math.max(height, qrHeight);

    // Integer scale, at least 1, because the output is never smaller than the QR plus its quiet
    // zone.
    int multiple = Math.min(outputWidth / qrWidth, outputHeight / qrHeight);
    // Padding includes both the quiet zone and the extra white pixels to accommodate the requested
    // dimensions. For example, if input is 25x25 the QR will be 33x33 including the quiet zone.
    // If the requested size is 200x160, the multiple will be 4, for a QR of 132x132. These will
    // handle all the padding from 100x100 (the actual QR) up to 200x160.
    int leftPadding = (outputWidth - (inputWidth * multiple)) / 2;
    int topPadding = (outputHeight - (inputHeight * multiple)) / 2;

    // The quiet zone is not drawn. It stays white inside the padding.
    b_2 output = new b_2(outputWidth, outputHeight);

    for (int inputY = 0, outputY = topPadding; inputY < inputHeight; inputY++, outputY += multiple) {
      // Write the contents of this row of the barcode
      for (int inputX = 0, outputX = leftPadding;
          inputX < inputWidth;
          inputX++, outputX += multiple) {
        if (input.b(inputX, inputY) == 1) {
          // Each dark module fills a multiple by multiple block.
          output.h(outputX, outputY, multiple, multiple);
        }
      }
    }
    return output;
  }
}
