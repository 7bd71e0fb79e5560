/*
 * Shows a titled list of delivery fee tips in a dialog whose background is a blurred copy of a
 * caller-supplied bitmap. onCreate sets the title, binds the inner adapter to the list, and posts
 * the blur so it runs once the background layout has a measured size. Each row shows an optional
 * heading with an icon, followed by its tip lines joined by newlines. Touches outside are ignored,
 * and the close icon dismisses the dialog.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.order.model.DeliveryFeeTipsBean;
import com.calderex.utils.FastBlur;

import java.util.List;

public class DeliveryTipsDialog extends Dialog implements View.OnClickListener {
    Context context;
    List<DeliveryFeeTipsBean> deliveryFeeTipsBeen;
    private RelativeLayout rl_delivery_tips;
    private TextView tv_tips_title;
    private RecyclerView recycler_tips_list;
    String title;
    /**
     * Image to blur behind the content; when it is null the background is left unchanged.
     */
    Bitmap bitmap;

    public DeliveryTipsDialog(Context context, int theme, List<DeliveryFeeTipsBean> deliveryFeeTipsBeen, String title, Bitmap bitmap) {
        super(context, theme);
        this.context = context;
        this.deliveryFeeTipsBeen = deliveryFeeTipsBeen;
        this.title = title;
        this.bitmap = bitmap;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.delivery_tips_dialog);
        setCanceledOnTouchOutside(false);
        rl_delivery_tips = (RelativeLayout) findViewById(R.id.rl_delivery_tips);
        tv_tips_title = (TextView) findViewById(R.id.tv_tips_title);
        recycler_tips_list = (RecyclerView) findViewById(R.id.recycler_tips_list);
        findViewById(R.id.iv_close_btn).setOnClickListener(this);
        tv_tips_title.setText(title);
        // Posting defers the blur until after layout, because blur sizes its bitmap from the
        // measured width and height, which are zero before then.
        rl_delivery_tips.post(new Runnable() {
            @Override
            public void run() {
                if (null != bitmap) {
                    blur(bitmap, rl_delivery_tips);
                }
            }
        });
        DeliveryFeeTipsAdapter deliveryFeeTipsAdapter = new DeliveryFeeTipsAdapter(deliveryFeeTipsBeen);
        LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        recycler_tips_list.setLayoutManager(layoutManager);
        recycler_tips_list.setItemAnimator(new DefaultItemAnimator());
        recycler_tips_list.setAdapter(deliveryFeeTipsAdapter);

    }

    /**
     * Draws the part of bkg under view into a half-size bitmap, blurs it and sets it as the view's
     * background. For a 600x400 view at left 20 and top 100, the overlay is 300x200, and the
     * translate and scale map bkg pixel (20,100) to (0,0), so only the region behind the view is
     * kept.
     */
    private void blur(Bitmap bkg, View view) {
        long startMs = System.currentTimeMillis();
        float scaleFactor = 2;
        float radius = 40;
        Bitmap overlay = Bitmap.createBitmap((int) (view
                .getMeasuredWidth() / scaleFactor), (int) (view.getMeasuredHeight() / scaleFactor),
                Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.translate(-view.getLeft() / scaleFactor, -view.getTop() / scaleFactor);
        canvas.scale(1 / scaleFactor, 1 / scaleFactor);
        Paint paint = new Paint();
        // Bitmap filtering smooths the half-scale drawing before the blur.
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);
        // The reduced bitmap is stretched back over the full-size view as a drawable, so a radius
        // of 40 spreads over about twice as many view pixels.
        overlay = FastBlur.doBlur(overlay, (int) radius, true);
        view.setBackground(new BitmapDrawable(context.getResources(), overlay));
    }

    @Override
    public void show() {
        super.show();
        // Outside touches are switched off again each time the dialog is shown.
        this.setCanceledOnTouchOutside(false);
    }

    /**
     * Returns the view that receives the blurred background; it is null before onCreate has run.
     */
    public View getBackGroundView() {
        return rl_delivery_tips;
    }

    /**
     * Binds each tip to a row; it holds the same list reference the dialog was given.
     */
    class DeliveryFeeTipsAdapter extends RecyclerView.Adapter<DeliveryFeeTipsAdapter.WalletViewHolder> {
        List<DeliveryFeeTipsBean> deliveryFeeTipsBeen;

        public DeliveryFeeTipsAdapter(List<DeliveryFeeTipsBean> deliveryFeeTipsBeen) {
            this.deliveryFeeTipsBeen = deliveryFeeTipsBeen;
        }

        @Override
        public WalletViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_delivery_tips_layout, parent, false);
            WalletViewHolder viewHolder = new WalletViewHolder(view);
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(WalletViewHolder holder, final int position) {
            // A heading appears only for titles longer than one character. Otherwise the view is
            // made INVISIBLE, so it still keeps its space in the row.
            if (deliveryFeeTipsBeen.get(position).getTitle() != null && deliveryFeeTipsBeen.get(position).getTitle().length() > 1) {
                holder.tv_delivery_tips_title.setVisibility(View.VISIBLE);
                // The first row gets a different icon from all later rows. setBounds is needed
                // because setCompoundDrawables draws with the drawable's own bounds.
                if (position == 0) {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.multiple_categroy_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tv_delivery_tips_title.setCompoundDrawables(drawable, null, null, null);
                } else {
                    Drawable drawable = context.getResources().getDrawable(R.drawable.singal_categroy_icon);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.tv_delivery_tips_title.setCompoundDrawables(drawable, null, null, null);
                }

                // The leading space separates the text from the icon.
                holder.tv_delivery_tips_title.setText(" " + deliveryFeeTipsBeen.get(position).getTitle());
            } else {
                holder.tv_delivery_tips_title.setVisibility(View.INVISIBLE);
            }
            // Joins the detail lines with newlines and no trailing newline, so details [a, b] show
            // as two lines; an empty list gives empty text.
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < deliveryFeeTipsBeen.get(position).getDetails().size(); i++) {
                stringBuffer.append(deliveryFeeTipsBeen.get(position).getDetails().get(i));
                if (i != deliveryFeeTipsBeen.get(position).getDetails().size() - 1) {
                    stringBuffer.append("\n");
                }
            }
            holder.tv_delivery_tips_content.setText(stringBuffer.toString());
        }

        @Override
        public int getItemCount() {
            // A null list shows no rows.
            if (deliveryFeeTipsBeen == null) {
                return 0;
            } else {
                return deliveryFeeTipsBeen.size();
            }
        }

        public class WalletViewHolder extends RecyclerView.ViewHolder {
            public TextView tv_delivery_tips_content;
            public TextView tv_delivery_tips_title;

            public WalletViewHolder(View itemView) {
                super(itemView);
                tv_delivery_tips_content = (TextView) itemView.findViewById(R.id.tv_delivery_tips_content);
                tv_delivery_tips_title = (TextView) itemView.findViewById(R.id.tv_delivery_tips_title);
            }
        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_close_btn) {
            dismiss();
        }
    }
}
