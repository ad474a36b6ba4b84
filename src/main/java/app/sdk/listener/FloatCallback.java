package app.sdk.listener;

import com.norleRia.gp.servicetools.FloatService;

// 绑定悬浮窗服务后取得服务
public interface FloatCallback {
    /**
     * A single getter, so a lambda or method reference can supply it.
     */
    FloatService getService();
}
