/*
 * Configures the game WebView and loads the decrypted game URL, with a loading dialog shown from
 * construction until a page finishes. loadPage sets storage, JavaScript and zoom options, exposes
 * a JsBridge object to page scripts as "game", installs a client that sends some links to outside
 * apps, and sets a fixed mobile user agent just before loadUrl. The bridge lets the page open a
 * decrypted link, report a role for the floating window, and start a signed order request. All
 * three bridge methods read the ActivityHolder and SdkManager singletons, so both must be set up
 * before the page calls them.
 */
package app.sdk.web;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.os.Build;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import sdk.base.util.http.HttpClient;
import app.pay.SdkSession;
import app.sdk.ActivityHolder;
import sdk.floatview.FloatView;
import app.sdk.callback.ErrorNotifier;
import app.sdk.callback.PayOrderHandler;
import app.sdk.callback.RoleInfoHandler;
import app.sdk.callback.SdkManager;
import app.sdk.callback.ShowErrorTask;

import com.norleRia.gp.servicetools.FloatService;
import com.daldarix.ayzh.R;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;

//load web
public class WebLoader {

    public Activity activity;
    public WebView webView;
    /**
     * Shown as soon as a loader is built, before loadPage runs, and dismissed from onPageFinished.
     */
    public Dialog loadingDialog;
    public WebSettings settings;


    public WebLoader(WebView webView, Activity activity) {
        this.activity = activity;
        this.webView = webView;
        this.loadingDialog = HttpClient.showLoadingDialog(activity, "loading....");


    }
    public   void loadPage(String url) {
            // Read once to gate setMixedContentMode, which exists only from Lollipop (API 21) on.
            int androidBuildVersion = Build.VERSION.SDK_INT;

            webView.getSettings().setLoadsImagesAutomatically(true);
            webView.requestFocusFromTouch();

            settings = webView.getSettings();


            // Lets page audio and video start without a tap.
            settings.setMediaPlaybackRequiresUserGesture(false);

            settings.setDomStorageEnabled(true);
            settings.setJavaScriptEnabled(true);//启用js
            settings.setBlockNetworkImage(false);//允许加载网络图片
            // Wide viewport plus overview mode lays the page out at its declared viewport width
            // and zooms out to fit the screen.
            settings.setUseWideViewPort(true);
            settings.setLoadWithOverviewMode(true);
            settings.setSupportZoom(true); //支持缩放
            settings.setBuiltInZoomControls(false);

            settings.setDatabaseEnabled(true);//开启数据库
            // The path is the app's private files dir plus "/cache", not getCacheDir(); from API
            // 19 WebView manages its own database location and ignores this setting.
            String dir = activity.getFilesDir().getAbsolutePath()+"/cache";

            settings.setDatabasePath(dir);

            if (androidBuildVersion >= Build.VERSION_CODES.LOLLIPOP) {

                // Blocks HTTP subresources on HTTPS pages.
                settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
            }

            // Page scripts reach the bridge as game.openWithToken, game.uploadRoleInfo and
            // game.googlePay; from API 17 only methods marked @JavascriptInterface are visible.
            webView.addJavascriptInterface(new JsBridge(), "game");


            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {

                    if (!url.contains("facebook.com") && !url.contains("discord.gg")) {
                        if (!url.startsWith("http:") && !url.startsWith("https:")) {

                            if (url.contains(new String(Base64.decode("ZmFjZWJvb2suY29t", Base64.DEFAULT)))) {
                                Intent intent = new Intent();
                                intent.setAction(Intent.ACTION_VIEW);
                                Uri content_url = Uri.parse(url);
                                intent.setData(content_url);
                                activity.startActivity(intent);
                            }
                            if (url.startsWith("http:") || url.startsWith("https:")) {
                                return false;
                            }

                            // startActivity throws ActivityNotFoundException when no app handles
                            // the scheme; returning true either way keeps the WebView from trying
                            // to load it.
                            try {
                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                activity.startActivity(intent);
                            } catch (Exception e) {
                                return true;
                            }
                            return true;
                        }
                        return false;
                    } else {
                        //facebook 或 discord 链接交给外部应用打开
                        try {
                            Intent intent;
                            if (url.startsWith("intent://")) {

                                intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                                intent.setComponent(null);
                                intent.setSelector(null);

                            } else {
                                // For example, an https discord.gg invite becomes a plain
                                // ACTION_VIEW and opens in whichever app claims it.
                                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

                            }
                            activity.startActivity(intent);

                        } catch (Exception e) {
                            return true;
                        }
                        return true;

                    }


                }

                @Override
                public void onPageFinished(WebView view, String url) {
                    super.onPageFinished(view, url);
                    // Runs on every finished page, redirects included. The activity's current
                    // layout must contain R.id.bg, or findViewById returns null and setVisibility
                    // throws.
                    HttpClient.dismissLoadingDialog(loadingDialog);
                    activity.findViewById(R.id.bg).setVisibility(View.GONE);

                    webView.getSettings().setLoadsImagesAutomatically(true);
                    Log.e("gamesdk_log", "加载地址:" + url);
                }

                @Override
                public void onPageStarted(WebView view, String url, Bitmap favicon) {
                    super.onPageStarted(view, url, favicon);
                }

                @Override
                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                    super.onReceivedError(view, errorCode, description, failingUrl);
                }

