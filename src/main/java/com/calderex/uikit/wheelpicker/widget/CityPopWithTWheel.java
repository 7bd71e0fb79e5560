/*
 * Shows a bottom popup with three linked wheels, where each wheel's items depend on the wheels
 * before it. The view is built in the constructor: the first wheel lists `getFirstWheelData()`,
 * the second lists `getSecondWheelData(first)` and the third lists `getThreeWheelData(first,
 * second)`. Picking a new first item rebuilds the second and third wheels, and picking a new
 * second item rebuilds the third, with the lower selections reset to 0. The three select indices
 * are shared state read by the done button, which looks the texts up again from the adapter and
 * passes them to the commit listener before dismissing.
 */
package com.calderex.uikit.wheelpicker.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.user.model.ITextAbale;
import com.calderex.utils.ListUtils;

import java.util.ArrayList;
import java.util.List;

public class CityPopWithTWheel {

	private final PopupWindow mPopupWindow;
	private WheelView first, second, third;
	private MyAdapter firstAdapter, secondAdapter, thirdAdapter;
	/**
	 * Positions picked on the three wheels; each is reset to 0 whenever a wheel above it changes,
	 * so together they always index into the current lists.
	 */
	private int selectFisrt, selectSecond, selectThird;
	private Context mContext;
	private OnCommitListenr mCommitListenr;
	private boolean scrolling = false;
	private ThreeWheelAdapter mThreeWheelAdapter;

	public CityPopWithTWheel(Context context, ThreeWheelAdapter adapter) {
		mContext = context;
		mThreeWheelAdapter = adapter;
		// The adapter must be stored before this call, because building the view reads its data at
		// once.
		View contentView = createSuggestionContainerView(context);
		mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		mPopupWindow.setOutsideTouchable(true);
		mPopupWindow.setTouchable(true);
		mPopupWindow.setFocusable(true);
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		mPopupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
	}

	public void show(View anchor) {
		mPopupWindow.showAtLocation(anchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		mPopupWindow.update();
	}

	public boolean isShowing() {
		return mPopupWindow.isShowing();
	}

	public void dismiss() {
		mPopupWindow.dismiss();
	}

	private View createSuggestionContainerView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.cities_layout, null, false);
		first = (WheelView) view.findViewById(R.id.fisrt);
		first.setVisibleItems(7);
		firstAdapter = new MyAdapter(mContext, mThreeWheelAdapter.getFirstWheelData());
		first.setViewAdapter(firstAdapter);
		second = (WheelView) view.findViewById(R.id.second);
		second.setVisibleItems(7);
		secondAdapter = new MyAdapter(mContext, mThreeWheelAdapter.getSecondWheelData(0));
		second.setViewAdapter(secondAdapter);
		third = (WheelView) view.findViewById(R.id.third);
		thirdAdapter = new MyAdapter(mContext, mThreeWheelAdapter.getThreeWheelData(0,0));
		third.setVisibleItems(7);
		third.setViewAdapter(thirdAdapter);

