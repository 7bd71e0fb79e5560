/*
 * generateQRCode renders text as a black-and-white bitmap, and addLogo draws a logo onto a copy of
 * such a bitmap. The logo stays readable over the code because of the high error correction chosen
 * in generateQRCode.
 */
package com.calderex.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.EnumMap;
import java.util.Map;

/**
 * Draws the QR code of the invite link, with the app logo in its middle.
 */
public class QRCodeGenerateUtil {

    /** Width and height of the generated code in pixels. */
    public static final int QR_SIZE = 400;

    /** The logo covers at most this part of the code's width (the high error correction level
     * still reads a code with its middle fifth covered). */
    private static final float LOGO_PART = 1 / 5f;

    /**
     * A QR_SIZE square code for text (UTF-8), black on white, with a one-module quiet zone and
     * high error correction so a logo may cover its middle. Null or empty text, or text too long
     * for a QR code, gives null.
     */
    public static Bitmap generateQRCode(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        Map<EncodeHintType, Object> hints = new EnumMap<>(EncodeHintType.class);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        // Uses a one-module quiet zone instead of the writer's default, so more of the QR_SIZE
        // square goes to the code itself.
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix;
        try {
            matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, QR_SIZE, QR_SIZE, hints);
        } catch (WriterException | IllegalArgumentException e) {
            e.printStackTrace();
            return null;
        }
        // The sizes come from the matrix, which can be larger than QR_SIZE when the code needs
        // more modules than fit.
        int width = matrix.getWidth();
        int height = matrix.getHeight();
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are written row by row. Pixel (x, y) lands at y * width + x, which
                // matches the stride width given to setPixels.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        return bitmap;
    }

    /**
     * A copy of the code with the logo scaled (keeping its shape) to at most a fifth of the code's
     * width and drawn in its centre. A null logo gives the code unchanged; a null code gives null.
     */
    public static Bitmap addLogo(Bitmap qrBitmap, Bitmap logo) {
        if (qrBitmap == null) {
            return null;
        }
        if (logo == null || logo.getWidth() == 0 || logo.getHeight() == 0) {
            return qrBitmap;
        }
        int qrWidth = qrBitmap.getWidth();
        int qrHeight = qrBitmap.getHeight();
        // Scales the logo's longer side to a fifth of the code's width. A 400 px code and a 200 ×
        // 100 logo give a scale of 0.4, so the logo is drawn 80 × 40 at left 160, top 180.
        float scale = qrWidth * LOGO_PART / Math.max(logo.getWidth(), logo.getHeight());
        // At least one pixel, so neither side of a very thin logo rounds to zero.
        int logoWidth = Math.max(1, Math.round(logo.getWidth() * scale));
        int logoHeight = Math.max(1, Math.round(logo.getHeight() * scale));
        int left = (qrWidth - logoWidth) / 2;
        int top = (qrHeight - logoHeight) / 2;

        // Drawing happens on a new bitmap, so the code passed in is never changed.
        Bitmap result = Bitmap.createBitmap(qrWidth, qrHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(qrBitmap, 0, 0, null);
        canvas.drawBitmap(logo, null, new Rect(left, top, left + logoWidth, top + logoHeight), null);
        return result;
    }
}
