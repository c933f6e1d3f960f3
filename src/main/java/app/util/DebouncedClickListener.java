/*
 * Click listener that forwards a click to onSingleClick only if more than 1000 ms passed since the
 * last forwarded one; clicks at 5000, 5600 and 6100 ms forward the first and third.
 */
package app.util;

import android.view.View;

import java.util.Calendar;

public abstract class DebouncedClickListener  implements View.OnClickListener {
    private long lastClickTime = 0;

    protected abstract void onSingleClick(View view);

    @Override
    public void onClick(View view) {
        long currentTime = Calendar.getInstance().getTimeInMillis();
        if (currentTime - lastClickTime > 1000) {
            lastClickTime = currentTime;
            onSingleClick(view);
        }
    }
}
