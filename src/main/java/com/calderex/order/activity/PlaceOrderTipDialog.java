/*
 * Shows a tip screen as an activity. show packs a type and two text lines into an Intent, and
 * onCreate reads them back to pick the header image and button background and to fill the two text
 * views. Type 1 selects the luxury image with the bg_2b1413_r8 button. Any other value, including
 * a missing extra that defaults to 0, selects the kuaixi pair. Tapping the confirm button or the
 * surrounding root closes the screen.
 */
package com.calderex.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.calderex.activity.R;

public class PlaceOrderTipDialog extends AppCompatActivity implements View.OnClickListener {

    FrameLayout fl_root ;
    FrameLayout fl_content ;
    TextView tv_content1;
    TextView tv_content2;
    TextView btn_confim;
    ImageView title_image;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_place_order_tip);
        // Binding must follow setContentView because the view lookups search the layout that was
        // just inflated.
        ButterKnife.bind(this);

        if(null != getIntent()){
            int type = getIntent().getIntExtra("type", 0);
            String content1 = getIntent().getStringExtra("content1");
            String content2 = getIntent().getStringExtra("content2");

            if(getIntent().getIntExtra("type", 0) == 1){
                title_image.setImageResource(R.drawable.bg_place_order_tip_luxury);
                btn_confim.setBackgroundResource(R.drawable.bg_2b1413_r8);
            }else{
                title_image.setImageResource(R.drawable.bg_place_order_tip_kuaixi);
                btn_confim.setBackgroundResource(R.drawable.bg_blue_8);
            }
            tv_content1.setText(getIntent().getStringExtra("content1"));
            tv_content2.setText(getIntent().getStringExtra("content2"));
        }
        btn_confim.setOnClickListener(this);
        fl_root.setOnClickListener(this);
        // fl_content gets a listener with no matching case, which makes it clickable, so taps
        // inside the content area are consumed there and don't reach fl_root, which would close
        // the screen.
        fl_content.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fl_root:
            case R.id.tv_btn_confim:
                this.finish();
                break;
        }
    }

    /**
     * The extra keys written here must match the ones onCreate reads.
     */
    public static void show(Activity activity, int type, String content1, String content2){
        Intent intent=new Intent(activity, PlaceOrderTipDialog.class);
        intent.putExtra("type", type);
        intent.putExtra("content1", content1);
        intent.putExtra("content2", content2);
        activity.startActivity(intent);
    }
}
