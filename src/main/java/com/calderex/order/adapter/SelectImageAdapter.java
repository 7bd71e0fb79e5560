/*
 * Backs a grid or list of images the user can pick from, loading each thumbnail with Glide and
 * keeping the picked items as a list of adapter positions plus a running count. Tapping a row's
 * check view toggles that position. A new pick is refused once the count reaches the maximum, and
 * an EventBus event is posted either way. Callers read the choice back as the selected positions
 * or as the images at those positions. They can also replace the data or the selection, and each
 * replacement triggers a redraw.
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
import com.calderex.order.event.ShowMaxSelect;
import com.calderex.order.model.ImageSourceBean;
import com.calderex.user.event.SelectChanged;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SelectImageAdapter extends BaseAdapter {
    Context mContext;
    ArrayList<ImageSourceBean> data = new ArrayList<ImageSourceBean>();
    int maxCount;
    /**
     * Holds adapter positions in the order they were picked; every method here that changes this
     * list also sets checkCount to match its size.
     */
    ArrayList<Integer> checkePosition = new ArrayList<Integer>(10);
    int checkCount = 0;
    int width, height;

    public SelectImageAdapter(Context ctx, int mMaxCount, ArrayList<ImageSourceBean> dat, ArrayList<Integer> position) {
        super();
        this.mContext = ctx;
        this.maxCount = mMaxCount;
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        // Decodes the default placeholder only to read its pixel size, which every Glide request
        // below uses as its target size; the bitmap is recycled right after measuring.
        Bitmap bitmap = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pic_default_178);
        width = bitmap.getWidth();
        height = bitmap.getHeight();
        bitmap.recycle();
        // A null argument leaves the adapter empty or with nothing selected; non-null lists are
        // copied in, so later changes to them are not seen here.
        if (dat != null)
            data.addAll(dat);
        if (position != null)
            checkePosition.addAll(position);
        checkCount = checkePosition.size();
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View converView, ViewGroup parent) {
        View contentView = converView;
        final ViewHolder holder;
        // A recycled row already carries its ViewHolder as its tag, so the child views are looked
        // up only when a new row is inflated.
        if (null == converView) {
            contentView = View.inflate(mContext, R.layout.select_image_item, null);
            holder = new ViewHolder();
            holder.check = (ImageView) contentView.findViewById(R.id.select_image_check);
            holder.img = (ImageView) contentView.findViewById(R.id.select_image_iv);
            holder.shader = (ImageView) contentView.findViewById(R.id.select_image_shade);
            contentView.setTag(holder);
        } else {

            holder = (ViewHolder) contentView.getTag();
        }
        ImageSourceBean imageBean = data.get(position);
        if (imageBean != null) {
            ImageView imageView = (ImageView) contentView.findViewById(R.id.complaint_image_item_image);
            // type 0 loads from a path, type 1 from a uri
            switch (imageBean.getType()) {
                case 0:
                    if (!imageBean.getPath().startsWith("http"))
                        Glide.with(mContext).load("file://" + imageBean.getPath()).override(width, height).into(holder.img);
                    else
                        Glide.with(mContext).load(imageBean.getPath()).override(width, height).into(holder.img);


                    break;
                case 1:
                    Glide.with(mContext).load(imageBean.getUri()).override(width, height).into(imageView);
                    break;
                default:
                    break;
            }
        }
        // Shade and check state are set on every bind because a recycled row would otherwise still
        // show the selection of the position it last displayed.
        holder.shader.setVisibility(isPostionSelected(position) ? View.VISIBLE : View.GONE);
        holder.check.setSelected(isPostionSelected(position));
        holder.check.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // The check view's selected flag is the toggle state, seeded from the selection
                // list when the row is bound.
                if (v.isSelected()) {
                    checkCount--;
                    v.setSelected(false);
                    holder.shader.setVisibility(View.GONE);
                    // The cast makes this remove the element equal to position rather than the
                    // element at index position; e.g. with [5, 2], removing position 2 leaves [5].
                    checkePosition.remove((Integer) position);
                    EventBus.getDefault().post(new SelectChanged(checkCount, position, -1));
                } else {
                    // At the limit nothing changes and only ShowMaxSelect is posted; otherwise
                    // SelectChanged carries the new count, the position and +1 or -1.
                    if (checkCount == maxCount) {
                        EventBus.getDefault().post(new ShowMaxSelect());
                    } else {
                        v.setSelected(true);
                        checkCount++;
                        holder.shader.setVisibility(View.VISIBLE);
                        checkePosition.add(position);
                        EventBus.getDefault().post(new SelectChanged(checkCount, position, 1));
                    }
                }
            }
        });
        return contentView;
    }

    private class ViewHolder {
        ImageView img, check, shader;
    }

    private boolean isPostionSelected(int position) {
        if (checkePosition.size() == 0) {
            return false;
        }
        for (int i = 0; i < checkePosition.size(); i++) {
            // The Integer is unboxed here, so this compares values, not object identity.
            if (checkePosition.get(i) == position) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds the images in picking order, so picking positions 3 and then 1 yields data[3]
     * followed by data[1].
     */
    public ArrayList<ImageSourceBean> getSelectedImages() {
        ArrayList<ImageSourceBean> list = new ArrayList<ImageSourceBean>();
        if (checkCount > 0) {
            for (int i = 0; i < checkePosition.size(); i++) {
                list.add(data.get(checkePosition.get(i)));
            }
        }
        return list;
    }

    /**
     * Only the images are replaced; the stored positions are kept and now index into the new list.
     */
    public void setData(List<ImageSourceBean> by) {
        data.clear();
        data.addAll(by);
        notifyDataSetChanged();
    }

    /**
     * The count is recomputed from the new list, so each duplicate position in the argument counts
     * toward the maximum.
     */
    public void setCheckePosition(ArrayList<Integer> mPostion) {
        checkePosition.clear();
        checkePosition.addAll(mPostion);
        checkCount = checkePosition.size();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list, not a copy, so a caller that changes it changes the
     * selection without updating checkCount.
     */
    public ArrayList<Integer> getSelectedPositions() {
        return checkePosition;
    }

    public ArrayList<ImageSourceBean> getData() {
        return data;
    }
}
