/*
 * Runs the launcher path as a manual check and prints each screen. Up to ten screens are launched
 * in turn; each gets 500 ms, the skip or agree tap, and a six-second wait for the next intent.
 * Once MainActivity has appeared, every tab in its tab grid is clicked and its screen printed.
 * Nothing is asserted.
 */
package com.calderex;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The README's start command: the app from its launcher, following the screens it opens, with the
 * taps a new user makes (skip the intro, agree to the privacy terms, visit each tab). Named so
 * that the test suite does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("[start] backend replacement at " + AppRunner.server().baseUrl());
        System.out.println("[start] Application " + RuntimeEnvironment.getApplication().getClass().getName());
        Intent intent = AppRunner.launcherIntent();
        Activity main = null;
        // Stops when no next activity starts in time, when launch finds the class missing, or
        // after ten screens.
        for (int step = 0; intent != null && step < 10; step++) {
            Activity activity = AppRunner.launch(intent);
            if (activity == null) break;
            if (activity.getClass().getSimpleName().equals("MainActivity")) main = activity;
            AppRunner.settle(500);
            // Because of the short-circuit, the agree tap is tried only when the skip tap found no
            // visible view.
            if (AppRunner.tap(activity, "launcher_skip") || AppRunner.tap(activity, "tv_btn_confim")) {
                System.out.println("[start] tapped in " + activity.getClass().getSimpleName());
            }
            intent = AppRunner.waitForNext(activity, 6000);
        }
        if (main != null) {
            GridView tabs = main.findViewById(main.getResources().getIdentifier("gv_main_tab", "id", main.getPackageName()));
            for (int i = 0; i < tabs.getCount(); i++) {
                View tab = tabs.getChildAt(i);
                // Passes the child at i with position and id both i, as a tap on the grid would;
                // each tab then gets 1500 ms to load before its screen is printed.
                tabs.performItemClick(tab, i, i);
                AppRunner.settle(1500);
                System.out.println("[start] tab " + i);
                AppRunner.printScreen(main);
            }
        }
        System.out.println("[start] done");
    }
}
