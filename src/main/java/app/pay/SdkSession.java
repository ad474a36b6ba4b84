package app.pay;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import app.billing.launch.BillingLaunchTask;
import app.billing.launch.PreLaunchTask;
import app.billing.launch.BillingManager;

public class SdkSession {
    public BillingManager billingManager;
    public boolean initialized = false;
    public Context context;
    public String sdkSku;

    public void pay(final Activity activity, String sdkSku, String productId)
    {
        Log.e("demosdk_log","Demopay-googlepay==BEGIN");
        // The pre-launch task runs on every call, whether or not the session is initialized.
        PreLaunchTask preLaunchTask = new PreLaunchTask(billingManager);
        // run right away when connected, otherwise once the connection is up
        if (billingManager.connected) {
            preLaunchTask.run();
        } else {
            billingManager.connectAndRun(preLaunchTask);
        }
        // sdkSku is stored only after the pre-launch task has been started; that task is not given
        // it.
        this.sdkSku = sdkSku;
        Log.d("demosdk_log","json_string==" + this.sdkSku);
        Log.e("demosdk_log","packname="+activity.getPackageName());
        // The constructor sets initialized to true, so this else branch is reached only if the
        // field is cleared later.
        if(initialized) {
            Log.d("demosdk_log","addd");
            BillingLaunchTask launchTask = new BillingLaunchTask(billingManager, productId, this.sdkSku);
            if (billingManager.connected) {
                launchTask.run();
            } else {
                billingManager.connectAndRun(launchTask);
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
        // OrderCallback gets this session, so completed purchases use this context and
        // billingManager.
        billingManager = new BillingManager(activity, new OrderCallback(this));
        Log.e("demosdk_log","demopay-demogpay==初始化END");

    }
}
