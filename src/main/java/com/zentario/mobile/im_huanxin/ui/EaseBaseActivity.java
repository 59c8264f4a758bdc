package com.zentario.mobile.im_huanxin.ui;

import androidx.fragment.app.FragmentActivity;

/**
 * Base of the chat screens (the map picker of the chat), kept apart from view.base.BaseActivity:
 * it sets no layout and has no title bar handling; each screen sets its own content view.
 */
public class EaseBaseActivity extends FragmentActivity {
}
