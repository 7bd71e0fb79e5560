/*
 * Searches word prices as the user types and lists the results, grouped by type. Each edit that
 * leaves the search field non-empty calls searchWordPrice. Its callback parses the response and,
 * on the UI thread, replaces wordPriceBeanList. It then either attaches a new PriceCenterAdapter
 * or shows the empty label. The adapter turns the nested result into flat rows, a bold header for
 * each type followed by that type's clothes, and it reads wordPriceBeanList every time it counts
 * rows.
 */
package com.calderex.activity;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.avos.avoscloud.okhttp.Request;
import com.avos.avoscloud.okhttp.Response;
import com.calderex.R;
import com.calderex.modle.HttpCommonBean;
import com.calderex.modle.WordPriceBean;
import com.calderex.modle.WordPriceClothesBean;
import com.calderex.view.CleanEditText;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPriceActivity extends BaseActivity {

    @Bind(R.id.tv_cancle_search_price)
    TextView tv_cancle_search_price;

    @Bind(R.id.et_search_word)
    CleanEditText et_search_word;

    @Bind(R.id.tv_search_none)
    TextView tv_search_none;

    @Bind(R.id.lv_price_search_result)
    ListView lv_price_search_result;

    /**
     * Replaced by each successful response and read by the adapter on each getCount, so it is the
     * state the network callback and the list share.
     */
    List<WordPriceBean> wordPriceBeanList = new ArrayList<>();
    PriceCenterAdapter priceCenterAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2130968633);
        initActivity(this);
        // Binding must come after setContentView so the views exist, and before the listener below
        // so that et_search_word is not null.
        ButterKnife.bind(this);
        et_search_word.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every keystroke that leaves text sends its own request, and the last response to
                // arrive is the one shown. Clearing the field sends nothing, so the previous
                // results stay on screen.
                if (!TextUtils.isEmpty(et_search_word.getText().toString())) {
                    searchWordPrice(et_search_word.getText().toString());
                }
            }
        });
    }

    @OnClick({R.id.tv_cancle_search_price})
    public void goBack() {
        finish();
    }

    @Override
    protected boolean onBackKeyDown() {
        return false;
    }

    public void searchWordPrice(String word) {
        HashMap<String, String> params = new HashMap<>();
        params.put("search_text", word);

        // The params map carries the typed word as search_text; okHttpGet is inherited from
        // BaseActivity. When a request fails, the empty onFailure leaves the list unchanged.
        okHttpGet("http://api.example/client/v4/get_word_price?", params, new com.avos.avoscloud.okhttp.Callback() {
            @Override
            public void onFailure(Request request, IOException e) {

            }

            @Override
            public void onResponse(Response response) throws IOException {
                try {
                    String resStr = response.body().string();
                    HttpCommonBean commonBean = JSON.parseObject(resStr, HttpCommonBean.class);
                    // A null bean or a false ret flag ends the callback without touching the
                    // screen.
                    if (commonBean != null && commonBean.isRet()) {
                        final List<WordPriceBean> parsedList = JSON.parseArray(commonBean.getData(), WordPriceBean.class);
                        // The parsing runs inside the callback, and only the view and list changes
                        // are posted to the UI thread.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                if (wordPriceBeanList != null) {
                                    // The old list is emptied before the field points at the new
                                    // one, so an adapter still holding the field sees fresh data
                                    // on its next getCount.
                                    wordPriceBeanList.clear();
                                }
                                wordPriceBeanList = parsedList;
                                if (wordPriceBeanList != null && wordPriceBeanList.size() != 0) {
                                    tv_search_none.setVisibility(View.GONE);

                                    // A new adapter is built for each non-empty result. It holds
                                    // no copy of the data and reads wordPriceBeanList directly.
                                    priceCenterAdapter = new PriceCenterAdapter();
                                    lv_price_search_result.setAdapter(priceCenterAdapter);
                                    priceCenterAdapter.notifyDataSetChanged();
                                } else {
                                    tv_search_none.setVisibility(View.VISIBLE);
                                    // With an empty or null result, an existing adapter is told to
                                    // refresh, so getCount returns 0 and the old rows disappear.
                                    if (priceCenterAdapter != null) {
                                        priceCenterAdapter.notifyDataSetChanged();
                                    }
                                }
                            }
                        });
                    }
                } catch (Exception e) {
                    // Read and parse errors are only printed; the screen keeps what it showed
                    // before.
                    e.printStackTrace();
                }
            }
        });
    }

    class PriceCenterAdapter extends BaseAdapter {

        /**
         * This is the flattened row list that getView indexes by position, and getCount rebuilds
         * it.
         */
        List<WordPriceClothesBean> getWordPriceClothes = new ArrayList<>();

        @Override
        public int getCount() {
            // getCount adds one row per type and one per clothing item. For example, one bean
            // whose data holds types with 3 and 1 clothes gives 2 + 3 + 1 = 6. That equals the
            // size of the list rebuilt below, which keeps positions in getView within range.
            if (wordPriceBeanList == null || wordPriceBeanList.size() == 0) {
                return 0;
            }
            int k = 0;
            for (int j = 0; j < wordPriceBeanList.size(); j++) {
                k += wordPriceBeanList.get(j).getData().size();
                for (int i = 0; i < wordPriceBeanList.get(j).getData().size(); i++) {
                    k += wordPriceBeanList.get(j).getData().get(i).getClothes().size();
                }
            }
            getWordPriceClothes.clear();
            for (int i = 0; i < wordPriceBeanList.size(); i++) {
                getWordPriceClothes.addAll(getWordPriceClothesUtil(wordPriceBeanList.get(i)));
            }
            return k;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            // Each row's id is simply its position; getItem returns null, and rows are looked up
            // only through getWordPriceClothes.
            return position;
        }

        @SuppressLint("ViewHolder")
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View v;
            ViewHolder viHolder;
            // A recycled row already carries its ViewHolder as a tag. A new row is inflated, and
            // its holder is attached as the tag for later reuse.
            if (convertView != null) {
                v = convertView;
                viHolder = (ViewHolder) v.getTag();
            } else {
                v = View.inflate(SearchPriceActivity.this, 2130968791, null);
                viHolder = new ViewHolder(v);
                v.setTag(viHolder);
            }
            // The holder fields are fetched again by id on each call, for new and recycled rows
            // alike.
            viHolder.tv_price_center_name = (TextView) v.findViewById(R.id.tv_price_center_name);
            viHolder.tv_price_center_money = (TextView) v.findViewById(R.id.tv_price_center_money);
            viHolder.tv_price_center_time = (TextView) v.findViewById(R.id.tv_price_center_time);
            viHolder.ll_price_center_title = (LinearLayout) v.findViewById(R.id.ll_price_center_title);
            viHolder.line_price_center_title = v.findViewById(R.id.line_price_center_title);
            WordPriceClothesBean wordPriceClothesBean = getWordPriceClothes.get(position);
            // A category id of "-1" marks the header rows built by getWordPriceClothesUtil. They
            // show the type name with fixed price and care-period column labels, in bold white on
            // the header background.
            if ("-1".equals(wordPriceClothesBean.getCategory_id())) {
                viHolder.line_price_center_title.setVisibility(View.VISIBLE);
                viHolder.ll_price_center_title.setBackgroundResource(2130838371);
                viHolder.tv_price_center_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viHolder.tv_price_center_money.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viHolder.tv_price_center_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                viHolder.tv_price_center_name.setTextColor(Color.parseColor("#ffffff"));
                viHolder.tv_price_center_money.setTextColor(Color.parseColor("#ffffff"));
                viHolder.tv_price_center_time.setTextColor(Color.parseColor("#ffffff"));

                viHolder.tv_price_center_name.setText(wordPriceClothesBean.getCategory_name());
                viHolder.tv_price_center_money.setText("价格");
                viHolder.tv_price_center_time.setText("洗护周期");
            } else {
                // Every style property is reset in this branch too, because a recycled row may
                // last have been drawn as a header.
                viHolder.line_price_center_title.setVisibility(View.GONE);
                viHolder.ll_price_center_title.setBackgroundResource(2131427633);
                viHolder.tv_price_center_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viHolder.tv_price_center_money.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viHolder.tv_price_center_time.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                viHolder.tv_price_center_name.setTextColor(Color.parseColor("#3e3e3e"));
                viHolder.tv_price_center_money.setTextColor(Color.parseColor("#3e3e3e"));
                viHolder.tv_price_center_time.setTextColor(Color.parseColor("#3e3e3e"));

                viHolder.tv_price_center_name.setText(wordPriceClothesBean.getClothes_name());
                // The price string is shown as is, followed by the yuan unit.
                viHolder.tv_price_center_money.setText(wordPriceClothesBean.getPrice() + "元");
                // limit_time is in hours; shown as whole days, at least one
                int days = Double.parseDouble(wordPriceClothesBean.getLimit_time()) / 24 < 1 ? 1 : (int) Math.ceil(Double.parseDouble(wordPriceClothesBean.getLimit_time()) / 24);
                // For example, a limit_time of "30" gives 1.25, which rounds up to 2 days, while
                // "12" gives 0.5, which is raised to 1. A non-numeric value makes parseDouble
                // throw.
                viHolder.tv_price_center_time.setText(days + "天");
            }

            return v;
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

            public ViewHolder(View view) {
                // Binding in the constructor fills the fields once, when a new row is inflated.
                ButterKnife.bind(this, view);
            }
        }
    }

    // Flattens the result: each type gets a header row (category id "-1") followed by its clothes
    public List<WordPriceClothesBean> getWordPriceClothesUtil(WordPriceBean wordPriceBean) {
        // For example, a bean whose data holds type A with clothes x and y, and type B with none,
        // gives the list [header A, x, y, header B]. Header rows carry the type as their name,
        // with empty strings and "0" in the other fields.
        List<WordPriceClothesBean> getWordPriceClothes = new ArrayList<>();
        for (int i = 0; i < wordPriceBean.getData().size(); i++) {
            WordPriceClothesBean wordPriceClothesTitle = new WordPriceClothesBean("-1", wordPriceBean.getData().get(i).getType(), "", "", "0", "0", "0");
            getWordPriceClothes.add(wordPriceClothesTitle);
            for (int j = 0; j < wordPriceBean.getData().get(i).getClothes().size(); j++) {
                // Clothing items are added as the same objects, so the rows and the parsed result
                // share them.
                getWordPriceClothes.add(wordPriceBean.getData().get(i).getClothes().get(j));
            }
        }
        return getWordPriceClothes;
    }

}
