/*
 * Blurs by reading all pixels into an int array, running box blur passes between that array and a
 * scratch array of the same size, then writing the result back. Memory use is two arrays of w*h
 * ints besides the bitmap.
 */
package com.calderex.utils;

import android.graphics.Bitmap;

/**
 * Blurs a bitmap for frosted backgrounds behind dialogs.
 */
public class FastBlur {

    /**
     * Blurs with a triangle (tent) kernel reaching radius pixels each way, made as two box blur
     * passes of half that radius across and two down; each pass costs the same whatever the
     * radius. Edge pixels are repeated past the border, and a radius larger than the bitmap simply
     * evens it out further. With canReuseInBitmap the given bitmap (which must be mutable) is
     * blurred in place and returned; otherwise a blurred copy is returned. A radius below 1 gives
     * the bitmap back unchanged; a null bitmap gives null.
     */
    public static Bitmap doBlur(Bitmap sentBitmap, int radius, boolean canReuseInBitmap) {
        if (sentBitmap == null) {
            return null;
        }
        Bitmap bitmap;
        if (canReuseInBitmap && sentBitmap.isMutable()) {
            bitmap = sentBitmap;
        } else {
            // getConfig can return null; ARGB_8888 is used for the copy then.
            Bitmap.Config config = sentBitmap.getConfig() != null ? sentBitmap.getConfig() : Bitmap.Config.ARGB_8888;
            bitmap = sentBitmap.copy(config, true);
        }
        // Checked after the copy, so a caller who did not allow reuse still gets a new bitmap,
        // never the original.
        if (radius < 1) {
            return bitmap;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        if (w == 0 || h == 0) {
            return bitmap;
        }
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] tmp = new int[w * h];
        // For example, radius 10 gives boxes reaching 5 each side, and two such passes spread to
        // 10 pixels in a tent shape. Radius 1 still gets boxRadius 1.
        int boxRadius = Math.max(1, radius / 2);
        for (int pass = 0; pass < 2; pass++) {
            // Each round goes from pixels to tmp along rows, then from tmp back to pixels down
            // columns, so the result is in pixels after the loop.
            boxBlur(pixels, tmp, w, h, boxRadius, true);
            boxBlur(tmp, pixels, w, h, boxRadius, false);
        }
        bitmap.setPixels(pixels, 0, w, 0, 0, w, h);
        return bitmap;
    }

    /**
     * One box blur pass along rows (horizontal) or columns of src into dst: each channel becomes
     * the mean of the 2 * r + 1 pixels around it, kept as a running sum.
     */
    static void boxBlur(int[] src, int[] dst, int w, int h, int r, boolean horizontal) {
        int lines = horizontal ? h : w;
        int len = horizontal ? w : h;
        int step = horizontal ? 1 : w;
        int div = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            int start = horizontal ? line * w : line;
            long a = 0, red = 0, g = 0, b = 0;
            // Primes the window for position 0 with 2r+1 samples; those left of the edge clamp to
            // the first pixel.
            for (int k = -r; k <= r; k++) {
                int p = src[start + clamp(k, len) * step];
                a += p >>> 24;
                red += (p >> 16) & 0xff;
                g += (p >> 8) & 0xff;
                b += p & 0xff;
            }
            for (int i = 0; i < len; i++) {
                // Integer division truncates each channel; e.g. a sum of 1000 over div 11 gives
                // 90. The >>> shifts keep alpha unsigned.
                dst[start + i * step] = (int) ((a / div) << 24 | (red / div) << 16 | (g / div) << 8 | (b / div));
                // Slides the window one step: drop the pixel at i-r and add the one at i+r+1, both
                // clamped to the line.
                int out = src[start + clamp(i - r, len) * step];
                int in = src[start + clamp(i + r + 1, len) * step];
                a += (in >>> 24) - (out >>> 24);
                red += ((in >> 16) & 0xff) - ((out >> 16) & 0xff);
                g += ((in >> 8) & 0xff) - ((out >> 8) & 0xff);
                b += (in & 0xff) - (out & 0xff);
            }
        }
    }

    private static int clamp(int i, int len) {
        return i < 0 ? 0 : (i >= len ? len - 1 : i);
    }
}
