/*
 * Shows one colleague's posts. The activity passes its intent extras to a DynamicAboutOneFragment,
 * which reads userName and userId, sets the header bar title in English or Chinese depending on
 * the runtime language, and asks the controller for that user's posts one page at a time. Each
 * request starts the header bar's progress indicator, and the arrival of a DynamicEvent completes
 * it. headerbar is filled in by the ButterKnife view binder. A left title-bar click closes the
 * activity.
 */
package com.zentario.mobile.view.dynamic;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.zentario.cloudframe.bus.EventList;
import com.zentario.mobile.R;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.base.BaseFragmentActivity;
import com.zentario.mobile.view.dynamic.dynamic.DynamicFragment;
import com.zentario.mobile.widget.ZentaRioTitleBar;

public class DynamicOneListActivity extends BaseFragmentActivity implements ZentaRioTitleBar.OnTitleBarClickListener {

    /**
     * The fragment casts getActivity() to DynamicOneListActivity to reach mEns and headerbar, so
     * it works only inside this activity.
     */
    public static class DynamicAboutOneFragment extends DynamicFragment {
        private String userName;
        private String userId;

        @Override
        public void init() {
            Bundle bundle = getArguments();
            if ("en".equals(((DynamicOneListActivity) getActivity()).mEns)) {
                // A null bundle skips these reads, and userName and userId stay null.
                if (bundle != null) {
                    // "Colleague" is used when the caller supplied no userName extra.
                    userName = bundle.getString("userName", "Colleague");
                    userId = bundle.getString("userId");
                    if (userId == null) {
                        Toast.makeText(mContext, "Sorry to get colleague information failed...", Toast.LENGTH_SHORT).show();
                        // finish() does not end this method, so return before the title is set
                        // and super.init() runs with a null userId.
                        getActivity().finish();
                        return;
                    }
                }
                ((DynamicOneListActivity) getActivity()).headerbar.setTitle(userName + "The cloud posts");
            } else {
                if (bundle != null) {
                    userName = bundle.getString("userName", "同事");
                    userId = bundle.getString("userId");
                    if (userId == null) {
                        Toast.makeText(mContext, "对不起获取同事信息失败...", Toast.LENGTH_SHORT).show();
                        getActivity().finish();
                        return;
                    }
                }
                ((DynamicOneListActivity) getActivity()).headerbar.setTitle(userName + "的CCChat");
            }

            // The superclass init is reached only when userId was found or no arguments were
            // given.
            super.init();
        }

        @Override
        public void requestData() {
            ((DynamicOneListActivity) getActivity()).headerbar.beginProgress();
            // userId picks whose posts are requested, and currentPage comes from the
            // DynamicFragment base.
            mControl.getDynamicForOne(currentPage, userId, "", "");
        }

        @Override
        public void onEventMainThread(EventList.DynamicEvent dynamicEvent) {
            // The base class handles the event first; the progress bar is then completed whether
            // or not that handling succeeded.
            super.onEventMainThread(dynamicEvent);
            ((DynamicOneListActivity) getActivity()).headerbar.completeProgress();
        }


        @Override
        public String getQueryType() {
            return "self";
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dynamic_onelist;
    }

    protected ZentaRioTitleBar headerbar;
    /**
     * Read once per activity instance; the fragment reads it through its activity.
     */
    private String mEns = RunTimeManager.getInstance().getlanguage();
    @Override
    public void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        DynamicAboutOneFragment fragment = new DynamicAboutOneFragment();
        // All intent extras become fragment arguments, so callers must put userName and userId on
        // the launching intent.
        fragment.setArguments(getIntent().getExtras());
        getSupportFragmentManager().beginTransaction().add(getContainerId(), fragment).commit();
        headerbar.setOnTitleBarClickListener(this);
    }

    @Override
    public void onClickLeft(View view) {
        finish();
    }

    /**
     * Intentionally empty; the right title-bar action does nothing on this screen.
     */
    @Override
    public void onClickRight(View view) {

    }
}
