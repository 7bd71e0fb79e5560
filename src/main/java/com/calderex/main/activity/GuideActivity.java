/*
 * Plays a bundled intro video full screen, then either opens MainActivity or simply closes when
 * started with User_To_Guide_Flag 1. onCreate places the top icon below the status bar, copies the
 * raw video into app-private storage on first run, starts playback and reads the flag. Three paths
 * can end the screen: the skip button, the completion listener and an 8.5-second delayed check.
 * goHome's isToHome guard lets only the first of them open MainActivity. A logged-in user with
 * flag 0 is sent on to SplashActivity at once.
 */
package com.calderex.main.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.calderex.activity.CalderexApplication;
import com.calderex.activity.R;
import com.calderex.net.BaseNetActivity;
import com.calderex.uikit.view.FullScreenVideoView;
import com.calderex.utils.DensityUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class GuideActivity extends BaseNetActivity {
    @Bind(R.id.launcher_skip)
    TextView launcher_skip;
    @Bind(R.id.videoView)
    FullScreenVideoView mVideoView;
    @Bind(R.id.guideIconTop)
    ImageView guideIconTop;
    @Bind(R.id.guideIconCenter)
    ImageView guideIconCenter;
    public static final String VIDEO_NAME = "intro.mp4";
    /**
     * A value of 1 means skip or the end of the video just finishes the screen; any other value
     * goes to MainActivity.
     */
    private int mFlag = 0;
    /**
     * Stays true until goHome first runs; after that, skip clicks and later goHome calls do
     * nothing.
     */
    private boolean isToHome;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isToHome=true;
        /**
         * 状态栏透明
         */
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            getWindow().setFlags(flagTranslucentStatus, flagTranslucentStatus);
        }
        getWindow().setFormat(PixelFormat.TRANSLUCENT);
        setContentView(R.layout.activity_guide);
        ButterKnife.bind(this);
        // The top margin is the status bar height plus DensityUtil.dip2px of 12, so the icon sits
        // below the bar. The right margin is dip2px of 20, and the icon is aligned to the parent's
        // right edge.
        int topMargin = getStatusBarHeight() + DensityUtil.dip2px(CalderexApplication.getAppContext(), 12);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        int rightMargin = DensityUtil.dip2px(CalderexApplication.getAppContext(), 20);
        layoutParams.setMargins(0, topMargin, rightMargin, 0);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(layoutParams);
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        guideIconTop.setLayoutParams(params);
        initView();
        // Playback reads from the app's files directory, so the copy is made only when that file
        // is absent and later launches reuse it.
        File videoFile = getFileStreamPath(VIDEO_NAME);
        if (!videoFile.exists()) {
            // move file for next time video play
            videoFile = copyVideoFile();
        }
        try {
            playVideo(videoFile);
            // Missing extras give flag 0. The delayed check and the completion listener run later
            // on the main thread, so they see this value even though it is read after playVideo.
            mFlag = getIntent().getExtras() == null ? 0 : getIntent().getExtras().getInt("User_To_Guide_Flag", 0);
            skipDestActivity();
        } catch (Exception e) {
            e.printStackTrace();
            goHome();
        }

    }


    private void initView() {
        mVideoView.setAlpha(0.7f);
        launcher_skip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mFlag == 1) {
                    GuideActivity.this.finish();
                } else {
                    if(isToHome) {
                        goHome();
                    }
                }
            }
        });
    }


    private void playVideo(File videoFile) {
        mVideoView.setVideoPath(videoFile.getPath());
        mVideoView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
        // Caps the intro at 8.5 seconds. If the video is still playing then, both icons are hidden
        // and the screen leaves. If it has already stopped, the runnable returns and the
        // completion listener handles the exit.
        mVideoView.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!mVideoView.isPlaying())
                    return;
                guideIconCenter.setVisibility(View.GONE);
                guideIconTop.setVisibility(View.GONE);
                if (mFlag == 1) {
                    GuideActivity.this.finish();
                } else {
                    goHome();
                }
            }
        }, 8500);
        mVideoView.start();
        // On a natural end, hides both icons and then finishes or goes home by the same flag rule
        // as the delayed check.
        mVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mp) {
                guideIconCenter.setVisibility(View.GONE);
                guideIconTop.setVisibility(View.GONE);
                if (mFlag == 1) {
                    GuideActivity.this.finish();
                } else {
                    goHome();
                }
            }
        });
    }

    /**
     * Streams R.raw.intro into the private file in 1024-byte chunks. I/O errors are only printed;
     * the existence check afterwards decides success and throws RuntimeException when no file was
     * created.
     */
    private File copyVideoFile() {
        try {
            FileOutputStream fos = this.openFileOutput(VIDEO_NAME, Context.MODE_PRIVATE);
            InputStream is = this.getResources().openRawResource(R.raw.intro);
            byte[] buffer = new byte[1024];
            int nCount;
            while ((nCount = is.read(buffer)) != -1) {
                fos.write(buffer, 0, nCount);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
        File videoFile = getFileStreamPath(VIDEO_NAME);
        if (!videoFile.exists())
            throw new RuntimeException("video file has problem, are you sure you have intro.mp4 in res/raw folder?");
        return videoFile;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        mVideoView.stopPlayback();
    }

    /**
     * A logged-in user with flag 0 skips the intro and goes to SplashActivity; any other flag
     * keeps the user here.
     */
    public void skipDestActivity() {
        if (isLogin() && mFlag == 0) {
            startActivity(new Intent(GuideActivity.this, SplashActivity.class));
            GuideActivity.this.finish();
        }
    }

    @Override
    public boolean onBackKeyDown() {
        this.finish();
        return true;
    }

    @Override
    public void finish() {
        super.finish();
   }

    /**
     * Gets the platform's own status_bar_height dimension in pixels by looking up its id in the
     * android package.
     */
    public int getStatusBarHeight() {
        Resources resources = getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resources.getDimensionPixelSize(resourceId);
    }

    private void goHome(){
        // The guard flips isToHome before navigating, so whichever of skip, the delayed check or
        // completion comes first opens MainActivity exactly once.
        if(isToHome) {
            isToHome = false;
            mVideoView.removeCallbacks(null);
            startActivity(new Intent(GuideActivity.this, MainActivity.class));
            GuideActivity.this.finish();
        }
    }
}
