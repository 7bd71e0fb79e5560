/*
 * Lists a garment's flaws as a grid of thumbnails with names, under a fixed header title. onCreate
 * reads the garment info from the Intent, shows its name and attaches FlawShowAdapter. The adapter
 * parses the garment's flaw image JSON once in its constructor and serves one cell per parsed
 * item. Tapping a cell starts FlawFlowActivity with the same garment info and the tapped position,
 * so the pager opens on that flaw.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.model.ClothingOrderInfo;
import com.calderex.order.model.FlawItemBean;
import com.calderex.uikit.view.ExpandableHeightGridView;

import java.util.List;

/**
 * 查看瑕疵图
 */
public class FlawShowActivity extends BaseNetActivity {
    @Bind(R.id.tv_flaw_name)
    TextView tv_flaw_name;
    @Bind(R.id.gv_flaw_show)
    ExpandableHeightGridView gv_flaw_show;
    @Bind(R.id.header_title)
    TextView tv_create_order_title;
    /**
     * Read in onCreate from the "ClothingInfoItem" extra. The adapter constructor reads it, so it
     * must be set before the adapter is created.
     */
    ClothingOrderInfo clothingOrderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flaw_show);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);
        clothingOrderInfo = (ClothingOrderInfo) getIntent()
                .getSerializableExtra("ClothingInfoItem");
        tv_create_order_title.setText("衣物瑕疵");
        tv_flaw_name.setText(clothingOrderInfo.getCloth_title());
        final FlawShowAdapter flawShowAdapter = new FlawShowAdapter();
        gv_flaw_show.setAdapter(flawShowAdapter);
        gv_flaw_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The whole garment object is passed on, not one item, so the next screen can
                // parse the same list and use position as an index into it.
                Intent intent = new Intent();
                intent.setClass(FlawShowActivity.this, FlawFlowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ClothingInfoItem", clothingOrderInfo);
                bundle.putInt("Current_Index", position);
                intent.putExtras(bundle);
                startActivity(intent);

            }
        });
    }

    @OnClick(R.id.header_back_btn)
    public void goBack() {
        finish();
    }

    /**
     * Percent-encodes each character outside the unreserved set and the listed ones. Slashes,
     * colons, query separators and existing % escapes stay as they are, while the space in "a
     * b.jpg" gives "a%20b.jpg".
     */
    public static String encodeUrl(String url) {
        return Uri.encode(url, "-![.:/,%?&=]");
    }

    @Override
    public boolean onBackKeyDown() {
        return false;
    }

    class FlawShowAdapter extends BaseAdapter {
        /**
         * Stays null when parsing throws, because the exception is only printed.
         */
        List<FlawItemBean> FlawItemBeanLists;

        public FlawShowAdapter() {
            try {
                FlawItemBeanLists = JSON.parseArray(clothingOrderInfo.getXiaci_images(), FlawItemBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {
            // A null or empty list reports zero cells.
            return FlawItemBeanLists != null && FlawItemBeanLists.size() != 0 ? FlawItemBeanLists.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return FlawItemBeanLists.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viewHolder = null;
            FlawItemBean FlawItemBean = null;
            // The item is looked up only when the list has entries. Otherwise it stays null and
            // the cell is returned with no content set.
            if (FlawItemBeanLists.size() > 0) {
                FlawItemBean = FlawItemBeanLists.get(position);
            }
            // A recycled cell already carries its holder in its tag, which was set when the cell
            // was first inflated below.
            if (convertView != null) {
                viewHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(FlawShowActivity.this,
                        R.layout.item_flaw_show, null);
                viewHolder = new ViewHolder(convertView);
                viewHolder.tv_flaw_pic_name = (TextView) convertView
                        .findViewById(R.id.tv_flaw_pic_name);
                viewHolder.iv_flaw_pic_show = (ImageView) convertView
                        .findViewById(R.id.iv_flaw_pic_show);
                convertView.setTag(viewHolder);
            }
            if (FlawItemBean != null) {
                // The default drawable is decoded only for its pixel size. That size becomes
                // Glide's override, so every thumbnail loads at the placeholder's dimensions.
                Bitmap bitmap = BitmapFactory.decodeResource(
                        getResources(), R.drawable.flaw_pic_show_default);
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Glide.with(FlawShowActivity.this).load(encodeUrl(FlawItemBean.getThumbnail_url())).placeholder(R.drawable.flaw_pic_show_default).override(width, height).into(viewHolder.iv_flaw_pic_show);
                viewHolder.tv_flaw_pic_name.setText(FlawItemBean.getXiaci());
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_flaw_pic_name)
            TextView tv_flaw_pic_name;
            @Bind(R.id.iv_flaw_pic_show)
            ImageView iv_flaw_pic_show;


            /**
             * Binding fills both fields from the cell view through the holder's view binder.
             */
            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }
        }

    }
}
