package com.zentario.mobile.adapter;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import java.util.List;

/**
 * The same three pages (dynamic, detail, related) for a user's own home.
 */
public class RelevantChatAdatper2 extends RelevantChatAdatper {

    public RelevantChatAdatper2(FragmentManager fm, List<Fragment> views, Context context) {
        super(fm, views, context);
    }
}
