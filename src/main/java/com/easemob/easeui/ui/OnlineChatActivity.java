/*
 * Opens a chat screen with one fixed user id and logs in first when needed. onCreate reads the
 * launch flag and the stored login name and password, and closes at once if either credential is
 * empty. Otherwise it shows the chat fragment directly, or after a login started on a background
 * thread whose callbacks post their work back to the UI thread. Leaving through the back key
 * clears the message-tip flag, posts HideMsgEvent and, when opened with openType true, brings
 * MainActivity to the top. EventBus registration made in onCreate is undone in onDestroy.
 */
package com.easemob.easeui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.calderex.R;
import com.calderex.activity.MainActivity;
import com.calderex.eventbus.DefaultEvent;
import com.calderex.eventbus.HideMsgEvent;
import com.calderex.progressbar.CustomProgressDialog;
import com.calderex.utils.SharedPreferencesUtil;

import de.greenrobot.event.EventBus;

public class OnlineChatActivity extends EaseBaseActivity {

    String toChatUsername;

    private EaseChatFragment chatFragment;
    private CustomProgressDialog mCustomProgressDialog;
    String userName;
    String usernamePwd;
    /**
     * Holds the openType extra; when it is true, finishAndStart also restarts MainActivity with
     * FLAG_ACTIVITY_CLEAR_TOP.
     */
    boolean fromFlag;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.em_activity_chat);
        initActivity(this);
        // The empty onEvent(DefaultEvent) below gives EventBus a handler method to find on this
        // subscriber.
        EventBus.getDefault().register(this);

        mCustomProgressDialog = new CustomProgressDialog(this);
        mCustomProgressDialog.show("e袋洗");
        EMChat.getInstance().setAutoLogin(true);
        try {
            // If the intent has no extras, the bundle read throws. The catch then hides the dialog
            // and calls finish, but onCreate still goes on to the credential check below.
            Bundle bundle=this.getIntent().getExtras();
            fromFlag=bundle.getBoolean("openType");
            toChatUsername="edaixikefu";
            // Both credentials default to an empty string, so a missing preference reads as empty.
            userName = (String) SharedPreferencesUtil.getData(getApplicationContext(),"Easechat_Logined_Name","");
            usernamePwd = (String) SharedPreferencesUtil.getData(getApplicationContext(),"Easechat_Logined_Password","");
        } catch (Exception e) {
            e.printStackTrace();
            mCustomProgressDialog.dismiss("e袋洗");
            finish();
        }

        // A null or empty name or password ends the activity without any login attempt.
        if (userName == null || userName.equals("") || usernamePwd == null || usernamePwd.equals("")) {
            finish();
        } else {
            // When a session already exists, the fragment is added at once with the fixed userId
            // argument and no login call is made.
            if (EMChat.getInstance().isLoggedIn()) {
                mCustomProgressDialog.dismiss("e袋洗");
                chatFragment = new EaseChatFragment();
                Bundle bundle = new Bundle();
                bundle.putString("userId", "edaixikefu");
                chatFragment.setArguments(bundle);
                getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commit();
            } else {
                // The login call is started from a new thread. Its success and error callbacks
                // post their UI work through runOnUiThread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        EMChatManager.getInstance().login(userName, usernamePwd, new EMCallBack() {
                            @Override
                            public void onSuccess() {
                                OnlineChatActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        mCustomProgressDialog.dismiss("e袋洗");
                                        chatFragment = new EaseChatFragment();
                                        Bundle bundle = new Bundle();
                                        bundle.putString("userId", "edaixikefu");
                                        chatFragment.setArguments(bundle);
                                        // The callback can run after the activity's state has been
                                        // saved, when a plain commit would throw
                                        // IllegalStateException. commitAllowingStateLoss avoids
                                        // that.
                                        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commitAllowingStateLoss();
                                    }
                                });
                            }
                            @Override
                            public void onError(int i, String s) {
                                mCustomProgressDialog.dismiss("e袋洗");
                                OnlineChatActivity.this.runOnUiThread(new Runnable() {
                                    @Override
                                    public void run() {
                                        Toast.makeText(getApplicationContext(), "网络繁忙，请稍后再试", Toast.LENGTH_SHORT).show();
                                        finish();
                                    }
                                });

                            }

                            @Override
                            public void onProgress(int i, String s) {

                            }

                        });
                    }
                }).start();
            }
        }
    }


    @Override
    protected boolean onBackKeyDown() {
        // Leaves the screen only when a fragment exists and it did not handle the press itself.
        // The method returns true in every case, so before the fragment is added the back key does
        // nothing.
        if (chatFragment != null && !chatFragment.onBackPressed()) {
            finishAndStart();
        }
        return true;
    }

    public void finishAndStart() {
        // Clears the stored tip flag and posts HideMsgEvent before the screen finishes, so
        // subscribers can hide the unread-message tip.
        SharedPreferencesUtil.saveData(OnlineChatActivity.this,"Is_Show_Msg_Tips",false);
        EventBus.getDefault().post(new HideMsgEvent());
        if(fromFlag){
            Intent StartActIntent = new Intent(this, MainActivity.class);
            StartActIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(StartActIntent);
        }
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        // 保证只有一个聊天页面
        String username = intent.getStringExtra("userId");
        // An intent for the same userId goes to the superclass. Any other userId, or none,
        // finishes this screen and starts the intent as a new one, so only one chat screen stays
        // open.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    /**
     * Intentionally empty; DefaultEvent posts are received here and ignored.
     */
    public void onEvent(DefaultEvent event) {

    }


    /**
     * Returns the fixed user id set in onCreate, or null if reading the extras failed before it
     * was assigned.
     */
    public String getToChatUsername() {
        return toChatUsername;
    }
}
