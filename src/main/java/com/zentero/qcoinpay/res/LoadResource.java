/*
 * Loads bitmap images from the classpath next to this class and applies them as view backgrounds
 * or image contents. One shared instance is reused while the same Context is passed and rebuilt
 * when a different one arrives. Every lookup opens and decodes the file again, because no
 * drawables are kept.
 */
package com.zentero.qcoinpay.res;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.view.View;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;

// 模块的图片放在本类旁边的 classpath 中，按文件名加载
public final class LoadResource {
    private static LoadResource instance;
    private Context context;

    private LoadResource(Context context) {
        this.context = context;
    }

    public static LoadResource getInstance(Context context) {
        // Contexts are compared by identity, so passing another activity replaces the shared
        // instance.
        if (instance == null || instance.context != context) {
            instance = new LoadResource(context);
        }
        return instance;
    }

    public final Drawable getResourceDrawable(String name) {
        // If no file has that name, the stream is null and the close call in finally throws
        // NullPointerException.
        InputStream in = LoadResource.class.getResourceAsStream(name);
        try {
            return new BitmapDrawable(context.getResources(), BitmapFactory.decodeStream(in));
        } finally {
            try {
                in.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    // 一个名字：背景图；三个名字：普通、按下、获得焦点
    public final void loadViewBackgroundDrawable(View view, String... names) {
        if (names.length == 1) {
            view.setBackgroundDrawable(getResourceDrawable(names[0]));
            return;
        }
        // Any count other than one needs at least three names, since names[2] is read; two names
        // throw ArrayIndexOutOfBoundsException.
        StateListDrawable states = new StateListDrawable();
        states.addState(new int[] { android.R.attr.state_pressed }, getResourceDrawable(names[1]));
        states.addState(new int[] { android.R.attr.state_focused }, getResourceDrawable(names[2]));
        // A StateListDrawable uses the first state that matches, so the empty state set, which
        // matches every state, goes last as the default.
        states.addState(new int[0], getResourceDrawable(names[0]));
        view.setBackgroundDrawable(states);
    }

    public final void loadImageView(ImageView view, String name) {
        view.setImageDrawable(getResourceDrawable(name));
    }
}
