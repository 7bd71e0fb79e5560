/*
 * Presents an app update prompt with optional and forced modes, plus a download progress view that
 * replaces the prompt once the user accepts. The caller registers an UpdateDialogButtonListener
 * and shows the dialog, then may call setUpdateForce, setUpdateProgress and the content setters.
 * All of these except setUpdateContent(String) dereference views assigned in onCreate, so they
 * need the dialog to exist already. Accepting calls isUpdate(true) and switches to the progress
 * layout. In forced mode, pressing back finishes the host activity and kills the process.
 */
package com.calderex.uikit.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;

public class UpdateDialog extends Dialog implements android.view.View.OnClickListener {

    /**
     * Cast to BaseNetActivity on back in forced mode; any other type throws a ClassCastException,
     * which is caught, so neither finish nor killProcess runs.
     */
    Context context;

    private Button update_id_ok;

    private Button update_id_force_ok;

    private Button update_id_cancle;

    private TextView update_content;

    private TextView update_title;

    private LinearLayout ll_update_btn;

    private ScrollView sl_update_content;

    private ProgressBar update_progress;

    private TextView update_progress_tv;

    /**
     * Set only by setUpdateForce and read only by onBackPressed.
     */
    private boolean isForceUpdate = false;

    /**
     * onClick calls this without a null check, so it must be set before either accept button can
     * be tapped.
     */
    private UpdateDialogButtonListener updateDialogButtonListener;

    public UpdateDialog(Context context, int theme) {
        super(context, theme);
        this.context = context;
    }

    public interface UpdateDialogButtonListener {
        public void isUpdate(boolean isUpdate);
    }

    public void setYourListener(UpdateDialogButtonListener updateDialogButtonListener) {
        this.updateDialogButtonListener = updateDialogButtonListener;

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.update_dialog);

        update_id_cancle = (Button) findViewById(R.id.update_id_cancle);
        update_id_ok = (Button) findViewById(R.id.update_id_ok);
        update_id_force_ok = (Button) findViewById(R.id.update_id_force_ok);
        update_content = (TextView) findViewById(R.id.update_content);
        update_title = (TextView) findViewById(R.id.update_title);
        update_progress_tv = (TextView) findViewById(R.id.update_progress_tv);
        ll_update_btn = (LinearLayout) findViewById(R.id.ll_update_btn);
        sl_update_content = (ScrollView) findViewById(R.id.sl_update_content);

        update_progress = (ProgressBar) findViewById(R.id.update_progress);
        // setScaleY exists from API 11; the 0.5 factor halves the bar's drawn height, and older
        // versions keep full height.
        if (Build.VERSION.SDK_INT >= 11) {
            update_progress.setScaleY(0.5f);
        }

        update_id_cancle.setOnClickListener(this);
        update_id_ok.setOnClickListener(this);
        update_id_force_ok.setOnClickListener(this);

    }

    public void setUpdateContent(String content) {
        // Before onCreate the view is null, so text passed at that point is dropped; call this
        // after show.
        if (update_content != null) {
            update_content.setText(content);
        }
    }

    /**
     * Leaves only the forced-accept button, so the buttons offer no way to dismiss the prompt.
     */
    public void setUpdateForce() {
        update_id_cancle.setVisibility(View.GONE);
        update_id_ok.setVisibility(View.GONE);
        update_id_force_ok.setVisibility(View.VISIBLE);
        isForceUpdate = true;
    }

    public void setUpdateProgress(int percent) {
        // The percent is shown as given: 42 sets the bar to 42 and the label to "42%"; the bar's
        // maximum comes from the layout.
        update_progress.setProgress(percent);
        update_progress_tv.setText(percent + "%");
    }

    /**
     * Swaps the prompt text and buttons for the bar and its label; setUpdateContent() swaps them
     * back.
     */
    public void setUpdateProgressVisable() {
        update_title.setText("下载进度");
        sl_update_content.setVisibility(View.GONE);
        ll_update_btn.setVisibility(View.GONE);
        update_progress.setVisibility(View.VISIBLE);
        update_progress_tv.setVisibility(View.VISIBLE);
    }

    public void setUpdateContent() {
        update_title.setText("更新提示");
        sl_update_content.setVisibility(View.VISIBLE);
        ll_update_btn.setVisibility(View.VISIBLE);
        update_progress.setVisibility(View.GONE);
        update_progress_tv.setVisibility(View.GONE);
    }

    @Override
    public void show() {
        // Reapplied on every show, so touching outside never dismisses this dialog.
        this.setCanceledOnTouchOutside(false);
        super.show();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update_id_cancle:
                // Only the optional cancel button closes without notifying the listener.
                this.cancel();
                break;
            case R.id.update_id_ok:
                updateDialogButtonListener.isUpdate(true);
                setUpdateProgressVisable();
                break;
            case R.id.update_id_force_ok:
                updateDialogButtonListener.isUpdate(true);
                setUpdateProgressVisable();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Dialog.onBackPressed cancels only when the dialog is cancelable; the forced-update exit
        // runs either way.
        super.onBackPressed();
        // A forced update cannot be skipped: leaving the dialog closes the app
        if (isForceUpdate) {
            try {
                ((BaseNetActivity) context).finish();
                android.os.Process.killProcess(android.os.Process.myPid());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
