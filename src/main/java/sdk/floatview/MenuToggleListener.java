/*
 * Expands or collapses the floating menu when the button is tapped.
 */
package sdk.floatview;

import android.view.View;

public class MenuToggleListener implements View.OnClickListener {
    private final FloatView floatView;

    public MenuToggleListener(FloatView floatView) {
        this.floatView = floatView;
    }

    @Override
    public void onClick(View view) {
        // A click that ends a drag is ignored, because moved stays true until the next press
        // resets it.
        if (!floatView.moved) {
            floatView.menuLayout.setVisibility(floatView.menuLayout.getVisibility() == View.VISIBLE ?
                    View.GONE : View.VISIBLE);
        }
    }
}
