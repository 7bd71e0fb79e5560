/*
 * Bottom PopupWindow for choosing a city from a list of CitysAreaBean and then one of that city's
 * areas. The city wheel drives selectCity, and each change rebuilds the area wheel through
 * updateAreas. During a touch turn the rebuild waits for the scrolling-finished callback, so it
 * happens once, after the wheel settles. Done reads selectCity and the area wheel's current item
 * back out of the same list, reports them to the listener if one is set, and closes the popup;
 * cancel and back only close it.
 */
package com.calderex.uikit.wheelpicker.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.user.model.AreaBean;
import com.calderex.user.model.CitysAreaBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Bottom popup with two wheels: the open cities and the areas of the city picked. Done reports the
 * city and area names and ids; an area left empty is reported as "".
 */
public class CitiesPopup {

	private final PopupWindow mPopupWindow;
	private final Context mContext;
	private final List<CitysAreaBean> mCities;
	private WheelView cityWheel, areaWheel;
	/**
	 * Index into mCities of the city whose areas the area wheel shows. The constructor keeps it in
	 * range, and later values come from the city wheel, which clamps its own current item.
	 */
	private int selectCity;
	private OnCommitListenr mCommitListenr;

	public CitiesPopup(Context context, List<CitysAreaBean> cities, boolean isHigh) {
		this(context, cities, 0, isHigh);
	}

	public CitiesPopup(Context context, List<CitysAreaBean> cities, int index) {
		this(context, cities, index, false);
	}

	/**
	 * Opens on the city at index, or on the first city when index is out of range (e.g. -1).
	 * isHigh gives the done button the luxury colour.
	 */
	public CitiesPopup(Context context, List<CitysAreaBean> cities, int index, boolean isHigh) {
		mContext = context;
		mCities = cities;
		// For example, with 5 cities an index of 7 or of -1 both open on city 0.
		selectCity = index >= 0 && index < cities.size() ? index : 0;
		View contentView = createView(context, isHigh);
		mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	public void show(View anchor) {
		mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		mPopupWindow.update();
	}

	public void setCommitListenr(OnCommitListenr commitListenr) {
		this.mCommitListenr = commitListenr;
	}

	public interface OnCommitListenr {
		public void onCommit(String cityName, String cityId, String areaName, String areaId);
	}

	private View createView(Context context, boolean isHigh) {
		View view = LayoutInflater.from(context).inflate(R.layout.cities_layout, null, false);
		cityWheel = (WheelView) view.findViewById(R.id.fisrt);
		areaWheel = (WheelView) view.findViewById(R.id.second);
		// The layout has three wheels; this popup uses only the first two and hides the third.
		view.findViewById(R.id.third).setVisibility(View.GONE);
		cityWheel.setVisibleItems(7);
		areaWheel.setVisibleItems(7);

		List<String> cityNames = new ArrayList<String>();
		for (CitysAreaBean city : mCities) {
			cityNames.add(city.getName());
		}
		cityWheel.setViewAdapter(new TextAdapter(context, cityNames));
		// This runs before the listeners below are added, so it notifies nobody and updateAreas
		// has to be called directly.
		cityWheel.setCurrentItem(selectCity);
		updateAreas();

		cityWheel.addChangingListener(new OnWheelChangedListener() {
			@Override
			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// While the wheel turns by touch the areas wait for it to settle.
				if (!wheel.isScrolling()) {
					selectCity = newValue;
					updateAreas();
				}
			}
		});
		cityWheel.addScrollingListener(new OnWheelScrollListener() {
			@Override
			public void onScrollingStarted(WheelView wheel) {
			}

			@Override
			public void onScrollingFinished(WheelView wheel) {
				// A turn can end where it started, for example dragged half an item and back. The
				// areas are then kept, and the chosen area is not reset to the first.
				if (selectCity != wheel.getCurrentItem()) {
					selectCity = wheel.getCurrentItem();
					updateAreas();
				}
			}
		});

		TextView done = (TextView) view.findViewById(R.id.editdone);
		if (isHigh) {
			done.setTextColor(context.getResources().getColor(R.color.widget_theme_luxury));
		}
		done.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// With no listener or an empty city list nothing is reported, but the popup still
				// closes.
				if (mCommitListenr != null && !mCities.isEmpty()) {
					CitysAreaBean city = mCities.get(selectCity);
					String areaName = "";
					String areaId = "";
					List<AreaBean> areas = city.getAreas();
					// After a city with no areas, the area wheel can keep an older index such as
					// 3, because setCurrentItem does nothing on an empty wheel. Comparing with
					// areas.size() keeps such an index from reading past the list.
					if (areas != null && areaWheel.getCurrentItem() < areas.size()) {
						AreaBean area = areas.get(areaWheel.getCurrentItem());
						areaName = area.getName();
						areaId = area.getArea_id();
					}
					mCommitListenr.onCommit(city.getName(), city.getCity_id(), areaName, areaId);
				}
				mPopupWindow.dismiss();
			}
		});
		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});

		// Focus in touch mode lets the key listener receive the back key.
		view.requestFocus();
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(new View.OnKeyListener() {
			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
				// Consumes the back key only while the popup is showing; other keys pass on.
				if (keyCode == KeyEvent.KEYCODE_BACK && mPopupWindow.isShowing()) {
					mPopupWindow.dismiss();
					return true;
				}
				return false;
			}
		});
		return view;
	}

	/**
	 * Fills the area wheel with the areas of the selected city and moves it to the first.
	 */
	private void updateAreas() {
		List<String> areaNames = new ArrayList<String>();
		// A city whose areas are null gets an empty wheel, the same as one with an empty list.
		if (!mCities.isEmpty() && mCities.get(selectCity).getAreas() != null) {
			for (AreaBean area : mCities.get(selectCity).getAreas()) {
				areaNames.add(area.getName());
			}
		}
		areaWheel.setViewAdapter(new TextAdapter(mContext, areaNames));
		// On an empty area list this call leaves the wheel's current index unchanged.
		areaWheel.setCurrentItem(0);
	}

	private static class TextAdapter extends AbstractWheelTextAdapter {

		private final List<String> texts;

		TextAdapter(Context context, List<String> texts) {
			// Rows use country_layout and write their text into its country_name view.
			super(context, R.layout.country_layout, R.id.country_name);
			this.texts = texts;
		}

		@Override
		protected CharSequence getItemText(int index) {
			// The index is always in range here, because getItem checks it before calling.
			return texts.get(index);
		}

		@Override
		public int getItemsCount() {
			return texts.size();
		}
	}
}
