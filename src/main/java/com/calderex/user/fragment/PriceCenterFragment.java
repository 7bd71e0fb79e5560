/*
 * Fragment that shows a price table built from a WordPriceBean. newInstance stores the bean in the
 * arguments bundle under the key WordPriceBean, onCreate reads it back, and onCreateView binds a
 * ListView and attaches a PriceCenterAdapter. The adapter flattens the bean with
 * getWordPriceClothesUtil into one row sequence: each data group gives a header row marked with
 * category id "-1", followed by that group's clothes. Header rows are drawn bold and white with
 * fixed column titles. Other rows show the name, the price in 元, and a care period worked out from
 * limit_time and the bean's category.
 */
package com.calderex.user.fragment;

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

import com.calderex.activity.R;
import com.calderex.net.BaseNetFragment;
import com.calderex.user.model.WordPriceBean;
import com.calderex.user.model.WordPriceClothesBean;

import java.util.ArrayList;
import java.util.List;

public class PriceCenterFragment extends BaseNetFragment {

    @Bind(R.id.lv_price_center)
    ListView lv_price_center;
    /**
     * Null until onCreate reads the arguments, and it stays null when there are none; getCount
     * then reports zero rows.
     */
    WordPriceBean wordPriceBean;

    public static PriceCenterFragment newInstance(WordPriceBean wordPriceBean) {
        PriceCenterFragment priceCenterFragment = new PriceCenterFragment();
        Bundle bundle = new Bundle();
        // The bean must be Serializable to go into the bundle, and onCreate reads it back with the
        // same key.
        bundle.putSerializable("WordPriceBean", wordPriceBean);
        priceCenterFragment.setArguments(bundle);
        return priceCenterFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            wordPriceBean = (WordPriceBean) getArguments().getSerializable("WordPriceBean");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_price_center, container, false);
        ButterKnife.bind(this, rootView);
        // The adapter reads wordPriceBean through the outer fragment; onCreate has already set it
        // by the time onCreateView runs.
        PriceCenterAdapter adapter = new PriceCenterAdapter();
        lv_price_center.setAdapter(adapter);

