/*
 * Feeds the call-log screen a fixed two-call log through a registered provider, stores a CRM
 * contact that matches one of the calls, and checks the screen's list. DeviceCalls answers every
 * query with the same two rows whatever the selection, and its write methods change nothing. The
 * test stores the contact, registers the provider and grants the permission before it opens the
 * screen.
 */
package com.zentario.mobile.view.activity;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;
import android.widget.ListView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The call log, opened from the 'more' page's Call Log entry, lists the device's calls, matched to the stored contacts by name and number. */
@RunWith(RobolectricTestRunner.class)
public class CallLogActivityTest {

    /** The device's call log: one call with a stored contact, one with a stranger. */
    public static class DeviceCalls extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // Each row's five values fill the requested columns in order, so the query must ask
            // for exactly five columns (name, number, date, duration, type); a row of another
            // length makes addRow throw.
            MatrixCursor calls = new MatrixCursor(projection);
            long now = System.currentTimeMillis();
            Calendar call = Calendar.getInstance();
            // Today's date at 9:41, with seconds kept from now, so the list shows 09:41 whatever
            // time the test runs.
            call.set(Calendar.HOUR_OF_DAY, 9);
            call.set(Calendar.MINUTE, 41);
            calls.addRow(new Object[]{"Li Lei", "13800138000", call.getTimeInMillis(), 95, CallLog.Calls.OUTGOING_TYPE});
            // An unnamed missed call one hour ago (3600000 ms), with a number that no stored
            // contact has.
            calls.addRow(new Object[]{null, "02188886666", now - 3600000, 0, CallLog.Calls.MISSED_TYPE});
            return calls;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void callsAreMatchedToStoredContacts() throws Exception {
        CrmStandIn.start();
        Intent start = CrmStandIn.logIn();
        // Same name and number as the first call, so that row gets the match label and the second
        // call gets the failure label.
        CrmStandIn.insert("Contact", "{\"name\":\"Li Lei\",\"shouji\":\"13800138000\"}");
        Robolectric.setupContentProvider(DeviceCalls.class, CallLog.AUTHORITY);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CALL_LOG);
        android.app.Activity tab = CrmStandIn.openMore(start, "Call Log");
        assertTrue(CrmStandIn.await(() -> {
            ListView calls = tab.findViewById(R.id.call_log_listview);
            // layOut sits inside the condition so that every poll lays out the rows before their
            // text is checked.
            return calls != null && calls.getAdapter() != null && calls.getAdapter().getCount() == 2
                    && CrmStandIn.layOut(tab.getWindow().getDecorView())
                    && CrmStandIn.shows(calls, tab.getString(R.string.call_log_dialog_match_success))
                    && CrmStandIn.shows(calls, tab.getString(R.string.call_log_dialog_match_faile))
                    // the call keeps its time of day
                    && CrmStandIn.shows(calls, "09:41");
        }));
    }
}
