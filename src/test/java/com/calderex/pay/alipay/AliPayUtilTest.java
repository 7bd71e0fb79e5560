/*
 * Registers a catch-all EventBus subscriber, starts an AliPayUtil payment for a small order and
 * polls until a toast appears. The cancel answer must produce the cancel toast and leave the
 * subscriber's list empty.
 */
package com.calderex.pay.alipay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.calderex.AppRunner;
import com.calderex.pay.model.AliPayOrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import de.greenrobot.event.EventBus;

/** The Alipay stand-in's "cancelled" answer comes back through AliPayUtil: the cancel notice, no paid event. */
@RunWith(RobolectricTestRunner.class)
public class AliPayUtilTest {

    /**
     * Its onEvent takes Object, so every event posted on the default bus during the payment lands
     * in the list.
     */
    public static class Events {
        final List<Object> posted = new ArrayList<>();

        /**
         * EventBus finds handlers by this public method name, so renaming it would stop any event
         * from being recorded.
         */
        public void onEvent(Object event) {
            posted.add(event);
        }
    }

    @Test
    public void cancelledPaymentTellsTheUserAndPostsNoPaidEvent() throws Exception {
        Events events = new Events();
        EventBus.getDefault().register(events);
        try {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            AliPayOrderInfo order = new AliPayOrderInfo();
            order.setOrder_info("partner=\"local\"&out_trade_no=\"T1\"&total_fee=\"30.00\"");
            new AliPayUtil(activity, order).pay();
            // Polls up to 100 rounds of settle(20), stopping as soon as any toast is shown,
            // because the payment answer is not there right after pay returns.
            for (int i = 0; i < 100 && ShadowToast.getLatestToast() == null; i++) AppRunner.settle(20);
            assertEquals("你已取消了本次订单的支付！", ShadowToast.getTextOfLatestToast());
            assertTrue(events.posted.isEmpty());
        } finally {
            // Unregistering in finally keeps this subscriber off the default bus for later tests,
            // even when an assertion fails.
            EventBus.getDefault().unregister(events);
        }
    }
}
