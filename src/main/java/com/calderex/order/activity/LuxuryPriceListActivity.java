/*
 * Shows the price list for one or more luxury categories, passed in the launching intent as a JSON
 * array of banner beans, and opens the trading screen for the category on display. onCreate parses
 * the beans and finishes at once if none arrive. Otherwise it either embeds a single
 * LuxuryFragment or builds a tabbed ViewPager with a tab indicator and an underline.
 * currentPosition is set when the screen is built and on each page selection, and toTrad reads it
 * to choose which bean's ids go to LuxuryTradingActivity.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.R;
import com.calderex.main.model.BannerListBean;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.LuxuryFragmentPagerAdapter;
import com.calderex.order.event.LuxuryTradingNewOrderEvent;
import com.calderex.order.fragment.LuxuryFragment;
import com.calderex.uikit.viewpagerindicator.CustomTabIndicator;
import com.calderex.uikit.viewpagerindicator.UnderlinePageIndicator;

import java.util.List;

public class LuxuryPriceListActivity extends BaseNetActivity {
    @Bind(R.id.activity_luxury_content)
    View content;
    @Bind(R.id.activity_luxury_tab)
    CustomTabIndicator tabIndicator;
    @Bind(R.id.activity_luxury_tabline)
    UnderlinePageIndicator tabLine;
    @Bind(R.id.activity_luxury_viewpager)
    ViewPager viewPager;
    @Bind(R.id.header_title)
    TextView title;
    @Bind(R.id.luxury_title)
    View titlebar;
    @Bind(R.id.btn_order_luxury)
    Button orderLuxury;

    /**
     * Index into beans of the category on screen; toTrad needs it to stay within the list's range.
     */
    private int currentPosition;
    private String currentId;
    private String sub_id;
    private List<BannerListBean> beans;
    private LuxuryFragmentPagerAdapter mAdapter;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_luxury_pricelist);
        setColor(this, "#514744");
        // Binding must come after setContentView, because the views are looked up in the inflated
        // layout; before this every bound field is null.
        ButterKnife.bind(this);
        titlebar.setBackgroundColor(getResources().getColor(R.color.luxury_bar));
        Bundle extras = getIntent().getExtras();
        currentId = extras.getString("category_id");
        String strBeans = extras.getString("beans");
        if (strBeans != null && !strBeans.equalsIgnoreCase("")) {
            beans = JSON.parseArray(strBeans, BannerListBean.class);
        }
        // An absent or empty string leaves beans null, and a JSON array with no items gives an
        // empty list; both end the activity before any view is filled in.
        if (beans == null || beans.isEmpty()) {
            finish();
            return;
        }
        // A single category is shown directly; several get a tabbed pager
        if (beans.size() < 2) {
            title.setText(beans.get(0).getTitle());
            // sub_id comes from the first bean's inner data, and position 0 makes toTrad use that
            // same bean.
            sub_id = beans.get(0).parseInnerBean().getSub_id();
            currentPosition = 0;
            addOneFragment();
        } else {
            title.setText("高端洗护");
            // content shows only in pager mode; addOneFragment hides it.
            content.setVisibility(View.VISIBLE);
            addFragmentPager();
        }

        orderLuxury.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toTrad();
            }
        });
    }

    private void addFragmentPager() {
        mAdapter = new LuxuryFragmentPagerAdapter(this, currentId, beans);
        viewPager.setAdapter(mAdapter);
        viewPager.setOffscreenPageLimit(2);
        // The start page comes from the adapter rather than 0, and it is applied to the pager and
        // both indicators so that all three agree.
        currentPosition = mAdapter.getCurrentItem();
        viewPager.setCurrentItem(currentPosition);
        tabIndicator.setViewPager(viewPager, currentPosition);
        tabLine.setViewPager(viewPager, currentPosition);
        tabLine.setFades(false);
        tabIndicator.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int i) {
                // Keeps toTrad in step with the visible tab; for example, swiping to the third tab
                // sets 2, and the order button then uses beans.get(2).
                currentPosition = i;
                mAdapter.notifyDataSetChanged();
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void addOneFragment() {
        content.setVisibility(View.GONE);
        LuxuryFragment fragment = new LuxuryFragment();
        Bundle b = new Bundle();
        b.putString("category_id", currentId);
        b.putInt("position", 0);
        b.putString("sub_id", sub_id);
        fragment.setArguments(b);

        // The fragment goes into its own container rather than the pager, with position 0 and this
        // category's ids as arguments.
        getSupportFragmentManager().beginTransaction().add(R.id.activity_luxury_fragment_container, fragment).commit();
    }

    @OnClick(R.id.header_back_btn)
    public void back() {
        finish();
    }

    private void toTrad() {
        Intent intent = new Intent();
        // The ids for the trading screen come from the selected bean's inner data, not from
        // currentId.
        InAppUrlBean b = beans.get(currentPosition).parseInnerBean();
        intent.putExtra("category_id", b.getId());
        intent.putExtra("sub_id", b.getSub_id());
        intent.setClass(this, LuxuryTradingActivity.class);
        startActivity(intent);
    }

    // Closes this screen once a new luxury order has been placed
    public void onEventMainThread(LuxuryTradingNewOrderEvent e) {
        finish();
    }
}
