/*
 * Fills each row of the contact-style city list. It writes the item's display text into the city
 * name view and shows the selection icon only when getCitySelectInfo returns true. Building and
 * managing the rows is left to ContactListAdapter.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.uikit.citylist.widget.ContactItemInterface;
import com.calderex.uikit.citylist.widget.ContactListAdapter;

import java.util.List;

/**
 * City list adapter
 *
 */
public class CityAdapter extends ContactListAdapter {

	public CityAdapter(Context context, int rowResIDIn, List<ContactItemInterface> contactItemList) {
		super(context, rowResIDIn, contactItemList);
	}

	@Override
	public void populateDataForRow(View parentView, ContactItemInterface item, int position) {

		// Both child views are looked up inside infoRowContainer, so the layout passed as
		// rowResIDIn must contain that container.
		View infoRow = parentView.findViewById(R.id.infoRowContainer);
		TextView cityNameView = (TextView) infoRow.findViewById(R.id.cityName);
		ImageView iv_select = (ImageView) infoRow.findViewById(R.id.iv_city_item_select);
		cityNameView.setText(item.getDisplayInfo());

		boolean select = item.getCitySelectInfo();
		if (select) {
			iv_select.setVisibility(View.VISIBLE);
		} else {
			iv_select.setVisibility(View.GONE);
		}
	}
}
