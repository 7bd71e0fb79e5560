/*
 * Shows a full-screen bottom popup with a promotional image, loaded by Glide, and a close icon,
 * built from a DialogBean. setData stores the host activity and the bean and inflates the content
 * view at once, so it must be called before show. show creates the PopupWindow on its first call
 * and reuses it afterwards. Tapping the image routes by login state and by the bean's app type or
 * URL to a web page, an in-app screen or the login screen. The close icon and the back key dismiss
 * the popup, and cancel dismisses it if it exists.
 */
package com.calderex.uikit.dialog;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.main.model.DialogBean;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.net.BaseNetActivity;
import com.calderex.user.activity.LoginActivity;
import com.calderex.utils.GetClassUtil;
import com.calderex.web.JsBrigeWebviewActivity;

public class ActivityDailog {
   private BaseNetActivity context;
   private DialogBean dialogBean;
   private PopupWindow popupWindow;

   public void setData(BaseNetActivity context,DialogBean dialogBean){
       this.context=context;
       this.dialogBean=dialogBean;
       // The bean must be assigned before this call, because building the view reads its image
       // address.
       this.suggestionContainerLayoutView = createSuggestionContainerView(context);
   }

   public void show(View parent){
       // The first call builds the window; later calls show the same instance again.
       if(popupWindow==null){
           popupWindow = new PopupWindow(suggestionContainerLayoutView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
           popupWindow.setOutsideTouchable(true);
           popupWindow.setTouchable(true);
           popupWindow.setFocusable(true);
           popupWindow.setClippingEnabled(false);
           popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
           // This replaces the white background set just before, leaving a translucent black
           // backdrop behind the full-screen content.
           popupWindow.setBackgroundDrawable(new ColorDrawable(0x55000000));
           popupWindow.setAnimationStyle(R.style.AnimBottom);
           popupWindow.showAtLocation( parent , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
           popupWindow.update();
       }else{
           popupWindow.showAtLocation( parent , Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,0);
           popupWindow.update();
       }
   }

    private View suggestionContainerLayoutView;
    private View createSuggestionContainerView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View suggestionContainerLayoutView = inflater.inflate(
                R.layout.dialog_activity, null, false);
                ImageView ad_image=(ImageView)suggestionContainerLayoutView.findViewById(R.id.ad_image);
                Glide.with(context).load(dialogBean.getImg()).into(ad_image);
                ad_image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A user who is not logged in is sent to LoginActivity, and the popup
                        // stays open. For a logged-in user a non-empty app type takes priority
                        // over the plain URL. If both are empty the tap does nothing.
                        if (ActivityDailog.this.context.isLogin()) {
                            if (!TextUtils.isEmpty(dialogBean.getApp_type())) {
                                // Type "other" dismisses the popup and opens the bean's app URL in
                                // the web view activity. Any other type is wrapped in an
                                // InAppUrlBean and mapped by GetClassUtil to an activity class,
                                // without dismissing the popup.
                                if(dialogBean.getApp_type().equals("other")){
                                    popupWindow.dismiss();
                                    Intent other = new Intent();
                                    other.putExtra("title", dialogBean.getTitle());
                                    other.putExtra("url", dialogBean.getApp_url());
                                    other.setClass(ActivityDailog.this.context, JsBrigeWebviewActivity.class);
                                    ActivityDailog.this.context.startActivity(other);
                                }else {
                                    InAppUrlBean inAppUrlBean = new InAppUrlBean();
                                    inAppUrlBean.setType(dialogBean.getApp_type());
                                    ActivityDailog.this.context.startActivity(new Intent(ActivityDailog.this.context, GetClassUtil.getDialogToClsss(inAppUrlBean)));
                                }
                            } else if (!TextUtils.isEmpty(dialogBean.getUrl())) {
                                popupWindow.dismiss();
                                Intent other = new Intent();
                                other.putExtra("title", dialogBean.getTitle());
                                other.putExtra("url", dialogBean.getUrl());
                                other.setClass(ActivityDailog.this.context, JsBrigeWebviewActivity.class);
                                ActivityDailog.this.context.startActivity(other);
                            }
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(ActivityDailog.this.context, LoginActivity.class);
                            ActivityDailog.this.context.startActivity(intent);
                        }
                    }
                });
                ImageView close=(ImageView)suggestionContainerLayoutView.findViewById(R.id.close);
                close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        popupWindow.dismiss();
                    }
                });
        suggestionContainerLayoutView.requestFocus();
        // The root must be focusable in touch mode to receive the back key handled below.
        suggestionContainerLayoutView.setFocusableInTouchMode(true);
        suggestionContainerLayoutView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View view, int i, KeyEvent keyEvent) {
                // Back is consumed only while the popup is showing; otherwise it passes on to the
                // default handling.
                if(i == KeyEvent.KEYCODE_BACK&&popupWindow.isShowing()){
                    popupWindow.dismiss();
                    return  true;
                }
                return false;
            }
        });
        return suggestionContainerLayoutView;
    }

    public void cancel(){
        // Does nothing if show was never called.
        if(popupWindow!=null){
            popupWindow.dismiss();
        }
    }

    public void clear(){
        
    }
}
