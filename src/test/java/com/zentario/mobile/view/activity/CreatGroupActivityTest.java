/*
 * Walks a new group through the app: the feed's menu opens the group form, the form is saved, a
 * colleague is added on the members screen, a post is sent into the group over HTTP, and the group
 * is reached from a member's group list. Robolectric only records a started activity and does not
 * launch it, so each screen is built by hand from the intent the previous one started. pickFirst
 * answers a picker's request in place of the picker screen. postInGroup needs the server address
 * and binding that logging in leaves behind.
 */
package com.zentario.mobile.view.activity;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.bean.NewTaskBean;
import com.zentario.mobile.manager.RunTimeManager;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * A group made from the feed's "more" menu is stored (its form first asks for the empty required fields),
 * a colleague is added to it, and the group's page shows its members and posts.
 */
@RunWith(RobolectricTestRunner.class)
public class CreatGroupActivityTest {

    /** Taps the field that opens the option picker and answers with the picker's first option, as a tap on it would. */
    @SuppressWarnings("unchecked")
    private static void pickFirst(Activity form, int field) {
        click(form.findViewById(field));
        // The field's click must start a picker for a result; otherwise this is null and the next
        // line fails. The options arrive as the serializable list "guanjian", and the first
        // option's label goes back as "guanjianname"; an empty list throws.
        ShadowActivity.IntentForResult picker = shadowOf(form).getNextStartedActivityForResult();
        List<NewTaskBean.mDlist> options = (List<NewTaskBean.mDlist>) picker.intent.getSerializableExtra("guanjian");
        shadowOf(form).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().putExtra("guanjianname", options.get(0).label));
    }

    /** A post of the user into the group, as the publish screen sends it. */
    private static void postInGroup(String groupId, String body) throws Exception {
        // Uses the address the app stored in its "settingurl" preferences, so this works only
        // after logging in.
        String server = RuntimeEnvironment.getApplication().getSharedPreferences("settingurl", 0).getString("SETTINGURL", "");
        HttpURLConnection c = (HttpURLConnection) new URL(server + "/distributor.action").openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            // body and groupId go into the JSON text unescaped, so they must not hold quotes or
            // backslashes.
            out.write(("serviceName=addMicroPostF&binding=" + URLEncoder.encode(RunTimeManager.getInstance().getServerBinding(), "UTF-8")
                    + "&data=" + URLEncoder.encode("{\"body\":\"" + body + "\",\"targetId\":\"" + groupId + "\",\"targetType\":\"group\"}", "UTF-8"))
                    .getBytes(StandardCharsets.UTF_8));
        }
        // The server's reply must hold "result":true; an HTTP error status makes getInputStream
        // throw instead.
        assertTrue(new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"result\":true"));
    }

    @Test
    public void aGroupIsCreatedFromTheFeed() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Activity feed = Robolectric.buildActivity(TaoYijiFragActivity.class, new Intent().putExtra("KEYWORD", "zentario_mobile_002")).setup().get();
        // The known post showing means the feed has loaded before its menu is used.
        assertTrue(CrmStandIn.until(feed.getWindow().getDecorView(), () -> CrmStandIn.shows(feed.getWindow().getDecorView(), "Quarterly pipeline review")));
        click(feed.findViewById(R.id.gengduo));
        Dialog menu = ShadowDialog.getLatestDialog();
        // A RecyclerView makes its rows only when it is laid out, so the dialog is laid out first;
        // index 4, the fifth entry, opens the group form.
        CrmStandIn.layOut(menu.getWindow().getDecorView());
        click(((RecyclerView) menu.findViewById(R.id.dialog_recycle_dynamic_gengduo)).getChildAt(4));
        CreatGroupActivity form = Robolectric.buildActivity(CreatGroupActivity.class, shadowOf(feed).getNextStartedActivity()).setup().get();
        // The first save, before anything is filled in, must leave the form open with its
        // container shown.
        click(form.findViewById(R.id.right_text));
        assertEquals(View.VISIBLE, form.findViewById(R.id.container).getVisibility());
        ((TextView) form.findViewById(R.id.zuname)).setText("Key accounts");
        pickFirst(form, R.id.fangwenvalue);
        pickFirst(form, R.id.zhuangtaivalue);
        ((TextView) form.findViewById(R.id.beizhuvalue)).setText("Renewals this quarter");
        click(form.findViewById(R.id.right_text));
        // The second save closes the form and starts the members screen with the new group's id
        // and name.
        assertTrue(CrmStandIn.until(form.getWindow().getDecorView(), form::isFinishing));
        Intent members = shadowOf(form).getNextStartedActivity();
        assertEquals(NewCreatGroupPersionActivity.class.getName(), members.getComponent().getClassName());
        assertNotNull(members.getStringExtra("groupid"));
        assertEquals("Key accounts", members.getStringExtra("groupname"));

        Activity pick = Robolectric.buildActivity(NewCreatGroupPersionActivity.class, members).setup().get();
        View people = pick.getWindow().getDecorView();
        // The add button next to the colleague's name appears only once the people list has
        // loaded.
        assertTrue(CrmStandIn.until(people, () -> CrmStandIn.near(people, "Lin Wei", R.id.tianjiare) != null));
        click(CrmStandIn.near(people, "Lin Wei", R.id.tianjiare));
        click(pick.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.until(people, pick::isFinishing));
        postInGroup(members.getStringExtra("groupid"), "Renewal list for the key accounts is ready");

        // Lin's profile lists the groups Lin is in (the extras its group count puts); the group opens its page
        Intent linsGroups = new Intent().putExtra("istongshi", "chengyuan").putExtra("isguanzhu_uid", "00520260000000000002");
        Activity groups = Robolectric.buildActivity(MemberActivity.class, linsGroups).setup().get();
        View list = groups.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(list, () -> CrmStandIn.showing(list, "Key accounts") != null));
        View row = CrmStandIn.showing(list, "Key accounts");
        while (!row.hasOnClickListeners()) row = (View) row.getParent();
        click(row);
        Activity page = Robolectric.buildActivity(MyinformationGroup.class, shadowOf(groups).getNextStartedActivity()).setup().get();
        View group = page.getWindow().getDecorView();
        // The post from postInGroup showing on this page proves it is tied to the new group's id.
        assertTrue(CrmStandIn.until(group, () -> CrmStandIn.shows(group, "Renewal list for the key accounts is ready")));
        assertTrue(CrmStandIn.shows(group, "Key accounts"));
    }
}
