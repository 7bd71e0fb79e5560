/*
 * Lets the user pick up to maxCount JPEG or PNG images from the device media store and hands the
 * selection back to the caller under "uris". onCreate reads the limit, sets up SelectImageAdapter
 * and starts MyAsyncTask behind a progress dialog. The task fills the grid with external then
 * internal images. SelectChanged events keep the counter and commit button in step. A grid tap
 * opens ComplaintBigImageActivity with the current selection; commit() or an OK result from that
 * screen sets RESULT_OK and finishes.
 */
package com.calderex.order.activity;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.onlinechat.ui.onNoDoubleItemClickListener;
import com.calderex.order.adapter.SelectImageAdapter;
import com.calderex.order.event.ShowMaxSelect;
import com.calderex.order.model.ImageSourceBean;
import com.calderex.uikit.dialog.CustomNoticeDialog;
import com.calderex.uikit.progressbar.CustomProgressDialog;
import com.calderex.user.event.SelectChanged;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ComplaintSelectImageActivity extends BaseNetActivity {

    private int maxCount;
    private SelectImageAdapter selectImageAdapter;
    @Bind(R.id.complaint_select_img_commit)
    TextView commit;
    @Bind(R.id.select_count)
    TextView count;
    @Bind(R.id.complaint_select_img_grid)
    GridView imageGrid;
    private CustomNoticeDialog dialog;
    private CustomProgressDialog progressDialog;
    /**
     * Set just before ComplaintBigImageActivity is launched, giving a static handle to the
     * adapter's current list instead of putting it in the intent; being weak, it does not keep
     * that list alive.
     */
    public static WeakReference<ArrayList<ImageSourceBean>> weakReference;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.complaint_select_image);
        setColor(this,"#00a0e9");
        ButterKnife.bind(this);
        // Defaults to 0 when the caller passes no limit; the adapter, the counter text and the
        // limit notice all use this value.
        maxCount = getIntent().getIntExtra("maxCount",0);
        // Commit stays disabled until a SelectChanged event or a returned selection reports at
        // least one image.
        commit.setEnabled(false);
        selectImageAdapter = new SelectImageAdapter(this, maxCount, null,null);
        imageGrid.setAdapter(selectImageAdapter);
        imageGrid.setOnItemClickListener(new onNoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(final AdapterView<?> adapterView, View view, int i, long l) {
                Intent intent = new Intent(ComplaintSelectImageActivity.this, ComplaintBigImageActivity.class);
                Bundle bundle = new Bundle();
                // Sends the current selection, the limit and the tapped position; the activity is
                // started with request code 1, which is the code onActivityResult checks.
                bundle.putIntegerArrayList("selected", selectImageAdapter.getSelectedPositions());
                bundle.putInt("maxCount",maxCount);
                bundle.putInt("request", 2);
                bundle.putInt("selectPostion",i);
                intent.putExtras(bundle);
                intent.putExtra("imageWillTooBig", true);
                weakReference = new WeakReference<ArrayList<ImageSourceBean>>(selectImageAdapter.getData());
                startActivityForResult(intent, 1);
            }
        });
        getIamges();
    }


    private void getIamges() {
        progressDialog = new CustomProgressDialog(this);
        progressDialog.show();
        new MyAsyncTask().execute(new ArrayList());
    }


    public void commit(){
        Intent intent = new Intent();
        intent.putExtra("uris",selectImageAdapter.getSelectedImages());
        setResult(RESULT_OK,intent);
        finish();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(dialog != null){
            dialog.dismiss();
            dialog = null;
        }
        if(progressDialog != null){
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    public void backup(){
        onBackKeyDown();
    }
    /**
     * Example: with maxCount 9 and 3 images selected the counter reads "3/9" and commit is
     * enabled; at 0 the text is cleared and commit disabled.
     */
    public void onEventMainThread(SelectChanged event) {
        int count = event.count;
        if (count > 0) {
            this.count.setText(count + "/" + maxCount);
            commit.setEnabled(true);
        } else {
            this.count.setText("");
            commit.setEnabled(false);
        }
    }

    /**
     * 选择数量超过上限时提示
     */
    public void onEventMainThread(ShowMaxSelect event) {
        // The notice dialog is built once and reused; only its text is refreshed each time.
        if(dialog == null)
            dialog = new CustomNoticeDialog(this);
        dialog.setContent("最多只能选择"+maxCount+"张");
        dialog.show();
    }

    public class MyAsyncTask extends AsyncTask {

        @Override
        protected Object doInBackground(Object[] params) {
            List<ImageSourceBean> list = (ArrayList<ImageSourceBean>)params[0];
            final Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            final String[] columns = {MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA};
            final ContentResolver contentResolver = getContentResolver();
            // Only rows whose MIME type is image/jpeg or image/png are returned, with no sort
            // order given.
            Cursor cursor = contentResolver.query(imageUri, columns, MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    // Each row becomes a bean holding just the file path from the DATA column,
                    // with 0 and null for its other fields.
                    int raw =cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    String path = cursor.getString(raw);
                    list.add(new ImageSourceBean(0,null,path));
                }
            cursor.close();
            }

            // The same query runs against internal storage, so internal images are appended after
            // all external ones.
            cursor = contentResolver.query(MediaStore.Images.Media.INTERNAL_CONTENT_URI, columns,MediaStore.Images.Media.MIME_TYPE + "=? or "
                    + MediaStore.Images.Media.MIME_TYPE + "=?", new String[]{"image/jpeg", "image/png"}, null);
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    int raw =cursor.getColumnIndex(MediaStore.Images.Media.DATA);
                    String path = cursor.getString(raw);
                    list.add(new ImageSourceBean(0,null,path));
                }
                cursor.close();
            }

            // Reversing the combined list puts the internal results first, each group in reverse
            // of cursor order.
            Collections.reverse(list);
            return list;
        }
        @Override
        protected void onPostExecute(Object o) {
            ArrayList<ImageSourceBean> images = (ArrayList<ImageSourceBean>) o;
            // If onDestroy has already dismissed and cleared the progress dialog, the result is
            // dropped and the adapter is left untouched.
            if (progressDialog == null)
                return;
            progressDialog.dismiss();
            // An empty scan shows a notice and closes the picker instead of leaving an empty grid.
            if(images.size()>0)
                selectImageAdapter.setData(images);
            else{
                showTipsDialog("扫描照片失败");
                finish();
            }

            super.onPostExecute(o);
        }


        @Override
        protected void onProgressUpdate(Object[] values) {
            super.onProgressUpdate(values);
        }
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK result from the big-image screen is passed straight through as this activity's own
        // result, data included, and the picker closes.
        if(requestCode == 1){
            if(resultCode == RESULT_OK){
                setResult(RESULT_OK,data);
                finish();
            }else {
                // Any other result code brings back the selection made on the big-image screen;
                // the adapter is re-checked, and the counter and commit button are set by the same
                // rule as in the SelectChanged handler.
                ArrayList<Integer> list = data.getIntegerArrayListExtra("selected");
                selectImageAdapter.setCheckePosition(list);
                if(list.size()>0) {
                    count.setText(list.size() + "/" + maxCount);
                    commit.setEnabled(true);
                }else {
                    count.setText("");
                    commit.setEnabled(false);
                }

            }
        }
    }
}
