/*
 * Collects an after-sale complaint for one order, made of optional images and text, then uploads
 * the images and posts the complaint. The fragment arguments supply the order id, the complaint
 * category, the question text and whether images may be added. Images come from the camera, which
 * writes to a temp file Uri, or from a picker activity; results arrive in onActivityResult and go
 * into ComplainImageAdapter, and a preview activity can replace that list. On submit, the upload
 * params fetched at start (request 138), or fetched on demand (request 44), drive
 * NewImageUploadTask, whose results feed the complaint post (request 111). onSucess routes replies
 * by request code, and EventBus carries navigation and submit-state events between this fragment
 * and other screens.
 */
package com.calderex.order.fragment;

import android.Manifest;
import android.app.Activity;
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
import android.provider.Settings;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.calderex.activity.CalderexApplication;
import com.calderex.activity.R;
import com.calderex.dialog.Dialog2Button;
import com.calderex.net.BaseNetFragment;
import com.calderex.onlinechat.ui.onNoDoubleItemClickListener;
import com.calderex.order.activity.ComplaintBigImageActivity;
import com.calderex.order.activity.ComplaintSelectImageActivity;
import com.calderex.order.adapter.ComplainImageAdapter;
import com.calderex.order.event.ComplaintBack;
import com.calderex.order.event.ComplaintImageBack;
import com.calderex.order.event.ComplaintSuccessEvent;
import com.calderex.order.event.ImageSizeChanged;
import com.calderex.order.model.ImageSourceBean;
import com.calderex.tencent.NewImageUploadTask;
import com.calderex.tencent.NewUploadTaskLisntener;
import com.calderex.tencent.UploadParams;
import com.calderex.uikit.dialog.CustomCommonConfirmDialog;
import com.calderex.uikit.progressbar.CustomProgressDialog;
import com.calderex.uikit.view.ExpandableHeightGridView;
import com.calderex.utils.BitmapUtils;
import com.calderex.utils.Constants;
import com.edx.lib.utils.SPUtil;
import com.tencent.upload.UploadManager;

import de.greenrobot.event.EventBus;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The bound view fields are package-private so the generated ViewBinder in the same package can
 * assign them.
 */
public class DeliverImageComplainFragment extends BaseNetFragment {

    RelativeLayout image_item;
    TextView qustion;
    ExpandableHeightGridView imageGrid;
    EditText text;
    TextView submit;
    TextView length;
    View container;
    TextView title;
    private String orderSn;
    private int complaintId;
    private String complaintContent;

