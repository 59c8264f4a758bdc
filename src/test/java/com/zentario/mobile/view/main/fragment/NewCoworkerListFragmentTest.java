package com.zentario.mobile.view.main.fragment;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.entity.ChatUser;
import com.zentario.mobile.im_huanxin.ui.ChatActivity;
import com.zentario.mobile.manager.ContactsManager;
import com.zentario.mobile.util.SpUtil;
import com.zentario.mobile.view.activity.Myinformation;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The colleague list (main screen, "more", Colleagues) opens a colleague's profile with their posts; from
 * there the user unfollows and follows them again, calls them (the dialler) and messages them.
 */
@RunWith(RobolectricTestRunner.class)
public class NewCoworkerListFragmentTest {

    @Test
    public void aColleaguesProfileShowsTheirPosts() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Intent more = new Intent().putExtra("KEYWORD", "zentario_mobile_003");
        Activity list = Robolectric.buildActivity(TaoYijiFragActivity.class, more).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, "Lin Wei") != null));
        click(((View) CrmStandIn.showing(root, "Lin Wei").getParent()));
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals("00520260000000000002", profile.getStringExtra("userId"));
        Activity lin = open(profile);
        View page = lin.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.shows(page, "Quarterly pipeline review on Friday")));
        // the profile is kept for offline use, under the colleague's id
        assertEquals("Lin Wei", ((ChatUser) SpUtil.getObject(lin, "00520260000000000002")).getName());

        // the user follows Lin (stored): unfollow turns the label, a new visit reads it back from the stand-in, follow again
        TextView follow = lin.findViewById(R.id.btn_guanzhu_tv);
        assertEquals(lin.getString(R.string.yiguanzhu), follow.getText().toString());
        click(follow);
        assertTrue(CrmStandIn.until(page, () -> lin.getString(R.string.guanzhu).equals(follow.getText().toString())));
        Activity again = open(profile);
        View read = again.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(read, () -> again.findViewById(R.id.btn_guanzhu_tv) != null
                && lin.getString(R.string.guanzhu).equals(((TextView) again.findViewById(R.id.btn_guanzhu_tv)).getText().toString())));
        TextView unfollowed = again.findViewById(R.id.btn_guanzhu_tv);
        click(unfollowed);
        assertTrue(CrmStandIn.until(again.getWindow().getDecorView(), () -> lin.getString(R.string.yiguanzhu).equals(unfollowed.getText().toString())));

        // call: the number is confirmed, then the dialler opens with it
        click(lin.findViewById(R.id.beau_callll));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(CrmStandIn.shows(confirm.getWindow().getDecorView(), "13800138002"));
        click(confirm.findViewById(R.id.backtrue_exit));
        Intent dial = shadowOf(lin).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13800138002", dial.getDataString());

        // message: the chat with Lin opens
        click(lin.findViewById(R.id.yunxin));
        Intent chat = shadowOf(lin).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals(ContactsManager.getInstance().encodeHXuserName("00520260000000000002"), chat.getStringExtra("userId"));
    }

    @Test
    public void onYourOwnProfileMessagingYourselfGetsTheNotice() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Intent more = new Intent().putExtra("KEYWORD", "zentario_mobile_003");
        Activity list = Robolectric.buildActivity(TaoYijiFragActivity.class, more).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, "Demo User") != null));
        click(((View) CrmStandIn.showing(root, "Demo User").getParent()));
        Intent profile = shadowOf(list).getNextStartedActivity();
        assertEquals("cowme", profile.getStringExtra("isme"));
        Activity me = open(profile);
        View page = me.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> CrmStandIn.shows(page, "Signed the Harbor Logistics renewal")));

        // your own profile shows your avatar, has no follow row and no call button; a message to yourself gets the code's notice
        assertTrue(me.findViewById(R.id.imageView8).isShown());
        assertEquals(View.GONE, me.findViewById(R.id.ll_guanzhu).getVisibility());
        assertEquals(View.GONE, me.findViewById(R.id.beau_callll).getVisibility());
        click(me.findViewById(R.id.yunxin));
        assertEquals(me.getString(R.string.nochatforower), ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(me).getNextStartedActivity());
    }

    @Test
    public void searchingByTheSurnameFindsTheColleague() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Intent more = new Intent().putExtra("KEYWORD", "zentario_mobile_003");
        TaoYijiFragActivity list = Robolectric.buildActivity(TaoYijiFragActivity.class, more).setup().get();
        View root = list.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, "Lin Wei") != null));
        // typed once every letter has answered (count moves on from 1 with each answer), as a user who waits for the list
        NewCoworkerListFragment colleagues = (NewCoworkerListFragment) list.getSupportFragmentManager().findFragmentById(R.id.erji_fragment);
        assertTrue(CrmStandIn.until(root, () -> colleagues.count == 28));
        // the user's country is CN (the stand-in's users); the name is typed as the user sees it
        ((TextView) list.findViewById(R.id.new_filter_edit)).setText("Wei");
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.showing(root, "Lin Wei") != null
                && CrmStandIn.showing(root, "Demo User") == null));
    }

    /**
     * Opens the profile as the system does, its window laid out before the server's answer comes in, as on a device
     * (Robolectric's clock holds the first frame back while the in-process stand-in answers at once).
     */
    private static Activity open(Intent profile) {
        ActivityController<Myinformation> c = Robolectric.buildActivity(Myinformation.class, profile).create().start().postCreate(null);
        CrmStandIn.layOut(c.get().getWindow().getDecorView());
        return c.resume().visible().get();
    }
}
