/*
 * Feeds an ExpandableListView from a list of IntegralDetailBean entries, one group per bean,
 * splitting each bean's log list between the group row and its children. getGroupView shows the
 * bean's title with the amount and time of log 0, and getChildView shows logs 1 onward, so child
 * position p reads log p + 1. Both views use a minus sign and one color when the title contains
 * 商城, and a plus sign and another color otherwise. Row views are recycled through holder objects
 * kept in each view's tag.
 */
package com.calderex.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.R;
import com.calderex.modle.IntegralDetailBean;

import java.util.List;

public class IntegralDetailAdapter extends BaseExpandableListAdapter{

	/**
	 * The caller's list is kept by reference. Each bean must return a non-null log list, since
	 * every view method calls getLogs().size() on it.
	 */
	private List<IntegralDetailBean> integralDetailBeans;
	private Context mContext;
	public IntegralDetailAdapter(List<IntegralDetailBean> integralDetailBeans, Context mContext) {
		super();
		this.integralDetailBeans = integralDetailBeans;
		this.mContext = mContext;
	}

	@Override
	public int getGroupCount() {
		return integralDetailBeans.size();
	}

	// The first log is shown in the group row itself, the rest become children
	@Override
	public int getChildrenCount(int groupPosition) {
		// Example: a bean with 3 logs gives 2 children (logs 1 and 2). A bean with 1 or 0 logs
		// gives none.
		return integralDetailBeans.get(groupPosition).getLogs().size() > 0 ? integralDetailBeans.get(groupPosition).getLogs().size() - 1 : 0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return integralDetailBeans.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Offset by one because log 0 is shown in the group row, so child 0 is log 1.
		return integralDetailBeans.get(groupPosition).getLogs().get(childPosition + 1);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// Child ids repeat across groups (child 0 of every group gets 0). That is allowed only
		// because hasStableIds returns false.
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		IntegralDetailBean integralDetailBean = integralDetailBeans.get(groupPosition);
		GroupHolder gHolder = null;
		// A recycled view already carries its GroupHolder in its tag, so the lookups are skipped.
		// Fresh views are inflated and tagged once.
		if (convertView != null) {
			gHolder = (GroupHolder)convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.item_integral_detail_group, null);
			gHolder = new GroupHolder();
			gHolder.item_integral_group_title = (TextView) convertView.findViewById(R.id.item_integral_group_title);
			gHolder.item_integral_group_money = (TextView)convertView.findViewById(R.id.item_integral_group_money);
			gHolder.item_integral_group_time = (TextView)convertView.findViewById(R.id.item_integral_group_time);
			gHolder.iv_integral_arrow = (ImageView)convertView.findViewById(R.id.iv_integral_arrow);
			convertView.setTag(gHolder);
		}
		
		gHolder.item_integral_group_title.setText(integralDetailBean.getTitle());
		
		// With at least one log, the row shows log 0's amount and time. With none, it shows a zero
		// amount and hides the time.
		if (integralDetailBean.getLogs().size()>0) {
			if (integralDetailBeans.get(groupPosition).getTitle().contains("商城")) {
				gHolder.item_integral_group_money.setTextColor(Color.parseColor("#51bd6d"));
				gHolder.item_integral_group_money.setText("- "+integralDetailBean.getLogs().get(0).getExtcredits1());
			} else {
				gHolder.item_integral_group_money.setTextColor(Color.parseColor("#ff9901"));
				gHolder.item_integral_group_money.setText("+ "+integralDetailBean.getLogs().get(0).getExtcredits1());
			}

			// An empty creation time hides the time view. Visibility is set on both branches
			// because the view may be recycled from another row.
			if (!integralDetailBean.getLogs().get(0).getCreatetime().equals("")) {
				gHolder.item_integral_group_time.setVisibility(View.VISIBLE);
				gHolder.item_integral_group_time.setText(integralDetailBean.getLogs().get(0).getCreatetime()+"");
			} else {
				gHolder.item_integral_group_time.setVisibility(View.GONE);
			}
		} else {
			if (integralDetailBeans.get(groupPosition).getTitle().contains("商城")) {
				gHolder.item_integral_group_money.setTextColor(Color.parseColor("#51bd6d"));
				gHolder.item_integral_group_money.setText("- 0");
			} else {
				gHolder.item_integral_group_money.setTextColor(Color.parseColor("#ff9901"));
				gHolder.item_integral_group_money.setText("+ 0");
			}
			gHolder.item_integral_group_time.setVisibility(View.GONE);
		}
		
