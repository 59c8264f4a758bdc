/*
 * Tests the owner picker opened with a "User" extra. Typing a name fills mQList with the matching
 * users, and a keyboard search with no match shows the noContent line. A searched name shows in
 * the history list when the picker is opened again.
 */
package com.zentario.mobile.view.activity.beautMore;

import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The record owner picker: a name no user has gets the picker's no-match line; a searched name is kept in the history. */
@RunWith(RobolectricTestRunner.class)
public class NewInputNameActivityTest {

    @Test
    public void aNameNoUserHasIsReportedAndKeptInTheHistory() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        Intent intent = new Intent().putExtra("User", "新所有人");
        NewInputNameActivity picker = Robolectric.buildActivity(NewInputNameActivity.class, intent).setup().get();
        EditText box = picker.findViewById(R.id.etSearchContent);
        box.setText("Nobody");
        // An empty mQList, rather than null, shows that the search started by typing came back
        // with no users.
        assertTrue(CrmStandIn.await(() -> picker.mQList != null && picker.mQList.isEmpty()));
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView noContent = picker.findViewById(R.id.noContent);
        assertTrue(CrmStandIn.await(() -> noContent.getVisibility() == View.VISIBLE));
        // The expected line embeds the searched name inside the app's own message.
        assertEquals("没有匹配的结果：Nobody条匹配结果", noContent.getText().toString());
        click(picker.findViewById(R.id.tv_clear));
        picker.finish();

        // The same intent reopens the picker. Once laid out, its history list must show "Nobody",
        // which was searched in the first picker.
        NewInputNameActivity again = Robolectric.buildActivity(NewInputNameActivity.class, intent).setup().get();
        ListView history = again.findViewById(R.id.listView);
        assertTrue(CrmStandIn.layOut(again.getWindow().getDecorView()) && CrmStandIn.shows(history, "Nobody"));
    }

    /** A name no user has, searched with the keyboard before its list came, still gets the no-match line. */
    @Test
    public void aNameSearchedRightAfterTypingIsReported() throws Exception {
        CrmStandIn.start();
        CrmStandIn.logIn();
        NewInputNameActivity picker = Robolectric.buildActivity(NewInputNameActivity.class,
                new Intent().putExtra("User", "新所有人")).setup().get();
        // Waiting first for a non-empty list means the initial load has answered. The typed search
        // that follows is then the one that must empty the list.
        assertTrue(CrmStandIn.await(() -> picker.mQList != null && !picker.mQList.isEmpty()));
        EditText box = picker.findViewById(R.id.etSearchContent);
        box.setText("Nobody");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        TextView noContent = picker.findViewById(R.id.noContent);
        // The empty list and the visible line are awaited together, because the keyboard search is
        // sent before the search started by typing has answered.
        assertTrue(CrmStandIn.await(() -> picker.mQList != null && picker.mQList.isEmpty()
                && noContent.getVisibility() == View.VISIBLE));
        assertEquals("没有匹配的结果：Nobody条匹配结果", noContent.getText().toString());
    }
}
