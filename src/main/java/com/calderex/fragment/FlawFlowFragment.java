/*
 * Shows one defect photo full size, together with its name and its position as "index/count".
 * newInstance packs the bean, the count and the zero-based index into arguments, and onCreateView
 * reads them back. onCreateView then loads the image through Picasso at the placeholder's size and
 * attaches PhotoViewAttacher, so a tap on the photo finishes the hosting activity. onDestroy
 * releases the temporary bitmap and detaches the drawable from the image view.
 */
package com.calderex.fragment;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.R;
import com.calderex.modle.FlawItemBean;
import com.calderex.photoview.PhotoViewAttacher;
import com.squareup.picasso.Picasso;

/**
 * 单独查看缩略图后的大图
 */
public final class FlawFlowFragment extends Fragment {

    private ImageView iv_flaw_flow;
    private TextView  tv_flaw_flow_name;
    private TextView  tv_flaw_flow_count;

    /**
     * Set from the arguments in onCreateView; index is zero-based, and count is shown as the
     * total.
     */
    FlawItemBean flawItemBean;
    int          count;
    int          index;

    private PhotoViewAttacher mAttacher;

    public static final FlawFlowFragment newInstance(FlawItemBean flawItemBean, int count, int index) {
        FlawFlowFragment f = new FlawFlowFragment();
        Bundle args = new Bundle();
        args.putSerializable("FlawItemBean", flawItemBean);
        args.putInt("Count", count);
        args.putInt("Index", index);
        f.setArguments(args);
        return f;
    }

    /**
     * Placeholder bitmap decoded only to read its dimensions; onCreateView recycles it, and
     * onDestroy checks it again.
     */
    Bitmap bmp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View v = inflater.inflate(R.layout.fragment_flow_flaw_picture_item, container, false);
        iv_flaw_flow = (ImageView) v.findViewById(R.id.iv_flaw_flow);
        tv_flaw_flow_name = (TextView) v.findViewById(R.id.tv_flaw_flow_name);
        tv_flaw_flow_count = (TextView) v.findViewById(R.id.tv_flaw_flow_count);

        Bundle bundle = getArguments();
        count = bundle.getInt("Count");
        index = bundle.getInt("Index");

        flawItemBean = (FlawItemBean) bundle.getSerializable("FlawItemBean");
        // Without a bean, nothing is loaded or shown and no tap listener is attached, so the views
        // stay as inflated.
        if (null != flawItemBean) {

            tv_flaw_flow_name.setText(flawItemBean.getXiaci());

            // the placeholder's size is used as the target size of the loaded picture
            Resources res = getActivity().getResources();
            bmp = BitmapFactory.decodeResource(res, R.drawable.ic_defaultview);
            // The placeholder's pixel size becomes Picasso's resize target, so the loaded picture
            // is scaled to exactly those dimensions.
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            Picasso.with(getActivity()).load(encodeUrl(flawItemBean.getImage_url())).resize(width, height).placeholder(R.drawable.ic_defaultview).error(R.drawable.ic_defaultview).into(iv_flaw_flow);

            mAttacher = new PhotoViewAttacher(iv_flaw_flow);
            mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    getActivity().finish();
                }
            });


            // For example, an index of 0 with a count of 5 shows "1/5".
            tv_flaw_flow_count.setText((index + 1) + "/" + count);

            // Width and height were already copied, so the bitmap can be recycled at once; the
            // isRecycled check in onDestroy then skips a second recycle.
            bmp.recycle();
        }

        return v;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {

            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
                bmp = null;
                System.gc();
            }

            // Clearing the callback and the image means the drawable no longer refers back to this
            // view after destruction.
            Drawable drawable = iv_flaw_flow.getDrawable();
            if (drawable != null) {
                drawable.setCallback(null);
            }

            iv_flaw_flow.setImageDrawable(null);
            iv_flaw_flow.setBackgroundDrawable(null);

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Uri.encode escapes every character outside its unreserved set and this allow list. For
     * example, "a b.jpg" becomes "a%20b.jpg", while ':', '/', '?', '&', '=' and '%' are kept, so
     * the URL's structure and any existing escapes stay intact.
     */
    public static String encodeUrl(String url) {
        String result = Uri.encode(url, "-![.:/,%?&=]");
        return result;
    }


}
