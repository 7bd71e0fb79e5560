/*
 * Shows one image that Glide loads from the "url" argument, sized to match the large default
 * placeholder.
 */
package com.calderex.order.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.calderex.activity.R;

public class ImageFragment extends Fragment {
    private ImageView imageView;
    private String url;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // Without arguments, url stays null; a missing key yields an empty string. Both cases
            // skip loading.
            url = getArguments().getString("url", "");
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view=    inflater.inflate(R.layout.luxury_detail_img, null);
        imageView = (ImageView) view.findViewById(R.id.luxury_detail_img);
        if(url!=null&&!url.equalsIgnoreCase("")){
            // The placeholder bitmap is decoded only for its dimensions, which Glide uses as the
            // target size.
            Bitmap  bmp = BitmapFactory.decodeResource(getResources() ,R.drawable.img_defult_big);
            int     width = bmp.getWidth();
            int     height = bmp.getHeight();
            Glide.with(getContext())//使用glide加载图片
                    .load(url)
                    .placeholder(R.drawable.img_defult_big)
                    .override(width,height)
                    .into(imageView);
        }
        return view;
    }
    /**
     * resetURL only stores the new url, which is used the next time onCreateView runs; the current
     * view does not change.
     */
    public void resetURL(String url){
        this.url=url;
    }
}
