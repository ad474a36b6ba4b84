/*
 * Dialog button handler that ignores the click; the constructor takes the game activity but keeps
 * no reference to it.
 */
package app.sdk;

import android.content.DialogInterface;

import com.daldarix.ayzh.MainGameActivity;

//空按钮点击事件
public class NoOpClickListener implements DialogInterface.OnClickListener {
    public NoOpClickListener(MainGameActivity activity) {}

    // 空方法体，点击时不做任何操作
    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
