/*
 * Lets the user rate a delivered order, or shows the rating that was already saved for it.
 * initView reads the order from the "orderItem" extra. When its can_be_commented value is "1", the
 * screen becomes read-only and asks for the saved appraisal (tag 123). Otherwise it asks for image
 * upload parameters (tag 138). Four rating bars look up tip text by score in a local DAO, and low
 * scores on the two staff bars show option grids. Submitting checks the scores and the comment
 * length, uploads any images when upload parameters have arrived, and then posts the appraisal
 * (tag 122). onSucess routes all three responses by tag. Camera and gallery images come back
 * through onActivityResult into the shared image adapter.
 */
package com.calderex.order.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.AppraiseInfo;
import com.calderex.activity.AppraiseInfoDao;
import com.calderex.activity.AppraiseInfoOption;
import com.calderex.activity.AppraiseInfoOptionDao;
import com.calderex.activity.DaoSession;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.R;
import com.calderex.dialog.Dialog2Button;
import com.calderex.net.BaseNetActivity;
import com.calderex.onlinechat.ui.onNoDoubleItemClickListener;
import com.calderex.order.adapter.AppraiseTipsAdapter;
import com.calderex.order.adapter.ComplainImageAdapter;
import com.calderex.order.event.CompletedOrderEvent;
import com.calderex.order.model.DeliverAppraiseBean;
import com.calderex.order.model.DeliverOrderListBean;
import com.calderex.order.model.ImageSourceBean;
import com.calderex.tencent.NewImageUploadTask;
import com.calderex.tencent.NewUploadTaskLisntener;
import com.calderex.tencent.UploadParams;
import com.calderex.uikit.dialog.CustomCommonConfirmDialog;
import com.calderex.uikit.progressbar.CustomProgressDialog;
import com.calderex.uikit.view.ExpandableHeightGridView;
import com.calderex.uikit.view.RongChainRatingBar;
import com.calderex.utils.BitmapUtils;
import com.calderex.utils.Constants;
import com.calderex.utils.LogUtil;
import com.edx.lib.utils.SPUtil;
import com.tencent.upload.UploadManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Fields without an access modifier are filled by the generated view binder. The other fields hold
 * the state that initView sets up and that the request and result callbacks share.
 */
public class DeliverAppraiseActivity extends BaseNetActivity implements View.OnClickListener {
    ImageView apraise_back_button;
    RongChainRatingBar rb_whole_appraise;
    RongChainRatingBar washing_ratingbar;
    RongChainRatingBar get_goods_ratingbar;
    ExpandableHeightGridView gv_appraise_get_goods;
    RongChainRatingBar give_goods_ratingbar;
    ExpandableHeightGridView gv_appraise_give_goods;
    EditText appraise_edit_area;
    TextView tv_show_comment_length;
    Button commit_apprise_btn;
    LinearLayout ll_appraise_middle;
    private StringBuilder commentStr = new StringBuilder();
    private DaoSession newSession;
    private AppraiseInfoOptionDao appraiseInfoOptionDao;
    private AppraiseInfoDao appraiseInfoDao;
    /**
     * A single map is reused by both getOrderComment and getOrderInfo. Each of them clears it
     * before filling it.
     */
    private HashMap<String, String> params;
    private DeliverOrderListBean orderitem;
    /**
     * Every option row is loaded once when the screen starts. The first half of the list feeds the
     * pickup grid and the second half feeds the delivery grid.
     */
    private List<AppraiseInfoOption> appraiseOptions;