                // Shows a dialog for any certificate error. Both buttons call handler.cancel(), so
                // the failing request is not loaded whichever one is tapped.
                @Override
                public void onReceivedSslError(final WebView view, final SslErrorHandler handler, SslError error) {

                    final AlertDialog.Builder builder = new AlertDialog.Builder(activity);

                    builder.setMessage("SSL Cert Invalid");

                    builder.setPositiveButton("continue", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });
                    builder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            handler.cancel();
                        }
                    });

                    final AlertDialog dialog = builder.create();
                    dialog.show();
                }

            });

            // The override only calls super, so progress is not tracked.
            webView.setWebChromeClient(new WebChromeClient() {
                @Override
                public void onProgressChanged(WebView view, int newProgress) {
                    super.onProgressChanged(view, newProgress);
                }
            });


        // Set after all other settings and right before loadUrl, so the first request already
        // carries this fixed mobile user agent.
        webView.getSettings().setUserAgentString("Mozilla/5.0 (Linux; Android 10; SM-G981B) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/80.0.3987.162 Mobile Safari/537.36");

        webView.loadUrl(url);


    }
    /**
     * WebView calls these methods on its own background thread, not the UI thread.
     */
    public final class JsBridge {
        @JavascriptInterface
        public void openWithToken(String url) {

            Dialog dialog = HttpClient.showLoadingDialog(activity,"加載中");
            Log.d("gamesdk_log","token received");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            // The argument is Base64 text of the encrypted link, decoded with the default charset
            // and then decrypted. A result of length 0 or 1 counts as no link, so nothing is
            // launched, but the dialog is still dismissed.
            url=new String( Base64.decode(url, Base64.DEFAULT));
            url=SdkManager.getInstance().decrypt(url);
            if(url.length()>1)
            {
                Uri content_url = Uri.parse(url);
                intent.setData(content_url);
                // Starts from the holder's activity rather than this loader's, so
                // ActivityHolder.init must have run.
                ActivityHolder.getActivity().startActivity(intent);

            }

            HttpClient.dismissLoadingDialog(dialog);
        }

        @JavascriptInterface //js交互接口
        public void uploadRoleInfo(String serverId, String roleId) {

            ActivityHolder platform = ActivityHolder.getInstance();
            SdkManager manager = SdkManager.getInstance();
            // Read as they are at call time; both are still null if the floating-window service
            // has not connected, and RoleInfoHandler receives them as they are.
            FloatService floatService = platform.floatService;
            FloatView floatView = platform.floatView;
            HashMap<String, String> map = new HashMap<>();
            map.put("gameId", manager.appId);
            map.put("userId", manager.getUserId());
            map.put("roleId", roleId);
            map.put("serverId", serverId);
            // Signed after the other four entries are added, so paramSign covers gameId, userId,
            // roleId and serverId.
            map.put("paramSign", HttpClient.sign(map, manager.appSecret));
            HttpClient.post(SdkManager.getInstance().uploadRoleUrl, map, new RoleInfoHandler(manager, floatView, floatService));
            // Set as soon as the request is sent, not when the reply arrives.
            platform.floatEnabled = true;

        }


        /**
         * The parameter names differ from the keys sent: productId goes out as cpOrderId and
         * amount as sku.
         */
        @JavascriptInterface
        public void googlePay(String serverId, String productId, String amount
                , String cText, String roleId) {

            // Moves the order flow from the bridge thread to the UI thread, where the loading
            // dialog can be shown.
            activity.runOnUiThread(() -> {
                ActivityHolder platform = ActivityHolder.getInstance();
                if (platform.session == null) {
                    ErrorNotifier notifier = new ErrorNotifier();
                    // The code is already on the UI thread here, so runOnUiThread runs this task
                    // at once. With no session, no request is sent.
                    activity.runOnUiThread(new ShowErrorTask(notifier, activity, "支付初始化失敗"));
                    return;
                }
                String userId = SdkManager.getInstance().getUserId();
                SdkManager manager = SdkManager.getInstance();
                SdkSession session = platform.session;
                HashMap<String, String> map = new HashMap<>();
                map.put("userId", userId);
                map.put("roleId", roleId);
                map.put("serverId", serverId);
                map.put("cpOrderId", productId);
                map.put("cText", cText);
                map.put("sku", amount);
                map.put("version", SdkManager.getVersionName(activity));
                map.put("gameId", SdkManager.getInstance().appId);
                // Kept on the shared SdkManager rather than in a local, so other code holding the
                // manager can reach it.
                manager.loadingDialog = HttpClient.showLoadingDialog(activity, manager.getLoadingTips());
                // paramSign covers the eight entries above; packKeyHash is added afterwards and is
                // not part of the signature.
                map.put("paramSign", HttpClient.sign(map, manager.appSecret));
                Context context = SdkManager.appContext;
                // 计算应用签名的 SHA 摘要
                String keyHash;
                try {
                    // Only the first signing certificate is hashed. GET_SIGNATURES is deprecated
                    // from API 28 in favor of GET_SIGNING_CERTIFICATES.
                    Signature[] signatures = context.getPackageManager()
                            .getPackageInfo(context.getApplicationContext().getPackageName(), PackageManager.GET_SIGNATURES).signatures;
                    if (signatures.length > 0) {
                        Signature signature = signatures[0];
                        // "SHA" selects SHA-1 in the standard providers. It yields a 20-byte
                        // digest, which Base64.DEFAULT encodes as 28 characters plus a trailing
                        // newline.
                        MessageDigest digest = MessageDigest.getInstance("SHA");
                        digest.update(signature.toByteArray());
                        keyHash = Base64.encodeToString(digest.digest(), Base64.DEFAULT);
                        Log.d("gamesdk_log", "KeyHash:" + keyHash);
                    } else {
                        // An empty hash is sent when there is no signature or the lookup fails, so
                        // the order request still goes out.
                        keyHash = "";
                    }
                } catch (PackageManager.NameNotFoundException | NoSuchAlgorithmException ex) {
                    keyHash = "";
                }
                map.put("packKeyHash", keyHash);
                HttpClient.post(SdkManager.getInstance().orderUrl, map, new PayOrderHandler(manager, activity, productId, session));
            });

        }

    }

}
