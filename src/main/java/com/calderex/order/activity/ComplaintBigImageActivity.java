/*
 * Full-screen pager over a list of complaint images, opened in one of three modes given by the
 * request extra. In select mode the user ticks pages up to maxCount, and commit returns the chosen
 * ImageSourceBean objects. In delete mode the current page can be removed after confirmation, and
 * any other request value only displays the images. The list comes from the intent, or from
 * ComplaintSelectImageActivity's weakReference when imageWillTooBig is set. Back returns the
 * edited list or the selected indices with RESULT_OK, and ViewPagerClick events toggle the title
 * and bottom bar.
 */
package com.calderex.order.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.order.adapter.SelectBigImagePageAdapter;
import com.calderex.order.model.ImageSourceBean;
import com.calderex.uikit.dialog.CustomCommonConfirmDialog;
import com.calderex.uikit.dialog.CustomNoticeDialog;
import com.calderex.uikit.view.FixedViewPager;
import com.calderex.user.event.ViewPagerClick;

import java.util.ArrayList;

public class ComplaintBigImageActivity extends BaseNetActivity {
    /**
     * Values of the request extra; any value other than 1 or 2 behaves like REQUEST_FOR_SHOW.
     */
    public static final int REQUEST_FOR_DELETE = 1;
    public static final int REQUEST_FOR_SELECT = 2;
    public static final int REQUEST_FOR_SHOW = 3;
    ImageView check;
    FixedViewPager imagePager;
    View title, bottom;
    TextView commit, count, index;
    ImageView delete;
    int request;
    SelectBigImagePageAdapter adapter;
    private ArrayList<ImageSourceBean> imageUris;
    /**
     * Indices into imageUris in the order they were ticked; getSelectedImages returns images in
     * this same order.
     */
    private ArrayList<Integer> selectImages;
    /**
     * selectPosition is the current page, totalCount the list size, maxCount the selection limit,
     * and checkCount starts at selectImages.size() and moves with each add or remove.
     */
    private int selectPosition, totalCount, maxCount, checkCount;
    private CustomNoticeDialog dialog;

