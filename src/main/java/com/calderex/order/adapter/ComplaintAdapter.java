/*
 * Lists complaint questions and a free-text form for submitting the complaint. Each
 * ComplaintQuestion's id picks its row kind: positive ids are selectable questions, negative ids
 * are titles and zero is the input row. Text typed into the input row is kept in commitContent, so
 * it survives the row being rebound. The submit button posts a ComplaintCommit event carrying the
 * row's id and that text.
 */
package com.calderex.order.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.order.event.ComplaintCommit;
import com.calderex.order.model.ComplaintQuestion;

import de.greenrobot.event.EventBus;

import java.util.List;

public class ComplaintAdapter extends BaseAdapter {
    private List<ComplaintQuestion> data;
    private Context mContext;
    /**
     * Latest text of the input row. The TextWatcher and the submit listener share it, and it
     * refills the EditText when the row is rebound.
     */
    private String commitContent;

    public ComplaintAdapter(Context mContext, List<ComplaintQuestion> data) {
        this.mContext = mContext;
        this.data = data;
    }

    @Override
    public int getCount() {
        // A null list is reported as an empty adapter.
        return data == null ? 0 : data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        // For example, id 5 gives type 0, id -1 gives type 1 and id 0 gives type 2, matching the
        // three view types declared above.
        int id = data.get(position).id;
        if (id > 0)
            return 0;
        else if (id < 0)
            return 1;
        else
            return 2;
    }

    @Override
    public boolean isEnabled(int position) {
        // Only question rows respond to clicks; title and input rows are not selectable.
        return data.get(position).id > 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int itemViewType = getItemViewType(position);
        if (convertView == null) {
            if (itemViewType == 0) {
                convertView = View.inflate(mContext, R.layout.complaint_item, null);
            } else if (itemViewType == 1) {
                convertView = View.inflate(mContext, R.layout.complaint_item_1, null);
            } else {
                convertView = View.inflate(mContext, R.layout.complaint_item_2, null);
            }
        }
        final ComplaintQuestion item = data.get(position);
        if (itemViewType == 0) {
            TextView text = (TextView) convertView.findViewById(R.id.complaint_text);
            text.setText(item.content);
            // A last child hides the arrow and any other row shows it, so a recycled row is reset
            // either way.
            if (item.isLastChild())
                convertView.findViewById(R.id.complaint_arrow).setVisibility(View.GONE);
            else
                convertView.findViewById(R.id.complaint_arrow).setVisibility(View.VISIBLE);
        } else if (itemViewType == 1) {
            TextView title = (TextView) convertView.findViewById(R.id.complain_submit_title);
            title.setText(item.content);
        } else {
            EditText text = (EditText) convertView.findViewById(R.id.complain_submit_content);
            text.requestFocus();
            final TextView length = (TextView) convertView.findViewById(R.id.complain_text_length);
            final TextView submit = (TextView) convertView.findViewById(R.id.complaint_submit);
            text.setHint(item.content);
            // Restores saved text and the counter; a null or empty value resets the field and
            // disables submit. For example, 12 saved characters show 12/200 with the first two
            // characters, the count, colored.
            if (commitContent != null && !commitContent.equalsIgnoreCase("")) {
                text.setText(commitContent);
                submit.setEnabled(true);
                SpannableString ss = new SpannableString(commitContent.length() + "/200");
                ss.setSpan(new ForegroundColorSpan(Color.parseColor("#35b6ff")), 0, String.valueOf(commitContent.length()).length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                length.setText(ss);
            } else {
                text.setText("");
                submit.setEnabled(false);
                length.setText("0/200");
            }
            submit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Sends the text held at click time, not at bind time, because commitContent
                    // is read inside the listener.
                    EventBus.getDefault().post(new ComplaintCommit(item.id, commitContent));
                }
            });

            text.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // Colors only the digits of the count; for 7 characters, the span covers index
                    // 0 to 1 of "7/200".
                    String l = String.valueOf(s.length());
                    SpannableString ss = new SpannableString(s.length() + "/200");
                    ss.setSpan(new ForegroundColorSpan(Color.parseColor("#35b6ff")), 0, l.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    commitContent = s.toString();
                    length.setText(ss);
                    // Submit stays enabled only while the field holds at least one character.
                    if (s.length() > 0) {
                        submit.setEnabled(true);
                    } else {
                        submit.setEnabled(false);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {
                }
            });
        }
        return convertView;
    }
}
