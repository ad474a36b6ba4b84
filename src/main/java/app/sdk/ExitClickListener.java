/*
 * Dialog button handler that finishes the game activity and then ends the whole process with
 * System.exit(0), whichever button index arrives.
 */
package app.sdk;

import android.content.DialogInterface;

import com.daldarix.ayzh.MainGameActivity;

public class ExitClickListener implements  DialogInterface.OnClickListener 
{
    public final MainGameActivity activity;

    public ExitClickListener(MainGameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog , int which)
    {


        activity.finish();
        System.exit(0);
    }

}
