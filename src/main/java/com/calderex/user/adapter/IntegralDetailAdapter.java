/*
 * Feeds an expandable list in which each group is one IntegralDetailBean and that bean's logs are
 * split between the group row and the child rows. The first log (index 0) is summarised in the
 * group row and every later log becomes a child, so child counts and child lookups are shifted by
 * one. Group and child rows take their amount text and color from the bean's own color when it has
 * one; otherwise they choose by whether the title contains "商城". Rows are recycled, and each keeps
 * its views in a holder object stored in its tag.
 */
package com.calderex.user.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.user.model.IntegralDetailBean;

import java.util.List;

public class IntegralDetailAdapter extends BaseExpandableListAdapter{
	/**
	 * Held by reference, not copied, so callers that change this list must notify the adapter
	 * themselves.
	 */
	private List<IntegralDetailBean> integralDetailBeans;
	private Context mContext;
	public IntegralDetailAdapter(List<IntegralDetailBean> lists,Context mContext){
		this.integralDetailBeans = lists;
		this.mContext = mContext;
	}
	@Override
	public int getGroupCount() {
		return integralDetailBeans.size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Log 0 belongs to the group row, so a bean with 4 logs yields 3 children, and a bean with
		// 0 or 1 logs yields none.
		return (integralDetailBeans.get(groupPosition).getLogs().size()>0)?integralDetailBeans.get(groupPosition).getLogs().size()-1:0;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return integralDetailBeans.get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Offset by one to skip the log already shown in the group row: child 0 returns logs[1].
		return integralDetailBeans.get(groupPosition).getLogs().get(childPosition + 1);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		return childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder = null;
		IntegralDetailBean bean = integralDetailBeans.get(groupPosition);
		// A recycled row already carries its GroupHolder in its tag, so the findViewById lookups
		// run only after a fresh inflate.
		if(convertView != null){
			holder = (GroupHolder) convertView.getTag();
		}else{
			convertView = View.inflate(mContext, R.layout.item_integral_detail_group, null);
			holder = new GroupHolder();
			holder.item_integral_group_title = (TextView) convertView.findViewById(R.id.item_integral_group_title);
			holder.item_integral_group_money = (TextView) convertView.findViewById(R.id.item_integral_group_money);
			holder.item_integral_group_time = (TextView) convertView.findViewById(R.id.item_integral_group_time);
			holder.iv_integral_arrow = (ImageView) convertView.findViewById(R.id.iv_integral_arrow);
			convertView.setTag(holder);
		}
		holder.item_integral_group_title.setText(bean.getTitle());
		// A color string longer than one character switches the row to bean-driven styling: the
		// amount uses that color and the user_show text of log 0. Color.parseColor throws if the
		// string is not in a form it accepts.
		if(bean.getColor() != null&&bean.getColor().length()>1){
			holder.item_integral_group_money.setTextColor(Color.parseColor(bean.getColor()));
			if(bean.getLogs().size()>0){
				holder.item_integral_group_money.setText(bean.getLogs().get(0).getUser_show());
				// Each branch sets the time view's visibility explicitly, because a recycled row
				// may still show the previous group's time; an empty create time hides it.
				if(!bean.getLogs().get(0).getCreatetime().equals("")){
					holder.item_integral_group_time.setVisibility(View.VISIBLE);
					holder.item_integral_group_time.setText(""+bean.getLogs().get(0).getCreatetime());
				}else{
					holder.item_integral_group_time.setVisibility(View.GONE);
				}
			}else{
				// With no logs there is nothing to summarise, so the amount falls back to "0" and
				// the time is hidden.
				holder.item_integral_group_money.setText("0");
				holder.item_integral_group_time.setVisibility(View.GONE);
			}
		}else{
			if(bean.getLogs().size()>0){
				// Without a bean color, a title containing "商城" gets a minus prefix and one fixed
				// color, and any other title gets a plus prefix and a different fixed color; both
				// show extcredits1 of log 0.
				if(integralDetailBeans.get(groupPosition).getTitle().contains("商城")){
					holder.item_integral_group_money.setTextColor(Color.parseColor("#51bd6d"));
					holder.item_integral_group_money.setText("- "+bean.getLogs().get(0).getExtcredits1());
				}else{
					holder.item_integral_group_money.setTextColor(Color.parseColor("#ff9901"));
					holder.item_integral_group_money.setText("+ "+bean.getLogs().get(0).getExtcredits1());
					
				}
				if(!bean.getLogs().get(0).getCreatetime().equals("")){
					holder.item_integral_group_time.setVisibility(View.VISIBLE);
					holder.item_integral_group_time.setText(""+bean.getLogs().get(0).getCreatetime());
				}else{
					holder.item_integral_group_time.setVisibility(View.GONE);
				}
			}else{
				if(integralDetailBeans.get(groupPosition).getTitle().contains("商城")){
					holder.item_integral_group_money.setTextColor(Color.parseColor("#51bd6d"));
					holder.item_integral_group_money.setText("0");
				}else{
					holder.item_integral_group_money.setTextColor(Color.parseColor("#ff9901"));
					holder.item_integral_group_money.setText("0");
				}
				holder.item_integral_group_time.setVisibility(View.GONE);
			}
		}
		// The arrow starts as details_close and switches to details_open only when the group is
		// expanded and has at least one log.
		if(integralDetailBeans.size()>0 && groupPosition<integralDetailBeans.size()){
			if((integralDetailBeans.get(groupPosition) != null) &&(integralDetailBeans.get(groupPosition).getLogs().size() != 0)){
				holder.iv_integral_arrow.setImageResource(R.drawable.details_close);
			}else{
				holder.iv_integral_arrow.setImageResource(R.drawable.details_close);
			}
			
			if(isExpanded){
				if(integralDetailBeans.get(groupPosition).getLogs().size()>0){
					holder.iv_integral_arrow.setImageResource(R.drawable.details_open);
				}
			}
		}
		// The arrow shows only when there are two or more logs, that is, when at least one child
		// exists. INVISIBLE rather than GONE keeps its space in the layout.
		if(integralDetailBeans.get(groupPosition).getLogs().size()>1){
			holder.iv_integral_arrow.setVisibility(View.VISIBLE);
		}else{
			holder.iv_integral_arrow.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
		ItemHolder holder = null;
		IntegralDetailBean bean = integralDetailBeans.get(groupPosition);
		if(convertView != null){
			holder = (ItemHolder) convertView.getTag();
		}else{
			convertView = View.inflate(mContext, R.layout.item_integral_detail_child, null);
			holder = new ItemHolder();
			holder.item_integral_child_time = (TextView) convertView.findViewById(R.id.item_integral_child_time);
			holder.item_integral_child_money = (TextView) convertView.findViewById(R.id.item_integral_child_money);
			holder.item_integral_child_line = convertView.findViewById(R.id.item_integral_child_line);
			holder.item_integral_child_divide = convertView.findViewById(R.id.item_integral_child_divide);
			convertView.setTag(holder);
		}
		
		// Applies the same styling rule as the group row, but to logs[childPosition + 1].
		if(bean.getColor() != null&&bean.getColor().length()>1){
			// Guards the shifted index; with the child count defined above, every child position
			// the list requests passes this check.
			if(integralDetailBeans.get(groupPosition).getLogs().size()>childPosition+1){
				holder.item_integral_child_time.setText(integralDetailBeans.get(groupPosition).getLogs().get(childPosition+1).getCreatetime());
				holder.item_integral_child_money.setTextColor(Color.parseColor(integralDetailBeans.get(groupPosition).getColor()));
				if(integralDetailBeans.get(groupPosition).getLogs().get(childPosition+1).getUser_show()!=null){
					holder.item_integral_child_money.setText(integralDetailBeans.get(groupPosition).getLogs().get(childPosition+1).getUser_show());
				}
			}
		}else{
			if(integralDetailBeans.get(groupPosition).getLogs().size()>childPosition+1){
				holder.item_integral_child_time.setText(integralDetailBeans.get(groupPosition).getLogs().get(childPosition+1).getCreatetime());
				// Uses the same minus/plus rule as the group row, but with no space after the
				// sign.
				if(integralDetailBeans.get(groupPosition).getTitle().contains("商城")){
					holder.item_integral_child_money.setTextColor(Color.parseColor("#51bd6d"));
					holder.item_integral_child_money.setText("-"+bean.getLogs().get(childPosition+1).getExtcredits1());
				}else{
					holder.item_integral_child_money.setTextColor(Color.parseColor("#ff9901"));
					holder.item_integral_child_money.setText("+"+bean.getLogs().get(childPosition+1).getExtcredits1());
				}
			}
		}
		// The last child has position logs.size() - 2: with 4 logs the children are 0 to 2 and the
		// last is 2. The last child hides its connecting line and shows the divider; every other
		// child does the reverse, which also resets recycled rows.
		if(integralDetailBeans.get(groupPosition).getLogs().size()>1 &&(childPosition == integralDetailBeans.get(groupPosition).getLogs().size()-2)){
			holder.item_integral_child_line.setVisibility(View.INVISIBLE);
			holder.item_integral_child_divide.setVisibility(View.VISIBLE);
		}else{
			holder.item_integral_child_line.setVisibility(View.VISIBLE);
			holder.item_integral_child_divide.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		return true;
	}
	
	/**
	 * Caches the group row's views so that recycled rows skip repeated lookups.
	 */
	private class GroupHolder{
		public TextView item_integral_group_title;
		public TextView item_integral_group_money;
		public TextView item_integral_group_time;
		public ImageView iv_integral_arrow;
	}
	/**
	 * Caches the child row's views; line and divide are plain Views whose visibility getChildView
	 * toggles.
	 */
	private class ItemHolder{
		public TextView item_integral_child_time;
		public TextView item_integral_child_money;
		public View item_integral_child_line;
		public View item_integral_child_divide;
	}

}
