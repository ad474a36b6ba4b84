/*
 * Bound service that holds a FloatView reference assigned from outside. Each bind returns a new
 * CodeBinder whose getService returns this service, which is how clients reach floatView. On
 * destroy it detaches and stops the view.
 */
package com.norleRia.gp.servicetools;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.util.Log;

import app.sdk.listener.FloatCallback;
import sdk.floatview.FloatView;

public class FloatService extends Service {
    public FloatView floatView;
    public class CodeBinder extends Binder implements FloatCallback {
        @Override
        public FloatService getService() {
            return FloatService.this;
        }
    }

    public FloatService() {

    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("norleria_log", "服务绑定");
        //绑定服务
        return new CodeBinder();
    }


    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("norleria_log", "Service onCreate()++++====");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("norleria_log", "Service onDestory()");

        if(floatView != null) {
            Log.d("norleria_log", "沒有執行到");
            try {
                // removeView throws IllegalArgumentException when the view is not attached. It is
                // caught, so hide, resetState, the timer cancel and the message removal still run.
                floatView.windowManager.removeView(floatView);
            } catch (Exception e) {
                e.printStackTrace();
            }
            floatView.hide();
            floatView.resetState();
            if (floatView.timer != null) {
                floatView.timer.cancel();
                floatView.timer = null;
            }
            try {
                floatView.handler.removeMessages(1);
            } catch (Exception e) {
            }
        }
        // Once this is cleared, the activity's onResume finds floatView null through the service
        // and skips show.
        floatView = null;
    }
}