    /**
     * These codes tell apart the results that arrive in onActivityResult. Code 1 also travels as
     * the "request" extra when an image is previewed.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    public static final int REQUEST_IMAGE_PHONTO = 2;
    public static final int REQUEST_IMAGE_SHOWDETAIL = 3;
    public static final int REQUEST_IMAGE_DEL = 4;

    private PopupWindow popupWindow;
    /**
     * Holds only the target URI of the most recent camera capture. onActivityResult reads it when
     * a capture succeeds.
     */
    private Uri fileUri;
    View container;
    /**
     * The upper limit on images. It is passed to the image adapter, and it sets how many more
     * images the gallery picker may return.
     */
    private int maxCount = 10;
    private ComplainImageAdapter imageAdapter;
    private UploadManager photoUploadMgr;
    private UploadParams uploadParams;
    /**
     * Records the absolute path of every file created for a camera capture. getImagePath uses this
     * list to map a capture URI back to a local file by file name.
     */
    private List<String> mCurrentPhotoPaths = new ArrayList<>();
    private CustomProgressDialog mCustomProgressDialog;
    ExpandableHeightGridView imageGrid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appraise);
        setColor(DeliverAppraiseActivity.this, "#00a0e9");//设置状态栏背景色
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        SPUtil.saveData(this, "Appraise_Give", "");
        SPUtil.saveData(this, "Appraise_Get", "");
        /**
         * 进度条初始化
         */
        mCustomProgressDialog = new CustomProgressDialog(this);

        // The DAO session supplies the two tables used here: score levels with their tip text, and
        // the selectable option rows.
        newSession = CalderexApplication.getDaoSession(CalderexApplication.getAppContext());//数据获取
        appraiseInfoDao = newSession.getAppraiseInfoDao();
        appraiseInfoOptionDao = newSession.getAppraiseInfoOptionDao();
        params = new HashMap<>();

        // The loaded rows are copied into the activity's own list. The subList views created in
        // the staff rating listeners are taken from this copy.
        appraiseOptions = new ArrayList<>(appraiseInfoOptionDao.loadAll());
        // When this extra is absent, neither the upload-parameter request nor the detail request
        // is sent.
        orderitem = (DeliverOrderListBean) getIntent().getSerializableExtra("orderItem");
        //图片的GridView
        imageGrid.setExpanded(true);
        // The adapter is created with the same maxCount that limits the picker in showPop.
        imageAdapter = new ComplainImageAdapter(this, maxCount);
        imageGrid.setAdapter(imageAdapter);
        //获取腾讯上传的TOKEN
        if (orderitem != null) {
            //只读展示：隐藏提交按钮与字数提示，禁止添加图片，并加载已有的评价
            if (orderitem.getCan_be_commented().equals("1")) {
                commit_apprise_btn.setVisibility(View.GONE);
                tv_show_comment_length.setVisibility(View.GONE);
                imageAdapter.setAddable(false); //禁止编辑

                try {
                    // The saved appraisal arrives later in onSucess under tag 123. That branch
                    // fills in and locks the rating bars.
                    getOrderInfo();//获取这个订单的评价详情
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                //如果这个订单可以被提交评论
                getTencentToken();//获取腾讯云token
            }
        }
        //为两个按钮添加点击事件
        commit_apprise_btn.setOnClickListener(this);
        apraise_back_button.setOnClickListener(this);
        //第一颗星星,添加一些点星后的动作，同 3 与 4
        washing_ratingbar.setRatingTitle("洗衣质量");
        washing_ratingbar.setRatingType(true);
        washing_ratingbar.selectAllFaceDefault();
        // The selected index is turned into a string so it matches the Level column. greenDAO's
        // unique() returns null when no row matches and throws when more than one row matches; the
        // catch block absorbs that exception.
        washing_ratingbar.setYourListener(new RongChainRatingBar.OnFaceIndexListener() {
            @Override
            public void getFaceIndex(int index) {
                try {
                    AppraiseInfo appraiseInfo = appraiseInfoDao.queryBuilder().where(AppraiseInfoDao.Properties.Level.eq(index + "")).unique();
                    if (appraiseInfo != null && appraiseInfo.getComment() != null) {
                        washing_ratingbar.setRatingTips(appraiseInfo.getComment());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        get_goods_ratingbar.setRatingTitle("取件人员");
        get_goods_ratingbar.setRatingType(true);
        get_goods_ratingbar.selectAllFaceDefault();
        get_goods_ratingbar.setYourListener(new RongChainRatingBar.OnFaceIndexListener() {
            @Override
            public void getFaceIndex(int index) {
                try {
                    // A pickup score below 4 shows the option grid. A score of 4 or 5 hides it.
                    if (index < 4) {
                        // This takes the first half of the options, using integer division. With 7
                        // options, size/2 is 3, so indices 0 to 2 are shown here.
                        final List<AppraiseInfoOption> appraiseInfoOptions = appraiseOptions.subList(0, appraiseOptions.size() / 2);
                        if (appraiseInfoOptions != null && appraiseInfoOptions.size() > 0) {
                            gv_appraise_get_goods.setVisibility(View.VISIBLE);
                            // The selection array is created again each time the score changes, so
                            // earlier check marks are not carried over to a new grid.
                            final boolean[] appraiseOptionSelect = new boolean[appraiseInfoOptions.size()];
                            AppraiseTipsAdapter appraiseTipsAdapter = new AppraiseTipsAdapter(DeliverAppraiseActivity.this, appraiseInfoOptions, false);
                            gv_appraise_get_goods.setAdapter(appraiseTipsAdapter);
                            gv_appraise_get_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    // The checkbox state is read from the item view that was
                                    // tapped, at the same position as in the option sublist.
                                    CheckBox cb_appraise_select = (CheckBox) view.findViewById(R.id.cb_appraise_select);
                                    appraiseOptionSelect[position] = cb_appraise_select.isChecked();
                                }
                            });
                        }
                    } else {
                        gv_appraise_get_goods.setVisibility(View.GONE);
                    }

                    AppraiseInfo appraiseInfo = appraiseInfoDao.queryBuilder().where(AppraiseInfoDao.Properties.Level.eq(index + "")).unique();
                    if (appraiseInfo != null && appraiseInfo.getComment() != null) {
                        get_goods_ratingbar.setRatingTips(appraiseInfo.getComment());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        give_goods_ratingbar.setRatingTitle("送件人员");
        give_goods_ratingbar.setRatingType(true);
        give_goods_ratingbar.selectAllFaceDefault();
        give_goods_ratingbar.setYourListener(new RongChainRatingBar.OnFaceIndexListener() {
            @Override
            public void getFaceIndex(int index) {
                try {
                    if (index < 4) {
                        // This takes the second half of the options, so an odd count gives the
                        // extra item to delivery. With 7 options, indices 3 to 6 (four items) are
                        // shown here.
                        final List<AppraiseInfoOption> appraiseInfoOptions = appraiseOptions.subList(appraiseOptions.size() / 2, appraiseOptions.size());
                        if (appraiseInfoOptions != null && appraiseInfoOptions.size() > 0) {
                            gv_appraise_give_goods.setVisibility(View.VISIBLE);
                            final boolean[] appraiseOptionSelect = new boolean[appraiseInfoOptions.size()];
                            AppraiseTipsAdapter appraiseTipsAdapter = new AppraiseTipsAdapter(DeliverAppraiseActivity.this, appraiseInfoOptions, true);
                            gv_appraise_give_goods.setAdapter(appraiseTipsAdapter);
                            gv_appraise_give_goods.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                                    CheckBox cb_appraise_select = (CheckBox) view.findViewById(R.id.cb_appraise_select);
                                    appraiseOptionSelect[position] = cb_appraise_select.isChecked();
                                }
                            });
                        }
                    } else {
                        gv_appraise_give_goods.setVisibility(View.GONE);
                    }

                    AppraiseInfo appraiseInfo = appraiseInfoDao.queryBuilder().where(AppraiseInfoDao.Properties.Level.eq(index + "")).unique();
                    if (appraiseInfo != null && appraiseInfo.getComment() != null) {
                        give_goods_ratingbar.setRatingTips(appraiseInfo.getComment());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        rb_whole_appraise.setRatingTitle("整体评价");
        rb_whole_appraise.setRatingType(false);
        rb_whole_appraise.selectAllFaceDefault();
        rb_whole_appraise.setYourListener(new RongChainRatingBar.OnFaceIndexListener() {
            @Override
            public void getFaceIndex(int index) {
                // The first overall score reveals the middle section and enables the submit
                // button. The button starts disabled, as set further below.
                ll_appraise_middle.setVisibility(View.VISIBLE);
                commit_apprise_btn.setClickable(true);
                commit_apprise_btn.setFocusable(true);
                commit_apprise_btn.setBackgroundResource(R.drawable.appraise_press);
                // Only a full overall score of 5 copies the value 5 onto the three detail bars.
                // Lower overall scores leave those bars as they are.
                if (index == 5) {
                    washing_ratingbar.setFaceImageSource(5);
                    get_goods_ratingbar.setFaceImageSource(5);
                    give_goods_ratingbar.setFaceImageSource(5);
                }
                try {
                    AppraiseInfo appraiseInfo = appraiseInfoDao.queryBuilder().where(AppraiseInfoDao.Properties.Level.eq(index + "")).unique();
                    if (appraiseInfo != null && appraiseInfo.getComment() != null) {
                        rb_whole_appraise.setRatingTips(appraiseInfo.getComment());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        // The submit button stays disabled until the overall rating listener turns it on.
        commit_apprise_btn.setClickable(false);
        commit_apprise_btn.setFocusable(false);
        commit_apprise_btn.setBackgroundResource(R.drawable.appraise_default);
        appraise_edit_area.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The counter changes only while the text is non-empty. Deleting all the text
                // leaves the last count on screen.
                if (s.length() > 0) {
                    String str = s.length() + "";
                    // Only the count itself is colored. With 12 characters the text is "12/200",
                    // and the span covers positions 0 to 2, which is "12".
                    SpannableString spanStr = new SpannableString(s.length() + "/200");
                    ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#35b6ff"));
                    spanStr.setSpan(colorSpan, 0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    tv_show_comment_length.setText(spanStr);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // In read-only mode, any tap opens a preview. In edit mode, a type-0 cell opens a preview
        // that can delete images, and any other cell starts adding a photo.
        imageGrid.setOnItemClickListener(new onNoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (!imageAdapter.isAddable()) {
                    Intent intent = new Intent(DeliverAppraiseActivity.this, ComplaintBigImageActivity.class);
                    intent.putExtra("request", REQUEST_IMAGE_SHOWDETAIL);
                    intent.putExtra("selectPostion", position);
                    intent.putExtra("uris", imageAdapter.getData());
                    // Read-only previews use REQUEST_IMAGE_SHOWDETAIL. onActivityResult has no
                    // branch for that code, so the image list is left unchanged.
                    startActivityForResult(intent, REQUEST_IMAGE_SHOWDETAIL);
                    return;
                }
                //点击已添加的图片，进入大图预览
                if (imageAdapter.getItemViewType(position) == 0) {
                    Intent intent = new Intent(DeliverAppraiseActivity.this, ComplaintBigImageActivity.class);
                    intent.putExtra("request", REQUEST_IMAGE_CAPTURE);
                    intent.putExtra("selectPostion", position);
                    intent.putExtra("uris", imageAdapter.getData());

                    // The result comes back as REQUEST_IMAGE_DEL even though the extra says
                    // REQUEST_IMAGE_CAPTURE. onActivityResult then replaces the adapter data with
                    // the list the preview returns.
                    startActivityForResult(intent, REQUEST_IMAGE_DEL);

                } else {
                    //add
                    int permission = ActivityCompat.checkSelfPermission(DeliverAppraiseActivity.this, "android.permission.WRITE_EXTERNAL_STORAGE");
                    // Both storage and camera permission are needed. If either one is missing, an
                    // explanation dialog asks first and then requests both with code 0, which
                    // onRequestPermissionsResult handles.
                    int permissionCamera = ActivityCompat.checkSelfPermission(DeliverAppraiseActivity.this, "android.permission.CAMERA");
                    if (permission != PackageManager.PERMISSION_GRANTED || permissionCamera != PackageManager.PERMISSION_GRANTED) {
                        Dialog2Button.Builder dialog = new Dialog2Button.Builder(DeliverAppraiseActivity.this);
                        dialog.setCancel(false);
                        dialog.setPreventBackKey(true);
                        dialog.setTitleText("提示");
                        dialog.setContentText("该功能需要使用拍照和读写权限，是否同意获取权限？");
                        dialog.setRightTextColor(getResources().getColor(R.color.new_theme_blue));
                        dialog.setLeftText("拒绝");
                        dialog.setRightText("同意");
                        dialog.setOnClickLisener(new Dialog2Button.onClickListener() {
                            @Override
                            public void onLeftClick(Dialog dialog) {
                                dialog.dismiss();
                            }

                            @Override
                            public void onRightClick(Dialog dialog) {
                                dialog.dismiss();
                                try {
                                    ActivityCompat.requestPermissions(DeliverAppraiseActivity.this,
                                            new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA"}, 0);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        dialog.build().show();
                    } else {
                        // This runs only when both permissions are already granted.
                        showPop();
                    }
                }
            }
        });


    }

    public void takePhoto() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getPackageManager()) != null) {
            // Create the File where the photo should go
            String photoName = new SimpleDateFormat("yyyyMMdd-HHmmss", Locale.CHINA).format(new Date()) + ".png";
            File mediaFile = new File(Environment.getExternalStorageDirectory(), photoName);
            mCurrentPhotoPaths.add(mediaFile.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(this, "com.calderex.activity.fileProvider", mediaFile);
            } else {
                fileUri = Uri.fromFile(mediaFile);
            }
            List<ResolveInfo> resInfoList = getPackageManager().queryIntentActivities(takePictureIntent,PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                grantUriPermission(packageName, fileUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE);

        }
    }

    /**
     * The popup is built on the first call and reused after that. Each option dismisses the popup
     * before acting, and a tap on the shaded area also dismisses it.
     */
    private void showPop() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(this);
            View popView = View.inflate(this, R.layout.complaint_pop_menu, null);
            View shader = popView.findViewById(R.id.complaint_menu_shader);
            TextView camera = ((TextView) popView.findViewById(R.id.complaint_menu_camera));
            TextView photon = ((TextView) popView.findViewById(R.id.complaint_menu_photon));
            TextView cancle = ((TextView) popView.findViewById(R.id.complaint_menu_cancle));
            shader.setEnabled(true);
            shader.setClickable(true);
            shader.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            camera.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    takePhoto();
                }
            });
            photon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(DeliverAppraiseActivity.this, ComplaintSelectImageActivity.class);
                    // Asks the picker for maxCount minus the adapter's count plus one. For
                    // example, 10 - 4 + 1 gives 7.
                    intent.putExtra("maxCount", maxCount - imageAdapter.getCount() + 1);
                    startActivityForResult(intent, REQUEST_IMAGE_PHONTO);
                }
            });
            cancle.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow.setContentView(popView);
            // A size of -1 is LayoutParams.MATCH_PARENT, so the popup fills the screen and the
            // shader view can catch taps outside the menu.
            popupWindow.setWidth(-1);
            popupWindow.setHeight(-1);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            popupWindow.setAnimationStyle(R.style.AnimBottom);
        }
        // The popup needs the container view to be bound before this call, because it is the
        // anchor.
        popupWindow.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 权限申请结果：已授权则弹出选图菜单，被永久拒绝则引导到应用设置界面
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 0) {
            // This expects both results, in the order they were requested: index 0 is storage and
            // index 1 is camera. That order matches the requestPermissions call in the add-image
            // dialog.
            if (permissions[0].equals("android.permission.WRITE_EXTERNAL_STORAGE") && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && permissions[1].equals("android.permission.CAMERA") && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showPop();
            } else {
                // Only the storage permission is checked here. When the rationale flag is false
                // after a denial, the user chose not to be asked again, so the only route left is
                // the app settings page.
                boolean shouldShowRequestPermissionRationale = ActivityCompat.shouldShowRequestPermissionRationale(this,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE);
                if (shouldShowRequestPermissionRationale == false) {
                    CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(this);
                    dialog.setTitle("提示");
                    dialog.setContent("该操作需要拍照和读写存储的权限，请到设置中打开该应用的存储权限");
                    dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
                        @Override
                        public void onConfirm() {
                            Intent intent = getAppDetailSettingIntent(DeliverAppraiseActivity.this);
                            startActivity(intent);
                        }

                        @Override
                        public void onCancel() {

                        }
                    });
                    dialog.show();
                }
            }
        }
    }

    /**
     * Builds an intent that opens this app's settings page. FLAG_ACTIVITY_NEW_TASK lets it start
     * from any context. On API 9 and above it uses the application details action with a package:
     * URI; on API 8 and below it opens the older InstalledAppDetails screen by class name.
     */
    public Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            localIntent.setAction("android.intent.action.VIEW");
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    /**
     * 获取腾讯上传相关信息
     */
    private void getTencentToken() {
        // The "order_comment" kind is sent with tag 138. onSucess stores the parsed answer in
        // uploadParams, which uploadImages checks later.
        HashMap<String, String> params = new HashMap<>();
        params.put("kind", "order_comment");
        httpGet(138, Constants.GET_NEW_UPLOAD_IMAGE_PARAMS, params);
    }

    @Override
    public void onClick(View v) {
        // A face index of 0 means a bar has not been rated yet. The checks run in a fixed order:
        // overall, washing, pickup, delivery, then length. Only the first problem found is shown,
        // and uploadImages runs only when every check passes.
        switch (v.getId()) {
            case R.id.apraise_back_button:
                finish();
                break;

            case R.id.commit_apprise_btn:
                if (rb_whole_appraise.getFaceIndex() == 0) {
                    showTipsDialog("请为整体评价评分");
                } else if (washing_ratingbar.getFaceIndex() == 0) {
                    showTipsDialog("请为洗衣质量评分");
                } else if (get_goods_ratingbar.getFaceIndex() == 0) {
                    showTipsDialog("请为取件人员评分");
                } else if (give_goods_ratingbar.getFaceIndex() == 0) {
                    showTipsDialog("请为送件人员评分");
                } else if (appraise_edit_area.getText().toString().length() > 200) {
                    showTipsDialog("评价内容过长");
                } else {
                    uploadImages();
                }
                break;
        }
    }

    /**
     * Shows the progress dialog and then takes one of three paths. With no upload parameters, or
     * with no images, it submits without picture URLs. Otherwise it uploads every image first and
     * submits with the URLs returned. The dialog is dismissed on every path before getOrderComment
     * runs.
     */
    private void uploadImages() {

        mCustomProgressDialog.show();

        // When the token request has not answered yet, any images that were added are not
        // uploaded. The appraisal is sent without them.
        if (uploadParams == null) {
            if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
                mCustomProgressDialog.dismiss();
            }
            getOrderComment(null);
        } else if (imageAdapter.getData().size() > 0) {

            List<String> paths = new ArrayList<>();
            for (int i = 0; i < imageAdapter.getData().size(); i++) {
                ImageSourceBean imageSourceBean = imageAdapter.getItem(i);
                String path = "";
                // Type-0 items are processed by BitmapUtils.transform with 600, and the original
                // path is used when that returns null. Type-1 camera items are mapped from their
                // URI back to the recorded file path.
                if (imageSourceBean.getType() == 0) {
                    path = BitmapUtils.transform(CalderexApplication.getAppContext(), imageAdapter.getItem(i).getPath(), 600);
                    if (path == null) {
                        path = imageAdapter.getItem(i).getPath();
                    }
                } else if (imageSourceBean.getType() == 1) {
                    path = imageAdapter.getItem(i).getUri().getPath();
                    path = getImagePath(path);
                }
                paths.add(path);
            }
            // The upload runs in the background. The appraisal is posted only from onUploadFinish,
            // using the URLs it receives.
            NewImageUploadTask.uploadImg(this, uploadParams, paths, new NewUploadTaskLisntener.UploadListener() {

                @Override
                public void onUploadFinish(List<String> urls) {

                    if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
                        mCustomProgressDialog.dismiss();
                    }

                    getOrderComment(urls);
                }
            });
        } else {
            if (mCustomProgressDialog != null && mCustomProgressDialog.isShowing()) {
                mCustomProgressDialog.dismiss();
            }
            getOrderComment(null);
        }
    }

    /**
     * Takes the last segment of the path after '/' and returns the first recorded camera path that
     * contains it. It returns an empty string when no recorded path matches. For example,
     * "/external/IMG.png" gives "IMG.png", which matches "/sdcard/IMG.png".
     */
    public String getImagePath(String path) {

        String[] strs = path.split("/");
        String fileName = strs[strs.length - 1];
        for (String prepath : mCurrentPhotoPaths) {
            if (prepath.contains(fileName)) {
                return prepath;
            }
        }
        return "";
    }


    /**
     * Builds the submission from the current face index of each bar, the cleaned comment, the
     * joined image URLs and the stored user id, and posts it with tag 122. It reads orderitem, so
     * the order extra must have been present.
     */
    public void getOrderComment(List<String> urls) {
        params.clear();
        //订单号
        params.put("ordersn", orderitem.getOrdersn());
        //洗衣评分
        params.put("wash_star", String.valueOf(washing_ratingbar.getFaceIndex()));
        //取件评分
        params.put("take_star", String.valueOf(get_goods_ratingbar.getFaceIndex()));
        //送件评分
        params.put("send_star", String.valueOf(give_goods_ratingbar.getFaceIndex()));
        //整体评分
        params.put("full_star", String.valueOf(rb_whole_appraise.getFaceIndex()));
        //评论内容
        String s_content = appraise_edit_area.getText().toString().replace("\n", "").replace(" ", "").trim().trim();
        // Every newline and space is removed from the comment, not only those at the ends. For
        // example, "very good" is sent as "verygood".
        params.put("content", s_content);

        StringBuffer sb = new StringBuffer();
        if (urls != null) {
            for (int i = 0; i < urls.size(); i++) {
                sb.append(urls.get(i) + ",");
            }
        }

        if (urls == null || urls.size() == 0) {
            params.put("picUrl", "");
        } else {
            // Each URL was appended with a trailing comma, and the last one is cut off here. For
            // example, ["a", "b"] becomes "a,b," and then "a,b".
            params.put("picUrl", sb.toString().substring(0, sb.toString().length() - 1));
        }
        // When no user id is stored, an empty string is sent.
        params.put("uid", (String)SPUtil.getData(this, "User_Id", ""));
        httpPost(122, Constants.DELIVER_ORDER_COMMENT, params, true);

    }


    public void getOrderInfo() {
        params.clear();
        // This request uses the key "order_sn", while the submission uses "ordersn". The answer
        // comes back as tag 123.
        params.put("order_sn", orderitem.getOrdersn());
        params.put("uid", (String)SPUtil.getData(this, "User_Id", ""));
        httpPost(123, Constants.DELIVER_ORDER_COMMENT_DETAIL, params);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // The dialog is dismissed only if it is still showing, and the field is set to null only
        // in that case.
        if (mCustomProgressDialog != null) {
            if (mCustomProgressDialog.isShowing()) {
                mCustomProgressDialog.dismiss();
                mCustomProgressDialog = null;
            }
        }
    }

    @Override
    public void onSucess(int requestTag, String result, boolean isSuccess) {
        super.onSucess(requestTag, result, isSuccess);
        switch (requestTag) {
            case 138: {
                uploadParams = JSON.parseObject(result, UploadParams.class);
                break;
            }
            case 122: {
                try {
                    // After the toast, the Timer waits 1000 ms, then finishes the activity and
                    // posts CompletedOrderEvent on EventBus. Both steps run on the Timer's
                    // background thread.
                    Timer timer = new Timer();
                    Toast.makeText(this, "评价成功！", Toast.LENGTH_SHORT).show();
                    timer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            finish();
                            EventBus.getDefault().post(new CompletedOrderEvent());
                        }
                    }, 1000);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            }
            case 123: {
                // When a saved appraisal is present, every bar is locked and set to its stored
                // score. A star value that is not a number makes Integer.valueOf throw, and these
                // calls are outside the try block below.
                DeliverAppraiseBean allAppraise = JSON.parseObject(result, DeliverAppraiseBean.class);
                if (allAppraise != null) {
                    appraise_edit_area.setFocusable(false);
                    rb_whole_appraise.setOffClickable();
                    rb_whole_appraise.setFaceImageSource(Integer.valueOf(allAppraise.getFull_star()));
                    washing_ratingbar.setOffClickable();
                    washing_ratingbar.setFaceImageSource(Integer.valueOf(allAppraise.getWash_star()));
                    get_goods_ratingbar.setOffClickable();
                    get_goods_ratingbar.setFaceImageSource(Integer.valueOf(allAppraise.getTake_star()));
                    give_goods_ratingbar.setOffClickable();
                    give_goods_ratingbar.setFaceImageSource(Integer.valueOf(allAppraise.getSend_star()));
                    commit_apprise_btn.setClickable(false);
                    commit_apprise_btn.setFocusable(false);
                    commit_apprise_btn.setBackgroundResource(R.drawable.appraise_default);
                    if (!TextUtils.isEmpty(allAppraise.getContent())) {
                        appraise_edit_area.setText(allAppraise.getContent());
                    } else {
                        appraise_edit_area.setText("");
                    }
                    try {
                        // The picture list is split on commas, and each entry becomes a type-0
                        // item whose path is the URL. A null picture field throws here, and the
                        // catch block absorbs it.
                        String[] split = allAppraise.getPic().split(",");
                        if (split != null && split.length > 0) {
                            List<ImageSourceBean> data = new ArrayList<>();
                            for (String s : split) {
                                data.add(new ImageSourceBean(0, null, s));
                            }
                            imageAdapter.setData(data);
                        } else {
                            imageGrid.setVisibility(View.GONE);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == RESULT_OK) {
                ImageSourceBean uri = new ImageSourceBean(1, fileUri, "");
                imageAdapter.addData(uri);
            }
        } else if (requestCode == REQUEST_IMAGE_PHONTO) {
            LogUtil.e("", "come in 111");
            if (resultCode == RESULT_OK) {
                ArrayList<ImageSourceBean> imageList = data.getParcelableArrayListExtra("uris");

                if (imageList == null) return;
                List<ImageSourceBean> list = new ArrayList<>();
                for (ImageSourceBean uri : imageList) {
                    list.add(uri);
                }
                imageAdapter.addData(list);
            }
        } else if (requestCode == REQUEST_IMAGE_DEL) {
            LogUtil.e("", "come in 222");
            // This branch does not check resultCode before reading the intent. The list it returns
            // replaces all the adapter data, so images deleted in the preview disappear here.
            ArrayList<ImageSourceBean> imageList = data.getParcelableArrayListExtra("uris");
            if (imageList == null) return;
            List<ImageSourceBean> list = new ArrayList<>();
            for (ImageSourceBean uri : imageList) {
                list.add(uri);
            }
            imageAdapter.setData(list);
        }
    }
}
