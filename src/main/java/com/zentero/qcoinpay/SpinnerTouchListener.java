package com.zentero.qcoinpay;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.zentero.framework.LogUtil;

final class SpinnerTouchListener implements View.OnTouchListener {
    final Drawable pressedBackground;
    final Drawable normalBackground;
    final PasswordPage page;

    SpinnerTouchListener(PasswordPage passwordpage,
            Drawable drawable, Drawable drawable1) {
        page = passwordpage;
        pressedBackground = drawable;
        normalBackground = drawable1;

    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        int wid = view.getWidth();
        int hei = view.getHeight();
        switch (event.getAction()) {
        default:
            break;

        case 2: // '\002'
            LogUtil.d("PassWordPage",
                    (new StringBuilder("onTouch---moveevent.getX() = "))
                            .append(event.getX())
                            .append("event.getY() = ")
                            .append(event.getY()).append("rect = wid= ")
                            .append(wid).append("height= ").append(hei).toString());
            if (!(event.getX() > (float) wid)
                    && !(event.getX() < 0.0F)
                    && !(event.getY() > (float) hei)
                    && !(event.getY() < 0.0F)) {
                view.setBackgroundDrawable(pressedBackground);
                break;
            }

            LogUtil.d("PassWordPage",
                    (new StringBuilder("onTouch---moveevent.getX() = "))
                            .append(event.getX())
                            .append("event.getY() = ")
                            .append(event.getY()).append("rect = wid= ")
                            .append(wid).append("height= ").append(hei).toString());
            // 移出控件范围时恢复正常样式
        case 4: // '\004'
        case 3: // '\003'
            view.setBackgroundDrawable(normalBackground);
            return true;

        case 0: // '\0'
            view.setBackgroundDrawable(pressedBackground);
            break;

        case 1: // '\001'
            if (event.getX() < (float) wid
                    && event.getX() > 0.0F
                    && event.getY() < (float) hei
                    && event.getY() > 0.0F) {
                view.setBackgroundDrawable(normalBackground);
                PasswordPage.showQuestionList(page);
            }

        }
        return true;

    }
}