		// The arrow starts as the collapsed image. It switches to the expanded image only while
		// the group is expanded and has logs.
		if (integralDetailBeans.size()>0 && groupPosition < integralDetailBeans.size()) {
			if (integralDetailBeans.get(groupPosition) != null && integralDetailBeans.get(groupPosition).getLogs().size()!=0) {
				gHolder.iv_integral_arrow.setImageResource(R.drawable.downn);
			} else {
				gHolder.iv_integral_arrow.setImageResource(R.drawable.downn);
			}
			if (isExpanded) {
				if(integralDetailBeans.get(groupPosition).getLogs().size()>0) {
				gHolder.iv_integral_arrow.setImageResource(R.drawable.top);
				}
			}
		}
		
		// The arrow shows only when the group has at least one child, which takes two or more
		// logs. INVISIBLE keeps its space, so the row layout does not shift.
		if (integralDetailBeans.get(groupPosition).getLogs().size()>1) {
			gHolder.iv_integral_arrow.setVisibility(View.VISIBLE);
		} else {
			gHolder.iv_integral_arrow.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ItemHolder chHolder = null;
		if(convertView != null) {
			chHolder = (ItemHolder) convertView.getTag();
		} else {
			convertView = View.inflate(mContext, R.layout.item_integral_detail_child, null);
			chHolder = new ItemHolder();
			chHolder.item_integral_child_time = (TextView) convertView.findViewById(R.id.item_integral_child_time);
			chHolder.item_integral_child_money = (TextView) convertView.findViewById(R.id.item_integral_child_money);
			chHolder.item_integral_child_line = convertView.findViewById(R.id.item_integral_child_line);
			chHolder.item_integral_child_divide = convertView.findViewById(R.id.item_integral_child_divide);
			convertView.setTag(chHolder);
		}
		// Reads log childPosition + 1 only if it exists. For example, with 3 logs, child 1 reads
		// log 2.
		if (integralDetailBeans.get(groupPosition).getLogs().size() > childPosition + 1) {
			chHolder.item_integral_child_time.setText(integralDetailBeans.get(groupPosition).getLogs().get(childPosition + 1).getCreatetime());
			if (integralDetailBeans.get(groupPosition).getTitle().contains("商城")) {
				chHolder.item_integral_child_money.setTextColor(Color.parseColor("#51bd6d"));
				chHolder.item_integral_child_money.setText("-"+integralDetailBeans.get(groupPosition).getLogs().get(childPosition + 1).getExtcredits1());
			} else {
				chHolder.item_integral_child_money.setTextColor(Color.parseColor("#ff9901"));
				chHolder.item_integral_child_money.setText("+"+integralDetailBeans.get(groupPosition).getLogs().get(childPosition + 1).getExtcredits1());
			}
		}

		// The last child sits at logs.size() - 2. With 4 logs the children are 0 to 2, so child 2
		// hides the line and shows the divider.
		if (integralDetailBeans.get(groupPosition).getLogs().size() > 1 && childPosition==integralDetailBeans.get(groupPosition).getLogs().size()-2) {
			chHolder.item_integral_child_line.setVisibility(View.INVISIBLE);
			chHolder.item_integral_child_divide.setVisibility(View.VISIBLE);
		} else {
			chHolder.item_integral_child_line.setVisibility(View.VISIBLE);
			chHolder.item_integral_child_divide.setVisibility(View.INVISIBLE);
		}
		
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}

	/**
	 * Caches the child row's views so findViewById runs once per inflated view.
	 */
	private class ItemHolder {
		public TextView item_integral_child_time;
		public TextView item_integral_child_money;
		public View item_integral_child_line;
		public View item_integral_child_divide;
	}

	/**
	 * Caches the group row's views so findViewById runs once per inflated view.
	 */
	private class GroupHolder {
		public TextView item_integral_group_title;
		public TextView item_integral_group_money;
		public TextView item_integral_group_time;
		public ImageView iv_integral_arrow;
	}
}
