/*
 * Walks from the main screen into MasterSalveActivity's form, passes the typed account name to
 * SkyEyeSearchActivity, opens the first hit in SkyEyeResultActivity and hands its fill back to the
 * form, which is then saved. Each screen is built from the Intent its predecessor recorded as
 * started, so the steps must run in order and each wait must pass before the next click. The
 * second test starts SkyEyeSearchActivity directly with a context extra and checks the no-result
 * message.
 */
package com.zentario.mobile.view.activity;

import android.app.Dialog;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A company found in the registry by the name typed on the account form fills the account form. */
@RunWith(RobolectricTestRunner.class)
public class SkyEyeSearchActivityTest {

    @Test
    public void aRegistryHitFillsTheAccount() throws Exception {
        CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        RecyclerView tabs = main.findViewById(R.id.bottom_tab);
        // The tab bar fills after setup, so tab index 1 is tapped only once at least two children
        // are laid out; earlier, getChildAt(1) would return null.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(tabs) && tabs.getChildCount() > 1));
        click(tabs.getChildAt(1));
        // The new_xj button exists only after the second tab's page has been laid out.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(main.getWindow().getDecorView()) && main.findViewById(R.id.new_xj) != null));
        click(main.findViewById(R.id.new_xj));
        assertTrue(CrmStandIn.await(() -> shadowOf(main).peekNextStartedActivity() != null));
        // The ActivityController is kept, not just the activity, because deliver later needs it to
        // return the fill to this same form instance.
        ActivityController<MasterSalveActivity> running = Robolectric.buildActivity(MasterSalveActivity.class, shadowOf(main).getNextStartedActivity()).setup();
        MasterSalveActivity form = running.get();
        View root = form.getWindow().getDecorView();
        // Waiting for the search icon beside Account Name also means the name input next to it has
        // been laid out.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.near(root, "Account Name", R.id.search_eye) != null));
        TextView name = (TextView) CrmStandIn.near(root, "Account Name", R.id.type_s_inpute);
        name.requestFocus();
        // The search screen reads the name from the Intent that starts it; the second test passes
        // such a name directly as the context extra.
        name.setText("Lakeside");
        click(CrmStandIn.near(root, "Account Name", R.id.search_eye));

        SkyEyeSearchActivity search = Robolectric.buildActivity(SkyEyeSearchActivity.class, shadowOf(form).getNextStartedActivity()).setup().get();
        ListView hits = search.findViewById(R.id.search_list);
        // "Lakeside" is expected to match exactly two companies; the list is laid out before the
        // click because getChildAt(0) has no row until layout.
        assertTrue(CrmStandIn.await(() -> hits.getAdapter() != null && hits.getAdapter().getCount() == 2));
        CrmStandIn.layOut(search.getWindow().getDecorView());
        click(hits.getChildAt(0).findViewById(R.id.re_layout));
        SkyEyeResultActivity company = Robolectric.buildActivity(SkyEyeResultActivity.class, shadowOf(search).getNextStartedActivity()).setup().get();
        // The detail screen fills after it starts, so the name is awaited, while the registration
        // date is checked only once the name has appeared.
        assertTrue(CrmStandIn.await(() -> "Hangzhou Lakeside Instruments Co., Ltd.".equals(((TextView) company.findViewById(R.id.skyname)).getText().toString())));
        assertEquals("2012-05-18", ((TextView) company.findViewById(R.id.zhucetime_value)).getText().toString());

        // Tapping qbsj_ht raises a confirmation dialog, and only confirming it with backtrue_exit
        // makes the result screen start the fill Intent.
        click(company.findViewById(R.id.qbsj_ht));
        Dialog confirm = ShadowDialog.getLatestDialog();
        click(confirm.findViewById(R.id.backtrue_exit));
        assertTrue(CrmStandIn.await(() -> shadowOf(company).peekNextStartedActivity() != null));
        // the fill goes back to the form the user typed in, as the form's launch mode hands it there
        CrmStandIn.deliver(running, company);
        // Example: the registry name "Hangzhou Lakeside Instruments Co., Ltd." lands unchanged in
        // the name field, and the phone field beside Phone gets the company's number.
        assertTrue(CrmStandIn.until(root, () -> "Hangzhou Lakeside Instruments Co., Ltd.".equals(name.getText().toString())));
        assertEquals("0571-88880001", ((TextView) CrmStandIn.near(root, "Phone", R.id.type_s_inpute)).getText().toString());
        click(form.findViewById(R.id.right_text));
        assertTrue(CrmStandIn.await(form::isFinishing));
        // the form saves its text fields without commas (its rule for numbers), the address as it is
        String saved = CrmStandIn.query("Account", "phone='0571-88880001'");
        // The stored row is also the assertion message, so a failure shows what was saved; "Co.,
        // Ltd." is expected back as "Co. Ltd.".
        assertTrue(saved, saved.contains("\"name\":\"Hangzhou Lakeside Instruments Co. Ltd.\""));
        assertTrue(saved, saved.contains("\"address\":\"Xihu District, Hangzhou, Zhejiang\""));
    }

    @Test
    public void aNameTheRegistryLacksSaysSo() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        // No login Intent or earlier screens are needed here; the name arrives only through the
        // context extra.
        SkyEyeSearchActivity search = Robolectric.buildActivity(SkyEyeSearchActivity.class, new Intent().putExtra("context", "Nowhere Corp")).setup().get();
        assertTrue(CrmStandIn.await(() -> search.findViewById(R.id.searchno).getVisibility() == View.VISIBLE));
        // The hint text must echo the searched name, so the user sees what found nothing.
        assertTrue(((TextView) search.findViewById(R.id.search_tishi)).getText().toString().contains("Nowhere Corp"));
    }
}
