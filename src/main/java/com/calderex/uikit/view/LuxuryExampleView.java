/*
 * Shows one remotely loaded image inside a layout inflated from a resource. The constructor
 * inflates the layout, keeps its image view and adds the layout as the only child, so setImageURL
 * can be called at any time after construction. setImageURL reads the size of the placeholder
 * drawable and hands Picasso the URL, that placeholder and that size as the target size.
 */
package com.calderex.uikit.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.calderex.activity.R;
import com.squareup.picasso.Picasso;

public class LuxuryExampleView extends RelativeLayout {

    private ImageView mImage;
    private Context mContext;

    public LuxuryExampleView(Context context) {
        super(context);
        init(context);
    }


    private void init(Context context) {
        mContext = context;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // With a null root, layout attributes on the inflated root are not applied, and addView
        // then gives it default layout params.
        View layout = inflater.inflate(R.layout.view_luxury_example, null);
        mImage = (ImageView) layout.findViewById(R.id.iv_ex_image);
        addView(layout);
    }

    public void setImageURL(String url) {
        // size the loaded image like the placeholder drawable
        Bitmap bmp = BitmapFactory.decodeResource(getResources(),R.drawable.items_loading);
        // Picasso's resize alone scales to exactly w by h, so a 200x150 placeholder makes every
        // loaded image 200x150 whatever its own aspect ratio.
        int w=bmp.getWidth();
        int h=bmp.getHeight();
        Picasso.with(mContext).load(url).placeholder(R.drawable.items_loading).resize(w,h).into(mImage);
    }

}
