/*
 * Drives the opportunity team screens end to end under Robolectric, building each activity from
 * the Intent the previous screen started, as CrmStandIn.next returns it. The first test goes from
 * the detail page to the add form and the colleague picker, then back to the form. It reopens the
 * detail page to check the saved row and removes that row through the member and confirm screens.
 * The second test opens the picker directly, pulls up for another page and then searches. The
 * helpers team and choose reopen the team tab and pick from a form's popup list.
 */
package com.zentario.mobile.view.fragment.BeauinfoTwo;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.activity.beautMore.AddGroupPersonActivity;
import com.zentario.mobile.view.activity.beautMore.BusinCreateGroupPerson;
import com.zentario.mobile.view.activity.beautMore.DeleteGroupActivity;
import com.zentario.mobile.view.activity.beautMore.GroupPdetailActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On an opportunity's team tab a colleague is added with a role and an access level, then removed. */
@RunWith(RobolectricTestRunner.class)
public class BusinChangeFragmentTest {

    @Test
    public void aMemberIsAddedWithRoleAndAccessThenRemoved() throws Exception {
        // Every test calls start and then logIn, in that order, before it inserts any record or
        // builds a screen.
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // insert returns the new record's id. The detail page gets it under the "web" extra, and
        // each reopened detail page below uses the same id.
        String id = CrmStandIn.insert("Opportunity", "{\"name\":\"Acme renewal\",\"jieduan\":\"Proposal\"}");
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        // The tab is tapped by its label and laid out again before btnTextCreate is looked up. The
        // button counts only once it is shown, and the whole chain is one condition that await
        // must see come out true.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.tap(root, "Opportunity Team")
                && CrmStandIn.layOut(root) && root.findViewById(R.id.btnTextCreate) != null && root.findViewById(R.id.btnTextCreate).isShown()));
        // next hands back the Intent that the click started, and the add form is built from it.
        // The form is expected to carry the opportunity's name into textName.
        Intent add = CrmStandIn.next(detail, () -> click(root.findViewById(R.id.btnTextCreate)));
        AddGroupPersonActivity form = Robolectric.buildActivity(AddGroupPersonActivity.class, add).setup().get();
        assertEquals("Acme renewal", ((TextView) form.findViewById(R.id.textName)).getText().toString());

        // A save before any colleague is picked must leave the form open and show the
        // selector_user prompt in toastHintContents.
        click(form.findViewById(R.id.right_text));
        assertEquals(form.getString(R.string.selector_user), ((TextView) form.findViewById(R.id.toastHintContents)).getText().toString());

        Intent pick = CrmStandIn.next(form, () -> click(form.findViewById(R.id.btnContent)));
        BusinCreateGroupPerson users = Robolectric.buildActivity(BusinCreateGroupPerson.class, pick).setup().get();
        ((TextView) users.findViewById(R.id.mSearch)).setText("Sam");
        // searchData runs the search for the text typed into mSearch. The check passes only when
        // exactly one row is left and it shows Sam Lee.
        click(users.findViewById(R.id.searchData));
        ListView found = users.findViewById(R.id.listCustom);
        assertTrue(CrmStandIn.until(users.getWindow().getDecorView(), () -> found.getChildCount() == 1 && CrmStandIn.shows(found, "Sam Lee")));
        click(found.getChildAt(0));
        // The picker and the form were built separately, so the picker's result code and Intent
        // are handed back to the form by hand, against the same pick Intent that started the
        // picker.
        shadowOf(form).receiveResult(pick, shadowOf(users).getResultCode(), shadowOf(users).getResultIntent());
        // Role and access are chosen only after the picked user has reached the form; choose
        // asserts that each button then shows the option it was given.
        choose(form, R.id.btnRole, "Sales Rep");
        choose(form, R.id.btnQuanxian, "Read/Write");
        click(form.findViewById(R.id.right_text));
        // The form finishing is the sign that the save went through.
        assertTrue(CrmStandIn.await(form::isFinishing));

        // A fresh detail page reads the team again. Exactly one row must show the name, the role
        // and the access level that were chosen.
        BeauInfoActivity again = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View page = again.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(page, () -> team(page) != null && team(page).getChildCount() == 1 && CrmStandIn.shows(team(page), "Sam Lee")
                && CrmStandIn.shows(team(page), "Sales Rep") && CrmStandIn.shows(team(page), "Read/Write")));
        team(page).performItemClick(team(page).getChildAt(0), 0, 0);
        // The row click starts GroupPdetailActivity, and the Intent is taken from the detail
        // page's next started activity.
        GroupPdetailActivity member = Robolectric.buildActivity(GroupPdetailActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        Intent remove = CrmStandIn.next(member, () -> click(member.findViewById(R.id.deleteBtn)));
        DeleteGroupActivity confirm = Robolectric.buildActivity(DeleteGroupActivity.class, remove).setup().get();
        click(confirm.findViewById(R.id.deletePerson));
        assertTrue(CrmStandIn.await(member::isFinishing));
        BeauInfoActivity after = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View last = after.getWindow().getDecorView();
        // After the removal, the empty state view showOrhint must be shown and the team list
        // hidden.
        assertTrue(CrmStandIn.until(last, () -> team(last) != null && last.findViewById(R.id.showOrhint).isShown() && !team(last).isShown()));
    }

    /** After the list of colleagues was pulled up for more, a name searched with the keyboard's search key shows that colleague alone. */
    @Test
    public void aSearchAfterLoadingMoreShowsTheTypedColleagueAlone() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Opportunity", "{\"name\":\"Acme renewal\",\"jieduan\":\"Proposal\"}");
        BusinCreateGroupPerson users = Robolectric.buildActivity(BusinCreateGroupPerson.class,
                new Intent(RuntimeEnvironment.getApplication(), BusinCreateGroupPerson.class).putExtra("recordId", id)).setup().get();
        View root = users.getWindow().getDecorView();
        ListView found = users.findViewById(R.id.listCustom);
        assertTrue(CrmStandIn.until(root, () -> found.getChildCount() > 1));
        // The current list object is kept so that the check after the pull can tell a replaced
        // list, which is a different object, from this one.
        List<?> first = users.mQList;
        // pulled up at the end of the list: the next page comes (empty, all colleagues were on the first)
        found.setSelection(found.getCount() - 1);
        CrmStandIn.layOut(root);
        View pull = users.findViewById(R.id.refreshLayout);
        // A drag at x 200 from y 600 up to y 300, with event times 0, 50 and 100, is an upward
        // pull on the refresh layout while the last row is selected.
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 600, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_MOVE, 200, 300, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 200, 300, 0));
        assertTrue(CrmStandIn.until(root, () -> users.mQList != first && users.mQList.isEmpty()));

        TextView search = users.findViewById(R.id.mSearch);
        search.setText("Sam");
        // This search goes through the keyboard's search action on mSearch rather than through the
        // searchData button.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(CrmStandIn.until(root, () -> found.getChildCount() == 1 && CrmStandIn.shows(found, "Sam Lee")));
    }

    /** The team tab's list of members (the tab is tapped again where the detail page was drawn anew). */
    private static ListView team(View root) {
        // Looks up listGroup, and when it is missing or btnTextCreate is not on screen, taps the
        // tab label and lays the page out again. The list is then looked up afresh, so the result
        // can still be null, which callers check.
        ListView list = root.findViewById(R.id.listGroup);
        if (list == null || !list.getRootView().findViewById(R.id.btnTextCreate).isShown()) {
            CrmStandIn.tap(root, "Opportunity Team");
            CrmStandIn.layOut(root);
        }
        return root.findViewById(R.id.listGroup);
    }

    /** Opens the form's pick list under the button and taps the option. */
    private static void choose(Activity form, int button, String option) {
        // Pending main thread work runs first, so that the button click opens the popup on a
        // settled form.
        shadowOf(Looper.getMainLooper()).idle();
        click(form.findViewById(button));
        // The options come from the latest popup window the application has shown, in its popList.
        ListView options = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.popList);
        CrmStandIn.layOut(options);
        // Every laid out row that shows the option text is clicked, with its index used as both
        // position and id.
        for (int i = 0; i < options.getChildCount(); i++) {
            if (CrmStandIn.shows(options.getChildAt(i), option)) {
                options.performItemClick(options.getChildAt(i), i, i);
            }
        }
        assertEquals(option, ((TextView) form.findViewById(button)).getText().toString());
    }
}
