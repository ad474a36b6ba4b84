/*
 * Holds the SDK's process-wide configuration as a singleton: init stores the context and builds
 * one instance that reads app_id, FACEBOOK_APP_ID, app_secret and UGAMURL from manifest meta-data
 * and derives every API endpoint from the base URL. The static prefs and appContext are shared
 * with the response handlers and the preference helpers, so init must run with a real context
 * before anything else is used. It also supplies decryption matching Crypto, a persistent device
 * id, a store launcher and URLs tagged with the game and user ids.
 */
package app.sdk.callback;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import com.daldarix.ayzh.R;

import java.util.UUID;

import javax.crypto.Cipher;

import app.sdk.listener.NetworkLoader;

@SuppressLint("SimpleDateFormat")
public class SdkManager {
    public static Context appContext;
    public static SdkManager instance = null;
    public static SharedPreferences prefs;
    public static final Uri attributionUri = Uri.parse("content://com.facebook.katana.provider.AttributionIdProvider");
    //basic config
    public String appId;
    public String facebookAppId;
    public String appSecret;
    //api url
    public String loginUrl;
    public String quickLoginUrl;
    public String facebookLoginUrl;
    public String payCallbackUrl;
    public String orderUrl;
    public String uploadRoleUrl;
    public String checkVersionUrl;
    public String infoStatusUrl;
    public String saveUserInfoUrl;
    public String privacyUrl;

    /**
     * PayOrderHandler dismisses this dialog on both the reply and the failure path.
     */
    public Dialog loadingDialog;

    public NetworkLoader loader;

    /**
     * Set by StatusHandler from the GoogleLoginKey field of its reply, and null until that reply
     * arrives.
     */
    public String googleLoginKey;

    public SdkManager() {
    }

