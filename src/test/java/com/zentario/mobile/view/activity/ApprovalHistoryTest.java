package com.zentario.mobile.view.activity;

import android.content.Intent;
import android.view.View;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * A task that went to approval lists its approval history among its related lists (prefix abe): its tab on the
 * detail shows who submitted and who must approve; a task never submitted lists none.
 */
@RunWith(RobolectricTestRunner.class)
public class ApprovalHistoryTest {

    @Test
    public void approvalHistoryFromTheRecord() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String submitted = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        String plain = CrmStandIn.insert("Task", "{\"subject\":\"Book the room\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        CrmStandIn.submitAsColleague(submitted, "Please check");

        org.robolectric.android.controller.ActivityController<SjAndRwDetailActivity> first = open(plain);
        SjAndRwDetailActivity other = first.get();
        View otherRoot = other.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(otherRoot) && CrmStandIn.shows(otherRoot, "Book the room")
                && CrmStandIn.shows(otherRoot, "Submit for approval")));
        assertFalse(CrmStandIn.shows(otherRoot, "Approval History"));

        // back from it (its replies would reach the next detail too while it lives)
        first.pause().stop().destroy();
        SjAndRwDetailActivity detail = open(submitted).get();
        View root = detail.getWindow().getDecorView();
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.shows(root, "Approval History")));
        assertTrue(CrmStandIn.tap(root, "Approval History"));
        assertTrue(CrmStandIn.until(root, () -> CrmStandIn.shows(root, "Lin Wei") && CrmStandIn.shows(root, "Demo User")));
    }

    private static org.robolectric.android.controller.ActivityController<SjAndRwDetailActivity> open(String id) {
        return Robolectric.buildActivity(SjAndRwDetailActivity.class, new Intent().putExtra("CODE", 2).putExtra("mRecordId", id)).setup();
    }
}
