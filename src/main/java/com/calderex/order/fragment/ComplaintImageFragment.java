/*
 * Lets the user attach photos and text to an after-sale complaint, upload the photos and then post
 * the complaint. Photos reach the grid adapter either from the camera, whose output file and URI
 * are tracked here, or from a picker activity, both chosen through a bottom popup; a large-image
 * viewer can send back a new list that replaces the grid's contents. On submit, upload parameters
 * fetched from the server (request 138 ahead of time, or request 44 on demand) drive the image
 * upload, and the returned paths are posted with the text as request 42. The fragment registers
 * with EventBus in onCreate and unregisters in onDestroy; in between it takes events that control
 * the submit button and the back flow, and it posts ComplaintSuccessEvent codes that other
 * listeners handle.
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
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.FileProvider;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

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

import org.json.JSONException;
import org.json.JSONObject;

public class ComplaintImageFragment extends BaseNetFragment {

    /**
     * Request codes for startActivityForResult; onActivityResult uses them to tell the camera, the
     * picker and the large-image viewer apart.
     */
    public final static int REQUEST_IMAGE_CAPTURE = 1;
    public final static int REQUEST_IMAGE_PHONTO = 2;
    public final static int REQUEST_IMAGE_SHOWDETAIL = 3;
    public final static String TEMP_PHOTO_FILE_NAME = "temp_photo.jpg";
    /**
     * Used only for the permission request made by verifyPermissions.
     */
    private static final int REQUEST_EXTERNAL_STORAGE = 1;
    private static String[] PERMISSIONS_STORAGE = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"
    };
    @Bind(R.id.complaint_image_question)
    TextView qustion;
    @Bind(R.id.complaint_imgage_grid)
    ExpandableHeightGridView imageGrid;
    @Bind(R.id.complaint_image_text)
    EditText text;
    @Bind(R.id.complaint_image_submit)
    TextView submit;
    @Bind(R.id.complaint_image_text_length)
    TextView length;
    @Bind(R.id.fragment_complaint_image_content)
    View container;
    @Bind(R.id.header_title)
    TextView title;

    /**
     * Upper limit on grid items, given to the adapter and used to work out how many more pictures
     * the picker may return.
     */
    private int maxCount = 10;
    private ComplainImageAdapter imageAdapter;
    /**
     * Absolute path of each file given to the camera, kept so getImagePath can turn a capture URI
     * back into a real file path when uploading.
     */
    private List<String> mCurrentPhotoPaths = new ArrayList<String>();
    /**
     * Stays null until request 138 or 44 succeeds; postImages uses it to choose between uploading
     * now and fetching the parameters first.
     */
    private UploadParams uploadParams;
    /**
     * Output URI of the latest camera capture; onActivityResult reads it back, so it is saved
     * across instance-state restoration.
     */
    private Uri fileUri;
    private int complaintId;
    private String complaintContent;
    private String orderId;
    private String entrance;
    private PopupWindow popupWindow;


    /**
     * Latest text in the edit box, set by the text watcher; it stays null if the user never types.
     */
    private String submitContent;

    private int parent_page_id;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments are read without a null check, so the fragment must be created with an
        // arguments bundle.
        Bundle data = getArguments();
        parent_page_id = data.getInt("complaint_parent_id");
        orderId = data.getString("order_id");
        entrance = data.getString("entrance");
        complaintId = data.getInt("complaint_id");
        complaintContent = data.getString("complaint_content");
        // Restores the capture URI and the photo paths so that a camera result arriving after the
        // fragment is recreated can still be matched to its file.
        if (savedInstanceState != null) {
            fileUri = savedInstanceState.getParcelable("fileUri");
            ArrayList<String> paths = savedInstanceState.getStringArrayList("photoPaths");
            if (paths != null) {
                mCurrentPhotoPaths = paths;
            }
        }
        // Must be paired with the unregister in onDestroy so that events stop reaching this
        // fragment once it is gone.
        EventBus.getDefault().register(this);
        verifyPermissions(getActivity());
    }


    public static void verifyPermissions(Activity activity) {
        int permission = ActivityCompat.checkSelfPermission(activity,
                "android.permission.ACCESS_COARSE_LOCATION");
        if (permission != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                    activity,
                    PERMISSIONS_STORAGE,
                    REQUEST_EXTERNAL_STORAGE
            );
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflated without a parent, so the fragment manager attaches the view itself.
        View view = inflater.inflate(R.layout.fragment_complaint_image, null);
        ButterKnife.bind(this, view);
        this.title.setText("售后");
        this.qustion.setText("反馈问题：" + complaintContent);
        this.imageGrid.setExpanded(true);
        this.imageAdapter = new ComplainImageAdapter(getActivity(), maxCount);
        this.imageGrid.setAdapter(imageAdapter);
        this.imageGrid.setOnItemClickListener(new onNoDoubleItemClickListener() {
            @Override
            public void onNoDoubleItemClick(AdapterView<?> parent, View view, int position, long id) {
                // View type 0 opens the large-image viewer at the tapped position with the whole
                // list; any other type goes through the permission check and, if that passes,
                // opens the source popup.
                if (imageAdapter.getItemViewType(position) == 0) {
                    Intent intent = new Intent(getContext(), ComplaintBigImageActivity.class);
                    intent.putExtra("request", 1);
                    intent.putExtra("selectPostion", position);
                    intent.putExtra("uris", imageAdapter.getData());
                    startActivityForResult(intent, REQUEST_IMAGE_SHOWDETAIL);
                } else {
                    int REQUEST_CODE_CONTACT = 0;
                    int flag1 = ActivityCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    int flag2 = ActivityCompat.checkSelfPermission(getActivity(),
                            Manifest.permission.CAMERA);
                    // If either permission is missing, a two-button dialog explains the need; only
                    // its right button asks for both permissions, with request code 0, and
                    // onRequestPermissionsResult opens the popup once they are granted.
                    if (flag1 != PackageManager.PERMISSION_GRANTED
                            || flag2 != PackageManager.PERMISSION_GRANTED) {
                        new Dialog2Button.Builder(getActivity())
                                .setCancel(false)
                                .setPreventBackKey(true)
                                .setTitleText("提示").setContentText("该功能需要使用拍照和读写权限，是否同意获取权限？")
                                .setRightTextColor(getResources().getColor(R.color.new_theme_blue))
                                .setLeftText("拒绝").setRightText("同意").
                                setOnClickLisener(new Dialog2Button.onClickListener() {

                                    @Override
                                    public void onLeftClick(Dialog dialog) {
                                        dialog.dismiss();
                                    }

                                    @Override
                                    public void onRightClick(Dialog dialog) {
                                        dialog.dismiss();
                                        try {
                                            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, REQUEST_CODE_CONTACT);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }

                                    }
                                }).build().show();
                        return;

                    }
                    showPop();
                }
            }
        });


        text.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Builds a counter such as "15/200" and colours only the digits of the current
                // length; for 15 characters the span covers indexes 0 to 2.
                String usertext = String.valueOf(s.length());
                SpannableString spannableString = new SpannableString(s.length() + "/200");
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#35b6ff")), 0, usertext.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                ComplaintImageFragment.this.submitContent = s.toString();
                length.setText(spannableString);
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Posted each time the view is created.
        EventBus.getDefault().post(new ComplaintSuccessEvent(4));
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("kind", "complaint");
        // Fetches the upload parameters early under code 138, so a later tap on submit can usually
        // upload without waiting for this request.
        httpGet(138, Constants.GET_NEW_UPLOAD_IMAGE_PARAMS, params);
    }


    private void showPop() {
        // The popup is built once and reused; later calls only show it again.
        if (popupWindow == null) {
            popupWindow = new PopupWindow(getContext());
            View conentView = View.inflate(getContext(), R.layout.complaint_pop_menu,
                    null);
            // Tapping the shaded area outside the menu closes the popup.
            View v = conentView.findViewById(R.id.complaint_menu_shader);
            TextView camera = (TextView) conentView
                    .findViewById(R.id.complaint_menu_camera);
            TextView photo = (TextView) conentView
                    .findViewById(R.id.complaint_menu_photon);
            TextView cancle = (TextView) conentView
                    .findViewById(R.id.complaint_menu_cancle);
            v.setEnabled(true);
            v.setClickable(true);
            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            camera.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    takePhoto();
                }
            });
            photo.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                    Intent intent = new Intent(getContext(), ComplaintSelectImageActivity.class);
                    // Remaining slots plus one: with maxCount 10 and an adapter count of 4, the
                    // picker may return 7.
                    intent.putExtra("maxCount", (maxCount - imageAdapter.getCount()) + 1);
                    startActivityForResult(intent, REQUEST_IMAGE_PHONTO);
                }
            });
            cancle.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    popupWindow.dismiss();
                }
            });
            popupWindow.setContentView(conentView);
            popupWindow.setWidth(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setHeight(WindowManager.LayoutParams.MATCH_PARENT);
            popupWindow.setFocusable(true);
            popupWindow.setTouchable(true);
            popupWindow.setOutsideTouchable(true);
            // The popup fills the screen, and this translucent black background acts as the shade
            // behind the menu.
            popupWindow.setBackgroundDrawable(new ColorDrawable(0xb0000000));
            popupWindow.setAnimationStyle(R.style.AnimBottom);
        }
        popupWindow.showAtLocation(container, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void takePhoto() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Does nothing if no activity can handle the capture intent.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            SimpleDateFormat dateFormat = new SimpleDateFormat(
                    "yyyyMMdd-HHmmss", Locale.CHINA);
            // Names the file by the time to the second, so two captures within the same second
            // would share a name.
            String filename = dateFormat.format(new Date()) + ".png";
            File file = new File(Environment.getExternalStorageDirectory(), filename);
            // The path is recorded before the camera returns, so it stays in the list even if the
            // capture is cancelled.
            mCurrentPhotoPaths.add(file.getAbsolutePath());
            // From API 24 the file is shared through the FileProvider as a content URI; older
            // versions get a plain file URI.
            if (Build.VERSION.SDK_INT >=24) {
                fileUri = FileProvider.getUriForFile(getActivity(), "com.calderex.activity.fileProvider", file);
            } else {
                fileUri = Uri.fromFile(file);
            }
            List<ResolveInfo> resInList = getActivity().getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);


            // Gives read and write access to the URI to every app that can handle the capture
            // intent, so whichever camera app runs can write the file.
            for (ResolveInfo resolveInfo : resInList) {
                String packageName = resolveInfo.activityInfo.packageName;
                getActivity().grantUriPermission(packageName, fileUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
            startActivityForResult(intent, REQUEST_IMAGE_CAPTURE);
        }

    }

    public void onResume() {
        super.onResume();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putParcelable("fileUri", fileUri);
        // Saves a copy of the list, so the saved state does not change if the field's list is
        // modified later.
        outState.putStringArrayList("photoPaths", new ArrayList<>(mCurrentPhotoPaths));
    }

    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 0 is the one used by the grid's permission request, so permissions[0] and
        // permissions[1] come in the order that request listed them.
        if (requestCode == 0) {
            if (permissions[0].equals(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED
                    && permissions[1].equals(Manifest.permission.CAMERA)
                    && grantResults[1] == PackageManager.PERMISSION_GRANTED) {
                showPop();
            } else {

                // When the system will not show a rationale for storage after a denial, the dialog
                // offers a route to the app's settings page instead of asking again.
                if (!ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), android.Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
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
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public Intent getAppDetailSettingIntent(Context context) {
        Intent localIntent = new Intent();
        localIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // From GINGERBREAD on, the system app-details screen is opened for this package; the
        // FROYO-and-older branch targets the settings app's own class with the package name as an
        // extra.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            localIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
            localIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
        } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
            localIntent.setAction(Intent.ACTION_VIEW);
            localIntent.setClassName("com.android.settings", "com.android.settings.InstalledAppDetails");
            localIntent.putExtra("com.android.settings.ApplicationPkgName", context.getPackageName());
        }
        return localIntent;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A camera result adds one item of type 1 built from the saved fileUri; cancelling adds
        // nothing.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            ImageSourceBean uripath = new ImageSourceBean(1, fileUri, "");
            imageAdapter.addData(uripath);
        } else if (requestCode == REQUEST_IMAGE_PHONTO) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            // Picker results are appended to what the grid already holds.
            ArrayList<ImageSourceBean> uris = data.getParcelableArrayListExtra("uris");
            if (uris == null) {
                return;
            }
            List<ImageSourceBean> list = new ArrayList<>();
            for (ImageSourceBean path : uris) {
                list.add(path);
            }
            imageAdapter.addData(list);
        } else if (requestCode == REQUEST_IMAGE_SHOWDETAIL) {
            if (resultCode != Activity.RESULT_OK) {
                return;
            }
            ArrayList<ImageSourceBean> uris = data.getParcelableArrayListExtra("uris");
            if (uris == null) {
                return;
            }
            List<ImageSourceBean> list = new ArrayList<>();
            for (ImageSourceBean path : uris) {
                list.add(path);
            }
            // The large-image viewer's result replaces the adapter's whole list rather than adding
            // to it.
            imageAdapter.setData(list);
        }
    }

    @OnClick(R.id.header_back_btn)
    public void onBackClick() {
        // Asks for confirmation only when images are selected; with an empty grid it posts the
        // same two events at once.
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
     * Lets other components trigger the same back logic, confirmation dialog included.
     */
    public void onEventMainThread(ComplaintImageBack back) {
        onBackClick();

    }

    public void onEventMainThread(ImageSizeChanged changed) {
        // Other components decide whether submitting is allowed and report it through this event.
        submit.setEnabled(changed.isEnalbe);
    }

    @OnClick(R.id.complaint_image_submit)
    public void postImages() {
        // Uploads at once if the early fetch (138) has already set the parameters; otherwise
        // fetches them under code 44, and onSucess starts the upload when they arrive.
        if (uploadParams != null) {
            uploadImgs();
        } else {
            HashMap<String, String> params = new HashMap<String, String>();
            params.put("kind", "complaint");
            httpGet(44, Constants.GET_NEW_UPLOAD_IMAGE_PARAMS, params);

        }
    }

    private void uploadImgs() {
        // The progress dialog is created once and reused; onSucess dismisses it after request 42,
        // and onDestroyView dismisses it and clears it.
        if (dialog == null) {
            dialog = new CustomProgressDialog(getActivity());
        }
        dialog.show();
        List<String> paths = new ArrayList<String>();
        for (int i = 0; i < imageAdapter.getData().size(); i++) {
            ImageSourceBean bean = imageAdapter.getItem(i);
            String filepath = "";
            // Type 0 items are passed through BitmapUtils.transform with 600 and fall back to the
            // original path if that returns null; type 1 items are camera captures whose URI is
            // mapped back to the recorded file path; any other type adds an empty string.
            if (bean.getType() == 0) {

                filepath = BitmapUtils.transform(CalderexApplication.getAppContext(), imageAdapter.getItem(i).getPath(), 600);
                if (filepath == null) {
                    filepath = imageAdapter.getItem(i).getPath();
                }
            } else if (bean.getType() == 1) {
                filepath = getImagePath(imageAdapter.getItem(i).getUri().getPath());

            }
            paths.add(filepath);
        }
        // The listener receives the uploaded paths, and only then is the complaint posted.
        NewImageUploadTask.uploadImg(getActivity(), uploadParams, paths, new NewUploadTaskLisntener.UploadListener(){

            @Override
            public void onUploadFinish(List<String> paths) {
                postComplaint(paths);
            }
        });
    }

    // Maps the file name of a captured photo's URI back to its absolute path.
    public String getImagePath(String sdcardPath) {

        // Takes the text after the last slash, e.g. "/my_images/abc.png" gives "abc.png", and
        // returns the first recorded path that contains it, or an empty string if none does. The
        // match tests containment, not equality.
        String[] strs = sdcardPath.split("/");
        String name = strs[strs.length - 1];
        for (String path : mCurrentPhotoPaths) {

            if (path.contains(name)) {
                return path;

            }
        }
        return "";
    }


    private void postComplaint(List<String> paths) {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("order_id", this.orderId);
        params.put("terminal", "android");
        params.put("entrance", this.entrance);
        params.put("parent_complaint_id", parent_page_id + "");
        params.put("complaint_id", complaintId + "");
        // Null or empty text is sent as an empty string; any other text is URI-encoded.
        if (submitContent == null || submitContent.equals("")) {
            params.put("content", "");
        } else {
            params.put("content", Uri.encode(submitContent, "utf-8"));
        }

        // The uploaded paths are sent as a URI-encoded JSON array.
        params.put("images", Uri.encode(JSON.toJSONString(paths)));
        httpPost(42, Constants.SUBMIT_COMPLAINTS, params);
    }

    @Override
    public void onSucess(int requestCode, String content, boolean isCache) {
        super.onSucess(requestCode, content, isCache);
        if (requestCode == 138) {
            // The early fetch only stores the parameters; the upload waits for the user to tap
            // submit.
            uploadParams = JSON.parseObject(content, UploadParams.class);

        } else if (requestCode == 44) {
            uploadParams = JSON.parseObject(content, UploadParams.class);
            // If parsing gives null, nothing further happens and the user has to tap submit again.
            if (uploadParams != null) {
                uploadImgs();
                return;
            }
        } else if (requestCode == 42) {
            try {
                // The progress dialog is dismissed only here, so it stays up if request 42 never
                // succeeds.
                dialog.dismiss();
                JSONObject json = new JSONObject(content);
                String tips = json.getString("text");
                showTipsDialog(tips);
                Timer timer = new Timer();
                BitmapUtils.clearAllCache(CalderexApplication.getAppContext());
                // After 2500 ms event 3 is posted from the Timer's background thread, leaving the
                // tips dialog on screen until then.
                timer.schedule(new TimerTask() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new ComplaintSuccessEvent(3));
                    }
                }, 2500);

            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    private CustomProgressDialog dialog;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing and clearing the dialog here keeps it from outliving the view; uploadImgs
        // makes a new one if needed.
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
    }
}
