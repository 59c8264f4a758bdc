/*
 * Routes backspace from both the soft keyboard and hardware keys to one listener, which can
 * consume the key before the text changes.
 */
package com.zentario.mobile.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * EditText that tells a TInputConnection.BackspaceListener about the backspace key, even when it
 * is empty (so a tag before it can be removed).
 */
public class TEditText extends AppCompatEditText {

    private TInputConnection.BackspaceListener mBackspaceListener;

    public TEditText(Context context) {
        super(context);
    }

    public TEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setBackSpaceLisetener(TInputConnection.BackspaceListener backspaceListener) {
        this.mBackspaceListener = backspaceListener;
    }

    @Override
    public InputConnection onCreateInputConnection(EditorInfo outAttrs) {
        InputConnection target = super.onCreateInputConnection(outAttrs);
        // When the base class gives no connection, no wrapper is made either.
        if (target == null) {
            return null;
        }
        // The listener is copied into the wrapper at this point, so set it before the keyboard
        // connects. A later call reaches hardware keys but not a connection already created.
        TInputConnection connection = new TInputConnection(target, true);
        connection.setBackspaceListener(mBackspaceListener);
        return connection;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Handles the hardware delete key; a true answer from the listener consumes the key.
        if (keyCode == KeyEvent.KEYCODE_DEL && mBackspaceListener != null && mBackspaceListener.onBackspace()) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