    public SdkManager(Context context) {
        // A null context leaves every field unset, and init still caches such an instance.
        if (context == null) {
            return;
        }
        prefs = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        Log.d("sdk_log", "sdkParam init＝＝＝＝＝＝＝＝＝＝＝");
        appId = getMetaData(context,"app_id");
        facebookAppId = getMetaData(context,"FACEBOOK_APP_ID");
        appSecret = getMetaData(context, "app_secret");
        String baseUrl = getMetaData(context, "UGAMURL");
        Log.e("sdk_log", "UGAMURL=" + baseUrl);
        Log.e("sdk_log", "GAME_ID=" + appId);
        Log.e("sdk_log", "FBAPP_ID=" + facebookAppId);
        Log.e("sdk_log", "CLIENT_SECRET=" + (appSecret == null ? null : "***"));
        // Each missing value casts the context to Activity to toast on the UI thread, then returns
        // before the URLs are built, leaving all endpoint fields null; a non-Activity context
        // throws ClassCastException.
        if (appId == null) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "游戏ID不能为空", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }
        if (facebookAppId == null) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "Facebook ID 不能为空", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }
        if (appSecret == null) {
            Activity activity = (Activity) context;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Toast.makeText(activity, "客户端的key不能为空", Toast.LENGTH_LONG).show();
                }
            });
            return;
        }

        // The base URL is concatenated as is, so it must end with a separator: a base of "X/"
        // gives "X/api.php?a=LoginWithUserName". A missing UGAMURL is not checked and yields URLs
        // starting with "null".
        loginUrl = baseUrl + "api.php?a=LoginWithUserName";//登录
        quickLoginUrl = baseUrl + "api.php?a=LoginWithQuick"; //快速登录
        facebookLoginUrl = baseUrl + "api.php?a=LoginWithFacebook"; //facebook登录

        payCallbackUrl = baseUrl + "api.php?a=googlePayCallback";
        orderUrl = baseUrl + "api.php?a=googleOrder";

        uploadRoleUrl = baseUrl + "api.php?a=uploadRoleInfo";//上传角色信息
        checkVersionUrl = baseUrl + "api.php?a=checkVersion"; //检查版本
        infoStatusUrl = baseUrl + "api.php?a=getInfoStatus"; //获取玩家信息状态
        saveUserInfoUrl = baseUrl + "api.php?a=saveUserInfo"; //保存玩家信息
        privacyUrl = baseUrl + "api.php?a=getPrivacy"; //获取隐私政策地址
    }

    public String decrypt(String str) {
        String values = "";
        try {
            Crypto crypto = new Crypto();
            if (str != null && !"".equals(str)) {
                // A fresh Crypto carries the same key and IV as Crypto.encrypt, so this reverses
                // it; bad Base64 or broken padding is caught and gives an empty string, as null or
                // empty input does.
                crypto.cipher.init(Cipher.DECRYPT_MODE, crypto.secretKey, crypto.ivSpec);
                byte[] decode = Base64.decode(str, Base64.DEFAULT);
                byte[] doFinal = crypto.cipher.doFinal(decode);
                values = new String(doFinal, "UTF-8");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return values;
    }

    public static String getMetaData(Context context, String key) {
        try {
            ApplicationInfo appInfo = null;
            appInfo = context
                    .getPackageManager()
                    .getApplicationInfo(context.getPackageName(),
                            PackageManager.GET_META_DATA);

            if (appInfo != null) {
                // Bundle.getString returns null for a missing key and for a non-string value, so a
                // purely numeric meta-data value reads as null; a missing metaData bundle throws,
                // is caught, and also gives null.
                return appInfo.metaData.getString(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Builds from the stored appContext; called before init(context), appContext is null and an
     * empty instance is cached that later init calls will not replace.
     */
    public static SdkManager getInstance() {
        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = SdkManager.init(appContext);
                }
            }
        }

        return instance;
    }

    public static String getVersionName(Context context) {
        try {
            PackageInfo pi = context.getPackageManager()
                    .getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES);
            return pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "";
    }

    public static SdkManager init(Context context) {
        appContext = context;

        if (instance == null) {
            synchronized (SdkManager.class) {
                if (instance == null) {
                    instance = new SdkManager(context);
                }
            }
        }
        return instance;
    }

    public String getDeviceId(Activity activity) {
        // The id is cached under DeviceId in the login preferences, so the provider lookup and
        // UUID generation happen only on the first call or after the key is cleared.
        SharedPreferences prefs = appContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        String userId = prefs.getString("DeviceId", "");
        if (TextUtils.isEmpty(userId)) {// 如果用户id为空, 判断是否有facebookid
            ContentResolver resolver = activity.getContentResolver();
            String[] params = new String[] { "aid" };         //提取脸书，android广告id作为设备id
            Cursor cursor = resolver.query(SdkManager.attributionUri, params, null, null,
                    null);

            if (cursor != null && cursor.moveToFirst()) {
                String facebookId = cursor.getString(cursor.getColumnIndex("aid"));
                cursor.close();
                // An empty aid is ignored and the code falls through to a random UUID.
                if (!TextUtils.isEmpty(facebookId)) {
                    userId = facebookId;
                }
            } else if (cursor != null) {
                cursor.close();
            }
// 如果用户id为空，随机一个
            if (TextUtils.isEmpty(userId)) {
                userId = UUID.randomUUID().toString();
            }
            prefs.edit().putString("DeviceId", userId).commit();
            return userId;
        } else {
            return userId;
        }
    }


    public boolean openStore(Context context, String pkgName) {
        Uri uri = Uri.parse("market://details?id=" + pkgName);
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // Restricting the intent to the Play Store package makes startActivity throw when that app
        // is absent; the catch then opens the web listing and returns false, so true means the
        // store app was launched.
        intent.setPackage("com.android.vending");
        try {
            context.startActivity(intent);
            return true;
        } catch (Exception ex) {
            Log.w("sdk_log", ex.getMessage());
            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + pkgName)));
            return false;
        }
    }


    public String getUserId() {
        SharedPreferences prefs = appContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        return prefs.getString("userId", "");
    }

    public void setUserId(String value) {
        SharedPreferences prefs = appContext.getSharedPreferences("login", Context.MODE_PRIVATE);
        prefs.edit().putString("userId", value).commit();
    }

    public String getString(int resId) {
        return appContext.getResources().getString(resId);
    }

    // 客服等页面地址，带上游戏ID和用户ID
    public String buildUrl(String url) {
        // Existing query parameters are kept and the two ids are appended encoded: "page?x=1" with
        // appId 12 and no stored user gives "page?x=1&gameId=12&userId=".
        return Uri.parse(url).buildUpon()
                .appendQueryParameter("gameId", appId)
                .appendQueryParameter("userId", getUserId())
                .build().toString();
    }

    public String getLoadingTips() {
        return getInstance().getString(R.string.loading_tips);

    }
}
