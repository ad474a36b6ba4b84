/*
 * Hosts the game behind a loading screen. Each message with what 2 raises the progress bar by one
 * point; the background changes at 50 and again at 100, when the loading views are hidden and
 * WebLoader loads urlString into the game WebView. onActivityResult passes every result to the
 * shared callback manager, and for the Google request code it binds the account's email or id
 * through LoginDialog. onResume, onStop and onDestroy all work through the ActivityHolder
 * singleton: the float view is shown again on resume, and destroy releases the billing connection,
 * the singletons and the float service.
 */
package com.daldarix.ayzh;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import c.a.a.a.r;
import c.b.k0;
import c.c.a.d.b.a.d.b_2;
import c.c.a.d.g.f.u;
import c.c.a.d.i.k;
import app.sdk.ActivityHolder;
import app.pay.SdkSession;
import app.billing.launch.BillingManager;
import app.sdk.callback.ErrorNotifier;
import app.sdk.callback.SdkManager;
import sdk.floatview.FloatView;
import app.login.LoginDialog;
import app.sdk.ExitClickListener;
import app.sdk.NoOpClickListener;
import app.sdk.SdkInitializer;
import app.sdk.web.WebLoader;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientImpl;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.common.api.Status;
import com.norleRia.gp.servicetools.FloatService;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutorService;

/**
 载入游戏网页
 */
public class MainGameActivity extends Activity {
    /** 创建定时器。 */
    public Timer timer = new Timer();
    /** 加载页面的背景。 */
    public ImageView bgImage;
    /** 游戏 WebView 实例。 */
    public WebView gameView;
    /** 加载的进度条。 */
    public ProgressBar progressBar;

    /** 游戏加载地址。 */
    public String urlString;

    /** 进度条显示文本。 */
    public TextView tipsView;
    /** 重试按钮。 */
    public TextView retryButton;
    /** 任务信息。 */
    public TimerTask task = new TimerTask() {
        @Override
        public void run() {
            // Progress is not touched on the timer thread; each run only posts what 2, so the view
            // work happens in handler on the thread that created the activity.
            Message message = new Message();
            message.what = 2;
            handler.sendMessage(message);
        }
    };

