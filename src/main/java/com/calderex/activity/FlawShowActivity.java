/*
 * Lists the flaws of one clothing item in a grid, each cell showing a thumbnail and the flaw name.
 * onCreate reads the ClothingOrderInfo from the intent, sets the title and cloth name, and
 * attaches FlawShowAdapter. That adapter parses the item's xiaci image JSON into FlawItemBean
 * entries. Tapping a cell opens FlawFlowActivity with the same item and the tapped position, so
 * the pager starts on that image.
 */
package com.calderex.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.Resources;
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
import com.calderex.modle.ClothingOrderInfo;
import com.calderex.modle.FlawItemBean;
import com.calderex.view.ExpandableHeightGridView;
import com.squareup.picasso.Picasso;

import java.util.List;

/**
 * 查看服务单内的衣物瑕疵
 */
public class FlawShowActivity extends BaseActivity {
    @Bind(R.id.tv_flaw_name)
    TextView tv_flaw_name;
    @Bind(R.id.gv_flaw_show)
    ExpandableHeightGridView gv_flaw_show;
    @Bind(R.id.tv_create_order_title)
    TextView tv_create_order_title;

    /**
     * Must be set before FlawShowAdapter is built, because the adapter's constructor parses this
     * object's image JSON.
     */
    ClothingOrderInfo clothingOrderInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_flaw_show);
        initActivity(this);
        ButterKnife.bind(this);
        clothingOrderInfo = (ClothingOrderInfo) getIntent().getSerializableExtra("ClothingInfoItem");
        tv_create_order_title.setText("衣物瑕疵");

        tv_flaw_name.setText(clothingOrderInfo.getCloth_title());
        FlawShowAdapter flawShowAdapter = new FlawShowAdapter();
        gv_flaw_show.setAdapter(flawShowAdapter);
        gv_flaw_show.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                Intent intent = new Intent();
                intent.setClass(FlawShowActivity.this, FlawFlowActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("ClothingInfoItem", clothingOrderInfo);
                // The grid position matches the pager index, because both screens parse the same
                // JSON list from the same object.
                bundle.putInt("Current_Index",position);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
    }

    @OnClick(R.id.back)
    public void goBack() {
        finish();
    }

    @Override
    protected boolean onBackKeyDown() {
        return false;
    }


    public static String encodeUrl(String url) {
        return Uri.encode(url, "-![.:/,%?&=]");
    }

    class FlawShowAdapter extends BaseAdapter {

        List<FlawItemBean> FlawItemBeanLists;

        public FlawShowAdapter(){
            try {
                FlawItemBeanLists = JSON.parseArray(clothingOrderInfo.getXiaci_images(), FlawItemBean.class);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getCount() {

            // A null list, left by a failed parse, gives zero cells.
            return FlawItemBeanLists == null || FlawItemBeanLists.size() == 0 ? 0 : FlawItemBeanLists.size();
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
        @SuppressLint("ViewHolder")
        public View getView(int position, View view, ViewGroup parent) {
            FlawItemBean flawItemBean = null;
            if (FlawItemBeanLists.size() > 0) {
                flawItemBean = FlawItemBeanLists.get(position);
            }

            ViewHolder viHolder;
            // A recycled cell carries its holder in its tag, so the views are looked up only when
            // a cell is first inflated.
            if (view != null) {
                viHolder = (ViewHolder) view.getTag();
            } else {

                view = View.inflate(FlawShowActivity.this, R.layout.item_flaw_show, null);
                viHolder = new ViewHolder(view);
                // The ViewHolder constructor already binds these two fields through ButterKnife,
                // and these lookups assign them again.
                viHolder.tv_flaw_pic_name = (TextView) view.findViewById(R.id.tv_flaw_pic_name);
                viHolder.iv_flaw_pic_show = (ImageView) view.findViewById(R.id.iv_flaw_pic_show);

                view.setTag(viHolder);

            }
            if (flawItemBean != null) {

                Resources res = getResources();
                // The placeholder drawable is decoded on every call just to read its size. Each
                // thumbnail is then resized to exactly that width and height.
                Bitmap bmp = BitmapFactory.decodeResource(res, R.drawable.bg_zhanweitu);
                int w = bmp.getWidth();
                int h = bmp.getHeight();

                // The same drawable is shown while the image loads and again if loading fails.
                Picasso.with(FlawShowActivity.this).load(encodeUrl(flawItemBean.getThumbnail_url())).resize(w, h).placeholder(R.drawable.bg_zhanweitu).error(R.drawable.bg_zhanweitu).into(viHolder.iv_flaw_pic_show);
                viHolder.tv_flaw_pic_name.setText(flawItemBean.getXiaci());
            }

            return view;
        }

        class ViewHolder {

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }

              @Bind(R.id.iv_flaw_pic_show)
            ImageView iv_flaw_pic_show;
            @Bind(R.id.tv_flaw_pic_name)
            TextView tv_flaw_pic_name;

            }
    }
}
