/*
 * Searches clothing prices by keyword and lists them grouped by category. Each non-empty edit to
 * et_search_word sends request 59 with the text, and onSucess parses the reply into
 * wordPriceBeanList. The inner adapter reads that list directly and flattens it into a header row
 * per category followed by that category's clothes. getView styles header rows and item rows
 * differently. Clearing the box sends no request, so the last results stay on screen.
 */
package com.calderex.user.activity;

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

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.uikit.view.CleanEditText;
import com.calderex.user.model.WordPriceBean;
import com.calderex.user.model.WordPriceClothesBean;
import com.calderex.user.model.WordPriceDataBean;
import com.calderex.utils.Constants;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SearchPriceActivity extends BaseNetActivity {

	TextView tv_cancle_search_price;
	CleanEditText et_search_word;
	TextView tv_search_none;
	ListView lv_price_search_result;

	/**
	 * PriceCenterAdapter reads this field by name, so assigning a new list here changes what the
	 * adapter shows next.
	 */
	List<WordPriceBean> wordPriceBeanList = new ArrayList<WordPriceBean>();
	PriceCenterAdapter priceCenterAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search_price);
		setColor(this,"#00a0e9");
		ButterKnife.bind(this);

		et_search_word.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Empty text is not searched, so old results stay until a new reply arrives.
				if (!TextUtils.isEmpty(editable.toString())) {
					searchWordPrice(editable.toString());
				}
			}
		});

	}

	public void goBack() {
		finish();
	}

	/**
	 * 根据关键字搜素分类下的衣服价格
	 */
	public void searchWordPrice(String searchContent) {
		HashMap<String, String> requestMap = new HashMap<String, String>();
		requestMap.put("search_text", searchContent);
		// 59 tags the request so onSucess can pick out its reply.
		httpGet(59, Constants.GET_WORD_PRICE, requestMap, false);
	}

	/**
	 * Builds the flat row list: for each category it adds a row built with "-1" and the category,
	 * then every clothes entry of every data entry in order. For example, category A with data
	 * holding 2 and 1 clothes, plus B with 1, gives six rows: A, three items, B, one item.
	 */
	public List<WordPriceClothesBean> getWordPriceClothesUtil(List<WordPriceBean> wordPriceBeans) {
		List<WordPriceClothesBean> wordPriceClothesBeans = new ArrayList<WordPriceClothesBean>();
		for (int i = 0; i < wordPriceBeans.size(); i++) {
			wordPriceClothesBeans.add(new WordPriceClothesBean("-1", wordPriceBeans.get(i).getCategory(), "", "", "0", "0", "0"));
			WordPriceBean wordPriceBean = wordPriceBeans.get(i);
			for (int j = 0; j < wordPriceBean.getData().size(); j++) {
				for (int k = 0; k < ((WordPriceDataBean) wordPriceBean.getData().get(j)).getClothes().size(); k++) {
					wordPriceClothesBeans.add((WordPriceClothesBean) ((WordPriceDataBean) wordPriceBean.getData().get(j)).getClothes().get(k));
				}
			}
		}
		return wordPriceClothesBeans;
	}

	@Override
	public void onSucess(int responseCode, String resultJson, boolean isCache) {
		super.onSucess(responseCode, resultJson, isCache);
		if (responseCode == 59) {
			try {
				if (wordPriceBeanList != null) {
					wordPriceBeanList.clear();
				}
				// Because the old list was cleared first, a parse failure leaves an empty list
				// behind, and the exception is only printed.
				wordPriceBeanList = JSON.parseArray(resultJson, WordPriceBean.class);
				// With no results, the "none" text is shown and any existing adapter is refreshed.
				// Its getCount then returns 0, so the old rows disappear.
				if (wordPriceBeanList == null || wordPriceBeanList.size() == 0) {
					tv_search_none.setVisibility(View.VISIBLE);
					if (priceCenterAdapter != null) {
						priceCenterAdapter.notifyDataSetChanged();
					}
				} else {
					tv_search_none.setVisibility(View.GONE);
					// A fresh adapter is created and set for every non-empty reply.
					priceCenterAdapter = new PriceCenterAdapter();
					lv_price_search_result.setAdapter(priceCenterAdapter);
					priceCenterAdapter.notifyDataSetChanged();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}


	@Override
	public void onFaild(int responseCode, int errorState, Exception e) {
		super.onFaild(responseCode, errorState, e);
	}

	class PriceCenterAdapter extends BaseAdapter {

		/**
		 * Filled by getCount, not by the constructor. getView indexes into it, so getView depends
		 * on getCount having run first.
		 */
		List<WordPriceClothesBean> getWordPriceClothes = new ArrayList<WordPriceClothesBean>();

		public PriceCenterAdapter() {

		}

		@Override
		public int getCount() {
			if (wordPriceBeanList == null || wordPriceBeanList.size() == 0) {
				return 0;
			} else {
				// The row list is rebuilt from wordPriceBeanList on every call, so it follows
				// whatever onSucess last stored.
				getWordPriceClothes.clear();
				getWordPriceClothes.addAll(getWordPriceClothesUtil(wordPriceBeanList));
				return getWordPriceClothes.size();
			}
		}

		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder viewHolder;
			// A recycled row supplies its holder from the tag; new rows are inflated, bound once
			// and tagged.
			if (convertView != null) {
				viewHolder = (ViewHolder) convertView.getTag();
			} else {
				convertView = View.inflate(SearchPriceActivity.this, R.layout.item_price_center_normal, null);
				viewHolder = new ViewHolder(convertView);
				convertView.setTag(viewHolder);
			}
			viewHolder.tv_price_center_name = (TextView) convertView.findViewById(R.id.tv_price_center_name);
			viewHolder.tv_price_center_money = (TextView) convertView.findViewById(R.id.tv_price_center_money);
			viewHolder.tv_price_center_time = (TextView) convertView.findViewById(R.id.tv_price_center_time);
			viewHolder.ll_price_center_title = (LinearLayout) convertView.findViewById(R.id.ll_price_center_title);
			viewHolder.line_price_center_title = convertView.findViewById(R.id.line_price_center_title);
			WordPriceClothesBean wordPriceBean = getWordPriceClothes.get(position);
			// Rows whose category id is "-1" are drawn as category headers, with bold white labels
			// for the price and care-period columns.
			if ("-1".equals(wordPriceBean.getCategory_id())) {
				viewHolder.line_price_center_title.setVisibility(View.VISIBLE);
				viewHolder.ll_price_center_title.setBackgroundResource(R.drawable.word_price_head_btn_bg);
				viewHolder.tv_price_center_name.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				viewHolder.tv_price_center_money.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
				viewHolder.tv_price_center_time.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));

				viewHolder.tv_price_center_name.setTextColor(Color.parseColor("#ffffff"));
				viewHolder.tv_price_center_money.setTextColor(Color.parseColor("#ffffff"));
				viewHolder.tv_price_center_time.setTextColor(Color.parseColor("#ffffff"));
				viewHolder.tv_price_center_name.setText(wordPriceBean.getCategory_name());
				viewHolder.tv_price_center_money.setText("价格");
				viewHolder.tv_price_center_time.setText("洗护周期");
			} else {
				// Every style the header branch sets is reset here, because a recycled view may
				// last have shown a header.
				viewHolder.line_price_center_title.setVisibility(View.GONE);
				viewHolder.ll_price_center_title.setBackgroundResource(R.color.white);
				viewHolder.tv_price_center_name.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				viewHolder.tv_price_center_money.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
				viewHolder.tv_price_center_time.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

				viewHolder.tv_price_center_name.setTextColor(Color.parseColor("#3e3e3e"));
				viewHolder.tv_price_center_money.setTextColor(Color.parseColor("#3e3e3e"));
				viewHolder.tv_price_center_time.setTextColor(Color.parseColor("#3e3e3e"));
				viewHolder.tv_price_center_name.setText(wordPriceBean.getClothes_name());
				viewHolder.tv_price_center_money.setText(wordPriceBean.getPrice() + "元");
				// limit_time is divided by 24 and rounded up, with a floor of one. For example,
				// "12" gives 0.5 and shows 1天, "36" gives 1.5 and shows 2天, and "48" shows 2天.
				double daysdouble = Double.parseDouble(wordPriceBean.getLimit_time()) / 24;
				int days = 0;
				if (daysdouble < 1) {
					days = 1;
				} else {
					days = (int) Math.ceil(daysdouble);
				}
				viewHolder.tv_price_center_time.setText(days + "天");
			}
			return convertView;
		}

		/**
		 * Holds the five views of one row; the constructor fills them through ButterKnife from the
		 * inflated row.
		 */
		class ViewHolder {
			TextView tv_price_center_name;
			TextView tv_price_center_money;
			TextView tv_price_center_time;
			LinearLayout ll_price_center_title;
			View line_price_center_title;

			public ViewHolder(View view) {
				ButterKnife.bind(this, view);
			}
		}
	}


}
