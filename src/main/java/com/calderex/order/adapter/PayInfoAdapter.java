/*
 * Turns one JSON payment summary into a two-level expandable list: the "order" object becomes the
 * single group row and its "detail" entries become child rows. Parsing runs once in the
 * constructor and fills two lists. Nested "detail" arrays inside each entry are flattened into the
 * same child list and flagged with setChild(true), so the child view can show them in a different
 * text view. Every group reports the whole child list, whatever its position. Group rows show a
 * rotating arrow only when any child exists, driven by two animations built once and shared by all
 * group views.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.pay.model.OrderPayInfoItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class PayInfoAdapter extends BaseExpandableListAdapter{
	
	/**
	 * Group rows; initPayInfoData adds at most one entry, so this list holds zero or one item.
	 */
	List<OrderPayInfoItem> orderPayInfoItems = new ArrayList<OrderPayInfoItem>();
	/**
	 * Flat child rows in JSON order, each top-level detail entry followed straight away by its
	 * nested entries; detail [{A, detail:[a1,a2]}, {B}] gives A, a1, a2, B, with a1 and a2 flagged
	 * as child.
	 */
	List<OrderPayInfoItem> orderPayInfoItemsChild = new ArrayList<OrderPayInfoItem>();
	Context mContext;
	
	public PayInfoAdapter(Context mContext,String json) {
		this.mContext = mContext;
		// Parsing and initAnimation both finish before the list can ask for views; getGroupView
		// starts animationGo or animationBack, so they must exist by then.
		initPayInfoData(json);
		initAnimation();
	}
	
	@Override
	public int getGroupCount() {
		return orderPayInfoItems.size();
	}

	
	@Override
	public int getChildrenCount(int groupPosition) {
		return orderPayInfoItemsChild.size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return orderPayInfoItems.get(groupPosition);
	}

	
	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return null;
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
		return true;
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		GroupHolder holder;
		// A recycled view carries the GroupHolder set by setTag below, so its child views are
		// reused without another findViewById.
		if (convertView != null) {
			holder = (GroupHolder) convertView.getTag();
		}else{
			convertView = View.inflate(mContext, R.layout.order_pay_info_parent, null);
			holder = new GroupHolder();
			holder.text = (TextView) convertView.findViewById(R.id.pay_info_title);
			holder.price = (TextView) convertView.findViewById(R.id.pay_info_money);
			holder.arrow = (ImageView) convertView.findViewById(R.id.pay_info_arrow);
			convertView.setTag(holder);
		}
		
		// Expanding plays a 0 to 180 degree turn and collapsing 180 to 360, so the arrow ends
		// pointing the original way; INVISIBLE rather than GONE keeps the arrow's space in the
		// row.
		if(orderPayInfoItemsChild.size()>0){
			holder.arrow.setVisibility(View.VISIBLE);
			if (isExpanded) {
				holder.arrow.startAnimation(animationGo);
			}else{
				holder.arrow.startAnimation(animationBack);
			}
		}else{
			holder.arrow.setVisibility(View.INVISIBLE);
		}
		
		holder.text.setText(orderPayInfoItems.get(groupPosition).getText());
		holder.price.setText((orderPayInfoItems.get(groupPosition).getPrice()+"元"));
		
		return convertView;
	}
	
	 /**
     * 第二层列表项视图
     */
	 public View getChildView(final int groupPosition, final int childPosition,
	            boolean isLastChild, View convertview, ViewGroup parent) {
		 ItemHolder holder;
		 if (convertview == null) {
			 convertview = LayoutInflater.from(mContext).inflate(
					 R.layout.order_pay_info_child, null);
			 holder = new ItemHolder();
			 holder.text = (TextView) convertview.findViewById(R.id.pay_info_child_title);
			 holder.childText = (TextView) convertview.findViewById(R.id.pay_info_child_child_title);
			 holder.price = (TextView) convertview.findViewById(R.id.pay_info_child_money);
			 convertview.setTag(holder);
		 } else {
			 holder = (ItemHolder) convertview.getTag();
		 }
		 
		 
		 // Both visibilities are set on each bind because a recycled row may last have shown the
		 // other kind of entry.
		 if(orderPayInfoItemsChild.get(childPosition).isChild()){
			 holder.text.setVisibility(View.GONE);
			 holder.childText.setVisibility(View.VISIBLE);
			 holder.childText.setText(orderPayInfoItemsChild.get(childPosition).getText());
		 }else{
			 holder.text.setVisibility(View.VISIBLE);
			 holder.childText.setVisibility(View.GONE);
			 holder.text.setText(orderPayInfoItemsChild.get(childPosition).getText());
		 }
		 holder.price.setText(orderPayInfoItemsChild.get(childPosition).getPrice()+"元");
		 
		 return convertview;
	  }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }
    
    /**
     * Expects {"order":{"text":..,"price":..,"detail":[...]}}; getString turns an object or array
     * value into its JSON text, which is then parsed again. Any exception, such as a missing
     * required key or a detail entry that is not an object, ends parsing and is only printed, so
     * rows added before the failure remain.
     */
    public void initPayInfoData(String data){
		 try {
				OrderPayInfoItem item = new OrderPayInfoItem();
				String json = new JSONObject(data).getString("order");
				item.setText(new JSONObject(json).getString("text"));
				String price = new JSONObject(json).getString("price");
				String detailJsonString = new JSONObject(json).getString("detail");
				item.setPrice(price);
				// The group is added before details are read, so a failure in the detail part
				// still leaves the header row.
				orderPayInfoItems.add(item);
				JSONArray detailJson = new JSONArray(detailJsonString);
				for(int i=0;i<detailJson.length();i++){
					OrderPayInfoItem child = new OrderPayInfoItem();
					JSONObject childObject = (JSONObject) detailJson.opt(i);
					// text and price are optional in detail entries; when absent the item keeps
					// whatever OrderPayInfoItem holds by default.
					if (childObject.has("text")) {
						String childMsg = childObject.getString("text");
						child.setText(childMsg);
					}
					if (childObject.has("price")) {
						String childPrice = childObject.getString("price");
						child.setPrice(childPrice);
					}
					// The parent entry is added before its nested entries, which is what places
					// them directly below it.
					orderPayInfoItemsChild.add(child);
					if(childObject.has("detail")){
						String childDeatilString = childObject.getString("detail");
						JSONArray childDetailArray = new JSONArray(childDeatilString);
						for(int j = 0;j<childDetailArray.length();j++){
							OrderPayInfoItem childChild = new OrderPayInfoItem();
							JSONObject jsonChildChild = (JSONObject) childDetailArray.opt(j);
							if (jsonChildChild.has("text")) {
								String childChildTextString = jsonChildChild.getString("text");
								childChild.setText(childChildTextString);
							}
							if (jsonChildChild.has("price")) {
								String childChildPriceString = jsonChildChild.getString("price");
								childChild.setPrice(childChildPriceString);
							}
							childChild.setChild(true);
							orderPayInfoItemsChild.add(childChild);
						}
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
    }
    
    RotateAnimation animationGo,animationBack;
    public void initAnimation(){
    	// Pivot 0.5 relative to self turns the arrow about its own centre; fillAfter keeps the
    	// final angle after the 500 ms run instead of snapping back.
    	animationGo= new RotateAnimation(0.0f, 180.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		animationGo.setDuration(500);
		animationGo.setRepeatCount(0);
		animationGo.setFillAfter(true);
		animationBack= new RotateAnimation(180.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f,
				 Animation.RELATIVE_TO_SELF, 0.5f);
		animationBack.setDuration(500);
		animationBack.setRepeatCount(0);
		animationBack.setFillAfter(true);
    }
    
    class GroupHolder{
    	public TextView text;
    	public ImageView arrow;
    	public TextView price;
    }
    
    class ItemHolder{
    	public TextView text;
    	public TextView childText;
    	public TextView price;
    }
}
