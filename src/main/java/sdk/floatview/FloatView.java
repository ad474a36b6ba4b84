/*
 * Shows a draggable floating button in a sub-window attached to the host activity's window, with a
 * collapsible menu holding account, content and hide entries. Dragging moves the window, and on
 * release it snaps to the nearer left or right screen edge and re-lays out the menu margins for
 * that side. Every touch rereads red-dot flags from the "login" SharedPreferences, and each press
 * posts a status request whose callback refreshes the icons. The package's click listeners read
 * and change its public fields, and the constructor leaves the view hidden until show() is called.
 */
package sdk.floatview;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.sdk.listener.ResultCallback;
import app.sdk.callback.RequestCallback;
import app.sdk.callback.SdkManager;
import sdk.base.util.http.HttpClient;

import com.norleRia.gp.servicetools.FloatService;
import com.daldarix.ayzh.R;

import java.util.HashMap;
import java.util.Timer;

public class FloatView extends FrameLayout implements View.OnTouchListener {
    /**
     * Collapsed at construction, toggled by MenuToggleListener, and collapsed again by a drag or
     * by the hide button.
     */
    public LinearLayout menuLayout;
    public TextView contentText;
    public TextView accountText;
    public TextView hideButton;

    public WindowManager windowManager;
    public Context context;
    public WindowManager.LayoutParams layoutParams;
    public SharedPreferences prefs;
    public ImageView iconView;
    /**
     * Makes show() apply full alpha and push the window layout only once; handler message 101 also
     * clears it.
     */
    public  boolean firstShow = true;
    public FrameLayout container;
    /**
     * Set by the snap on ACTION_UP and read by onConfigurationChanged to re-pin a right-docked
     * button to the new width.
     */
    public boolean alignedRight;

    public Timer timer;
    /**
     * Touch point inside the view at press time, used as an offset so the grab point stays under
     * the finger; reset to 0 on release.
     */
    public float downY;
    public float downX;
    /**
     * The "1" value of these flags selects the red-dot drawables, and any other value selects the
     * plain ones.
     */
    public String logoFlag;
    public String cusFlag;
    public String userFlag;
    public String cusBase;
    /**
     * Becomes true once a drag passes the 3 px slop and stays true until the next ACTION_DOWN;
     * MenuToggleListener reads it.
     */
    public boolean moved;
    public int screenHeight;
    public int screenWidth;
    /**
     * Static, so every new FloatView overwrites both; AccountClickListener reads activity from
     * here.
     */
    public static FloatService floatService;
    public static Activity activity;

    public FloatView(Activity hostActivity , FloatService service) {
        super(hostActivity);
        floatService = service;
        Log.e("norleria_log", "FloatView floatViewService ==" + floatService);
        activity = hostActivity;
        context = hostActivity;
        this.windowManager = (WindowManager) activity.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        Log.e("norleria_log", "DisplayMetrics.toString=" + displayMetrics.toString());
        layoutParams = new WindowManager.LayoutParams();
        layoutParams.format = PixelFormat.RGBA_8888;
        // Not-focusable keeps key input with the host window, and not-touch-modal lets touches
        // outside this window reach the windows behind it.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        layoutParams.gravity = Gravity.LEFT | Gravity.TOP;

        // screenHeight is overwritten with the display height; on a 1920 px tall display the
        // button starts at x 0, y 960, since gravity is LEFT|TOP.
        int i = windowManager.getDefaultDisplay().getHeight();
        screenHeight = i;
        layoutParams.x = 0;
        layoutParams.y = i / 2;
        layoutParams.width = WindowManager.LayoutParams.WRAP_CONTENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // An attached-dialog window is a sub-window, so it needs the activity window's token set
        // on the next line.
        layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_ATTACHED_DIALOG;
        layoutParams.token = activity.getWindow().getDecorView().getWindowToken();

        View floatView = LayoutInflater.from(activity).inflate(R.layout.float_view, null);
         container = floatView.findViewById(R.id.u_float_view);
         iconView = floatView.findViewById(R.id.u_float_view_icon_imageView);
         menuLayout = floatView.findViewById(R.id.ll_menu);
         contentText = floatView.findViewById(R.id.tv_float_context);
         accountText = floatView.findViewById(R.id.tv_account);
         hideButton = floatView.findViewById(R.id.hidden_btn);

        prefs = context.getSharedPreferences("login", Context.MODE_PRIVATE);
        accountText.setOnClickListener(new AccountClickListener(this));
        contentText.setOnClickListener(new HelpLinkListener(this));
        hideButton.setOnClickListener(new HideClickListener(this));
        floatView.setOnTouchListener(this);
        floatView.setOnClickListener(new MenuToggleListener(this));
        int unspeci = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        floatView.measure(unspeci, unspeci);
        // The menu starts collapsed, so only the icon shows until the user taps it.
        menuLayout.setVisibility(GONE);
        addView(floatView);
        windowManager.addView(this, layoutParams);
        timer = new Timer();
        // The window is added but the view is then set GONE, so callers must call show() to make
        // it visible.
        hide();
    }

