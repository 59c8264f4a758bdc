/*
 * Drives a note's whole life through the app's screens against CrmStandIn. One test saves, opens,
 * edits and deletes a note on an account, and the other taps save twice in quick succession and
 * counts the stored notes. Each test starts CrmStandIn, logs in by building MainUIActivity,
 * inserts an account and passes its id as the extra each screen reads: "recordId" for the writer
 * and "web" for the record's detail. Screens are chained by building the next activity from the
 * intent the previous one started. Checks that depend on replies are polled through
 * CrmStandIn.await instead of being asserted at once.
 */
package com.zentario.mobile.view.activity;

import android.app.Dialog;
import android.content.Intent;
import static com.zentario.mobile.CrmStandIn.click;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A note written on a record shows in the record's notes tab, opens, is edited and deleted. */
@RunWith(RobolectricTestRunner.class)
public class NewNotesActivityTest {

    @Test
    public void aNoteIsWrittenShownEditedAndDeleted() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        NewNotesActivity write = Robolectric.buildActivity(NewNotesActivity.class, new Intent().putExtra("recordId", id)).setup().get();
        // No title has been typed yet, so this save must not finish the screen; the assertion
        // below expects wing_caex to become visible instead.
        click(write.findViewById(R.id.note_save));
        assertEquals(View.VISIBLE, write.findViewById(R.id.wing_caex).getVisibility());
        CrmStandIn.await(() -> true); // the next frame: the save button takes one tap a frame
        ((TextView) write.findViewById(R.id.edit_name)).setText("Call back");
        ((TextView) write.findViewById(R.id.edite_con)).setText("Wants a quote by Friday");
        click(write.findViewById(R.id.note_save));
        // With a title and a body filled in, the save is expected to finish the writer once its
        // request completes, which await polls for.
        assertTrue(CrmStandIn.await(write::isFinishing));

        // A fresh detail screen for the same account, found through the "web" extra, has to load
        // the note from CrmStandIn and not from the writer's state.
        BeauInfoActivity detail = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        View root = detail.getWindow().getDecorView();
        // One condition chains all the steps, so the whole sequence is retried until it succeeds.
        // Each lay-out gives the newly loaded rows sizes before tap looks for their text. The tab
        // is reached first, then the note row. The sequence counts as done only when the detail
        // has a started activity pending.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(root) && CrmStandIn.tap(root, "Notes & Attachments")
                && CrmStandIn.layOut(root) && CrmStandIn.tap(root, "Call back") && shadowOf(detail).peekNextStartedActivity() != null));
        // peek left the intent in place, and getNextStartedActivity consumes it here, so the note
        // screen opens with exactly what the tap sent.
        RemarkInfoActivity note = Robolectric.buildActivity(RemarkInfoActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertTrue(CrmStandIn.await(() -> "Wants a quote by Friday".equals(((TextView) note.findViewById(R.id.neirong)).getText().toString())));
        // The related record's name is checked only after the body, which passes only once the
        // note's data has arrived.
        assertEquals("Acme Ltd", ((TextView) note.findViewById(R.id.xgxname)).getText().toString());

        // edit and delete answer once the note's permissions have come
        NewNotesActivity edit = Robolectric.buildActivity(NewNotesActivity.class, CrmStandIn.next(note, () -> click(note.findViewById(R.id.tv_edit)))).setup().get();
        TextView body = edit.findViewById(R.id.edite_con);
        // The body field fills from the stored note after a delay, so its old text is awaited
        // before it is overwritten.
        assertTrue(CrmStandIn.await(() -> "Wants a quote by Friday".equals(body.getText().toString())));
        body.setText("Quote sent on Thursday");
        click(edit.findViewById(R.id.note_save));
        assertTrue(CrmStandIn.await(edit::isFinishing));
        // Building from the first note screen's own intent shows what CrmStandIn now stores, not
        // the text the old screen still holds.
        RemarkInfoActivity again = Robolectric.buildActivity(RemarkInfoActivity.class, note.getIntent()).setup().get();
        assertTrue(CrmStandIn.await(() -> "Quote sent on Thursday".equals(((TextView) again.findViewById(R.id.neirong)).getText().toString())));

        // The latest dialog is remembered so the loop below can tell a newly shown dialog from one
        // left over from earlier steps.
        Dialog before = ShadowDialog.getLatestDialog();
        // The delete icon is tapped on every poll because it answers only once the permissions
        // have come; polling stops once a new dialog replaces the remembered one.
        assertTrue(CrmStandIn.await(() -> {
            click(again.findViewById(R.id.right_image));
            return ShadowDialog.getLatestDialog() != before;
        }));
        // Confirming in that dialog deletes the note and is expected to finish the note screen.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.backtrue_exit));
        assertTrue(CrmStandIn.await(again::isFinishing));
        BeauInfoActivity after = Robolectric.buildActivity(BeauInfoActivity.class, new Intent().putExtra("web", id)).setup().get();
        // The tab's label carries the note count, so "(0)" shows that no note is left after the
        // delete.
        assertTrue(CrmStandIn.await(() -> CrmStandIn.layOut(after.getWindow().getDecorView())
                && CrmStandIn.shows(after.getWindow().getDecorView(), "Notes & Attachments(0)")));
    }

    @Test
    public void aSecondTapOnSaveWhileTheNoteIsSentSavesItOnce() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        String id = CrmStandIn.insert("Account", "{\"name\":\"Acme Ltd\"}");
        NewNotesActivity write = Robolectric.buildActivity(NewNotesActivity.class, new Intent().putExtra("recordId", id)).setup().get();
        ((TextView) write.findViewById(R.id.edit_name)).setText("Call back");
        // The save view is laid out first so touch has a non-zero width and height to find a
        // centre in.
        View save = write.findViewById(R.id.note_save);
        CrmStandIn.layOut(save.getRootView());
        // These are two real touch gestures rather than click calls, each idled, so the second tap
        // lands while the first save is being sent.
        touch(save);
        touch(save);
        assertTrue(CrmStandIn.await(write::isFinishing));
        // a second request, if one went out, has stored its note within a few seconds
        long end = System.currentTimeMillis() + 5000;
        // The loop idles the main looper and sleeps so a late second request can still land. It
        // ends early only if a second note appears, and the assert below then fails.
        while (notes(id) < 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, notes(id));
    }

    /** A finger taps the middle of the view. */
    private static void touch(View v) {
        // Both events share the down time t, and the up event is 50 ms later, so they read as one
        // tap.
        long t = SystemClock.uptimeMillis();
        // The coordinates are relative to the view: for a 200 by 48 view, the tap lands at 100,
        // 24.
        float x = v.getWidth() / 2f, y = v.getHeight() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // On ACTION_UP a view posts its click to the main looper, and idling runs it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** How many notes the record has on the stand-in. */
    private static int notes(String recordId) throws Exception {
        // The record id goes between quotes in the query's filter.
        String reply = CrmStandIn.query("Attachment", "parentid='" + recordId + "'");
        // Counts occurrences of the quoted title in the raw reply. A split limit of -1 keeps
        // trailing empty parts, so a reply holding the title twice gives 3 parts and a count of 2,
        // and a reply without it gives 1 part and a count of 0.
        return reply.split("\"Call back\"", -1).length - 1;
    }
}
