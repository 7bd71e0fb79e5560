/*
 * Collects a declared insurance value for a delivery order in a dialog that moves between three
 * layouts by toggling view visibility: a first screen with the agreement checkbox and link, the
 * scrolling agreement text, and the value input with a live fee. Clicks on the buttons all go
 * through onClick, which uses the type field and the agreement flag to choose the next layout. A
 * text watcher keeps insuranceValue and the shown fee in step with the input. The confirm button
 * on the input screen hands the value to the listener and closes the dialog.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.utils.ToastUtil;

import java.math.BigDecimal;

public class DeliverInsuranceDialog extends Dialog implements
		android.view.View.OnClickListener {

	private Context context;
	private DialogInsuranceListener listener;
	private LinearLayout bottom_ll_first;
	private LinearLayout bottom_ll_protocel;
	private LinearLayout insurance_link_item;
	private LinearLayout insurance_bg_ll;
	/**
	 * Which screen the bottom bar buttons act on: 1 while the agreement text is open, 2 on the
	 * value input screen, and 0 once either bar button has been handled. The constructor value
	 * decides how the first bar click behaves.
	 */
	private int type;
	private TextView insurance_link;// 保险协议
	private RelativeLayout price_insurance_item;
	private LinearLayout deliver_protocol_link_item;
	private Button cancelBtn;
	private TextView insurance_tip_text;
	private TextView insurance_tip;// 小提示
	private TextView confirmBtn_protocel;
	private Button confirmBtn;
	private TextView cancelBtn_protocel;
	private TextView price;
	/**
	 * Integer part of the typed value, capped at 1000000; this is what onConfirm receives, not the
	 * fee.
	 */
	private int insuranceValue = 0;// 保价值
	private String insurancePrice = "2.00";// 保价费用
	private ImageView sel;
	private boolean isSelectPro = false;// 记录是否选中保险协议
	private ScrollView protocel;
	private EditText editText;

	public DeliverInsuranceDialog(Context context,
			DialogInsuranceListener listener, int type) {
		super(context, R.style.deliverOrderProcelDialog);
		this.context = context;
		this.listener = listener;
		this.type = type;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The dialog can be closed by its buttons or back, but not by touching outside.
		setCanceledOnTouchOutside(false);
		initBindView();
	}

	public void initBindView() {
		// Views are looked up only after setContentView; the click wiring below sends all six
		// clickable views to onClick.
		setContentView(R.layout.deliver_insurance_price_dialog);
		cancelBtn = (Button) findViewById(R.id.deliver_order_cancel_btn);
		insurance_tip_text = (TextView) findViewById(R.id.insurance_tip_text);
		confirmBtn = (Button) findViewById(R.id.deliver_order_confirm_btn);
		cancelBtn_protocel = (TextView) findViewById(R.id.insurance_protocel_cancel_btn);
		confirmBtn_protocel = (TextView) findViewById(R.id.insurance_protocel_confirm_btn);
		sel = (ImageView) this.findViewById(R.id.deliver_protocol_sel_img);
		protocel = (ScrollView) this.findViewById(R.id.insurance_protocol);
		bottom_ll_first = (LinearLayout) this
				.findViewById(R.id.insurance_bottom_first);
		price = (TextView) findViewById(R.id.price_insurance);
		insurance_bg_ll = (LinearLayout) this.findViewById(R.id.insurance_bg);
		insurance_tip = (TextView) findViewById(R.id.insurance_tip); 
		insurance_link = (TextView) findViewById(R.id.deliver_protocol_link);
		price_insurance_item = (RelativeLayout) this
				.findViewById(R.id.price_insurance_item);
		bottom_ll_protocel = (LinearLayout) this
				.findViewById(R.id.bottom_ll_protocel);
		deliver_protocol_link_item = (LinearLayout) this
				.findViewById(R.id.deliver_protocol_link_item);
		editText = (EditText) this.findViewById(R.id.textInput_insurance_price);

		insurance_link.setOnClickListener(this);
		cancelBtn.setOnClickListener(this);
		confirmBtn.setOnClickListener(this);
		cancelBtn_protocel.setOnClickListener(this);
		confirmBtn_protocel.setOnClickListener(this);
		sel.setOnClickListener(this);

		editText.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Empty input or a literal "0" clears the value and shows a zero fee without
				// parsing.
				if (s.toString().equals("") || s.toString().equals("0")) {
					price.setText("¥0.00");
					insuranceValue = 0;
				} else {
					// intValue drops any fraction, so "0.5" gives a value of 0, falls into the
					// else branch and shows ¥0.00; input above 1000000 is capped.
					BigDecimal entered = new BigDecimal(s.toString());
					insuranceValue = entered.compareTo(new BigDecimal(1000000)) > 0 ? 1000000
							: entered.intValue();
					// Values from 1 to 250 show a flat ¥2.00 fee; larger values are charged at 0.8
					// percent.
					if (insuranceValue > 0 && insuranceValue <= 250) {
						price.setText("¥2.00");
					}else{
						// Rewriting the field to "1000000" fires this watcher again, which then
						// works out the fee for the capped value.
						if (entered.compareTo(new BigDecimal(1000000)) > 0) {
							editText.setText("1000000");
							insuranceValue = 1000000;
						}
						// Building b from the string "0.008" keeps the rate exact, so 500 gives
						// 4.000 shown as ¥4.00, 1234 gives 9.872 shown as ¥9.87, and the cap gives
						// ¥8000.00.
						BigDecimal a = new BigDecimal(Integer.toString(insuranceValue)) ; 
		                BigDecimal b = new BigDecimal(Double.toString((0.008))); 
						BigDecimal bigDecimal = a.multiply(b) ;
						// 截断保留两位小数
						bigDecimal = bigDecimal.setScale(2, BigDecimal.ROUND_DOWN);
						insurancePrice = bigDecimal.toString();
						price.setText("¥" + insurancePrice);
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

	}

	@Override
	public void show() {
		super.show();
	}

	@Override
	public void hide() {
		super.hide();
	}

	/**
	 * Host callbacks: onCancel after the first screen's cancel button, and onConfirm with the
	 * integer insurance value as text.
	 */
	public interface DialogInsuranceListener {
		public abstract void onCancel();

		public abstract void onConfirm(String price);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			// Moving on to the value input requires the agreement to be ticked; otherwise a toast
			// asks for it.
			case R.id.deliver_order_confirm_btn:
				if (isSelectPro) {
					type = 2;
					insurance_tip_text.setVisibility(View.VISIBLE);
					deliver_protocol_link_item.setVisibility(View.GONE);
					bottom_ll_protocel.setVisibility(View.VISIBLE);
					bottom_ll_first.setVisibility(View.GONE);
					insurance_bg_ll.setVisibility(View.GONE);
					insurance_tip.setVisibility(View.GONE);
					price_insurance_item.setVisibility(View.VISIBLE);
					confirmBtn_protocel.setText("确定下单");
				} else {
					ToastUtil.show("请先同意协议");
				}
				break;
			// Cancel in the bottom bar returns to the first screen. From the agreement text it
			// hides that text; from the input screen it hides the price row, restores the bar
			// label and closes the keyboard.
			case R.id.insurance_protocel_cancel_btn:
				if (type == 1) {
					deliver_protocol_link_item.setVisibility(View.VISIBLE);
					bottom_ll_first.setVisibility(View.VISIBLE);
					insurance_bg_ll.setVisibility(View.VISIBLE);
					insurance_tip.setVisibility(View.VISIBLE);
					bottom_ll_protocel.setVisibility(View.GONE);
					protocel.setVisibility(View.GONE);
				} else {
					insurance_tip_text.setVisibility(View.GONE);
					deliver_protocol_link_item.setVisibility(View.VISIBLE);
					bottom_ll_protocel.setVisibility(View.GONE);
					bottom_ll_first.setVisibility(View.VISIBLE);
					insurance_bg_ll.setVisibility(View.VISIBLE);
					insurance_tip.setVisibility(View.VISIBLE);
					price_insurance_item.setVisibility(View.GONE);
					confirmBtn_protocel.setText("同意保价协议");
					hideSoftKeyboard(context, editText);
				}

				// With type back at 0, the next bar click takes the input-screen branch unless the
				// agreement link sets 1 again.
				type = 0;
				break;
			// With the agreement text open, confirming marks the agreement as accepted and ticks
			// the checkbox. On the input screen a positive value is reported, the dialog is
			// cancelled and its views are reset to the first screen.
			case R.id.insurance_protocel_confirm_btn:
				if (type == 1) {
					deliver_protocol_link_item.setVisibility(View.VISIBLE);
					bottom_ll_first.setVisibility(View.VISIBLE);
					insurance_bg_ll.setVisibility(View.VISIBLE);
					insurance_tip.setVisibility(View.VISIBLE);
					bottom_ll_protocel.setVisibility(View.GONE);
					protocel.setVisibility(View.GONE);
					isSelectPro = true;
					sel.setImageResource(R.drawable.insurance_icon_sel);

				} else {
					if (insuranceValue > 0) {
						listener.onConfirm(insuranceValue + "");
						this.cancel();
						deliver_protocol_link_item.setVisibility(View.VISIBLE);
						bottom_ll_protocel.setVisibility(View.GONE);
						bottom_ll_first.setVisibility(View.VISIBLE);
						insurance_bg_ll.setVisibility(View.VISIBLE);
						insurance_tip.setVisibility(View.VISIBLE);
						price_insurance_item.setVisibility(View.GONE);
						confirmBtn_protocel.setText("同意保价协议");
					} else {
						ToastUtil.show("请输入正确的保价金额！");
					}

				}
				type = 0;
				break;
			// The agreement link swaps the first screen for the agreement text and sets type 1 so
			// the bar buttons act on it.
			case R.id.deliver_protocol_link:
				type = 1;
				deliver_protocol_link_item.setVisibility(View.GONE);
				bottom_ll_first.setVisibility(View.GONE);
				insurance_bg_ll.setVisibility(View.GONE);
				insurance_tip.setVisibility(View.GONE);
				bottom_ll_protocel.setVisibility(View.VISIBLE);
				protocel.setVisibility(View.VISIBLE);
				confirmBtn_protocel.setText("同意保价协议");
				break;
			// The dialog is cancelled before the listener is told.
			case R.id.deliver_order_cancel_btn:
				this.cancel();
				listener.onCancel();
				break;
			// Toggles the agreement flag and its icon; the agreement screen's confirm can also set
			// the flag.
			case R.id.deliver_protocol_sel_img:
				if (isSelectPro) {
					isSelectPro =false ;
					sel.setImageResource(R.drawable.insurance_icon_nor);
				}else {
					isSelectPro =true ;
					sel.setImageResource(R.drawable.insurance_icon_sel);
				}
				break;

			default:
				break;
		}
	}

	/**
	 * Hides the soft keyboard for the window that holds the given field; the context must supply
	 * the input method service.
	 */
	public static void hideSoftKeyboard(Context context, EditText editText) {
		InputMethodManager im = (InputMethodManager) context
				.getSystemService(Context.INPUT_METHOD_SERVICE);
		im.hideSoftInputFromWindow(editText.getWindowToken(), 0);
	}

}
