/*
 * Passes a click on to OnNoDoubleClick only when more than a second has passed since the last
 * accepted click on that view. The time of that click is kept as a view tag keyed by the view's
 * id.
 */
package com.easemob.easeui.ui;

import android.view.View;

public abstract class OnNoDoubleClickListener implements View.OnClickListener {
	public static final int MIN_CLICK_DELAY_TIME = 1000;
	@Override
	public void onClick(View v) {
		long curerentTime = System.currentTimeMillis();

		int ids=v.getId();
		if (v.getTag(ids)!=null) {
			// Example: if the last accepted click was at 5000 ms, a click at 5800 ms is dropped
			// and the stored time stays 5000.
			long lasttime=Long.parseLong(v.getTag(ids).toString());
			if (curerentTime - lasttime > MIN_CLICK_DELAY_TIME) {
				OnNoDoubleClick(v);
				v.setTag(ids,curerentTime);
			}
		}else{
			OnNoDoubleClick(v);
			v.setTag(ids,curerentTime);
		}

	}
	public abstract void OnNoDoubleClick(View v);
}
