/*
 * Collapses the menu and then hides the whole floating view. The window stays added, so a later
 * show() restores it.
 */
package sdk.floatview;

import android.util.Log;
import android.view.View;

public class HideClickListener implements View.OnClickListener {
    private final FloatView floatView;

    public HideClickListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View view) {
        floatView.menuLayout.setVisibility(View.GONE);
        floatView.hide();
        Log.e("norleria_log","隐藏悬浮按钮");
    }
}
