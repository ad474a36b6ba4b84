/*
 * Runs a startup chain that ends in ActivityHolder.init. a() first sets two fields on the static
 * c1.f object, then calls j or d on c1.a depending on the c1.c_4 flag, makes two further setup
 * calls, and finally passes an InitCallback wrapping this initializer to ActivityHolder.init.
 */
package app.sdk;

import android.app.Application;
import android.util.Log;

import c.b.c1;
import c.b.d1.w;
import c.b.f1.t0.m.a_2;
import c.b.k0;

import com.daldarix.ayzh.MainGameActivity;

public class SdkInitializer implements k0.b_2 {
    public final MainGameActivity activity;

    public SdkInitializer(MainGameActivity activity) {
        this.activity = activity;
    }

    public void a() {
        Log.d("gamesdk_log","初始化fbSDK");

        c1 facebookSdk = c1.a;

        // The block is skipped when a_2.b returns true for c1, and any Throwable inside goes to
        // a_2.a instead of escaping, so the later steps still run.
        if (!a_2.b(c1.class)) {
            try {
                c1.a_2 data = c1.f;
                data.c = true; // 设置值为 true
                data.d = System.currentTimeMillis(); // 记录设置时间


                if (c1.c_4.get()) {
                    facebookSdk.j(data);
                } else {
                    facebookSdk.d();
                }
            } catch (Throwable th) {
                a_2.a(th, c1.class);
            }
        }

        // The cast throws ClassCastException if k0.a() returns a Context that is not an
        // Application.
        Application context = (Application) k0.a();

        c.b.d1.l0.f_2.c(context, k0.b());

        Application application = this.activity.getApplication();
        w.a.b(application, null);

        ActivityHolder.init(activity, new InitCallback(this));

    }
}
