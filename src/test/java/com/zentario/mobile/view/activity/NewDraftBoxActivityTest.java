/*
 * Runs the offline draft paths through Robolectric activities against the CrmStandIn server. For
 * record drafts, a helper picks Account for offline use and opens the Accounts tab's new form; the
 * network shadow is then switched off so the save becomes a draft, and switched back on before the
 * draft box resends it. Other tests put drafts straight into the stores (CaoGaoXiangDB for record
 * drafts, a per-user xUtils file for posts) and check what each box lists and removes. network()
 * is public and static so other tests, such as the card form test, reuse it.
 */
package com.zentario.mobile.view.activity;

import android.content.Context;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.db.CaoGaoXiangDB;
import com.zentario.mobile.db.NewCreatDB;
import com.zentario.mobile.entity.addmicropost.AddMicroPostF;
import com.zentario.mobile.entity.chat.DraftBox;
import com.zentario.mobile.manager.UserManager;
import com.zentario.mobile.util.Tools;
import com.zentario.mobile.entity.CaoGaoXiangTable;
import com.zentario.mobile.view.main.MainUIActivity;
import com.zentario.mobile.view.main.fragment.SettingFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lidroid.xutils.DbUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** An account saved while the device is offline is kept as a draft and resent from the draft box. */
@RunWith(RobolectricTestRunner.class)
public class NewDraftBoxActivityTest {

    @Test
    public void accountSavedOfflineIsResentFromTheDraftBox() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();

        // The offline cache must exist before network(false): the helper returns only once
        // NewCreatDB holds the form's layout, so the form still works with no connection.
        MasterSalveActivity form = accountFormWithOfflineCache(main);
        View root = form.getWindow().getDecorView();
        // The network goes off only after the form is built, so the save meets the missing
        // connection but the form's own loading does not.
        network(false);
        TextView name = (TextView) CrmStandIn.near(root, "Account Name", R.id.type_s_inpute);
        // The field is focused before its text is set, as a user's tap would do, before the save
        // is clicked.
        name.requestFocus();
        name.setText("Initech Offline");
        click(form.findViewById(R.id.right_text));
        // A form that finishes and shows the caogaosave toast means the record was stored as a
        // draft, not sent to the server.
        assertTrue(CrmStandIn.await(form::isFinishing));
        assertTrue(ShadowToast.showedToast(form.getString(R.string.caogaosave)));

