package com.zentario.mobile.view.activity;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 25: a task's detail, opened as the calendar opens it: ticking completes it; submitting it for approval asks who should approve. */
@RunWith(RobolectricTestRunner.class)
public class SjAndRwDetailActivityTest {

    @Test
    public void completeAndSubmitForApproval() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\",\"iscompleted\":\"0\"}");
        SjAndRwDetailActivity detail = Robolectric.buildActivity(SjAndRwDetailActivity.class,
                new Intent().putExtra("CODE", 2).putExtra("mRecordId", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        TextView title = detail.findViewById(R.id.renwu_detail_top_title);
        ViewGroup buttons = detail.findViewById(R.id.footview_recycle);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && "Send the offer".equals(title.getText().toString())
                && CrmStandIn.shows(buttons, "Submit for approval")));
        CheckBox done = detail.findViewById(R.id.renwu_detail_top_check);
        click(done);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.shows(root, detail.getString(R.string.stateupdate))));
        assertTrue(done.isChecked());
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && button(buttons, "Submit for approval") != null));
        click(button(buttons, "Submit for approval"));
        // the demo user has no manager: the server asks for the approver to be chosen by hand
        assertTrue(CrmStandIn.await(() -> shadowOf(detail).peekNextStartedActivity() != null));
        Intent next = shadowOf(detail).getNextStartedActivity();
        assertEquals(MyApproval.class.getName(), next.getComponent().getClassName());
        assertEquals(id, next.getStringExtra("workItemId"));
        assertEquals(2, next.getIntExtra("TYPE", 1));
    }

    private static View button(ViewGroup bar, String label) {
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (CrmStandIn.shows(bar.getChildAt(i), label)) return bar.getChildAt(i);
        }
        return null;
    }
}
