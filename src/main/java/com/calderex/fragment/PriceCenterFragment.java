/*
 * Shows a price table from a WordPriceBean passed in through the fragment's arguments. newInstance
 * stores the bean, onCreate reads it back, and onCreateView binds the ListView and attaches an
 * adapter. The adapter uses getWordPriceClothesUtil to flatten the groups into one list, with a
 * synthetic header row before each group, and getCount must equal that list's length. getView
 * styles header rows bold and white with fixed column captions, and item rows plain with their
 * price and a period in days.
 */
package com.calderex.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.R;
import com.calderex.modle.WordPriceBean;
import com.calderex.modle.WordPriceClothesBean;
import com.calderex.modle.WordPriceDataBean;

import java.util.ArrayList;
import java.util.List;

public class PriceCenterFragment extends BaseFragment {
    @Bind(R.id.lv_price_center)
    ListView lv_price_center;

    /**
     * Null when no arguments were supplied; the adapter then reports zero rows.
     */
    WordPriceBean wordPriceBean;

    /**
     * The bean travels as a Serializable in the arguments Bundle under the key "WordPriceBean",
     * and onCreate must read it with that same key; the system keeps arguments when it recreates
     * the fragment.
     */
    public static PriceCenterFragment newInstance(WordPriceBean wordPriceBean) {
        PriceCenterFragment fragment = new PriceCenterFragment();
        Bundle args = new Bundle();
        args.putSerializable("WordPriceBean", wordPriceBean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            wordPriceBean = (WordPriceBean) getArguments().getSerializable("WordPriceBean");
        }
    }

