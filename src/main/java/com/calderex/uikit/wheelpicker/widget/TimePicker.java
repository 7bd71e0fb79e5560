/*
 * Shows a full-screen bottom popup with two RecyclerViews: days on one side and the chosen day's
 * service times on the other, with a dim mask view added to the activity's WindowManager. The
 * first setData inflates the view and builds both adapters over the shared days and times lists.
 * Later setData calls with isClick reload those lists in place and reselect the first day. show
 * must follow a setData call, since it notifies timeAdapter, and a tapped slot reaches the caller
 * through ComfirmListener.
 */
package com.calderex.uikit.wheelpicker.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.calderex.activity.R;

import java.util.ArrayList;
import java.util.List;

public class TimePicker {

    private boolean scrolling = false;
    private PopupWindow popupWindow;
    private View suggestionContainerLayoutView, maskView;
    private Context context;
    private RecyclerView dateList, timeList;
    private DayAdapter dayAdapter;
    private TimeAdapter timeAdapter;
    private WindowManager wm;
    private List<FastDateTimeBean> timeBeans;
    private ComfirmListener comfirmListener;

    /**
     * True until the first setData, which is the only call that inflates the view and creates the
     * adapters.
     */
    private boolean isInit = true;
    private int flag;

    /**
     * Context, listener and flag are stored on every call, but the adapters keep the listener and
     * flag they got on the first call.
     */
    public void setData(Context context, List<FastDateTimeBean> data, ComfirmListener comfirmListener, int flag, boolean isClick) {
        this.flag = flag;
        this.context = context;
        this.comfirmListener = comfirmListener;
        this.timeBeans = data;
        wm = ((Activity) context).getWindowManager();

        if (isInit) {
            isInit = false;
            suggestionContainerLayoutView = createSuggestionContainerView(context);
        } //刷新右侧时间
        else if (isClick) {
            // Refills the shared lists in place rather than replacing them, because the adapters
            // hold these same list objects. The first day must have at least one service time, or
            // the get(0) below throws.
            times.clear();
            times.addAll(timeBeans.get(0).getService_times());
            days.clear();
            days.addAll(timeBeans);
            // Only index 0 is marked selected; other days keep whatever flag their beans carry.
            for (int i = 0; i < days.size(); i++) {
                if (i == 0) {
                    days.get(i).setSelected(true);
                }
            }
            // Makes the first slot of the first day the one whose flag the next time tap clears.
            timeAdapter.setLastServiceTime(timeBeans.get(0).getService_times().get(0));
            dayAdapter.notifyDataSetChanged();
            timeAdapter.notifyDataSetChanged();
        }


    }

    public void show(View v) {


        // Rebinds the time rows before showing; timeAdapter exists only after the first setData.
        timeAdapter.notifyDataSetChanged();


        // The mask is removed by the close, mask-tap and mask-Back handlers, and by the popup's
        // dismiss listener when the popup itself closes on Back.
        if (popupWindow == null) {
            addMaskView();
            //分别的是width和height
            popupWindow = new PopupWindow(suggestionContainerLayoutView,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setTouchable(true);
            popupWindow.setFocusable(true);
            popupWindow.setAnimationStyle(R.style.AnimBottom);
            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.update();
            popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    removeMaskView();
                }
            });
        } else {
            addMaskView();
            popupWindow.showAtLocation(v, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            popupWindow.update();
        }
    }
    /**
     * Backing lists shared with the adapters; both are filled from timeBeans and only changed in
     * place.
     */
    List<FastDateTimeBean> days = new ArrayList<>();
    List<FastServiceTimeBean> times = new ArrayList<>();

    private View createSuggestionContainerView(Context context) {
        View view = LayoutInflater.from(context).inflate(
                R.layout.times_layout, null, false);
        dateList = (RecyclerView) view.findViewById(R.id.date);
        timeList = (RecyclerView) view.findViewById(R.id.time);

        // The time list starts with the first day's slots; with null or empty data both lists stay
        // empty.
        times.clear();
        if (timeBeans != null && timeBeans.size() != 0) {
            times.addAll(timeBeans.get(0).getService_times());
        }

        // Built before dayAdapter, because the day adapter needs it and the time RecyclerView to
        // switch slots on a tap.
        timeAdapter = new TimeAdapter(times, context, R.layout.time_item, comfirmListener, flag);
        days.clear();

        if (timeBeans != null && timeBeans.size() != 0) {
            days.addAll(timeBeans);
        }

        dayAdapter = new DayAdapter(days, context, R.layout.day_item, timeAdapter, timeList);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(context);
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(context);

        timeList.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
        dateList.setLayoutManager(layoutManager);
        dateList.setAdapter(dayAdapter);
        timeList.setLayoutManager(layoutManager2);
        timeList.setAdapter(timeAdapter);
        View mask = view.findViewById(R.id.mask);
        // removeMaskView runs here and again from the dismiss listener; the second call finds
        // maskView null and does nothing.
        view.findViewById(R.id.close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMaskView();
                popupWindow.dismiss();
            }
        });
        mask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeMaskView();
                popupWindow.dismiss();
            }
        });
        view.requestFocus();
        view.setFocusableInTouchMode(true);
        // Back dismisses the popup only while it is showing and then consumes the key; the dismiss
        // listener removes the mask.
        view.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {//这是兼听返回键
                    if (popupWindow.isShowing()) {
                        popupWindow.dismiss();
                        return true;
                    }
                }
                return false;
            }
        });
        return view;
    }

    public void clear() {

    }

    public void cancel() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Each call makes a new full-screen view with a dim background and adds it through the
     * activity's window manager; Back on it removes it and dismisses the popup.
     */
    private void addMaskView() {
        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        lp.format = PixelFormat.TRANSLUCENT;
        lp.type = 1000;
        lp.windowAnimations = android.R.style.TextAppearance_DeviceDefault_DialogWindowTitle;
        lp.gravity = Gravity.CENTER;
        maskView = new View(context);
        maskView.setBackgroundColor(0x5F000000);
        maskView.setFitsSystemWindows(true);
        maskView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((keyCode == KeyEvent.KEYCODE_BACK)) {
                    removeMaskView();
                    popupWindow.dismiss();
                    return true;
                } else {
                    return false;
                }
            }
        });
        wm.addView(maskView, lp);
    }

    /**
     * The null check lets the close paths and the dismiss listener both call this without removing
     * the view twice.
     */
    public void removeMaskView() {
        if (maskView != null) {
            wm.removeViewImmediate(maskView);
            maskView = null;
        }
    }
}
