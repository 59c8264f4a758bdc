package com.zentario.mobile.widget;

import android.view.KeyEvent;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;

/**
 * Input connection that reports the backspace key to a BackspaceListener first; the listener
 * returns true when it used the key.
 */
public class TInputConnection extends InputConnectionWrapper {

    private BackspaceListener mBackspaceListener;

    public interface BackspaceListener {
        /**
         * @return true when the key was used and must not reach the text
         */
        boolean onBackspace();
    }

    public TInputConnection(InputConnection target, boolean mutable) {
        super(target, mutable);
    }

    public void setBackspaceListener(BackspaceListener backspaceListener) {
        this.mBackspaceListener = backspaceListener;
    }

    @Override
    public boolean deleteSurroundingText(int beforeLength, int afterLength) {
        if (mBackspaceListener != null && mBackspaceListener.onBackspace()) {
            return true;
        }
        return super.deleteSurroundingText(beforeLength, afterLength);
    }

    @Override
    public boolean sendKeyEvent(KeyEvent event) {
        if (event.getKeyCode() == KeyEvent.KEYCODE_DEL && event.getAction() == KeyEvent.ACTION_DOWN
                && mBackspaceListener != null && mBackspaceListener.onBackspace()) {
            return true;
        }
        return super.sendKeyEvent(event);
    }
}