    public PriceCenterFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_price_center, container, false);
        // Binding must come before setAdapter, because lv_price_center stays null until
        // ButterKnife assigns it.
        ButterKnife.bind(this, view);
        PriceCenterAdapter priceCenterAdapter = new PriceCenterAdapter();
        lv_price_center.setAdapter(priceCenterAdapter);

        return view;
    }

    class PriceCenterAdapter extends BaseAdapter {

        /**
         * Counts one header per group plus every item, which matches the flattened list; groups of
         * 3 and 2 items give 2 + 5 = 7 rows.
         */
        @Override
        public int getCount() {
            int wordPriceBeanDataSize;
            if (wordPriceBean == null) {
                wordPriceBeanDataSize = 0;
            } else {
                wordPriceBeanDataSize = wordPriceBean.getData().size();
            }
            int wordPriceBeanClotherSize = 0;
            //该列表中前者count是该group元素数量,后者clothes.size()是每个gruop中子元素的数量
            if (wordPriceBean != null) {
                for (int i = 0; i < wordPriceBean.getData().size(); i++) {
                    wordPriceBeanClotherSize = wordPriceBeanClotherSize + wordPriceBean.getData().get(i).getClothes().size();
                }
            }
            return wordPriceBeanDataSize + wordPriceBeanClotherSize;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder viHolder;
            // A recycled row already carries its ViewHolder as its tag; a new row is inflated and
            // tagged once.
            if (convertView != null) {
                viHolder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(getActivity(), R.layout.category_list_item1, null);
                viHolder = new ViewHolder(convertView);
                convertView.setTag(viHolder);
            }
            viHolder.tv_price_center_name = (TextView) convertView.findViewById(R.id.tv_price_center_name);
            viHolder.tv_price_center_money = (TextView) convertView.findViewById(R.id.tv_price_center_money);
            viHolder.tv_price_center_time = (TextView) convertView.findViewById(R.id.tv_price_center_time);
            viHolder.ll_price_center_title = (LinearLayout) convertView.findViewById(R.id.ll_price_center_title);
            viHolder.line_price_center_title = convertView.findViewById(R.id.line_price_center_title);

            // The flattened list is rebuilt on each call, and position indexes it directly; with
            // groups of 3 and 2 items, positions 0 and 4 are the two headers.
            List<WordPriceClothesBean> getWordPriceClothes = getWordPriceClothesUtil(wordPriceBean);

            WordPriceClothesBean wordPriceClothesBean = getWordPriceClothes.get(position);
            // A category id of "-1" marks a header row. Both branches set visibility, background,
            // typeface, colour and text, because a recycled row may last have shown the other kind
            // and would otherwise keep its styling.
            if ("-1".equals(wordPriceClothesBean.getCategory_id())) {
                viHolder.line_price_center_title.setVisibility(View.VISIBLE);
                viHolder.ll_price_center_title.setBackgroundResource(R.drawable.tabdefault);
                viHolder.tv_price_center_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viHolder.tv_price_center_money.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viHolder.tv_price_center_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viHolder.tv_price_center_name.setTextColor(Color.parseColor("#ffffff"));
                viHolder.tv_price_center_money.setTextColor(Color.parseColor("#ffffff"));
                viHolder.tv_price_center_time.setTextColor(Color.parseColor("#ffffff"));
                // Header rows show the group label from getCategory_name and fixed captions for
                // the price and period columns.
                viHolder.tv_price_center_name.setText(wordPriceClothesBean.getCategory_name());
                viHolder.tv_price_center_money.setText("价格");
                viHolder.tv_price_center_time.setText("洗护周期");
            } else {
                viHolder.line_price_center_title.setVisibility(View.GONE);
                viHolder.ll_price_center_title.setBackgroundResource(R.color.white);
                viHolder.tv_price_center_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viHolder.tv_price_center_money.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viHolder.tv_price_center_time.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viHolder.tv_price_center_name.setTextColor(Color.parseColor("#3e3e3e"));
                viHolder.tv_price_center_money.setTextColor(Color.parseColor("#3e3e3e"));
                viHolder.tv_price_center_time.setTextColor(Color.parseColor("#3e3e3e"));
                viHolder.tv_price_center_name.setText(wordPriceClothesBean.getClothes_name());
                // The price string is shown as text with a unit suffix.
                viHolder.tv_price_center_money.setText(wordPriceClothesBean.getPrice() + "元");
                // limit_time is treated as hours and turned into whole days, rounded up and at
                // least 1: "30" gives 1.25 and so 2, "48" gives 2, and "12" gives 0.5 and so 1. A
                // non-numeric value throws NumberFormatException.
                int limit_time_day = Double.parseDouble(wordPriceClothesBean.getLimit_time()) / 24 < 1 ? 1 : (int) Math.ceil(Double.parseDouble(wordPriceClothesBean.getLimit_time()) / 24);
                viHolder.tv_price_center_time.setText(limit_time_day + "天");
            }
            return convertView;
        }

        class ViewHolder {
            @Bind(R.id.tv_price_center_name)
            TextView tv_price_center_name;
            @Bind(R.id.tv_price_center_money)
            TextView tv_price_center_money;
            @Bind(R.id.tv_price_center_time)
            TextView tv_price_center_time;
            @Bind(R.id.ll_price_center_title)
            LinearLayout ll_price_center_title;
            @Bind(R.id.line_price_center_title)
            View line_price_center_title;

            public ViewHolder(View convertView) {
                ButterKnife.bind(this, convertView);
            }

        }
    }

    /**
     * Flattens the nested bean into display order. Each group gets a synthetic bean built with
     * "-1" and the group's type, followed by that group's items in their own order, so a group
     * with no items still gets a header. The bean must not be null.
     */
    public List<WordPriceClothesBean> getWordPriceClothesUtil(WordPriceBean wordPriceBean) {
        //将整个jsonBean解析成一条线的集合
        List<WordPriceClothesBean> getWordPriceClothes = new ArrayList<WordPriceClothesBean>();
        for (int i = 0; i < wordPriceBean.getData().size(); i++) {
            getWordPriceClothes.add(new WordPriceClothesBean("-1",
                    wordPriceBean.getData().get(i).getType(),
                    "",
                    "", "0", "0", "0"));
            for (int j = 0; j < wordPriceBean.getData().get(i).getClothes().size(); j++) {
                getWordPriceClothes.add(wordPriceBean.getData().get(i).getClothes().get(j));
            }
        }
        return getWordPriceClothes;
    }
}
