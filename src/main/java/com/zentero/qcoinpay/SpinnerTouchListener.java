/*
 * Gives the security-question box of a PasswordPage a pressed look while a finger is on it, and
 * opens the question list when the finger is lifted inside it.
 */
package com.zentero.qcoinpay;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.zentero.framework.LogUtil;

final class SpinnerTouchListener implements View.OnTouchListener {
    final Drawable pressedBackground;
    final Drawable normalBackground;
    final PasswordPage page;

    SpinnerTouchListener(PasswordPage page,
            Drawable pressedBackground, Drawable normalBackground) {
        this.page = page;
        this.pressedBackground = pressedBackground;
        this.normalBackground = normalBackground;

    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int wid = view.getWidth();
        int hei = view.getHeight();
        switch (event.getAction()) {
        default:
            break;

        case MotionEvent.ACTION_MOVE:
            LogUtil.d("PassWordPage",
                    (new StringBuilder("onTouch---moveevent.getX() = "))
                            .append(event.getX())
                            .append("event.getY() = ")
                            .append(event.getY()).append("rect = wid= ")
                            .append(wid).append("height= ").append(hei).toString());
            // Inside means 0 ≤ x ≤ width and 0 ≤ y ≤ height, edges included; for a 300 px wide
            // box, x = 310 fails, and control goes on past the break.
            if (!(event.getX() > wid)
                    && !(event.getX() < 0.0F)
                    && !(event.getY() > hei)
                    && !(event.getY() < 0.0F)) {
                view.setBackgroundDrawable(pressedBackground);
                break;
            }

            // No break follows, so a move outside the box falls through to the OUTSIDE/CANCEL
            // case, which restores the normal background and returns true.
            LogUtil.d("PassWordPage",
                    (new StringBuilder("onTouch---moveevent.getX() = "))
                            .append(event.getX())
                            .append("event.getY() = ")
                            .append(event.getY()).append("rect = wid= ")
                            .append(wid).append("height= ").append(hei).toString());
            // 移出控件范围时恢复正常样式
        case MotionEvent.ACTION_OUTSIDE:
        case MotionEvent.ACTION_CANCEL:
            view.setBackgroundDrawable(normalBackground);
            return true;

        case MotionEvent.ACTION_DOWN:
            view.setBackgroundDrawable(pressedBackground);
            break;

        case MotionEvent.ACTION_UP:
            // Only a release strictly inside the box, 0 < x < width and 0 < y < height, resets the
            // background and opens the question list.
            if (event.getX() < wid
                    && event.getX() > 0.0F
                    && event.getY() < hei
                    && event.getY() > 0.0F) {
                view.setBackgroundDrawable(normalBackground);
                PasswordPage.showQuestionList(page);
            }

        }
        // Every path returns true, which consumes the gesture so the later MOVE and UP events
        // reach this listener.
        return true;

    }
}
