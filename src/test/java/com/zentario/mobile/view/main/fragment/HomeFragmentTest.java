/*
 * Robolectric tests of the home page in MainUIActivity. Each test starts CrmStandIn, logs in and
 * stores records with CrmStandIn.insert before building the activity, then waits for the cards to
 * show figures taken from those records. Dates are written from LocalDate.now, so the records stay
 * current on whatever day the tests run. The task test also reads the stored record back with
 * CrmStandIn.query to check that ticking it on the page was saved.
 */
package com.zentario.mobile.view.main.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertTrue;

/** The home page adds the components the server names; the cards show figures computed from stored records. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @Test
    public void homeShowsTheServersComponentsWithRecentRecords() throws Exception {
        CrmStandIn.start();
        android.content.Intent main = CrmStandIn.logIn();
        CrmStandIn.insert("Account", "{\"name\":\"Harbor Logistics\"}");
        // LocalDate.toString gives an ISO yyyy-MM-dd date, so the opportunity and the contract are
        // dated today.
        String today = LocalDate.now().toString();
        CrmStandIn.insert("Opportunity", "{\"name\":\"Harbor cranes\",\"jieduan\":\"Closed Won\",\"jine\":\"25000\",\"jsrq\":\"" + today + "\"}");
        CrmStandIn.insert("Contract", "{\"name\":\"Harbor cranes contract\",\"htje\":\"40000\",\"qyrq\":\"" + today + "\"}");
        MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        View home = activity.findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> {
            CrmStandIn.layOut(activity.getWindow().getDecorView());
            ViewGroup modules = activity.findViewById(R.id.ll_module_container);
            // Expects eleven children in the module container, and the amounts shown with a
            // thousands separator: 25000 as 25,000 and 40000 as 40,000.
            return modules != null && modules.getChildCount() == 11 && CrmStandIn.shows(home, "Harbor Logistics")
                    && CrmStandIn.shows(home, "25,000") && CrmStandIn.shows(home, "40,000");
        }));
    }

    @Test
    public void aUserAbroadReadsTheNewestStoredNewsOnTheNewsCard() throws Exception {
        CrmStandIn.start();
        // the news card is offered outside CN: eva works in SG (the stand-in's users); the news are its stored records
        MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn("eva")).setup().get();
        assertTrue(CrmStandIn.await(() -> {
            CrmStandIn.layOut(activity.getWindow().getDecorView());
            View title = activity.findViewById(R.id.beauinfo_news_title);
            // The title must be shown, not just present, and the body text is read from the news
            // layout around it.
            return title != null && title.isShown() && CrmStandIn.shows(title, "Zentario opens its Singapore office")
                    && CrmStandIn.shows(activity.findViewById(R.id.beauinfo_news_layout), "The new office serves customers");
        }));
    }

    @Test
    public void anOpportunityWithoutACloseDateIsNotOverdue() throws Exception {
        CrmStandIn.start();
        android.content.Intent main = CrmStandIn.logIn();
        // A close date three days ago makes this opportunity overdue; the other one has no jsrq at
        // all.
        CrmStandIn.insert("Opportunity", "{\"name\":\"Ferry refit\",\"jieduan\":\"Proposal\",\"jsrq\":\"" + LocalDate.now().minusDays(3) + "\"}");
        CrmStandIn.insert("Opportunity", "{\"name\":\"Ferry undated\",\"jieduan\":\"Proposal\"}");
        MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        // A one-element array lets the lambda, which can only capture effectively final locals,
        // hand the list view out for the check after the wait.
        View[] overdue = new View[1];
        assertTrue(CrmStandIn.await(() -> {
            CrmStandIn.layOut(activity.getWindow().getDecorView());
            overdue[0] = activity.findViewById(R.id.lv_chances_overdue);
            return overdue[0] != null && CrmStandIn.shows(overdue[0], "Ferry refit");
        }));
        // Checked once, after the wait has seen Ferry refit, so the list is already filled when
        // the absence is tested.
        assertTrue(!CrmStandIn.shows(overdue[0], "Ferry undated"));
    }

    @Test
    public void aTaskTickedOnTheHomePageStaysTickedWhenItsTabIsShownAgain() throws Exception {
        CrmStandIn.start();
        android.content.Intent main = CrmStandIn.logIn();
        // Due in two days; insert returns the record id, which is used below to read the record
        // back.
        String id = CrmStandIn.insert("Task", "{\"subject\":\"Send the crane quote\",\"expiredate\":\"" + LocalDate.now().plusDays(2) + "\"}");
        MainUIActivity activity = Robolectric.buildActivity(MainUIActivity.class, main).setup().get();
        View home = activity.findViewById(R.id.frame);
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(activity.getWindow().getDecorView())
                && CrmStandIn.near(home, "Send the crane quote", R.id.cb_my_task) != null));
        View box = CrmStandIn.near(home, "Send the crane quote", R.id.cb_my_task);
        CrmStandIn.click(box);
        View uploading = ((View) box.getParent()).findViewById(R.id.iv_uploading);
        // The upload indicator turning invisible is taken as the end of the save, and only then is
        // the stored record read.
        assertTrue(CrmStandIn.await(() -> uploading.getVisibility() == View.INVISIBLE));
        // The record is read by id, and its text must carry iscompleted as the string "1".
        String task = CrmStandIn.query("Task", "id='" + id + "'");
        assertTrue(task, task.contains("\"iscompleted\":\"1\""));

        // the upcoming tab shown again after the due-today tab still shows the task done
        CrmStandIn.click(activity.findViewById(R.id.weichuli_ll));
        CrmStandIn.click(activity.findViewById(R.id.jijiang_ll));
        // Lays out again after the two tab clicks, so the checked rows are the ones bound for the
        // upcoming tab.
        CrmStandIn.layOut(activity.getWindow().getDecorView());
        assertTrue(((CheckBox) CrmStandIn.near(home, "Send the crane quote", R.id.cb_my_task)).isChecked());
    }
}