        return rootView;
    }

    class PriceCenterAdapter extends BaseAdapter {

        public PriceCenterAdapter() {
        }

        @Override
        public int getCount() {
            // One row per group header plus one per clothes item. For example, two groups holding
            // 3 and 2 clothes give 2 + 5 = 7 rows, which matches the size of the list from
            // getWordPriceClothesUtil.
            int dataNum = wordPriceBean == null ? 0 : wordPriceBean.getData().size();
            int clothesNum = 0;
            if (wordPriceBean != null) {
                for (int i = 0; i < wordPriceBean.getData().size(); i++) {
                    clothesNum = clothesNum + wordPriceBean.getData().get(i).getClothes().size();
                }
            }
            return dataNum + clothesNum;
        }

        @Override
        public Object getItem(int position) {
            // Row data is not exposed here; getView reads its entries from the flattened list
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            // The row position doubles as the id.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A recycled row reuses the holder kept in its tag; a new row is inflated, gets a
            // fresh holder, and is tagged with it.
            if (convertView != null) {
                holder = (ViewHolder) convertView.getTag();
            } else {
                convertView = View.inflate(getActivity(), R.layout.item_price_center_normal, null);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            }
            // These lookups overwrite what ButterKnife bound, but they find the same views inside
            // convertView.
            holder.tv_price_center_name = (TextView) convertView.findViewById(R.id.tv_price_center_name);
            holder.tv_price_center_money = (TextView) convertView.findViewById(R.id.tv_price_center_money);
            holder.tv_price_center_time = (TextView) convertView.findViewById(R.id.tv_price_center_time);
            holder.ll_price_center_title = (LinearLayout) convertView.findViewById(R.id.ll_price_center_title);
            holder.line_price_center_title = convertView.findViewById(R.id.line_price_center_title);
            // The flattened list is rebuilt on every call and indexed by position. Positions run
            // from 0 to getCount() - 1, which fits that list's size, and getCount is above zero
            // only when wordPriceBean is non-null.
            WordPriceClothesBean wordPriceClothesBean = getWordPriceClothesUtil(wordPriceBean).get(position);
            // getWordPriceClothesUtil creates its group header rows with a "-1" marker, and this
            // check styles those rows as headers.
            if ("-1".equals(wordPriceClothesBean.getCategory_id())) {
                holder.line_price_center_title.setVisibility(View.VISIBLE);
                // Header style: divider shown, header background, and bold white text in all three
                // columns.
                holder.ll_price_center_title.setBackgroundResource(R.drawable.word_price_head_btn_bg);
                holder.tv_price_center_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.tv_price_center_money.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.tv_price_center_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                holder.tv_price_center_name.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_price_center_money.setTextColor(Color.parseColor("#ffffff"));
                holder.tv_price_center_time.setTextColor(Color.parseColor("#ffffff"));
                // The name column shows the header bean's category name, while the other two
                // columns get fixed titles.
                holder.tv_price_center_name.setText(wordPriceClothesBean.getCategory_name());
                holder.tv_price_center_money.setText("价格");
                holder.tv_price_center_time.setText("洗护周期");
            } else {
                // Every style property is reset in this branch as well, because a recycled row may
                // last have been drawn as a header.
                holder.line_price_center_title.setVisibility(View.GONE);
                holder.ll_price_center_title.setBackgroundResource(R.color.white);
                holder.tv_price_center_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.tv_price_center_money.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.tv_price_center_time.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                holder.tv_price_center_name.setTextColor(Color.parseColor("#3e3e3e"));
                holder.tv_price_center_money.setTextColor(Color.parseColor("#3e3e3e"));
                holder.tv_price_center_time.setTextColor(Color.parseColor("#3e3e3e"));
                holder.tv_price_center_name.setText(wordPriceClothesBean.getClothes_name());
                // The price is shown with the 元 suffix appended.
                holder.tv_price_center_money.setText(wordPriceClothesBean.getPrice() + "元");
                // The period text depends on the bean's category string; a category containing 袋洗
                // always shows the fixed range 3-7天.
                if (wordPriceBean.getCategory().contains("袋洗")) {
                    holder.tv_price_center_time.setText("3-7天");
                } else if (wordPriceBean.getCategory().contains("高端") || wordPriceBean.getCategory().contains("奢侈")) {
                    // limit_time is divided by 24 and rounded up to whole days, with a floor of 1.
                    // For example, 30 gives 1.25, shown as 2天, and 12 gives 0.5, shown as 1天. A
                    // non-numeric limit_time makes parseDouble throw NumberFormatException.
                    int cycle = Double.parseDouble(wordPriceClothesBean.getLimit_time()) / 24 < 1 ? 1 : (int) Math.ceil(Double.parseDouble(wordPriceClothesBean.getLimit_time()) / 24);
                    holder.tv_price_center_time.setText(cycle + "天");
                } else {
                    int cycle = Double.parseDouble(wordPriceClothesBean.getLimit_time()) / 24 < 1 ? 1 : (int) Math.ceil(Double.parseDouble(wordPriceClothesBean.getLimit_time()) / 24);
                    // The same day count becomes a one-day range ending at the cycle. For example,
                    // 30 gives cycle 2, shown as 1-2天, and 12 gives cycle 1, shown as 0-1天.
                    holder.tv_price_center_time.setText((cycle - 1) + "-" + cycle + "天");
                }
            }
            return convertView;
        }

        /**
         * The five fields are filled from the row view by the matching ButterKnife ViewBinder when
         * the holder is constructed.
         */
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

            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }

    /**
     * @return 将分区和分区下面的衣物封装成WordPriceClothesBean
     */
    public List<WordPriceClothesBean> getWordPriceClothesUtil(WordPriceBean wordPriceBean) {
        // Needs a non-null bean, because it reads getData without a check. Rows come out group by
        // group: groups A [a1, a2] and B [b1] give header A, a1, a2, header B, b1, so the size
        // always equals getCount().
        List<WordPriceClothesBean> wordPriceClothesBeanList = new ArrayList<>();
        for (int i = 0; i < wordPriceBean.getData().size(); i++) {
            // A synthetic header bean is built from the group's type with the "-1" marker and
            // placeholder values; getView recognises it through getCategory_id.
            WordPriceClothesBean wordPriceClothesBean = new WordPriceClothesBean("-1", wordPriceBean.getData().get(i).getType(), "", "", "0", "0", "0");
            wordPriceClothesBeanList.add(wordPriceClothesBean);
            for (int j = 0; j < wordPriceBean.getData().get(i).getClothes().size(); j++) {
                // The group's own clothes beans are added after the header as the same object
                // references.
                wordPriceClothesBeanList.add(wordPriceBean.getData().get(i).getClothes().get(j));
            }
        }
        return wordPriceClothesBeanList;
    }
}
