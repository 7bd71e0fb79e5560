package com.calderex;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The README's start command: the app from its launcher, following the screens it opens.
 * Named so that the test suite does not run it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() throws Exception {
        System.out.println("[start] backend replacement at " + AppRunner.server().baseUrl());
        Intent intent = AppRunner.launcherIntent();
        System.out.println("[start] Application " + org.robolectric.RuntimeEnvironment.getApplication().getClass().getName());
        for (int step = 0; intent != null && step < 10; step++) {
            Activity activity = AppRunner.launch(intent);
            if (activity == null) break;
            intent = AppRunner.waitForNext(activity, 8000);
        }
        System.out.println("[start] done");
    }
}
