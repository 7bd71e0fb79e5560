/*
 * Shows picked complaint images in a grid, followed by one add cell while adding is allowed, with
 * the total capped at maxCount. Images come from local file paths, remote URLs or content Uris,
 * and Glide loads each one at the size of the add-photo drawable. Every change to the list goes
 * through notifyDataSetChanged. That method posts an ImageSizeChanged event on the default
 * EventBus telling listeners whether any image is present.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.order.event.ImageSizeChanged;
import com.calderex.order.model.ImageSourceBean;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class ComplainImageAdapter extends BaseAdapter {
    private ArrayList<ImageSourceBean> bitmapUris = new ArrayList<ImageSourceBean>();
    private Context mContext;
    private int maxCount;
    private int w;
    private int h;

    public ComplainImageAdapter(Context mContext, int max) {
        this.maxCount = max;
        this.mContext = mContext;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // The add-photo bitmap is decoded only to read its width and height, which size every
        // thumbnail, and is then recycled.
        Bitmap bitmap = BitmapFactory.decodeResource(this.mContext.getResources(), R.drawable.ic_add_photos);
        w = bitmap.getWidth();
        h = bitmap.getHeight();
        bitmap.recycle();

    }

    public boolean isAddable() {
        return isAddable;
    }

    public void setAddable(boolean addable) {
        isAddable = addable;
    }

    /**
     * When true, getCount reserves a trailing position for the add cell.
     */
    private boolean isAddable = true;

    @Override
    public int getCount() {
        if (isAddable) {
            // For example, 3 images with maxCount 9 give 4 cells, the last being the add cell; 9
            // images give 9 cells, so the add cell drops out once the cap is reached.
            return Math.min(bitmapUris.size() + 1, maxCount);
        }
        return Math.min(bitmapUris.size(), maxCount);
    }

    @Override
    public ImageSourceBean getItem(int position) {
        if (bitmapUris != null && position < bitmapUris.size()) {
            return bitmapUris.get(position);
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions at or past the image count are the add cell; with adding off, every position
        // is an image.
        if (isAddable && bitmapUris.size() <= position) {
            return 1;
        } else {
            return 0;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int itemViewType = getItemViewType(position);
        if (convertView == null) {
            if (itemViewType == 0) {
                convertView = View.inflate(mContext, R.layout.compliant_image_item, null);
            } else {
                convertView = View.inflate(mContext, R.layout.complaint_image_add, null);
            }
        }
        // getItem returns null for the add cell, so only image rows get an image loaded.
        ImageSourceBean item = getItem(position);
        if (item != null) {
            ImageView image = (ImageView) convertView.findViewById(R.id.complaint_image_item_image);
            switch (item.getType()) {
                case 0:
                    // Type 0 paths without an http prefix are local files; remote URLs get query
                    // parameters asking for a w by h copy at quality 80.
                    if (!item.getPath().startsWith("http")) {
                        Glide.with(mContext).load("file://" + item.getPath()).override(w, h).into(image);
                    } else {
                        Glide.with(mContext).load(item.getPath() + "?imageView2/2/w/" + w + "/h/" + h + "/q/80").override(w, h).placeholder(R.drawable.ic_add_photos).into(image);
                    }
                    break;
                case 1:
                    Glide.with(mContext).load(item.getUri()).override(w, h).into(image);
                    break;
            }

        }
        return convertView;
    }

    private void delete(int position) {
        bitmapUris.remove(position);
        notifyDataSetChanged();
    }

    public void addData(List<ImageSourceBean> uris) {
        if (uris != null) {
            bitmapUris.addAll(uris);
            notifyDataSetChanged();
        }
    }

    /**
     * Returns the live list, so changes made through it skip notifyDataSetChanged and the size
     * event.
     */
    public ArrayList<ImageSourceBean> getData() {
        return bitmapUris;
    }

    public void setData(List<ImageSourceBean> data) {
        bitmapUris.clear();
        // A null argument still clears the list but posts no event and triggers no refresh.
        if (data != null) {
            bitmapUris.addAll(data);
            notifyDataSetChanged();
        }
    }

    public void addData(ImageSourceBean uri) {
        if (uri != null) {
            bitmapUris.add(uri);
            notifyDataSetChanged();
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // The event is posted before the views refresh, on every change, including changes that
        // leave the count the same.
        if (bitmapUris.size() > 0) {
            EventBus.getDefault().post(new ImageSizeChanged(true));
        } else {
            EventBus.getDefault().post(new ImageSizeChanged(false));
        }
        super.notifyDataSetChanged();
    }
}
