/*
 * Shows a bottom-anchored, full-width dialog with a title and a list of tip strings, and can give
 * its panel a background made from a supplied bitmap. onCreate binds the views and fills the list
 * through QuickWashTipAdapter. It then posts the background work to run after layout and finally
 * sizes the window. Outside taps do not dismiss it; the close button does.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;
import com.calderex.order.adapter.QuickWashTipAdapter;
import com.calderex.utils.FastBlur;

import java.util.List;

public class QuickWashTipDialog extends Dialog implements View.OnClickListener{
	private Context context;
    String title ;
    Bitmap bitmap;
    private TextView tv_tips_title;
    private RelativeLayout rl_delivery_tips;
    private RecyclerView recycler_tips_list;
	private List<String> tips;
	private int theme;

	public QuickWashTipDialog(Context context, int theme, String title, Bitmap bitmap,List<String> tips) {
		super(context,theme);
		this.context = context;
        this.title = title;
        this.bitmap = bitmap;
		this.tips = tips;
		this.theme = theme;
	}


	@Override
    protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.rule_quick_wash);
		setCanceledOnTouchOutside(false);
		rl_delivery_tips = (RelativeLayout) findViewById(R.id.rl_delivery_tips);
        tv_tips_title = (TextView) findViewById(R.id.tv_tips_title);
		recycler_tips_list = (RecyclerView) findViewById(R.id.recycler_tips_list);
		findViewById(R.id.iv_close_btn).setOnClickListener(this);

        tv_tips_title.setText(title);
        QuickWashTipAdapter adapter = new QuickWashTipAdapter(tips,context,R.layout.quick_wash_list);
		LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context);
		recycler_tips_list.setLayoutManager(linearLayoutManager);
		recycler_tips_list.setAdapter(adapter);
        // Posted so it runs after the panel is laid out, because blur needs a non-zero measured
        // size that the view lacks during onCreate. A null bitmap leaves the background as the
        // layout defines it.
        rl_delivery_tips.post(new Runnable() {
            @Override
            public void run() {
                if(bitmap!=null){
                    blur(bitmap,rl_delivery_tips);
                }

            }
        });
		Window window = getWindow();
		window.setGravity(Gravity.BOTTOM); //此处可以设置dialog显示的位置
		View decorView = window.getDecorView();
		// Clears the decor view's default padding so the MATCH_PARENT width reaches the screen
		// edges.
		decorView.setPadding(0, 0, 0, 0);
		WindowManager.LayoutParams lp = window.getAttributes();

		lp.width = WindowManager.LayoutParams.MATCH_PARENT; //设置宽度
		lp.height = WindowManager.LayoutParams.WRAP_CONTENT;

		// Window attributes take effect only once they are written back with setAttributes.
		window.setAttributes(lp);
	}

	/**
	 * Draws the region of bkg behind view, offset by the view's left and top, at scale 1/2. For
	 * example, a 720×400 view gives a 360×200 bitmap, which FastBlur.doBlur processes before it
	 * becomes the view's background.
	 */
	private void blur(Bitmap bkg, View view) {

        long startMs = System.currentTimeMillis();
        float scaleFactor = 2;
        Bitmap overlay = Bitmap.createBitmap((int) (view.getMeasuredWidth()/scaleFactor), (int) (view.getMeasuredHeight()/scaleFactor), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(overlay);
        canvas.translate(-view.getLeft()/scaleFactor, -view.getTop()/scaleFactor);
        canvas.scale(1/scaleFactor, 1/scaleFactor);
        Paint paint = new Paint();
        paint.setFlags(Paint.FILTER_BITMAP_FLAG);
        canvas.drawBitmap(bkg, 0, 0, paint);

        Bitmap blurRes= FastBlur.doBlur(overlay,(int)40,true);
        view.setBackground(new BitmapDrawable(context.getResources(),blurRes));

    }


    @Override
    public void show() {
        super.show();
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_close_btn) {
            dismiss();
        }
    }
}
