/*
 * Decodes images from resources or files at reduced size and writes resized JPEG copies into an
 * image folder under the external cache directory. Each decode path first reads only the bounds
 * and picks a power-of-two sample size from them with calculateInSampleSize. It then decodes again
 * at that size and passes the result to createScaleBitmap, which stretches it to the exact target
 * and recycles the intermediate bitmap. transform picks target dimensions from the source
 * orientation and saves through the private createImageFile overload, and clearAllCache deletes
 * the files in that folder.
 */
package com.calderex.utils;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class BitmapUtils {

    /**
     * Uses a timestamp prefix, and createTempFile adds a unique part before .jpg; if creation
     * throws, the exception is swallowed and null is returned, so callers must check for null.
     */
    public static File createImageFile() {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.CHINA).format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File image = null;
        try {
            image = File.createTempFile(imageFileName, ".jpg", Environment.getExternalStorageDirectory());
        } catch (IOException e) {

        }
        return image;
    }

    /**
     * 分析图片清晰度
     *
     * @param opt
     * @param reqWidth
     * @param reqHeight
     */
    private static int calculateInSampleSize(BitmapFactory.Options opt, int reqWidth, int reqHeight) {
        // Raw height and width of image
        int height = opt.outHeight;
        int width = opt.outWidth;
        int inSampleSize = 1;

        // Doubles the sample size while half of each dimension divided by it is still above the
        // request, so the decoded image stays at least as large as requested. Example: a 4000x3000
        // image with a 1000x750 request has halves of 2000x1500; at 1 both pass, so it becomes 2;
        // at 2, 750 > 750 fails, so the result is 2 and the decode gives 2000x1500. An image not
        // larger than the request keeps 1.
        if (height > reqHeight || width > reqWidth) {

            final int halfHeight = height / 2;
            final int halfWidth = width / 2;

            // Calculate the largest inSampleSize value that is a power of 2 and keeps both
            // height and width larger than the requested height and width.
            while ((halfHeight / inSampleSize) > reqHeight && (halfWidth / inSampleSize) > reqWidth) {
                inSampleSize *= 2;
            }
        }

        return inSampleSize;
    }

    /**
     * 重构出一个bitmap出来
     *
     * @param bit
     * @param dstWidth
     * @param dstHeight
     */
    private static Bitmap createScaleBitmap(Bitmap bit, int dstWidth, int dstHeight) {
        if (bit == null) {
            return null;
        }

        // Stretches to exactly dstWidth by dstHeight without keeping the aspect ratio, and filter
        // false skips bilinear smoothing. This call can hand back the source object itself when
        // the size already matches, which is why the source is recycled only when a different
        // bitmap came back; otherwise the returned bitmap would be recycled too.
        Bitmap dst = Bitmap.createScaledBitmap(bit, dstWidth, dstHeight, false);

        if (bit != dst) {
            bit.recycle();
        }

        return dst;
    }

    /**
     * 读取资源中的位图
     *
     * @param resource
     * @param id
     * @return
     */
    public static Bitmap decodeSampledBitmapFromResource(
            Resources resource,
            int id,
            int requestWidth,
            int requestHeight
    ) {
        BitmapFactory.Options opt = new BitmapFactory.Options();

        //注意opt.inJustDecodeBounds = true。很重要 这样，decode方法就返回为null，但是，
        //Height和Width的值都给出来了，我们需要的就是这两个参数的值
        opt.inJustDecodeBounds = true;
        // RGB_565 uses two bytes per pixel and drops alpha, and because the same options object is
        // reused for the real decode, this setting applies there as well.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;

        BitmapFactory.decodeResource(resource, id, opt);
        //Calculate sample size
        opt.inSampleSize = calculateInSampleSize(opt, requestWidth, requestHeight);

        //Decode string file
        opt.inJustDecodeBounds = false;

        // The sampled decode is at least the requested size in each direction, and
        // createScaleBitmap then forces it to exactly requestWidth by requestHeight; a failed
        // decode passes through as null.
        return createScaleBitmap(
                BitmapFactory.decodeResource(resource, id, opt),
                requestWidth,
                requestHeight
        );
    }

    /**
     * 根据图片的宽高值进行适配
     *
     * @param filename
     * @return
     */
    public static BitmapFactory.Options getBitmapScaleType(String filename) {
        // Only the bounds are read, so the returned options carry outWidth and outHeight but no
        // pixels are decoded.
        BitmapFactory.Options opt = new BitmapFactory.Options();

        opt.inJustDecodeBounds = true;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;

        BitmapFactory.decodeFile(filename, opt);

        return opt;
    }

    /**
     * 读取文件中的图片
     *
     * @param filename
     * @return
     */
    public static Bitmap decodeSampledBitmapFromFd(String filename, int requestWidth, int requestHeight) {

        // Same two-pass path as decodeSampledBitmapFromResource, but reading from a file path.
        BitmapFactory.Options opt = new BitmapFactory.Options();

        opt.inJustDecodeBounds = true;
        opt.inPreferredConfig = Bitmap.Config.RGB_565;

        BitmapFactory.decodeFile(filename, opt);

        opt.inSampleSize = calculateInSampleSize(opt, requestWidth, requestHeight);
        opt.inJustDecodeBounds = false;

        return createScaleBitmap(
                BitmapFactory.decodeFile(filename, opt),
                requestWidth,
                requestHeight
        );
    }

    /**
     * Returns the path of a resized JPEG copy of the image. It returns the original path when no
     * resize is needed or the write fails, and null when the sampled decode fails.
     */
    public static String transform(Context context, String filename, int requestWidth) {

        // 根据宽高调整缓清晰度
        BitmapFactory.Options options = new BitmapFactory.Options();

        options.inJustDecodeBounds = true;
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        // With inJustDecodeBounds set, this returns null and only fills the dimensions; bitmap is
        // assigned for real after the second decode.
        Bitmap bitmap = BitmapFactory.decodeFile(filename, options);

        int requestWidth2 = requestWidth;
        int requesthHeight2 = 1920;

        // Landscape or square images are capped at 1080 wide, and one already within that is still
        // re-encoded at its own size. Portrait images are capped at requestWidth wide, or failing
        // that at 1920 tall, keeping the aspect ratio. Example: 4000x3000 gives 1080 by
        // 1080*3000/4000 = 810.
        if (options.outHeight <= options.outWidth) {

            if (options.outWidth > 1080) {
                requestWidth2 = 1080;
                requesthHeight2 = 1080 * options.outHeight / options.outWidth;
            } else {
                requestWidth2 = options.outWidth;
                requesthHeight2 = options.outHeight;
            }
        } else {
            if (options.outWidth > requestWidth) {
                requestWidth2 = requestWidth;
                requesthHeight2 = requestWidth * options.outHeight / options.outWidth;
            } else {
                if (options.outHeight > 1920) {
                    requestWidth2 = 1920 * options.outWidth / options.outHeight;
                    requesthHeight2 = 1920;
                } else {
                    // Only portrait images within both the width request and the 1920 height limit
                    // skip re-encoding, and their original path comes back untouched.
                    return filename;
                }
            }
        }

        options.inSampleSize = calculateInSampleSize(options, requestWidth2, requesthHeight2);
        options.inJustDecodeBounds = false;

        bitmap = createScaleBitmap(
                BitmapFactory.decodeFile(filename, options),
                requestWidth2,
                requesthHeight2
        );


        if (bitmap == null) {
            return null;
        }
        // Create stream write data
        ByteArrayOutputStream baos = new ByteArrayOutputStream();

        // Write data
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

        // The copy is named resize_ plus the source file name in the cache image folder, so
        // sources with the same name in different folders map to the same output file.
        File file = createImageFile(context, filename);

        try {
            // On an IOException the original path is returned instead. The finally block recycles
            // the bitmap on both paths, after its pixels are already compressed into baos.
            baos.writeTo(new FileOutputStream(file));
        } catch (IOException e) {
            e.printStackTrace();
            return filename;
        } finally {
            bitmap.recycle();
        }

        return file.getAbsolutePath();
    }

    /**
     * Builds the target under externalCacheDir/image, creating the folder and an empty file when
     * absent. Errors from createNewFile are only printed, and the File is returned either way.
     */
    private static File createImageFile(Context context, String filename) {

        File file = new File(filename);

        File dir = new File(context.getExternalCacheDir().getAbsolutePath() + "/image");

        if (!dir.exists()) {
            // mkdir creates only the image folder itself, not any missing parent.
            dir.mkdir();
        }

        File newFile = new File(context.getExternalCacheDir().getAbsolutePath() + "/image", "resize_" + file.getName());

        if (!newFile.exists()) {
            try {
                newFile.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return newFile;
    }

    /**
     * Looks only at an entry named image, compared case-insensitively, in the external cache
     * directory, and deletes its direct children; the folder itself stays.
     */
    public static void clearAllCache(Context context) {

        File[] files = context.getExternalCacheDir().listFiles(new FilenameFilter() {
            @Override
            public boolean accept(File file, String s) {
                return s.equalsIgnoreCase("image");
            }
        });

        String[] list;

        // These checks cover an unreadable cache listing, no matching entry, or a match that is a
        // plain file rather than a folder.
        if (files != null && files.length > 0 && files[0].isDirectory()) {
            list = files[0].list();

            if (list != null && list.length > 0) {
                for (int i = 0, l = list.length; i < l; i++) {
                    File file = new File(files[0].getAbsolutePath(), list[i]);
                    if (file.exists()) {
                        file.delete();
                    }
                }
            }
        }
    }

}
