/*
 * Shows a receipt image loaded over the network and saves it to the device gallery on long press.
 * setImage loads the picture through Glide as a Bitmap, displays it and keeps it in bitmap. A long
 * press calls saveIamge, which writes that bitmap as a JPEG into a folder on external storage,
 * inserts it into MediaStore and broadcasts a media scan. Until the load completes, bitmap is null
 * and a long press saves nothing.
 */
package com.calderex.user.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.calderex.net.BaseNetActivity;
import com.calderex.utils.ToastUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class SaveReceiptActivity extends BaseNetActivity {
    TextView titleView;
    ImageView imageView;

    /**
     * Set only when the Glide load finishes; the save path returns early while it is null.
     */
    private Bitmap bitmap ;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(com.calderex.activity.R.layout.activity_save_receipt);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        titleView.setText("保存发票");
        setImage();
    }

    public void setImage(){
        Glide.with(this)
                .load("http://5b0988e595225.cdn.sohucs.com/images/20181227/207c15a662564481acdc7397101b8d45.jpg")
                .asBitmap().into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                imageView.setImageBitmap(resource);
                bitmap=resource;
            }
        });
    }

    /**
     * Returns true even when nothing was saved, so the long press always counts as handled.
     */
    public boolean saveIamge(){
        SaveIamgeToGallrary(bitmap);
        return true;
    }

    /**
     * 保存图片到相册
     *
     * @param bmp
     *            需要保存的Bitmap
     */
    public void SaveIamgeToGallrary(Bitmap bmp) {
        if (bmp == null)
            return;
        // 首先保存图片
        File appDir = new File(Environment.getExternalStorageDirectory(), "e袋洗");
        // mkdir creates only this last level. If the folder still does not exist, opening the
        // stream below fails and the method returns early.
        if (!appDir.exists()) {
            appDir.mkdir();
        }
        // Names the file by the current time in milliseconds, so saves made in different
        // milliseconds get distinct names.
        String fileName = System.currentTimeMillis() + ".jpg";
        File file = new File(appDir, fileName);
        try {
            FileOutputStream fos = new FileOutputStream(file);
            bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
            fos.flush();
            fos.close();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            // Any write failure prints and returns before the gallery steps, so no success toast
            // appears.
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        try {
            // Registers the saved file with MediaStore under fileName as its title. A failure here
            // is only printed, and the method goes on.
            MediaStore.Images.Media.insertImage(this.getContentResolver(),
                    file.getAbsolutePath(), fileName, null);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        // 最后通知图库更新
        Intent intent = new Intent(
                Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        // The scan broadcast carries the file's URI so the media scanner indexes the new file.
        Uri uri = Uri.fromFile(file);
        intent.setData(uri);
        this.sendBroadcast(intent);
       // Shown whenever the file write succeeded, even if the MediaStore insert failed.
       ToastUtil.show("保存成功！");

    }

}
