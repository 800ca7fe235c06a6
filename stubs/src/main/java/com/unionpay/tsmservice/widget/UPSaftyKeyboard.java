package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Looper;

/**
 * Stand-in for the UnionPay secure keyboard, which is not rebuilt here: it keeps the listeners,
 * the showing mark and the active editor, and sends its events through a main-looper Handler whose
 * callback is UPSaftyKeyboard$1. It holds no anonymous class, so that javac's name for one cannot
 * clash with UPSaftyKeyboard$1.
 */
public class UPSaftyKeyboard {

    public interface OnShowListener {
        void onShow();
    }

    public interface OnHideListener {
        void onHide();
    }

    public interface OnEditorChangeListener {
        void onEditorChanged(int index);
    }

    OnShowListener showListener;
    OnHideListener hideListener;
    OnEditorChangeListener editorChangeListener;
    int editorIndex;

    private final Handler handler = new Handler(Looper.getMainLooper(), new UPSaftyKeyboard$1(this));
    private boolean showing;

    public void setOnShowListener(OnShowListener listener) {
        this.showListener = listener;
    }

    public void setOnHideListener(OnHideListener listener) {
        this.hideListener = listener;
    }

    public void setOnEditorChangeListener(OnEditorChangeListener listener) {
        this.editorChangeListener = listener;
    }

    public void show() {
        showing = true;
        handler.sendEmptyMessage(0);
    }

    public void hide() {
        handler.sendEmptyMessage(1);
    }

    public void setEditor(int index) {
        handler.obtainMessage(2, index, 0).sendToTarget();
    }

    public boolean isShowing() {
        return showing;
    }

    static void access$12900(UPSaftyKeyboard keyboard) {
        keyboard.cleanup();
    }

    private void cleanup() {
        showing = false;
    }
}
