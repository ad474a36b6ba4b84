/*
 * Full-screen page that loads the URL from the "loadUrl" extra into a WebView with a fixed desktop
 * browser user agent. The "title" extra decides how the message view acts: "1" sets the float_buy
 * text and makes a tap finish, no title only makes a tap finish, and "2" or any other value leaves
 * it untouched.
 */
package com.norleRia.gp.Tools;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import com.daldarix.ayzh.R;

/**
 * 定义 LoadingViewActivty。
 * 加载页面。
 */
public class LoadingViewActivty extends Activity {
    public WebView webView;
    /** 加载网页的地址。 */
    public String loadUrl;
    /** 消息显示。 */
    public TextView messageView;

    /**
     * 创建页面调用。
     * 
     * @param icicle  保存的状态。
     */
    @Override
    public void onCreate(Bundle icicle) {
        super.onCreate(icicle);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.setContentView(R.layout.user_privacy);
        this.webView = this.findViewById(R.id.load_view);
        this.messageView = this.findViewById(R.id.user_service);
        final Intent intent = this.getIntent();
        // When the extra is absent, loadUrl stays null and is passed to the WebView as is.
        this.loadUrl = intent.getStringExtra("loadUrl");
        String title = intent.getStringExtra("title");
        if (title != null) {
            if (title.equals("1")) {// 购买页面
                this.messageView.setText(R.string.float_buy);
                this.messageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Finishing returns to whichever activity started this page.
                        LoadingViewActivty.this.finish();
                    }
                });
            } else if (title.equals("2")) {
                // 无额外处理
            }
        } else {
            this.messageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    LoadingViewActivty.this.finish();
                }
            });
        }
        WebSettings settings = this.webView.getSettings();
        // The user agent is set before loadUrl, so the first request already carries it.
        settings.setUserAgentString("Mozilla/5.0 (Windows NT 10.0; WOW64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/104.0.0.0 Safari/537.36");
        this.webView.loadUrl(this.loadUrl);
    }
}
