/*
 * Shows a dialog listing clothing items, each followed by its service rows, with a footer that
 * states the total, the chajia amount and their exact sum, all taken from a ShowChajiaEvent. The
 * constructor copies the event's values, and onCreate runs on first show. It binds the views,
 * formats the footer, flattens the nested data into one list and gives that list to an inner
 * multi-type adapter. Both the layout chooser and convert branch on whether an item is a
 * LuxuryClothBean, so the list may hold only cloth beans and LuxuryServiceName entries.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.base.BaseRecyclerViewAdapter;
import com.calderex.main.event.ShowChajiaEvent;
import com.calderex.order.model.LuxuryClothBean;
import com.calderex.order.model.LuxuryServiceName;
import com.calderex.utils.FastBlur;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class LuxuryChajiaDialog extends Dialog implements View.OnClickListener {
    Context context;
    Bitmap bitmap;
    String title;
    List clothBeans;
    private TextView tv_tips_title;
    private RelativeLayout rl_delivery_tips;
    private RecyclerView recycler_tips_list;
    private TextView price;
    private String total;
    private String chajia;

    /**
     * total and chajia must be decimal strings, since onCreate passes them to add().
     */
    public LuxuryChajiaDialog(Context context, int theme, String title, Bitmap bitmap, ShowChajiaEvent event) {
        super(context, theme);
        this.context = context;
        clothBeans = event.getClothBeans();
        total=event.getTotal();
        chajia=event.getChajia();
        this.title = title;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.luxury_chajiia_dialog);
        setCanceledOnTouchOutside(false);
        rl_delivery_tips = (RelativeLayout) findViewById(R.id.rl_delivery_tips);
        tv_tips_title = (TextView) findViewById(R.id.tv_tips_title);
        recycler_tips_list = (RecyclerView) findViewById(R.id.recycler_tips_list);
        price = (TextView) findViewById(R.id.footer_tip);
        findViewById(R.id.iv_close_btn).setOnClickListener(this);
        tv_tips_title.setText(title);
        // The arguments go in the order sum, total, chajia, and they must match the placeholders
        // of R.string.luxury_price.
        String tip = String.format(context.getString(R.string.luxury_price), add(total,chajia),total,chajia);
        price.setText(tip);
            // Each bean is followed by its own services: bean A with services a1 and a2, and bean
            // B with b1, give [A, a1, a2, B, b1], which is five rows.
            List list = new ArrayList<>();
        for (int i = 0; i < clothBeans.size(); i++) {
            list.add(clothBeans.get(i));

            for (int j = 0; j < ((LuxuryClothBean) clothBeans.get(i)).getServices().size(); j++) {
                list.add(((LuxuryClothBean) clothBeans.get(i)).getServices().get(j));
            }
        }
        final DeliveryFeeTipsAdapter adapter = new DeliveryFeeTipsAdapter(list, context, R.layout.luxury_item_dialog);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
        recycler_tips_list.setLayoutManager(linearLayoutManager);
        recycler_tips_list.setItemAnimator(new DefaultItemAnimator());

        // Cloth beans get the title layout and everything else gets the service row layout; keep
        // this in step with the instanceof branch in convert.
        adapter.setMultiTypeSupport(new BaseRecyclerViewAdapter.MultiTypeSupport<Object>() {

            @Override
            public int getLayoutId(Object object) {
                if (object instanceof LuxuryClothBean) {
                    return R.layout.luxury_title;
                } else {

                    return R.layout.luxury_item_dialog;
                }
            }
        });
        recycler_tips_list.setAdapter(adapter);
    }

    /**
     * Draws the region of bkg that lies behind view into a half-size bitmap, then sets
     * FastBlur.doBlur's result as the view's background. The view must be measured first, because
     * a zero width or height makes createBitmap throw. Example: a 1080×600 view at top 400 gives a
     * 540×300 bitmap, and bkg pixel (0,400) lands at (0,0).
     */
    private void blur(Bitmap bkg, View view) {

        long startMs = System.currentTimeMillis();
        float scaleFactor = 2;
        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth() / scaleFactor), (int) (view.getMeasuredHeight() / scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);

        Bitmap blurRes = FastBlur.doBlur(overlay, (int) 40, true);
        view.setBackground(new BitmapDrawable(context.getResources(), blurRes));

    }

    class DeliveryFeeTipsAdapter extends BaseRecyclerViewAdapter<Object> {

        public DeliveryFeeTipsAdapter(List<Object> tList, Context context, int mLayoutId) {
            super(tList, context, mLayoutId);
        }

        @Override
        public void convert(ViewHolder holder, Object item, int position) {


            if (tList.get(position) instanceof LuxuryClothBean) {
                holder.setText(R.id.title, ((LuxuryClothBean) item).getClothes_name());
            } else {
                LuxuryServiceName service = (LuxuryServiceName) item;

                holder.setText(R.id.name, service.getClothes_name());
                // A null price shows as ¥0.00; any other value is printed unchanged.
                holder.setText(R.id.price, "¥" + (service.getPrice() == null ? "0.00" : service.getPrice()));
                holder.setText(R.id.count, "x"+(service.getCount() == null ? "0.00" : service.getCount()));
                // getIs_deleted() must be non-null. The value "1" shows the line view, and any
                // other value removes it with GONE.
                if (service.getIs_deleted().equals("1")) {
                    holder.setViewVisibility(R.id.line, View.VISIBLE);
                } else {
                    holder.setViewVisibility(R.id.line, View.GONE);
                }
            }
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

    }

    @Override
    public void show() {
        super.show();
        setCanceledOnTouchOutside(false);
    }

    /**
     * Null until onCreate has inflated the layout.
     */
    public View getBackGroundView() {
        return rl_delivery_tips;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close_btn) {
            dismiss();
        }
    }

    /**
     * Returns the exact BigDecimal sum, which keeps the larger scale: "12.50" plus "3.5" gives
     * "16.00". A null argument throws NullPointerException, and non-numeric text throws
     * NumberFormatException.
     */
    public String add(String totalprice,String price){
        BigDecimal b1 = new BigDecimal(totalprice);
        BigDecimal b2 = new BigDecimal(price);
        BigDecimal res = b1.add(b2);
        return res.toString();
    }
}