    /**
     * True while the title (and in select mode the bottom bar) is visible.
     */
    boolean isShow = true;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_select_bigimage);
        setColor(this, "#00a0e9");
        ButterKnife.bind(this);

        Bundle b = getIntent().getExtras();
        request = b.getInt("request");
        if (getIntent().getBooleanExtra("imageWillTooBig", false)) {
            // Precondition: the list must still be held elsewhere, because weakReference.get()
            // yields null once it is collected and size() below would then fail.
            imageUris = ComplaintSelectImageActivity.weakReference.get();
        } else imageUris = (ArrayList<ImageSourceBean>) b.get("uris");
        // The key is read as spelled, so the caller must put it under selectPostion.
        selectPosition = b.getInt("selectPostion");
        totalCount = imageUris.size();
        // The counter is 1-based: position 0 of 5 images shows "1/5".
        index.setText((selectPosition + 1) + "/" + totalCount);

        if (request == REQUEST_FOR_SELECT) {
            selectImages = b.getIntegerArrayList("selected");
            maxCount = b.getInt("maxCount");

            checkCount = selectImages.size();
            check.setSelected(isPostionSelected(selectPosition));
            if (checkCount > 0) {
                count.setText(checkCount + "/" + maxCount);
                commit.setEnabled(true);
            } else {
                count.setText("");
                commit.setEnabled(false);
            }
        } else if (request == REQUEST_FOR_DELETE) {
            bottom.setVisibility(View.GONE);
            check.setVisibility(View.GONE);
            delete.setVisibility(View.VISIBLE);
        } else {
            bottom.setVisibility(View.GONE);
            check.setVisibility(View.GONE);
            delete.setVisibility(View.GONE);
        }

        adapter = new SelectBigImagePageAdapter(this, imageUris);
        imagePager.setAdapter(adapter);
        // Keeps up to five pages on each side of the current one alive.
        imagePager.setOffscreenPageLimit(5);
        imagePager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                selectPosition = position;
                index.setText((selectPosition + 1) + "/" + totalCount);
                if (request == REQUEST_FOR_SELECT)
                    check.setSelected(isPostionSelected(position));
            }
        });

        imagePager.setCurrentItem(selectPosition);

        check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (v.isSelected()) {
                    checkCount--;
                    v.setSelected(false);
                    // The Integer cast selects remove(Object), which deletes the matching value
                    // rather than the element at that index; with [4, 1] on page 1 it leaves [4].
                    selectImages.remove((Integer) selectPosition);
                    if (checkCount > 0) {
                        count.setText(checkCount + "/" + maxCount);
                        commit.setEnabled(true);
                    } else {
                        count.setText("");
                        commit.setEnabled(false);
                    }
                } else {
                    // At the limit the tick is refused and a notice shows maxCount, e.g.
                    // "最多只能选择3张" for a limit of 3.
                    if (checkCount == maxCount) {
                        if (dialog == null) dialog = new CustomNoticeDialog(ComplaintBigImageActivity.this);
                        dialog.setContent("最多只能选择" + maxCount + "张");
                        dialog.show();
                        return;
                    }
                    v.setSelected(true);
                    checkCount++;
                    selectImages.add(selectPosition);
                }

                // Refreshes the counter after either branch: with maxCount 3 and two ticks it
                // reads "2/3", and with none it is blank and commit is disabled.
                if (checkCount > 0) {
                    count.setText(checkCount + "/" + maxCount);
                    commit.setEnabled(true);
                } else {
                    count.setText("");
                    commit.setEnabled(false);
                }
            }
        });
        commit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.putExtra("uris", getSelectedImages());
                setResult(RESULT_OK, i);
                finish();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(ComplaintBigImageActivity.this);
                dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        // With one image left, confirming empties the list and returns it at once
                        // instead of leaving an empty pager.
                        if (imageUris.size() == 1) {
                            imageUris.clear();
                            Intent i = new Intent();
                            i.putExtra("uris", imageUris);
                            setResult(RESULT_OK, i);
                            finish();
                        } else {
                            adapter.deleteItem(selectPosition);
                            totalCount = imageUris.size();
                            // If the last page was deleted, the index steps back: deleting page 4
                            // of 4 leaves selectPosition 3 equal to the new size 3, so it becomes
                            // 2 and the counter shows "3/3".
                            if (selectPosition == totalCount) selectPosition = totalCount - 1;
                            index.setText((selectPosition + 1) + "/" + totalCount);

                        }
                    }

                    @Override
                    public void onCancel() {

                    }
                });
                dialog.hideTitle();
                dialog.setContent("确定要删除照片？");
                dialog.show();

            }
        });
    }

    @Override
    public boolean onBackKeyDown() {
        Log.e("", "come in back listener...");
        Intent i = new Intent();

        // Delete mode returns the remaining images, select mode returns only the index list under
        // "selected", and view-only returns an intent with no extras; all three use RESULT_OK.
        if (request == REQUEST_FOR_DELETE) {
            Log.e("", "uris---" + imageUris.size());
            i.putExtra("uris", imageUris);
        }else if (request == REQUEST_FOR_SELECT){
            Log.e("", "selected---" + selectImages.size());
            i.putExtra("selected", selectImages);
        }
        setResult(RESULT_OK, i);

        finish();
        return true;
    }

    /**
     * Bound to the back view, so the on-screen back button follows the same result path as the
     * back key.
     */
    protected void onBackClick() {
        onBackKeyDown();
    }

    /**
     * Maps each selected index to its image in tick order; if checkCount is 0 it returns an empty
     * list without reading selectImages.
     */
    public ArrayList<ImageSourceBean> getSelectedImages() {
        ArrayList<ImageSourceBean> selected = new ArrayList<>();
        if (checkCount > 0)
            for (int i = 0; i < selectImages.size(); i++) {
                selected.add(imageUris.get(selectImages.get(i)));
            }
        return selected;
    }

    private boolean isPostionSelected(int position) {
        if (selectImages.size() == 0) return false;
        for (int i = 0; i < selectImages.size(); i++) {
            // Comparing an Integer with an int unboxes it, so this compares values rather than
            // references.
            if (selectImages.get(i) == position) return true;
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the limit notice if it was ever created so it does not outlive the activity.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }

    /**
     * Each ViewPagerClick flips isShow; in select mode the title and bottom bar hide and reappear
     * together.
     */
    public void onEventMainThread(ViewPagerClick e) {

        // Delete and view-only modes toggle only the title, because the bottom bar is already GONE there.
        if (request != REQUEST_FOR_SELECT) {
            if (isShow) {
                title.setVisibility(View.GONE);
                isShow = false;
            } else {
                title.setVisibility(View.VISIBLE);
                isShow = true;
            }
        } else {
            if (isShow) {
                title.setVisibility(View.GONE);
                bottom.setVisibility(View.GONE);
                isShow = false;
            } else {
                title.setVisibility(View.VISIBLE);
                bottom.setVisibility(View.VISIBLE);
                isShow = true;
            }
        }


    }
}
