/*
 * Dispatches messages from the keyboard's Handler to the listeners stored on the owning keyboard,
 * and returns true for the three handled codes so the Handler treats them as consumed.
 */
package com.unionpay.tsmservice.widget;

import android.os.Handler;
import android.os.Message;

final class UPSaftyKeyboard$1 implements Handler.Callback
{

    final UPSaftyKeyboard keyboard;

    UPSaftyKeyboard$1(UPSaftyKeyboard keyboard)
    {
        this.keyboard = keyboard;
    }

    @Override
    public final boolean handleMessage(Message message)
    {
        // 0: keyboard shown, 1: keyboard hidden, 2: active editor changed (index in arg1)
        switch(message.what)
        {
        case 0:
            if(keyboard.showListener != null)
            {
                keyboard.showListener.onShow();
            }
            return true;

        case 1:
            if(keyboard.hideListener != null)
            {
                keyboard.hideListener.onHide();
            }
            // Runs after the hide callback whether or not a hide listener is set.
            UPSaftyKeyboard.access$12900(keyboard);
            return true;

        case 2:
            if(keyboard.editorChangeListener != null)
            {
                // The index is stored only when a listener exists, so it stays unchanged
                // otherwise.
                keyboard.editorIndex = message.arg1;
                keyboard.editorChangeListener.onEditorChanged(keyboard.editorIndex);
            }
            return true;

        default:
            // Returning false lets the Handler fall back to its own handleMessage.
            return false;
        }
    }
}
