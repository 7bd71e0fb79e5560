/*
 * Opens the customer-service chat screen, and makes sure the chat SDK is logged in before the chat
 * fragment is shown. onCreate reads the "openType" flag and the saved chat credentials from
 * SPUtil. It then adds the fragment at once, logs in on a background thread first, or leaves
 * through finishAndStart. When isLogin() is false it calls jumpLogin, and the LoginEvent handler
 * later makes the same choice. finishAndStart clears the message-tip flag, posts HideMsgEvent and,
 * when opened with openType true, returns to MainActivity before finishing.
 */
package com.calderex.onlinechat.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Window;
import android.widget.Toast;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChat;
import com.easemob.chat.EMChatManager;
import com.calderex.activity.R;
import com.calderex.main.activity.MainActivity;
import com.calderex.order.event.DefaultEvent;
import com.calderex.user.event.HideMsgEvent;
import com.calderex.user.event.LoginEvent;
import com.edx.lib.utils.SPUtil;

import de.greenrobot.event.EventBus;

public class OnlineChatActivity extends EaseBaseActivity {
    private EaseChatFragment chatFragment;
    /**
     * Fixed chat partner; onNewIntent compares the incoming "userId" extra against it.
     */
    String toChatUsername;
    String userName,usernamePwd;
    /**
     * Set from the "openType" extra; true makes finishAndStart bring MainActivity back to the top.
     */
    boolean fromFlag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_online_chat);
        // 设置状态栏颜色
        setColor(OnlineChatActivity.this, "#00a0e9");
        //set auto login
        EMChat.getInstance().setAutoLogin(true);
        // The launching intent needs an extras bundle; a missing "openType" boolean reads as
        // false.
        fromFlag = getIntent().getExtras().getBoolean("openType");
        toChatUsername = "edaixikefu";
        userName = (String) SPUtil.getData(getApplicationContext(),"Easechat_Logined_Name","");
        usernamePwd = (String) SPUtil.getData(getApplicationContext(),"Easechat_Logined_Password","");
        // When isLogin() is true there are three outcomes. An active chat session shows the
        // fragment at once, saved credentials start a background login, and missing credentials
        // close the screen.
        if(isLogin()){
            if (EMChat.getInstance().isLoggedIn()) {
                addChatFragment();
            }else{
                if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(usernamePwd)){
                    loginChat(userName,usernamePwd);
                }else{
                    finishAndStart();
                }
            }
        }else{
            jumpLogin();
        }
    }

    /**
     * The login runs off the main thread, and both callback branches return to the UI thread for
     * the fragment transaction or the toast. On failure the activity just finishes, without
     * finishAndStart, so MainActivity is not restarted.
     */
    private void loginChat(final String name,final String pwd){
        new Thread(new Runnable() {
            @Override
            public void run() {
                    EMChatManager.getInstance().login(name,pwd,new EMCallBack() {
                        @Override
                        public void onSuccess() {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    addChatFragment();
                                }
                            });
                        }

                        @Override
                        public void onProgress(int i, String s) {

                        }

                        @Override
                        public void onError(int i, String s) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    Toast.makeText(getApplicationContext(),"网络繁忙，请稍后再试",Toast.LENGTH_SHORT).show();
                                    finish();
                                }
                            });
                        }
                    });
            }
        }).start();
    }



    private void addChatFragment() {
        chatFragment = new EaseChatFragment();
        //pass parameters to chat fragment
        Bundle args = new Bundle();
        args.putString("userId","edaixikefu");
        chatFragment.setArguments(args);
        // commitAllowingStateLoss lets the replace go ahead without throwing even if the login
        // callback arrives after the activity state was saved.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, chatFragment).commitAllowingStateLoss();
    }

    @Override
    public boolean onBackKeyDown() {
        // The back key is always consumed here. It closes the screen only when a fragment exists
        // and did not handle the press itself; before the fragment is added, back does nothing.
        if (chatFragment != null && !chatFragment.onBackPressed()) {
            finishAndStart();
        }
        return true;
    }

    public void finishAndStart(){
        // Saves the tip flag as false and notifies EventBus subscribers with HideMsgEvent before
        // leaving.
        SPUtil.saveData(OnlineChatActivity.this,"Is_Show_Msg_Tips",false);
        EventBus.getDefault().post(new HideMsgEvent());
        if(fromFlag) {
            Intent intentBack = new Intent(this, MainActivity.class);
            // CLEAR_TOP brings an existing MainActivity forward and removes the activities above
            // it in the task.
            intentBack.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intentBack);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        String username = intent.getStringExtra("userId");
        // The same partner is handled normally. Any other "userId", including a missing one,
        // closes this screen and relaunches with the new intent.
        if (toChatUsername.equals(username))
            super.onNewIntent(intent);
        else {
            finish();
            startActivity(intent);
        }
    }

    public String getToChatUsername(){
        return toChatUsername;
    }
    public void onEvent(DefaultEvent event) {
    }

    /**
     * Runs on the main thread and repeats onCreate's choice after login; a failed login closes the
     * screen through finishAndStart.
     */
    public void onEventMainThread(LoginEvent event) {
        if(event.isLogin){
            if (EMChat.getInstance().isLoggedIn()) {
                addChatFragment();
            }else{
                if(!TextUtils.isEmpty(userName) && !TextUtils.isEmpty(usernamePwd)){
                    loginChat(userName,usernamePwd);
                }else{
                    finishAndStart();
                }
            }
        }else{
            finishAndStart();
        }
    }
}
