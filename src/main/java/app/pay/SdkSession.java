package app.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.billing.launch.BillingLaunchTask;
import app.billing.launch.PreLaunchTask;
import app.billing.launch.SdkStateHolder;

public class SdkSession {
    public SdkStateHolder helper;
    public boolean initialized = false;
    public Context context;
    public String orderJson;

    public void pay(final Activity activity, String orderJson, String productId)
    {
        Log.e("demosdk_log","Demopay-googlepay==BEGIN");
        PreLaunchTask beingInit = new PreLaunchTask(helper);
        // run right away when connected, otherwise once the connection is up
        if (helper.connected) {
            beingInit.run();
        } else {
            helper.connectAndRun(beingInit);
        }
        this.orderJson = orderJson;
        Log.d("demosdk_log","json_string==" + this.orderJson);
        Log.e("demosdk_log","packname="+activity.getPackageName());
        if(initialized) {
            Log.d("demosdk_log","addd");
            BillingLaunchTask launchTask = new BillingLaunchTask(helper, productId, this.orderJson);
            if (helper.connected) {
                launchTask.run();
            } else {
                helper.connectAndRun(launchTask);
            }
        } else {
            Log.e("demosdk_log","google初始化失败");
        }
        Log.e("demosdk_log","Demopay-googlepay==END");
    }


    public SdkSession(Activity activity) {
        Log.e("demosdk_log","demopay-demogpay==初始化BEGIN");
        context=activity;
        initialized=true;
        helper = new SdkStateHolder(activity, new OrderCallback(this));
        Log.e("demosdk_log","demopay-demogpay==初始化END");

    }
}