		first.addChangingListener(new OnWheelChangedListener() {

			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// While a drag is in progress this is skipped; the scrolling-finished listener
				// below handles the final position instead.
				if (!first.isScrolling()) {
					updateFisrtChirdrens(newValue);
				}
			}

		});
		first.addScrollingListener(new OnWheelScrollListener() {

			public void onScrollingFinished(WheelView wheel) {
				// Rebuilds only if the wheel stopped somewhere other than the recorded index, so a
				// fling that returns to the same item leaves the lower wheels alone.
				if (selectFisrt != first.getCurrentItem()) {
					updateFisrtChirdrens(first.getCurrentItem());
				}
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});

		second.addChangingListener(new OnWheelChangedListener() {

			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				if (!second.isScrolling()) {
					updateSecondChirdrens(newValue);
				}
			}

		});
		second.addScrollingListener(new OnWheelScrollListener() {

			public void onScrollingFinished(WheelView wheel) {
				if (selectSecond != wheel.getCurrentItem()) {
					updateSecondChirdrens(wheel.getCurrentItem());
				}
			}

			@Override
			public void onScrollingStarted(WheelView wheel) {
			}
		});
		third.addChangingListener(new OnWheelChangedListener() {

			public void onChanged(WheelView wheel, int oldValue, int newValue) {
				// The third wheel has no dependents, so only its index is recorded.
				selectThird = newValue;
			}

		});

		first.setCurrentItem(0);

		view.findViewById(R.id.cancel).setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				mPopupWindow.dismiss();
			}
		});
		view.findViewById(R.id.editdone).setOnClickListener(new View.OnClickListener() {

			private TextView textview;

			public void onClick(View v) {
				if (mCommitListenr != null) {
					// The first list is indexed directly, so it must be non-empty.
					// The second and third may be empty, and their text is then "".
					String textfirst = mThreeWheelAdapter.getFirstWheelData().get(selectFisrt).getText();
					String textSecond = "";
					List<? extends ITextAbale> secondList = mThreeWheelAdapter.getSecondWheelData(selectFisrt);
					if (!ListUtils.isListEmpty(secondList)) {
						textSecond = secondList.get(selectSecond).getText();
					}
					String threeText = "";
					// The third list is fetched only when the second list has items; for example,
					// with an empty second list for `selectFisrt` = 2, both `textSecond` and
					// `threeText` stay "".
					List<? extends ITextAbale> list = ListUtils.isListEmpty(secondList) ? null
							: mThreeWheelAdapter.getThreeWheelData(selectFisrt, selectSecond);
					if (!ListUtils.isListEmpty(list)) {
						threeText = mThreeWheelAdapter.getThreeWheelData(selectFisrt, selectSecond).get(selectThird)
								.getText();
					}
					mCommitListenr.onCommit(textfirst, textSecond, threeText);
				}
				mPopupWindow.dismiss();
			}
		});

		view.requestFocus();
		// The root view must be focusable in touch mode to receive the back key below.
		view.setFocusableInTouchMode(true);
		view.setOnKeyListener(new View.OnKeyListener() {

			@Override
			public boolean onKey(View v, int keyCode, KeyEvent event) {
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
	 * For example, with `newValue` = 3 the second wheel shows `getSecondWheelData(3)` and the
	 * third shows `getThreeWheelData(3, 0)`, both positioned at item 0.
	 */
	private void updateFisrtChirdrens(int newValue) {
		selectFisrt = newValue;
		secondAdapter = new MyAdapter(mContext, mThreeWheelAdapter.getSecondWheelData(selectFisrt));
		second.setViewAdapter(secondAdapter);
		thirdAdapter = new MyAdapter(mContext, mThreeWheelAdapter.getThreeWheelData(selectFisrt,0));
		third.setViewAdapter(thirdAdapter);
		second.setCurrentItem(0);
		third.setCurrentItem(0);
		selectSecond = 0;
		selectThird = 0;
	}

	/**
	 * Only the third wheel depends on the second, so the first wheel and its index are untouched.
	 */
	private void updateSecondChirdrens(int newValue) {
		selectSecond = newValue;
		thirdAdapter = new MyAdapter(mContext, mThreeWheelAdapter.getThreeWheelData(selectFisrt,selectSecond));
		third.setViewAdapter(thirdAdapter);
		selectThird = 0;
		third.setCurrentItem(0);
	}

	/**
	 * Copies the given items into its own list, so a null or empty source gives a wheel with zero
	 * items.
	 */
	public class MyAdapter extends AbstractWheelTextAdapter {

		private List<ITextAbale> data = new ArrayList<ITextAbale>();

		protected MyAdapter(Context context, List<? extends ITextAbale> objects) {
			// Each row inflates `country_layout`, and its text is written into the `country_name`
			// view.
			super(context, R.layout.country_layout, 0);
			if (!ListUtils.isListEmpty(objects)) {
				data.clear();
				data.addAll(objects);
			}
			setItemTextResource(R.id.country_name);
		}

		@Override
		protected CharSequence getItemText(int index) {
			// guard against an index beyond the current data
			if (data != null && data.size() > index) {
				return data.get(index).getText();
			}
			return null;
		}

		@Override
		public int getItemsCount() {
			return data == null ? 0 : data.size();
		}

		/**
		 * Replaces the contents in place and notifies the wheel; passing null leaves the adapter
		 * empty.
		 */
		public void setData(List<? extends ITextAbale> list) {
			data.clear();
			if (list != null) {
				data.addAll(list);
			}
			notifyDataChangedEvent();
		}
	}

	public void setCommitListenr(OnCommitListenr comfirmListenr) {
		this.mCommitListenr = comfirmListenr;
	}

	/**
	 * Receives the three displayed texts; the second and third are "" when their lists are empty.
	 */
	public interface OnCommitListenr {
		public void onCommit(String first, String second, String third);
	}

	public void setAdapter(ThreeWheelAdapter threeWheelAdapter) {
	}

	/**
	 * Supplies the data for each wheel; the index arguments are positions in the first and second
	 * lists as currently selected.
	 */
	public interface ThreeWheelAdapter {
		public List<? extends ITextAbale> getFirstWheelData();

		public List<? extends ITextAbale> getSecondWheelData(int fisrtSelect);

		public List<? extends ITextAbale> getThreeWheelData(int firstSelect, int secondSlect);
	}
}