    /**
     * Field initializers run after super() and before the constructor body, so this handler
     * already exists when the constructor calls hide(). The no-argument Handler binds to the
     * constructing thread's Looper, so that thread must have one. Message 100 does nothing;
     * message 101 clears firstShow.
     */
    public final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 100:
                    break;
                case 101:
                    firstShow =false;
                    break;
            }
            super.handleMessage(msg);
        }
    };

    public void hide() {
        Log.e("norleria_log", "FloatView hide");
        // Only the view is hidden; the window stays added, so show() can bring it back without
        // another addView.
        setVisibility(GONE);
        Message msg = handler.obtainMessage();
        msg.what = 100;
        handler.sendMessage(msg);
        resetState();
    }

    public void show() {
        // Alpha and layout are updated only on the first transition to visible. The icon refresh
        // below runs on every call, even when the view is already visible.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
            if(firstShow){
                Log.e("norleria_log", "FloatView Show");
                layoutParams.alpha = 1;
                windowManager.updateViewLayout(this, layoutParams);
                firstShow = false;
            }
        }
        logoFlag = prefs.getString("logoflag", "0").trim();
        Log.e("norleria_log", "logo显示红点===" + logoFlag);
        updateIcon(iconView, logoFlag);
    }

    public final void resetState() {

    }

    /**
     * Uses "1".equals, so a null flag falls through to the plain logo instead of throwing.
     */
    public void updateIcon(ImageView imageView, String flag) {
        if ("1".equals(flag)) {
            imageView.setImageResource(R.drawable.float_logo_red);
        } else {
            imageView.setImageResource(R.drawable.float_logo);
        }

    }

    /**
     * Only type "2" changes anything; for any other type, such as the "3" used for the account
     * text, both branches do nothing.
     */
    public void updateTextIcon(TextView textView, String flag, String type) {
        if ("1".equals(flag)) {
            if ("2".equals(type)) {
                Drawable drawable = getResources().getDrawable(R.drawable.float_contect_red);
                // setCompoundDrawables draws with the drawable's own bounds, so they are set to
                // its intrinsic minimum size before the drawable is placed in the top slot.
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
            }
        } else {
            if ("2".equals(type)) {
                Drawable drawable = getResources().getDrawable(R.drawable.float_contect);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                textView.setCompoundDrawables(null, drawable, null, null);
            }
        }
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Every touch event, including each ACTION_MOVE, rereads all four flags from preferences
        // before handling the action.
        resetState();
        logoFlag = prefs.getString("logoflag", "0").trim();
        cusFlag = prefs.getString("cusflag", "0").trim();
        userFlag = prefs.getString("userflag", "0").trim();
        cusBase = prefs.getString("cusBase", "").trim();
        updateIcon(iconView, logoFlag);
        // Raw coordinates are relative to the screen, while getX/getY below are relative to this
        // view; their difference gives the window origin.
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();

                SdkManager manager = SdkManager.getInstance();
                // After the response, the callback rereads the logo and content flags from
                // preferences. The account call uses the userFlag read at the start of this event,
                // and its type "3" leaves the text unchanged.
                ResultCallback callback = new ResultCallback() {
                    @Override
                    public void onResult(String data) {
                        logoFlag = prefs.getString("logoflag", "0").trim();
                        cusFlag = prefs.getString("cusflag", "0").trim();
                        updateIcon(iconView, logoFlag);
                        updateTextIcon(contentText, cusFlag, "2");
                        updateTextIcon(accountText, userFlag, "3");
                    }
                };
                // Refresh the red-dot flags from the server
                HashMap<String, String> requestParams = new HashMap<>();
                requestParams.put("gameId", manager.appId);
                requestParams.put("userId", manager.getUserId());
                HttpClient.post(manager.infoStatusUrl, requestParams, new RequestCallback(manager, callback));
                layoutParams.alpha = 1;
                windowManager.updateViewLayout(this, layoutParams);
                moved = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = event.getX();
                float moveY = event.getY();
                // The drag starts only when either axis moves more than 3 px from the press. With
                // a press at (20,30), a move to (22,31) is still a tap, while a move to (25,30)
                // starts a drag.
                if (Math.abs(downX - moveX) > 3 || Math.abs(downY - moveY) > 3) {
                    moved = true;
                    // With a raw x of 500 and downX of 20, the window origin becomes 480, so the
                    // point first touched stays under the finger.
                    layoutParams.x = (int) (x - downX);
                    layoutParams.y = (int) (y - downY);
                    windowManager.updateViewLayout(this, layoutParams);
                    menuLayout.setVisibility(GONE);
                }

                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Snap to the nearest horizontal screen edge
                if (layoutParams.x >= screenWidth / 2) {
                    layoutParams.x = screenWidth;
                    alignedRight = true;
                } else if (layoutParams.x < screenWidth / 2) {
                    layoutParams.x = 0;
                    alignedRight = false;
                }
                updateIcon(iconView, logoFlag);
                if (alignedRight) {
                    // On the right side the icon, its scaling and the container are anchored
                    // right, and the hide button gets a 52 dp right margin. The content text
                    // margins are left as they were.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                    params.gravity = Gravity.RIGHT;
                    iconView.setLayoutParams(params);
                    iconView.setScaleType(ImageView.ScaleType.FIT_END);
                    FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
                    containerParams.gravity = Gravity.RIGHT;
                    container.setLayoutParams(containerParams);
                    // dp values become pixels through the display density and are truncated by the
                    // cast; at density 3.0 these are 12, 30 and 156 px.
                    int padding4dpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            4, context.getResources().getDisplayMetrics());
                    int padding10dpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            10, context.getResources().getDisplayMetrics());
                    int padding52dpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            52, context.getResources().getDisplayMetrics());
                    LinearLayout.LayoutParams linearLayoutParamsAccount = (LinearLayout.LayoutParams) accountText.getLayoutParams();
                    linearLayoutParamsAccount.rightMargin = padding4dpx;
                    linearLayoutParamsAccount.leftMargin = padding10dpx;
                    accountText.setLayoutParams(linearLayoutParamsAccount);
                    LinearLayout.LayoutParams linearLayoutParamsHide = (LinearLayout.LayoutParams) hideButton.getLayoutParams();
                    linearLayoutParamsHide.rightMargin = padding52dpx;
                    linearLayoutParamsHide.leftMargin = padding4dpx;
                    hideButton.setLayoutParams(linearLayoutParamsHide);
                } else {
                    // On the left side the icon margins are cleared and the account text gets a 52
                    // dp left margin. The hide button keeps whatever margins the right-side branch
                    // last set.
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) iconView.getLayoutParams();
                    params.setMargins(0, 0, 0, 0);
                    params.gravity = Gravity.LEFT;
                    iconView.setLayoutParams(params);
                    iconView.setScaleType(ImageView.ScaleType.FIT_START);
                    int padding4dpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            4, context.getResources().getDisplayMetrics());
                    int padding10dpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            10, context.getResources().getDisplayMetrics());
                    int padding52dpx = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                            52, context.getResources().getDisplayMetrics());
                    FrameLayout.LayoutParams containerParams = (FrameLayout.LayoutParams) container.getLayoutParams();
                    containerParams.gravity = Gravity.LEFT;
                    container.setLayoutParams(containerParams);
                    LinearLayout.LayoutParams linearLayoutParamsAccount = (LinearLayout.LayoutParams) accountText.getLayoutParams();
                    linearLayoutParamsAccount.rightMargin = padding4dpx;
                    linearLayoutParamsAccount.leftMargin = padding52dpx;
                    accountText.setLayoutParams(linearLayoutParamsAccount);
                    LinearLayout.LayoutParams linearLayoutParamsContent = (LinearLayout.LayoutParams) contentText.getLayoutParams();
                    linearLayoutParamsContent.rightMargin = padding4dpx;
                    linearLayoutParamsContent.leftMargin = padding4dpx;
                    contentText.setLayoutParams(linearLayoutParamsContent);
                }

                windowManager.updateViewLayout(this, layoutParams);
                // Offsets are cleared so a stale press position never feeds the next gesture.
                downX = 0.0f;
                downY = 0.0f;
                break;

        }
        // Returning false leaves the event unconsumed, so the view's own click handling still runs
        // and MenuToggleListener fires on a tap.
        return false;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Width and height are re-measured, because a rotation swaps them and the right-edge snap
        // depends on screenWidth.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        screenWidth = displayMetrics.widthPixels;
        screenHeight = displayMetrics.heightPixels;
        int x = layoutParams.x;
        int y = layoutParams.y;
        // Both orientations do the same thing: a left-docked button keeps its x, a right-docked
        // one is moved to the new width, and y is kept as is. Other orientation values leave the
        // params unchanged, but the layout update below still runs.
        switch (newConfig.orientation) {
            case Configuration.ORIENTATION_PORTRAIT:
                if (!alignedRight) {
                    layoutParams.x = x;
                } else {
                    layoutParams.x = screenWidth;
                }
                layoutParams.y = y;
                break;
            case Configuration.ORIENTATION_LANDSCAPE:
                if (!alignedRight) {
                    layoutParams.x = x;
                } else {
                    layoutParams.x = screenWidth;
                }
                layoutParams.y = y;
                break;
        }
        windowManager.updateViewLayout(this, layoutParams);
    }

}
