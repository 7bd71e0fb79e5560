/*
 * BaseAdapter for appraisal options, where each row is a tip text with a CheckBox. While
 * isCanCheck is false, the boxes are editable: every change updates appraiseOptionSelectBak,
 * rebuilds a string of the checked option ids, and saves it through SPUtil. While isCanCheck is
 * true, the boxes are disabled and only display state. When appraiseOptionSelect is non-null it
 * decides what each box shows, and otherwise the backup array does.
 */
package com.calderex.order.adapter;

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
import com.edx.lib.utils.SPUtil;

import java.util.List;

public class AppraiseTipsAdapter extends BaseAdapter {

    /**
     * Chooses the storage key. Only the first constructor sets it, so an adapter built with the
     * second one saves under Appraise_Get.
     */
    boolean isGive;
    public List<AppraiseInfoOption> appraiseOptions;
    /**
     * Selection supplied from outside, which takes priority for display. Clicks write to
     * appraiseOptionSelectBak, not to this array.
     */
    public boolean[] appraiseOptionSelect;
    /**
     * Rebuilt from scratch on every check change.
     */
    StringBuffer selectId = new StringBuffer();
    private Context mContext;
    boolean isCanCheck;
    /**
     * Sized to the option count at construction. The options list must not grow afterwards,
     * because getView indexes this array by position without a bounds check.
     */
    private boolean[] appraiseOptionSelectBak;


    /**
     * Leaves appraiseOptionSelect null and isCanCheck false, which gives an editable list driven
     * by the backup array.
     */
    public AppraiseTipsAdapter(Context context, List<AppraiseInfoOption> appraiseOptions,boolean isGive) {
        this.mContext = context;
        this.appraiseOptions = appraiseOptions;
        this.isGive = isGive;
        appraiseOptionSelectBak = new boolean[appraiseOptions.size()];

    }

    public AppraiseTipsAdapter(Context context,List<AppraiseInfoOption> appraiseOptions, boolean[] orderAppraiseOptionSelect, boolean isCanCheck) {
        this.mContext = context;
        this.appraiseOptions = appraiseOptions;
        appraiseOptionSelect = orderAppraiseOptionSelect;
        this.isCanCheck = isCanCheck;
        appraiseOptionSelectBak = new boolean[appraiseOptions.size()];
    }

    @Override
    public int getCount() {
        return appraiseOptions.size();
    }

    @Override
    public Object getItem(int position) {
        return appraiseOptions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, final ViewGroup parent) {
        AppraiseInfoOption appraiseOption = appraiseOptions.size()>0?appraiseOptions.get(position):null;
        ViewHolder viewHolder = null;
        if (convertView != null) {
            viewHolder = (ViewHolder) convertView.getTag();
        } else {
            convertView = View.inflate(mContext, R.layout.appraise_gridview_item, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        }
        viewHolder.tv_show_appraise_tips = (TextView) convertView.findViewById(R.id.tv_show_appraise_tips);
        viewHolder.cb_appraise_select = (CheckBox) convertView.findViewById(R.id.cb_appraise_select);

        if (appraiseOption != null){
            viewHolder.tv_show_appraise_tips.setText(appraiseOptions.get(position).getText());
        }

        // The listener is removed before restoring the checked state. Otherwise, on a recycled
        // row, setChecked would fire the previous row's listener and write into that row's slot.
        viewHolder.cb_appraise_select.setOnCheckedChangeListener(null);
        if(appraiseOptionSelect!=null){
            // Positions past the end of the supplied array show as unchecked.
            if(position<appraiseOptionSelect.length && appraiseOptionSelect[position]){
                viewHolder.cb_appraise_select.setChecked(true);
            }else{
                viewHolder.cb_appraise_select.setChecked(false);
            }
        }else{
            viewHolder.cb_appraise_select.setChecked(appraiseOptionSelectBak[position]);
        }

        if(!isCanCheck){
            viewHolder.cb_appraise_select.setClickable(true);
            viewHolder.cb_appraise_select.setEnabled(true);
            // The listener is replaced on every bind, so the captured position always matches the
            // row the view currently shows.
            viewHolder.cb_appraise_select.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

                    appraiseOptionSelectBak[position] = isChecked;

                        // Clears the buffer and re-scans every row. For example, with ids 4, 7 and
                        // 9 and only the first and third checked, the saved value is "4,9,", which
                        // keeps a trailing comma.
                        selectId.replace(0, selectId.length(), "");
                        for(int i=0; i<appraiseOptionSelectBak.length; i++){
                            if(appraiseOptionSelectBak[i] == true){
                                selectId.append(appraiseOptions.get(i).getId()+",");
                            }
                        }
                        if (isGive){
                            SPUtil.saveData(mContext, "Appraise_Give", selectId.toString());
                        }else {
                            SPUtil.saveData(mContext, "Appraise_Get", selectId.toString());
                        }
                }
            });

        }else{
            // Display-only mode: no listener is attached, since the one cleared above is not
            // replaced.
            viewHolder.cb_appraise_select.setClickable(false);
            viewHolder.cb_appraise_select.setFocusable(false);
            viewHolder.cb_appraise_select.setEnabled(false);
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_show_appraise_tips)
        TextView tv_show_appraise_tips;
        @Bind(R.id.cb_appraise_select)
        CheckBox cb_appraise_select;

        public ViewHolder(View view) {
            // Fills the two annotated fields through AppraiseTipsAdapter$ViewHolder$$ViewBinder.
            ButterKnife.bind(this, view);
        }
    }
}
