/*
 * Sends analytics for purchases and registrations. trackPurchase parses the amount, passes it with
 * USD to a call on the object from v.a(context), then requires a current activity from
 * ActivityHolder and sends an Adjust revenue event. trackRegistration sends a zero-value
 * completed-registration event. getInstance creates the single instance from the static activity
 * field, which may still be null.
 */
package app.sdk.callback;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import c.b.d1.v;
import c.b.d1.w;

import app.sdk.ActivityHolder;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.Objects;

/**
 * 收集用户统计
 */
public class UserManager {
    public static Activity activity;

    public static UserManager instance;

    public static UserManager getInstance() {
        if (instance == null) {
            synchronized (UserManager.class) {
                if (instance == null) {
                    instance = new UserManager(activity);
                }
            }
        }
        return instance;
    }

    public UserManager(Activity activity) {
        UserManager.activity = activity;
    }

    public void trackPurchase(Context activity,String amount){
        Log.e("sdk_log", "payTrack===" + amount);
        v logger = v.a(activity);
        // String.valueOf turns a null amount into "null", so a null or non-numeric amount throws
        // NumberFormatException here, before any event is sent.
        BigDecimal bd = new BigDecimal(String.valueOf(amount));
        Currency currency = Currency.getInstance("USD");
        w loggerImpl = logger.a;
        Objects.requireNonNull(loggerImpl);
        // The same a_2.b check guards the call twice, and any Throwable from it goes to a_2.a
        // instead of propagating, so failures here do not stop the Adjust event.
        if (!c.b.f1.t0.m.a_2.b(loggerImpl)) {
            try {
                if (!c.b.f1.t0.m.a_2.b(loggerImpl)) {
                    try {
                        if (c.b.d1.l0.i.a()) {
                            Log.w(w.b, "You are logging purchase events while auto-logging of in-app purchase is enabled in the SDK. Make sure you don't log duplicate events");
                        }
                        loggerImpl.h(bd, currency, null, false);
                    } catch (Throwable e) {
                        c.b.f1.t0.m.a_2.a(e, loggerImpl);
                    }
                }
            } catch (Throwable e) {
                c.b.f1.t0.m.a_2.a(e, loggerImpl);
            }
        }

        // Throws NullPointerException when ActivityHolder has no activity, which skips the Adjust
        // event after the amount was already passed on above.
        Objects.requireNonNull(ActivityHolder.getActivity());
        Log.d("sdk_log", "firebase充值事件:" + amount);

        Log.d("sdk_log", "payEvent===" + "ADJUST_EVENT_TOKEN");
        AdjustEvent adjustEvent = new AdjustEvent("ADJUST_EVENT_TOKEN");
        adjustEvent.setRevenue(new Double(String.valueOf(amount)), "USD");
        Adjust.trackEvent(adjustEvent);
    }

    public void trackRegistration(Context context, String userId) {
        Log.e("sdk_log", "appflyer注册name=" + userId);
        Bundle params = new Bundle();
        params.putString("fb_currency", "USD");
        params.putString("_valueToSum", "0");
        // The userId is only logged; the event carries a value of 0 in USD.
        v.a(context).a.e("fb_mobile_complete_registration", params);
    }
}
