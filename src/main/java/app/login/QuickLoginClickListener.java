package app.login;

import android.view.View;

import app.common.ClickGuard;
import app.common.ErrorNotifier;
import app.common.SdkManager;

import c.c.a.e.a_2;

import java.util.HashMap;

public class QuickLoginClickListener implements View.OnClickListener{
    public final LoginDialog owner;
    public QuickLoginClickListener(LoginDialog owner){
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        if (ClickGuard.isFastClick()) return;
        owner.tempDialog = a_2.x(owner.host, LoginDialog.sessionId);
        String uid = SdkManager.getInstance().getQuickLoginId(owner.host);
        if (uid == "") {
            owner.host.runOnUiThread(new ErrorNotifier.ShowErrorTask(owner.toaster, owner.host, "network error"));
        }else{
            HashMap<String, String> params = new HashMap<>();
            params.put("gameId", LoginDialog.gameId);
            params.put("quickLoginID", uid);
            params.put("paramSign", a_2.m(params, LoginDialog.signKey));
            a_2.B(SdkManager.getInstance().quickLoginUrl, params, new SdkLoginCallback(owner));
        }
    }
}
