/*
 * Shows appraisal tip options as rows of text, each with a checkbox. With isCanCheck false, which
 * is always the case for the three-argument constructor, the boxes are clickable. Each toggle is
 * recorded in a private array, a comma-ended list of the checked option ids is rebuilt, and that
 * list is saved under Appraise_Give or Appraise_Get depending on isGive. With isCanCheck true the
 * boxes cannot be clicked. In both modes the shown checks come from the array passed in when there
 * is one, and from the private array otherwise.
 */
package com.calderex.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.activity.AppraiseInfoOption;
import com.calderex.activity.R;
import com.calderex.utils.SharedPreferencesUtil;

import java.util.List;

public class AppraiseTipsAdapter extends BaseAdapter {

    private Context mContext;

    public List<AppraiseInfoOption> appraiseOptions;
    /**
     * Preset selection from the four-argument constructor; when non-null it decides which boxes
     * show as checked.
     */
    public boolean[] appraiseOptionSelect;
    /**
     * Sized to the option count at construction; toggles write here, and rows read it only when
     * appraiseOptionSelect is null.
     */
    private boolean[] appraiseOptionSelectBak;
    /**
     * Holds the ids string last saved, and is cleared and rebuilt on every toggle.
     */
    StringBuffer selectId = new StringBuffer();

    /**
     * Only the three-argument constructor sets this, so the four-argument one always saves under
     * Appraise_Get.
     */
    boolean isGive ;
    /**
     * False makes the checkboxes clickable and saving; true makes them read-only.
     */
    boolean isCanCheck;

    public AppraiseTipsAdapter(Context mContext, List<AppraiseInfoOption> appraiseOptions, boolean isGive) {
        this.mContext = mContext;
        this.appraiseOptions = appraiseOptions;
        this.isGive = isGive;
        appraiseOptionSelectBak=new boolean[appraiseOptions.size()];
    }

    public AppraiseTipsAdapter(Context mContext, List<AppraiseInfoOption> appraiseOptions, boolean[] appraiseOptionSelect, boolean isCanCheck) {
        this.mContext = mContext;
        this.appraiseOptions = appraiseOptions;
        this.appraiseOptionSelect = appraiseOptionSelect;
        this.isCanCheck = isCanCheck;
        appraiseOptionSelectBak=new boolean[appraiseOptions.size()];
    }

    @Override
    public int getCount() {
        // Both branches give the list size, so an empty list yields zero rows.
        return appraiseOptions.size() == 0 ? 0 : appraiseOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return appraiseOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        ViewHolder viHolder = null;
        final AppraiseInfoOption appraiseOption  = appraiseOptions.size() > 0 ? appraiseOptions.get(position) : null;
        if(view != null) {
            viHolder = (ViewHolder) view.getTag();
        }else {
            view = View.inflate(mContext, 2130968643,null);
            viHolder = new ViewHolder(view);
            view.setTag(viHolder);
        }
        viHolder.tv_show_appraise_tips = (TextView) view.findViewById(R.id.tv_show_appraise_tips);
        viHolder.cb_appraise_select = (CheckBox) view.findViewById(R.id.cb_appraise_select);

        if(appraiseOption != null){
            viHolder.tv_show_appraise_tips.setText(appraiseOptions.get(position).getText());
        }
        // Removing the listener before setChecked keeps the restore of a recycled row's state from
        // firing the previous row's listener and overwriting its saved choice.
        viHolder.cb_appraise_select.setOnCheckedChangeListener(null);
        if(appraiseOptionSelect != null){
            // Example: with the array {true, false, true}, rows 0 and 2 show checked, while a row
            // at position 4 falls outside the array and shows unchecked.
            if(position<appraiseOptionSelect.length && appraiseOptionSelect[position]){
                viHolder.cb_appraise_select.setChecked(true);
            }else {
                viHolder.cb_appraise_select.setChecked(false);
            }
        }else if(appraiseOptionSelectBak != null){
            viHolder.cb_appraise_select.setChecked(position<appraiseOptionSelectBak.length && appraiseOptionSelectBak[position]);
        }
        if(!isCanCheck) {
            viHolder.cb_appraise_select.setClickable(true);
            viHolder.cb_appraise_select.setFocusable(true);
            viHolder.cb_appraise_select.setFocusableInTouchMode(true);
            viHolder.cb_appraise_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // The listener captures its own row position. Example: options with ids 5, 7
                    // and 9, with rows 0 and 2 checked, save "5,9,"; the trailing comma stays, and
                    // clearing every box saves an empty string.
                    appraiseOptionSelectBak[position] = isChecked;
                    selectId.replace(0, selectId.length(), "");

                    for(int i=0; i<appraiseOptionSelectBak.length; i++) {
                        if(appraiseOptionSelectBak[i]) {
                            selectId.append(appraiseOptions.get(i).getId()+",");
                        }
                    }
                    if(isGive) {
                        SharedPreferencesUtil.saveData(mContext,"Appraise_Give",selectId.toString());
                    }else {
                        SharedPreferencesUtil.saveData(mContext,"Appraise_Get",selectId.toString());
                    }
                }
            });
        }else {
            // Read-only rows keep whatever state setChecked gave them above and get no listener,
            // so tapping them changes nothing that is saved.
            viHolder.cb_appraise_select.setClickable(false);
            viHolder.cb_appraise_select.setFocusable(false);
            viHolder.cb_appraise_select.setFocusableInTouchMode(false);
        }

        return view;
    }

    static class ViewHolder {
        @Bind(R.id.tv_show_appraise_tips)
        TextView tv_show_appraise_tips;
        @Bind(R.id.cb_appraise_select)
        CheckBox cb_appraise_select;

        public ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
