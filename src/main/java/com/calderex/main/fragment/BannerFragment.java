/*
 * Shows one home banner image from a list and handles its tap. newInstance packs the position and
 * the whole list into the fragment arguments; onCreateView reads them back, loads that entry's
 * image with Glide and attaches the click handler. A "web" banner opens JsBrigeWebviewActivity
 * with share data, and one third-party page first requires login; an "in_app" banner starts an
 * activity chosen from the URL's JSON.
 */
package com.calderex.main.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.calderex.activity.R;
import com.calderex.main.model.BannerListBean;
import com.calderex.main.model.InAppUrlBean;
import com.calderex.net.BaseNetFragment;
import com.calderex.uikit.CalderexUIKit;
import com.calderex.user.activity.LoginActivity;
import com.calderex.user.model.InviteFriendsInfo;
import com.calderex.utils.GetClassUtil;
import com.calderex.web.JsBrigeWebviewActivity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public final class BannerFragment extends BaseNetFragment {

    /**
     * Argument key for the banner index; the list travels under "BannerBeanObject".
     */
    private static String POSITION = "position";
    private int mPosition;
    private List<BannerListBean> bannerlist;
    private ImageView homeBg;

    /**
     * The list is stored as Serializable and read back as an ArrayList, so callers must pass a
     * serializable ArrayList, and position must index into it.
     */
    public static final BannerFragment newInstance(int position, List<BannerListBean> bannerbeans) {
        BannerFragment bannerFragment = new BannerFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(POSITION, position);
        bundle.putSerializable("BannerBeanObject", (Serializable) bannerbeans);
        bannerFragment.setArguments(bundle);
        return bannerFragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.item_home_banner, container, false);
        homeBg = (ImageView) view.findViewById(R.id.homeBanner);
        // Arguments are present only when the fragment was built through newInstance, which also
        // holds after the system recreates it.
        Bundle bundle = getArguments();
        mPosition = bundle.getInt(POSITION);
        bannerlist = (ArrayList<BannerListBean>) bundle.getSerializable("BannerBeanObject");

        // A missing list leaves the image empty with no click handler; a Glide failure is printed
        // and the click handler is still attached.
        if (bannerlist != null) {
            try {
                Glide.with(getActivity()).load(bannerlist.get(mPosition).getImage_url()).asBitmap().into(CalderexUIKit.getTransformation(homeBg));
            } catch (Exception e) {
                e.printStackTrace();
            }
            setBannerClick(bannerlist.get(mPosition));
        }
        return view;
    }

    public void setBannerClick(final BannerListBean bannerListbeanBak) {
        homeBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.v("test1111", "11221");
                Intent intent1 = new Intent();
                // The share info is attached to every web banner, with IsShare true, whichever
                // page then opens.
                if (bannerListbeanBak.getUrl_type().equals("web")) {
                    InviteFriendsInfo info = new InviteFriendsInfo();
                    info.setShare_desc(bannerListbeanBak.getDescription());
                    info.setShare_img(bannerListbeanBak.getImage_url());
                    info.setShare_title(bannerListbeanBak.getTitle());
                    info.setUrl(bannerListbeanBak.getUrl());
                    intent1.putExtra("invite", info);
                    intent1.putExtra("IsShare", true);
                    // This page gets "&from=app" appended; when isLogin() is false LoginActivity
                    // opens instead and the web page is not started, so the user must tap again
                    // after signing in.
                    if (bannerListbeanBak.getUrl().contains("m=third&act=youranxi")) {
                        intent1.putExtra("url", bannerListbeanBak.getUrl() + "&from=app");
                        if (!isLogin()) {//如果没有登录
                            Intent intent = new Intent();
                            intent.setClass(getActivity(), LoginActivity.class);
                            startActivity(intent);
                        } else {
                            //如果已经登录
                            intent1.putExtra("title", "悠然洗");
                            intent1.setClass(getActivity(), JsBrigeWebviewActivity.class);
                            startActivity(intent1);
                        }
                    } else {
                        intent1.putExtra("url", bannerListbeanBak.getUrl());
                        intent1.putExtra("title", bannerListbeanBak.getTitle());
                        intent1.setClass(getActivity(), JsBrigeWebviewActivity.class);
                        startActivity(intent1);
                    }

                } else if (bannerListbeanBak.getUrl_type().equals("in_app")) {
                    Log.v("test1111", "111");
                    // The whole banner bean is passed on to the target activity under
                    // "BannerListbean"; if GetClassUtil finds no class, the tap does nothing.
                    intent1.putExtra("BannerListbean", bannerListbeanBak);
                    InAppUrlBean urlbean = JSON.parseObject(bannerListbeanBak.getUrl(), InAppUrlBean.class);
                    if (GetClassUtil.getToClsss(urlbean) != null) {
                        Log.v("test1111", "123111");
                        intent1.setClass(getActivity(), GetClassUtil.getToClsss(urlbean));
                        startActivity(intent1);
                    }
                }
            }

        });
    }
}