        // back online, the list's draft banner opens the draft box, and the draft is resent
        network(true);
        // The box is built from the intent the banner click started, so it gets the same extras
        // the app passes.
        click(main.findViewById(R.id.huancunnewrl));
        NewDraftBoxActivity box = Robolectric.buildActivity(NewDraftBoxActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        ListView drafts = box.findViewById(R.id.DraftBoxListView);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(box.getWindow().getDecorView()) && CrmStandIn.shows(drafts, "Initech Offline")));
        // imgBtn opens the row's action dialog, and resendBtn in it sends the draft; the test then
        // waits for that dialog to close.
        click(drafts.getChildAt(0).findViewById(R.id.imgBtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.resendBtn));
        assertTrue(CrmStandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing()));

        // the box shows no row once its last draft is sent
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(box.getWindow().getDecorView()) && drafts.getCount() == 0 && drafts.getChildCount() == 0));
        ((SmartRefreshLayout) main.findViewById(R.id.refreshLayout)).autoRefresh();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && CrmStandIn.shows(main.findViewById(R.id.frame), "Initech Offline")));
    }

    @Test
    public void draftWithoutTheRequiredNameIsNotSentAndStaysInTheBox() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        MasterSalveActivity form = accountFormWithOfflineCache(main);
        network(false);
        // Only Employees is filled and the required Account Name stays empty, yet the offline save
        // still stores it as a draft.
        TextView employees = (TextView) CrmStandIn.near(form.getWindow().getDecorView(), "Employees", R.id.type_s_inpute);
        employees.requestFocus();
        employees.setText("12");
        click(form.findViewById(R.id.right_text));
        assertTrue(ShadowToast.showedToast(form.getString(R.string.caogaosave)));

        network(true);
        // The box is opened with no intent here, as a direct launch, and must still list the
        // stored draft.
        NewDraftBoxActivity box = Robolectric.buildActivity(NewDraftBoxActivity.class).setup().get();
        ListView drafts = box.findViewById(R.id.DraftBoxListView);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(box.getWindow().getDecorView()) && drafts.getChildCount() == 1));
        click(drafts.getChildAt(0).findViewById(R.id.imgBtn));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.resendBtn));
        assertTrue(CrmStandIn.await(() -> !ShadowDialog.getLatestDialog().isShowing()));
        // A newly built box reads the store again; a count of 1 shows the failed resend left the
        // draft in place.
        assertEquals(1, ((ListView) Robolectric.buildActivity(NewDraftBoxActivity.class).setup().get().findViewById(R.id.DraftBoxListView)).getCount());
    }

    @Test
    public void aDraftWhoseNameHasBracketsIsListedWithThatName() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // the form saves its fields offline as a one-element array
        CaoGaoXiangTable draft = new CaoGaoXiangTable();
        // types "create" with XxkName "Account" makes this a new-Account draft, the same kind the
        // form stores offline.
        draft.setTypes("create");
        draft.setXxkName("Account");
        draft.setSaveData("[{\"name\":\"Initech [EU]\"}]");
        new CaoGaoXiangDB(RuntimeEnvironment.getApplication()).addData(draft);
        NewDraftBoxActivity box = Robolectric.buildActivity(NewDraftBoxActivity.class).setup().get();
        ListView drafts = box.findViewById(R.id.DraftBoxListView);
        // The row must show the whole value "Initech [EU]", brackets included.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(box.getWindow().getDecorView()) && CrmStandIn.shows(drafts, "Initech [EU]")));
    }

    /** Two posts in the draft box, the second sent before the first's reply: both leave the box. */
    @Test
    public void twoPostsSentOneAfterTheOtherBothLeaveTheDraftBox() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // stored as the posts screen stores a post that could not go out
        DbUtils store = DbUtils.create(RuntimeEnvironment.getApplication(), UserManager.getManager().getUser().userId + "box.db");
        for (String body : new String[]{"Met Acme about the renewal", "Initech wants a demo"}) {
            DraftBox draft = new DraftBox();
            draft.setType("2");
            draft.setTime(Tools.getTime(System.currentTimeMillis()));
            draft.setIsNew("1");
            draft.setClickable(true);
            draft.setLeixing("addMicroPostF");
            // saveBindingId stores the DraftBox and sets its id, which the post needs before
            // setParent links the two.
            store.saveBindingId(draft);
            AddMicroPostF post = new AddMicroPostF();
            post.setBody(body);
            post.setParent(draft);
            draft.setAddMicroPostF(post);
            // The post is saved after the link, so its stored row refers to the draft that was
            // just saved.
            store.saveBindingId(post);
        }
        DraftBoxActivity box = Robolectric.buildActivity(DraftBoxActivity.class).setup().get();
        View root = box.getWindow().getDecorView();
        ListView drafts = box.findViewById(R.id.caogaobox);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(drafts, "Met Acme about the renewal") && CrmStandIn.shows(drafts, "Initech wants a demo")));
        // The second send is clicked right after the first, with only a layout pass between, so
        // the first send's reply has not yet been handled.
        click(drafts.getChildAt(0).findViewById(R.id.send_caogao));
        // Laying out again refreshes the list's child views, so getChildAt(1) returns a row that
        // is currently on screen.
        CrmStandIn.layOut(root);
        click(drafts.getChildAt(1).findViewById(R.id.send_caogao));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && drafts.getCount() == 0));
        // Besides the list being empty, both DraftBox rows must be gone from the store.
        assertTrue(store.findAll(DraftBox.class).isEmpty());
    }

    /** The user picks Account for offline use in the offline settings (Me > settings), then opens the Accounts tab's new form. */
    private static MasterSalveActivity accountFormWithOfflineCache(MainUIActivity main) {
        // SettingFragment is built as an activity here, with an intent from main, as the Me
        // screen's settings entry starts it.
        SettingFragment settings = Robolectric.buildActivity(SettingFragment.class, new Intent(main, SettingFragment.class)).setup().get();
        click(settings.findViewById(R.id.ll_offline_settings));
        OfflineSettingActivity offline = Robolectric.buildActivity(OfflineSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        View page = offline.getWindow().getDecorView();
        // The offline list fills in later, so the test waits until the Account row's check box
        // exists before clicking it.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(page) && CrmStandIn.near(page, "Account", R.id.cb_offline_check) != null));
        click(CrmStandIn.near(page, "Account", R.id.cb_offline_check));
        // right_text saves the choice; the activity finishing marks that save as done.
        click(offline.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(offline::isFinishing));

        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        // The tab bar is a RecyclerView, so its child views exist only after layout; child 1 is
        // the Accounts tab.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() > 1));
        click(tabs.getChildAt(1));
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && main.findViewById(R.id.new_xj) != null));
        // the form carries the tab's record type (the cache is kept under it) once the tab's reply on its types is in
        Intent open = null;
        // A click before the tab's record-type reply gives an intent without RecordTypeID, which
        // is taken and dropped before clicking again; the loop stops at the first intent that
        // carries it, or after 20 tries, and uses the last intent either way.
        for (int i = 0; i < 20 && (open == null || !open.hasExtra("RecordTypeID")); i++) {
            click(main.findViewById(R.id.new_xj));
            assertTrue(CrmStandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null));
            open = shadowOf(main).getNextStartedActivity();
        }
        MasterSalveActivity form = Robolectric.buildActivity(MasterSalveActivity.class, open).setup().get();
        View root = form.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.near(root, "Account Name", R.id.type_s_inpute) != null));
        // the settings' save has cached the form's layout for offline use by the time the device goes offline
        Intent opened = open;
        // The cached layout is looked up by the intent's prefix and RecordTypeID, the same keys
        // the form uses offline.
        assertTrue(CrmStandIn.await(() -> new NewCreatDB(main).isHaveObject(opened.getStringExtra("prefix"), opened.getStringExtra("RecordTypeID"))));
        return form;
    }

    public static void network(boolean on) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // true installs a connected Wi-Fi NetworkInfo as the active network; false sets it to
        // null, so the app sees no connection at all.
        shadowOf(cm).setActiveNetworkInfo(on ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }
}
