/*
 * Search box that starts as a tappable placeholder and turns into an edit field with a search icon
 * when tapped. Every text change of the inner AppCompatEditText is forwarded to watchers
 * registered through addTextChangedListener; the keyboard hides when the text becomes empty or
 * Done is pressed, and a close button is shown only while text is present. The close button clears
 * the text and restores the placeholder, and getText exposes the field's content.
 */
package com.zentario.mobile.view.customer;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;

import com.zentario.mobile.R;

import java.util.ArrayList;

public class SearchEditView extends FrameLayout {

    private View searchClose;
    private View foreground;
    private TextView searchText;
    private AppCompatEditText searchEdit;

    /**
     * Created on the first addTextChangedListener and null until then, so each forwarding loop
     * checks for null.
     */
    private ArrayList<TextWatcher> mListeners;

    public SearchEditView(@NonNull Context context) {
        this(context, null);
    }

    public SearchEditView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SearchEditView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(final Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        View view = inflater.inflate(R.layout.layout_searchview, this, true);
        searchEdit = view.findViewById(R.id.search_edit);
        searchClose = view.findViewById(R.id.search_close);
        foreground = view.findViewById(R.id.foreground_input);
        searchText = view.findViewById(R.id.search_text);

        // Initial state: placeholder visible, edit field and close button hidden.
        searchClose.setVisibility(GONE);
        searchEdit.setVisibility(GONE);
        foreground.setVisibility(VISIBLE);

        // Bounds must be set because setCompoundDrawables, unlike its WithIntrinsicBounds variant,
        // draws nothing for a drawable without bounds.
        final Drawable dra = getResources().getDrawable(R.drawable.search);
        dra.setBounds(0, 0, dra.getMinimumWidth(), dra.getMinimumHeight());

        searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                if (mListeners != null) {
                    for (TextWatcher watcher : mListeners) {
                        watcher.beforeTextChanged(s, start, count, after);
                    }
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (mListeners != null) {
                    for (TextWatcher watcher : mListeners) {
                        watcher.onTextChanged(s, start, before, count);
                    }
                }

                // Emptying the field, by deleting text or through the close button, dismisses the
                // keyboard.
                if (TextUtils.isEmpty(s)) {
                    hideSoft();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The close button is updated before outside watchers run, so they already see it
                // matching the new text.
                searchClose.setVisibility(s.length() > 0 ? VISIBLE : GONE);
                if (mListeners != null) {
                    for (TextWatcher watcher : mListeners) {
                        watcher.afterTextChanged(s);
                    }
                }
            }
        });
        searchEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    hideSoft();
                }
                // Returning false leaves the action to the edit field's normal handling.
                return false;
            }
        });

        searchClose.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoft();
                searchEdit.setText("");
                // setText("") has already fired the forwarded watchers with empty text, so the
                // field is empty here and the view goes back to the placeholder.
                if (TextUtils.isEmpty(searchEdit.getText())) {
                    searchEdit.clearFocus();
                    foreground.setVisibility(VISIBLE);
                    searchEdit.setVisibility(GONE);
                    // Removes the search icon that the placeholder's click handler adds.
                    searchEdit.setCompoundDrawables(null, null, null, null);
                }
            }
        });


        foreground.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                foreground.setVisibility(GONE);
                searchEdit.setVisibility(VISIBLE);
                // Focus is requested before the keyboard is shown because the input method opens
                // only for a focused view.
                searchEdit.requestFocus();
                showSoft();
                searchEdit.setCompoundDrawables(dra, null, null, null);
            }
        });
    }

    private void showSoft() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(searchEdit, 0);
    }

    private void hideSoft() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(searchEdit.getWindowToken(), 0);
    }

    public void addTextChangedListener(TextWatcher watcher) {
        if (mListeners == null) {
            mListeners = new ArrayList();
        }
        // Duplicates are allowed; a watcher added twice is called twice.
        mListeners.add(watcher);
    }

    public void removeTextChangedListener(TextWatcher watcher) {
        if (mListeners != null) {
            // Removes only the first occurrence; nothing happens when the watcher is absent or
            // none were ever added.
            int i = mListeners.indexOf(watcher);
            if (i >= 0) {
                mListeners.remove(i);
            }
        }
    }

    /**
     * Returns the inner field's own Editable, so changes made through it alter the shown text and
     * fire the watchers.
     */
    public Editable getText() {
        return searchEdit.getText();
    }
}