    /** 创建主消息处理器，在主线程中工作 。*/
    public Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 2) {
                // 进度条
                progressBar = MainGameActivity.this.findViewById(R.id.probar);
                // 获取进度
                int current = progressBar.getProgress();
                // The bar moves one point per message: at 49 the next message makes it 50 and
                // swaps in loading2, and at 99 the next one makes it 100 and loads the game.
                current += 1;
                // 设置进度
                progressBar.setProgress(current);

                // 进度到一半时，改变背景
                if(current==50){
                    bgImage = MainGameActivity.this.findViewById(R.id.bg);
                    bgImage.setBackgroundResource(R.drawable.loading2);
                }

                // 完成后，重设背景图
                if (current == 100) {
                    // Cancelling the TimerTask stops further runs, so the page load below runs
                    // once per task. The null check keeps a second pass through this branch from
                    // dereferencing the cleared task.
                    if (task != null) {
                        task.cancel();
                        task = null;
                    }

                    bgImage = MainGameActivity.this.findViewById(R.id.bg);
                    bgImage.setBackgroundResource(R.drawable.loading3);
                    // gameView is only assigned here, so until progress reaches 100 onKeyDown
                    // finds it null and shows the exit dialog instead of going back.
                    gameView = MainGameActivity.this.findViewById(R.id.gameView);
                    progressBar.setVisibility(View.GONE);
                    findViewById(R.id.tips_title).setVisibility(View.GONE);
                    findViewById(R.id.tips).setVisibility(View.GONE);
                    // 加载游戏
                    WebLoader wl = new WebLoader(gameView, MainGameActivity.this);
                    wl.loadPage(urlString);
                }
            }
            else if(msg.what == 3) {
                // Message 3 jumps straight to loading3 and sets progress to 10, so any later what
                // 2 message continues counting from 11.
                bgImage = MainGameActivity.this.findViewById(R.id.bg);
                bgImage.setBackgroundResource(R.drawable.loading3);
                progressBar = MainGameActivity.this.findViewById(R.id.probar);
                progressBar.setProgress(10);
            }
            super.handleMessage(msg);
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Log.d("norleria_log", "facebook login callback");
        // This runs for every request code before the Google check, so the callback manager sees
        // all results and the Google branch runs in addition.
        ActivityHolder.callbackManager.onActivityResult(requestCode, resultCode, data);

        // Google 登录的请求码
        if (9001 == requestCode) {
            b_2 signInResult;
            // A missing intent, or an intent without an account, gives a result with a null
            // account and Status.d, or the stored status when there is one. Only a present account
            // is paired with Status.b.
            if (data == null) {
                signInResult = new b_2(null, Status.d);
            } else {
                Status status = data.getParcelableExtra("googleSignInStatus");
                GoogleSignInAccount googleSignInAccount = data.getParcelableExtra("googleSignInAccount");
                if (googleSignInAccount == null) {
                    signInResult = new b_2(null, status == null ? Status.d : status);
                } else {
                    signInResult = new b_2(googleSignInAccount, Status.b);
                }
            }

            
            GoogleSignInAccount signedInAccount = signInResult.c;
            k<GoogleSignInAccount> task;
            // The task is completed with the account only when the status check passes and an
            // account exists. Otherwise it is given an exception built from the status instead.
            if (signInResult.b.m() && signedInAccount != null) {
                task = new k<>();
                task.d(signedInAccount);
            } else {
                Exception e = c.c.a.d.c.a_2.i(signInResult.b);
                task = new k<>();
                task.c(e);
            }

            try {
                GoogleSignInAccount account = task.a(c.c.a.d.d.k.b_2.class);
                String personId = account.c_4;
                String personEmail = account.e;

                Log.e("norleria_log", "userid:"+personId+"\nemail:"+personEmail);
                // The email is the preferred identifier to bind; the person id is used only when
                // the email is null.
                LoginDialog.bindFacebookAccount(personEmail==null? personId :personEmail);
            } catch (c.c.a.d.d.k.b_2 e) {
                e.printStackTrace();
                // The toast is shown on LoginDialog.activity, not on this activity.
                new ErrorNotifier().showToast(LoginDialog.activity, "error:"+e.getMessage());
                Log.e("norleria_log", "error" + e.getMessage());

            }
        }

    }


    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.loading);
        // Only the loading layout is set here; further startup goes through SdkInitializer, which
        // is given this activity.
        k0.n(this, new SdkInitializer(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        ActivityHolder activityHolder = ActivityHolder.getInstance();
        Log.e("norleria_log", "onResume");
        // The float view is shown again only when the stored floatStatus is exactly "0" and
        // floatEnabled is set. A missing preference reads as "" and leaves it hidden, and each
        // link from service to view is null-checked.
        if ("0".equals(activityHolder.preferences.getString("floatStatus", "")) && activityHolder.floatEnabled) {
            Log.e("norleria_log", "====" + activityHolder.floatService);
            FloatService floatService = activityHolder.floatService;
            if (floatService != null) {
                FloatView floatView = floatService.floatView;
                if (floatView != null) {
                    floatView.show();
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        ActivityHolder activityHolder = ActivityHolder.getInstance();
        // Release runs on every stop, and onDestroy calls it again.
        activityHolder.release();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ActivityHolder activityHolder = ActivityHolder.getInstance();
        Log.e("norleria_log", "iiu===onStop");
        activityHolder.release();
        Log.e("norleria_log", "iiu====onDestroy");
        // The billing connection is ended only when the session, manager and client are all
        // present and billingClient.a() returns true.
        SdkSession session = activityHolder.session;
        if (session != null) {
            BillingManager billingManager = session.billingManager;
            if (billingManager != null) {
                BillingClient billingClient = billingManager.billingClient;
                if (billingClient != null && billingClient.a()) {
                    // 结束与结算服务的连接
                    BillingClientImpl clientImpl = (BillingClientImpl) billingManager.billingClient;
                    // The connection is ended by working directly on the BillingClientImpl fields,
                    // inside a try so that a failing step is only logged.
                    clientImpl.f.b(b.r.a_2.p(12));
                    try {
                        clientImpl.d.a();
                        if (clientImpl.h != null) {
                            r connection = clientImpl.h;
                            synchronized (connection.a) {
                                connection.c_4 = null;
                                connection.b_4 = true;
                            }
                        }
                        // Unbinding happens only when both h and g are set. g is cleared either
                        // way, and h is cleared only after a successful unbind.
                        if (clientImpl.h != null && clientImpl.g != null) {
                            u.d("BillingClient", "Unbinding from service.");
                            clientImpl.e.unbindService(clientImpl.h);
                            clientImpl.h = null;
                        }
                        clientImpl.g = null;
                        ExecutorService executor = clientImpl.t;
                        if (executor != null) {
                            // shutdownNow interrupts running work and drops queued tasks, and the
                            // field is cleared so it is not shut down twice.
                            executor.shutdownNow();
                            clientImpl.t = null;
                        }
                    } catch (Exception e) {
                        u.f("BillingClient", "There was an exception while ending connection!", e);
                    } finally {
                        // Being in finally, state a becomes 3 even when unbinding throws.
                        clientImpl.a = 3;
                    }
                    // Clearing the reference makes a later destroy skip this whole block.
                    billingManager.billingClient = null;
                }
            }
        }
        // The singletons are cleared only after the billing teardown above, which still reads
        // through activityHolder.
        ActivityHolder.instance = null;
        SdkManager.getInstance();
        SdkManager.instance = null;
        try {
            // Stop and unbind go through ActivityHolder.context. unbindService throws
            // IllegalArgumentException for a connection that is not bound, so errors are caught
            // and only logged.
            if (activityHolder.floatService != null) {
                Log.d("norleria_log", "stop floaww");
                ActivityHolder.context.stopService(new Intent(ActivityHolder.context, FloatService.class));
                ActivityHolder.context.unbindService(activityHolder.serviceConnection);
            }
        } catch (Exception e) {
            Log.d("norleria_log", "service error" + e.getMessage());
        }
    }

    /**
     * 键盘按下事件。
     *
     * @param keyCode 键码。
     * @param event   事件对象。
     * @return 如何处理。
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first walks the WebView history. With no history, or before gameView is set, it
        // shows the exit dialog. Both branches return true, so the default back handling never
        // runs.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            //按返回键时
            if (gameView != null && gameView.canGoBack()) {//更多页面时
                gameView.goBack();
                return true;
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // Because the dialog is not cancelable, back or an outside tap cannot dismiss it,
                // and the player must pick a button.
                builder.setCancelable(false);
                builder.setMessage("是否繼續玩？");
                builder.setPositiveButton("退出遊戲", new ExitClickListener(this));
                builder.setNegativeButton("繼續玩", new NoOpClickListener(this)).show();
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
