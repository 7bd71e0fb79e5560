/*
 * Displays one defect photo within a numbered sequence. newInstance packs the item, the total
 * count and a zero-based index into the arguments. onCreateView reads them back, loads the image
 * with Glide, and shows the item's name together with a "position/total" label. Tapping the photo
 * finishes the host activity, and onDestroy detaches and clears the image.
 */
package com.calderex.order.fragment;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.order.model.FlawItemBean;
import com.calderex.uikit.photoview.PhotoViewAttacher;

public final class FlawFlowFragment extends Fragment {
    private ImageView iv_flaw_flow;
    private TextView tv_flaw_flow_name;
    private TextView tv_flaw_flow_count;
    FlawItemBean flawItemBean;
    Bitmap bmp;
    //个数
    int count;
    int index;
    private PhotoViewAttacher mAttacher;

    public static final FlawFlowFragment newInstance(FlawItemBean flawItemBean, int count, int index) {
        FlawFlowFragment f = new FlawFlowFragment();
        final Bundle bundle = new Bundle();
        bundle.putSerializable("FlawItemBean", flawItemBean);
        bundle.putInt("Count", count);
        bundle.putInt("Index", index);
        f.setArguments(bundle);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View itemView = inflater.inflate(R.layout.item_flaw_flow, container, false);
        iv_flaw_flow = (ImageView) itemView.findViewById(R.id.iv_flaw_flow);
        tv_flaw_flow_name = (TextView) itemView.findViewById(R.id.tv_flaw_flow_name);
        tv_flaw_flow_count = (TextView) itemView.findViewById(R.id.tv_flaw_flow_count);
        Bundle args = getArguments();
        count = args.getInt("Count");
        index = args.getInt("Index");
        flawItemBean = (FlawItemBean) getArguments().getSerializable("FlawItemBean");
        if (flawItemBean != null) {
            tv_flaw_flow_name.setText(flawItemBean.getXiaci());
            // The default drawable is decoded only so that Glide's request gets its width and
            // height; this bitmap is recycled at the end of the block.
            bmp = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.iv_flaw_flow_default);
            int width = bmp.getWidth();
            int height = bmp.getHeight();
            // encodeUrl percent-escapes characters outside the allowed set, such as spaces or
            // non-ASCII text, before Glide loads the URL.
            Glide.with(getActivity())//使用glide加载图片
                    .load(encodeUrl(flawItemBean.getImage_url()))
                    .placeholder(R.drawable.iv_flaw_flow_default)
                    .override(width, height)
                    .into(iv_flaw_flow);
            //圖片手勢
            mAttacher = new PhotoViewAttacher(iv_flaw_flow);
            // Any tap on the photo closes the whole activity, not only this page.
            mAttacher.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    getActivity().finish();
                }
            });
            // The label is one-based: index 2 with count 5 shows "3/5".
            int k = index + 1;
            tv_flaw_flow_count.setText(k + "" + "/" + count);
            bmp.recycle();
        }
        return itemView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The isRecycled check prevents a second recycle, because onCreateView already
            // recycles bmp whenever an item was present.
            if (bmp != null && !bmp.isRecycled()) {
                bmp.recycle();
                bmp = null;
                System.gc();
            }
            Drawable d = iv_flaw_flow.getDrawable();
            if (null != d) {
                // Clearing the callback and the view's drawable drops the link between the
                // drawable and the view.
                d.setCallback(null);
            }
            iv_flaw_flow.setImageDrawable(null);
            iv_flaw_flow.setBackgroundDrawable(null);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static String encodeUrl(String url) {
        // Uri.encode leaves letters, digits and its default unreserved marks unescaped, and the
        // extra characters keep an already formed URL's scheme, path, query and existing % escapes
        // intact.
        return Uri.encode(url, "-![.:/,%?&=]");
    }
}