    /**
     * Holds the trimmed editor text, set by the text watcher; it stays null until the user first
     * edits.
     */
    private String submitContent;
    private CustomProgressDialog dialog;
    /**
     * When false, the whole image section is hidden and only text can be submitted.
     */
    private boolean isUploadImage;
    private UploadManager photoUploadMgr;
    /**
     * Null until the reply to request 138 or 44 parses; postImages uses null to decide whether to
     * fetch the params first.
     */
    private UploadParams uploadParams;
    /**
     * Built once on first use in showPop and reused for every later showing.
     */
    private PopupWindow popupWindow;
    /**
     * These three codes tell the results apart in onActivityResult.
     */
    public static final int REQUEST_IMAGE_CAPTURE = 1;
    public static final int REQUEST_IMAGE_PHONTO = 2;
    public static final int REQUEST_IMAGE_SHOWDETAIL = 3;
    /**
     * Output Uri of the latest camera capture; it is saved in onSaveInstanceState so the result
     * can still be matched if the fragment is recreated while the camera is open.
     */
    private Uri fileUri;
    private ComplainImageAdapter imageAdapter;
    /**
     * Image limit, passed to the adapter and used to compute how many images the picker may
     * return.
     */
    private int maxCount = 10;
    public static final String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";//temp file
    /**
     * Absolute path of each camera temp file, used by getImagePath to map a camera Uri back to a
     * real file for upload.
     */
    private List<String> mCurrentPhotoPaths = new ArrayList<>();
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments must be set; a null bundle would throw here.
        Bundle bundle = getArguments();
        orderSn = bundle.getString("order_id");
        complaintId = bundle.getInt("complaint_id");
        complaintContent = bundle.getString("complaint_content");
        isUploadImage = bundle.getBoolean("isUploadImage");
        // Restores the pending camera Uri and the recorded paths, so a capture started before
        // recreation still resolves.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
            ArrayList<String> paths = savedInstanceState.getStringArrayList("photoPaths");
            if (paths != null) {
                mCurrentPhotoPaths = paths;
            }
        }
        // Enables the onEventMainThread handlers below; it is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        verifyPermissions(getActivity());

    }

    public static void verifyPermissions(Activity activity) {
        int ACCESS_COARSE_LOCATION = ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION);
        if (ACCESS_COARSE_LOCATION != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(activity, PERMISSIONS_STORAGE, REQUEST_EXTERNAL_STORAGE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_complaint_image, null);
        // Must run before any bound field is used below.
        ButterKnife.bind(this, view);
        title.setText("售后");
        qustion.setText("反馈问题：" + complaintContent);
        imageAdapter = new ComplainImageAdapter(getActivity(), maxCount);
        if (isUploadImage) {
            imageGrid.setExpanded(true);
        } else {
            image_item.setVisibility(View.GONE);
        }
        imageGrid.setAdapter(imageAdapter);
        // Submit starts enabled; later ImageSizeChanged events switch it on or off.
        submit.setEnabled(true);
        imageGrid.setOnItemClickListener(new onNoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // A non-zero view type opens the capture menu after a permission check, and type 0
                // opens the preview screen at that position.
                if (0 != imageAdapter.getItemViewType(position)) {
                    // Both storage write and camera permissions are required before the popup
                    // opens.
                    int readPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int cameraPermission = ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                    if (readPermission == PackageManager.PERMISSION_GRANTED &&
                            cameraPermission == PackageManager.PERMISSION_GRANTED) {
                        showPop();
                    } else {
                        // If either permission is missing, the user is asked first; agreeing
                        // requests both with code 0, which onRequestPermissionsResult handles.
                        new Dialog2Button.Builder(getActivity()).setCancel(false)
                                .setPreventBackKey(true)
                                .setTitleText("提示")
                                .setContentText("该功能需要使用拍照和读写权限，是否同意获取权限？")
                                .setRightTextColor(getResources().getColor(R.color.new_theme_blue))
                                .setLeftText("拒绝")
                                .setRightText("同意")
                                .setOnClickLisener(new Dialog2Button.onClickListener() {
                                    @Override
                                    public void onLeftClick(Dialog mDialog) {
                                        mDialog.dismiss();
                                    }

                                    @Override
                                    public void onRightClick(Dialog mDialog) {
                                        mDialog.dismiss();
                                        try {
                                            // The fragment's own requestPermissions is used so the
                                            // result is delivered to this fragment's
                                            // onRequestPermissionsResult.
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 0);
                                        } catch (Exception exception) {
                                            exception.printStackTrace();
                                        }
                                    }
                                })
                                .build().show();
                    }
                } else {
                    Intent intent = new Intent(getContext(), ComplaintBigImageActivity.class);
                    intent.putExtra("request", 1);
                    intent.putExtra("selectPostion", position);
                    // Passes the adapter's current list to the preview activity through the static
                    // field instead of intent extras.
                    weakReference = new WeakReference<>(imageAdapter.getData());
                    startActivityForResult(intent, REQUEST_IMAGE_SHOWDETAIL);
                }
            }
        });
        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Builds a counter such as "12/200" for 12 characters, with the span covering
                // indices 0 to 2, so only the count is blue; the 200 is shown but not enforced
                // here.
                String editTable = String.valueOf(s.length());
                SpannableString spannableString = new SpannableString(s.length() + "/200");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#35b6ff")), 0, editTable.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // Trimming here means text made only of spaces becomes empty.
                submitContent = s.toString().trim();
                length.setText(spannableString);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        EventBus.getDefault().post(new ComplaintSuccessEvent(4));
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HashMap<String, String> nameWalueMap = new HashMap<>();
        nameWalueMap.put("kind", "complaint");
        // Prefetches the upload params with code 138, so a later submit can upload at once.
        httpGet(138, Constants.GET_NEW_UPLOAD_IMAGE_PARAMS, nameWalueMap);
    }

    /**
     * Full-screen menu offering camera, gallery or cancel; tapping the shaded area also dismisses
     * it.
     */
    private void showPop() {
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getContext());
            View popupView = View.inflate(getContext(), R.layout.complaint_pop_menu, null);
            View shader = popupView.findViewById(R.id.complaint_menu_shader);
            TextView camera = (TextView) popupView.findViewById(R.id.complaint_menu_camera);
            TextView photon = (TextView) popupView.findViewById(R.id.complaint_menu_photon);
            TextView cancle = (TextView) popupView.findViewById(R.id.complaint_menu_cancle);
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
                    Intent intent = new Intent(getContext(), ComplaintSelectImageActivity.class);
                    // With maxCount 10 and an adapter count of 4, the picker is allowed 7 images.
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
            popupWindow.setContentView(popupView);
            popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // Translucent black backdrop behind the menu content.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            popupWindow.setAnimationStyle(R.style.AnimBottom);
        }
        // The container only supplies the window token; gravity places the menu at the bottom.
        popupWindow.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Does nothing if no app can handle image capture. Otherwise it names the file from the
     * current time in yyyyMMdd-HHmmss form with a .png suffix in the external storage root, so two
     * captures in the same second share one name.
     */
    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            String times = "yyyyMMdd-HHmmss";
            SimpleDateFormat sdf = new SimpleDateFormat(times, Locale.CHINA);
            String timeStamp = sdf.format(new Date());
            String imageFileName = timeStamp + ".png";
            File tempFile = new File(Environment.getExternalStorageDirectory(), imageFileName);
            // The path is recorded before launch so getImagePath can match it later; it stays in
            // the list even if the capture is cancelled.
            mCurrentPhotoPaths.add(tempFile.getAbsolutePath());
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                fileUri = FileProvider.getUriForFile(getActivity(), "com.calderex.activity.fileProvider", tempFile);
            } else {
                fileUri = Uri.fromFile(tempFile);
            }
            // Every camera app that could handle the intent gets read and write access to the
            // content Uri, since the chosen app must write the photo there.
            List<ResolveInfo> resInfoList = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            for (ResolveInfo resolveInfo : resInfoList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getActivity().grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The list is copied into an ArrayList because the Bundle only stores that type.
        outState.putParcelable("fileUri", fileUri);
        outState.putStringArrayList("photoPaths", new ArrayList<>(mCurrentPhotoPaths));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 matches the request made from the permission dialog; results are read by index in
        // the same order they were requested.
        if (requestCode == 0) {
            // Received permission result for storage and camera permissions.
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE) && grantResults[0] == PackageManager.PERMISSION_GRANTED &&
                    permissions[1].equals(Manifest.permission.CAMERA) && grantResults[1] == PackageManager.PERMISSION_GRANTED) {

                showPop();
            } else if (!ActivityCompat.shouldShowRequestPermissionRationale
                    (getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(getContext());
                dialog.setTitle("提示");
                dialog.setContent("该操作需要拍照和读写权限，请在系统设置中打开");
                dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
                    @Override
                    public void onConfirm() {
                        Intent intent = getAppDetailSettingIntent(getContext());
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

    /**
     * Builds an intent for this app's details page in system settings; API 9 and above uses the
     * standard action with a package: Uri.
     */
    public Intent getAppDetailSettingIntent(Context context) {
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (Build.VERSION.SDK_INT >= 9) {     //应用信息界面
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= 8) {
            intent.setAction(Intent.ACTION_VIEW);
            intent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            intent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return intent;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == Activity.RESULT_OK) {
                // The photo was written to fileUri through EXTRA_OUTPUT, so the result intent is
                // not read; type 1 marks a camera image.
                ImageSourceBean bean = new ImageSourceBean(1, fileUri, "");
                imageAdapter.addData(bean);
            }
        } else if (requestCode == REQUEST_IMAGE_PHONTO) {
            if (resultCode == Activity.RESULT_OK) {
                // The picker returns its choices under "uris"; a null list adds nothing.
                ArrayList<ImageSourceBean> uris = data.getParcelableArrayListExtra("uris");
                if (uris == null) {
                    return;
                }
                List<ImageSourceBean> beans = new ArrayList<>();
                for (ImageSourceBean uri : uris) {
                    beans.add(uri);
                }
                imageAdapter.addData(beans);
            }
        } else if (requestCode == REQUEST_IMAGE_SHOWDETAIL) {
            if (resultCode == Activity.RESULT_OK) {
                ArrayList<ImageSourceBean> uris = data.getParcelableArrayListExtra("uris");
                if (uris == null) {
                    return;
                }
                List<ImageSourceBean> beans = new ArrayList<>();
                for (ImageSourceBean uri : uris) {
                    beans.add(uri);
                }
                // The preview result replaces the whole list, so removals made there take effect.
                imageAdapter.setData(beans);
            }
        }
    }

    /**
     * If any image is selected, the user must confirm before leaving, since the selection is lost;
     * otherwise both exit events are posted at once.
     */
    public void onBackClick() {
        if (imageAdapter.getData().size() > 0) {
            CustomCommonConfirmDialog dialog = new CustomCommonConfirmDialog(getContext());
            dialog.setTitle("提示");
            dialog.setContent("现在返回将不会保存您已经选中的图片");
            dialog.setListener(new CustomCommonConfirmDialog.DialogConfirmListener() {
                @Override
                public void onConfirm() {
                    EventBus.getDefault().post(new ComplaintSuccessEvent(5));
                    EventBus.getDefault().post(new ComplaintBack());
                }

                @Override
                public void onCancel() {

                }
            });
            dialog.show();
        } else {
            EventBus.getDefault().post(new ComplaintSuccessEvent(5));
            EventBus.getDefault().post(new ComplaintBack());
        }
    }

    /**
     * Routes a back request raised elsewhere through the same confirmation logic.
     */
    public void onEventMainThread(ComplaintImageBack back) {
        onBackClick();
    }

    /**
     * Lets other components switch the submit button on or off.
     */
    public void onEventMainThread(ImageSizeChanged event) {
        submit.setEnabled(event.isEnalbe);
    }

    /**
     * Turns null text into an empty string and removes every space, not only the outer ones. With
     * no images the complaint is posted directly; otherwise it uploads at once if params are
     * loaded, or fetches them with code 44 and onSucess continues the upload.
     */
    public void postImages() {
        if (TextUtils.isEmpty(submitContent)) {
            submitContent = "";
        }
        if (TextUtils.isEmpty(submitContent)) {
            submitContent = "";
        }
        submitContent = submitContent.replace(" ", "");
        List<ImageSourceBean> images = imageAdapter.getData();
        if (images.size() == 0) {
            ///直接提交空图片
            postComplaint(new ArrayList<String>());
        } else {
            if (uploadParams != null) {
                uploadImgs();
            } else {
                HashMap<String, String> nameWalueMap = new HashMap<>();
                nameWalueMap.put("kind", "complaint");
                httpGet(44, Constants.GET_NEW_UPLOAD_IMAGE_PARAMS, nameWalueMap);
            }
        }
    }

    /**
     * Builds one local file path per adapter item. Type 0 images are scaled through
     * BitmapUtils.transform with 600, falling back to the original path on null; type 1 camera
     * images are mapped back to their saved file; any other type adds an empty string. The
     * uploaded names are then passed to postComplaint.
     */
    private void uploadImgs() {
        if (dialog == null) {
            dialog = new CustomProgressDialog(getActivity());
        }
        dialog.show();
        List<String> files = new ArrayList<>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            String filePath = "";
            ImageSourceBean item = imageAdapter.getItem(i);
            if (item.getType() == 0) {
                filePath = BitmapUtils.transform(CalderexApplication.getAppContext(), imageAdapter.getItem(i).getPath(), 600);
                if (filePath == null) {
                    filePath = imageAdapter.getItem(i).getPath();
                }
            } else if (item.getType() == 1) {
                filePath = getImagePath(imageAdapter.getItem(i).getUri().getPath());
            }
            files.add(filePath);
        }
        NewImageUploadTask.uploadImg(getActivity(), uploadParams, files, new NewUploadTaskLisntener.UploadListener() {
            @Override
            public void onUploadFinish(List<String> images) {
                postComplaint(images);
            }
        });

    }

    /**
     * Uses the last path segment as the file name (".../a.png" gives "a.png") and returns the
     * first recorded camera path containing it, or an empty string if none matches.
     */
    public String getImagePath(String url) {
        String[] split = url.split("/");
        String localName = split[split.length - 1];
        for (String string : mCurrentPhotoPaths) {
            if (string.contains(localName)) {
                return string;
            }
        }
        return "";
    }

    /**
     * The progress dialog may already be showing from uploadImgs, so it is shown only if hidden.
     */
    private void postComplaint(List<String> files) {
        if (dialog == null) {
            dialog = new CustomProgressDialog(getActivity());
        }
        if (!dialog.isShowing()) {
            dialog.show();
        }
        HashMap<String, String> nameWalueMap = new HashMap<>();
        nameWalueMap.put("ordersn", orderSn);
        if (files.size() == 0) {
            nameWalueMap.put("pic_list", "");
        } else {
            // Joins the names with commas and cuts the trailing one, so ["a","b"] becomes "a,b".
            StringBuffer buffer = new StringBuffer();
            for (int i = 0; i < files.size(); i++) {
                buffer.append(files.get(i) + ",");
            }
            if (files == null || files.size() == 0) {
                nameWalueMap.put("pic_list", "");
            } else {
                nameWalueMap.put("pic_list", buffer.toString().substring(0, buffer.toString().length() - 1));
            }
        }
        nameWalueMap.put("category_id", complaintId + "");
        // An empty string is sent if no user id is stored.
        String user_id = (String) SPUtil.getData(getContext(), "User_Id", "");
        nameWalueMap.put("uid", user_id);
        if (submitContent != null && !submitContent.equals("")) {
            nameWalueMap.put("content", submitContent.replace(" ", ""));
        } else {
            nameWalueMap.put("content", "");
        }
        // Category 6 is sent with Special "1"; every other category gets "2".
        if (complaintId == 6) {
            nameWalueMap.put("Special", "1");
        } else {
            nameWalueMap.put("Special", "2");
        }
        httpPost(111, Constants.GET_DELIVER_ORDER_SUBMIT_COMPLAINT, nameWalueMap, true);
    }

    /**
     * Dispatches by request code: 138 only stores params, 44 stores them and resumes the pending
     * upload, and 111 ends the submit flow.
     */
    @Override
    public void onSucess(int requestCode, String response, boolean flag) {
        super.onSucess(requestCode, response, flag);
        if (requestCode == 138) {
            uploadParams = JSON.parseObject(response, UploadParams.class);
        } else if (requestCode == 44) {
            uploadParams = JSON.parseObject(response, UploadParams.class);
            if (uploadParams != null) {
                uploadImgs();
            }
        } else if (requestCode == 111) {
            if (dialog != null && dialog.isShowing()) {
                dialog.dismiss();
            }
            try {
                // After the tip is shown, the image cache is cleared, and one second later success
                // event 3 is posted from the Timer's background thread; main-thread subscribers
                // still get it on the main thread.
                showTipsDialog(response);
                Timer timer = new Timer();
                //保存过的图片清除
                BitmapUtils.clearAllCache(CalderexApplication.getAppContext());
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ComplaintSuccessEvent(3));
                    }
                }, 1000);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Dismisses any progress dialog and drops it, so the next upload or post creates one for the
     * current activity.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (dialog != null) {
            if (dialog.isShowing()) {
                dialog.dismiss();
                dialog = null;
            } else {
                dialog = null;
            }
        }
    }

    /**
     * Set just before the preview activity starts; the weak reference means this static field
     * alone does not keep the list alive.
     */
    public static WeakReference<ArrayList<ImageSourceBean>> weakReference;
}
