/*
 * Follows one sharing rule across three screens: BeauInfoActivity's owner row opens
 * TeamShareActivity, its add dialog grants Sam Lee read/write access, and TeamShareEditActivity
 * deletes that rule. Each screen is built from the Intent that CrmStandIn.next returns for the
 * action that opened it. The rule list's child count is the checkpoint throughout, going from 1
 * (the owner, Demo User) to 2 and back to 1; dialog looks up the add dialog by its fragment tag.
 */
package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A record's owner shares it with a colleague for reading and writing, sees the rule listed, then deletes it. */
@RunWith(RobolectricTestRunner.class)
public class TeamShareActivityTest {

    @Test
    public void aRecordIsSharedWithAColleagueThenTheRuleDeleted() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // The returned record id is passed as the web extra to open this account's detail.
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View owner = detail.findViewById(R.id.ll_ownername);
        assertTrue(CrmStandIn.until(detail.getWindow().getDecorView(), owner::isShown));
        TeamShareActivity share = Robolectric.buildActivity(TeamShareActivity.class, CrmStandIn.next(detail, owner::performClick)).setup().get();
        ListView rules = share.findViewById(R.id.lvData);
        // Before any sharing, the only rule row is the owner's.
        assertTrue(CrmStandIn.until(share.getWindow().getDecorView(), () -> rules.getChildCount() == 1 && CrmStandIn.shows(rules, "Demo User")));

        click(share.findViewById(R.id.llAdd));
        // The fragment can be missing until its transaction commits and its view null until it is
        // created, so each is checked before the view is searched.
        assertTrue(CrmStandIn.until(share.getWindow().getDecorView(), () -> dialog(share) != null && dialog(share).getView() != null
                && CrmStandIn.layOut(dialog(share).getView()) && CrmStandIn.shows(dialog(share).getView(), "Sam Lee")));
        DialogFragment add = dialog(share);
        RecyclerView users = (RecyclerView) add.getView().findViewById(R.id.mViewPager).findViewById(R.id.recyclerView);
        View sam = CrmStandIn.showing(users, "Sam Lee");
        while (sam.getParent() != users) sam = (View) sam.getParent();
        click(sam);
        // Write access is picked before confirming, so the new rule reads Read/Write rather than
        // the default.
        click(add.getView().findViewById(R.id.llWrite));
        click(add.getView().findViewById(R.id.tvConfirm));
        // The new rule is expected as the second row, after the owner's.
        assertTrue(CrmStandIn.until(share.getWindow().getDecorView(), () -> rules.getChildCount() == 2
                && CrmStandIn.shows(rules.getChildAt(1), "Sam Lee") && CrmStandIn.shows(rules.getChildAt(1), "Read/Write")));

        TeamShareEditActivity edit = Robolectric.buildActivity(TeamShareEditActivity.class, CrmStandIn.next(share, () -> click(share.findViewById(R.id.tvRightTwo)))).setup().get();
        ListView editable = edit.findViewById(R.id.lvData);
        assertTrue(CrmStandIn.until(edit.getWindow().getDecorView(), () -> editable.getChildCount() == 2));
        // The edit icon on row 1 selects Sam Lee's rule; delete then asks for confirmation in a
        // dialog.
        click(editable.getChildAt(1).findViewById(R.id.imgEdit));
        click(edit.findViewById(R.id.tvDelete));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm));
        assertTrue(CrmStandIn.until(edit.getWindow().getDecorView(), () -> editable.getChildCount() == 1));
        assertFalse(CrmStandIn.shows(editable, "Sam Lee"));
    }

    /** The share dialog the add row opened. */
    private static DialogFragment dialog(TeamShareActivity share) {
        // Returns null while no fragment with this tag has been added.
        return (DialogFragment) share.getSupportFragmentManager().findFragmentByTag("TeamShareAddDialog");
    }
}
