/*
 * Checks that the side menu's "Web" group opens its "Opportunity Page" entry in NewWebView and
 * that the page's task links open a task detail. The menu is filled asynchronously after
 * MainUIActivity starts, so each test awaits the adapter and the entry. `position` then maps the
 * entry to its flat list position, expanding its group as it goes. NewWebView is built from the
 * intent the main screen recorded, and its WebView is read back to see the loaded URL and its
 * client.
 */
package com.zentario.mobile.view.web;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.ExpandableListView;

import com.zentario.cloudframe.model.MenuModel;
import com.zentario.cloudframe.model.MenuTabModel;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.view.activity.BeauInfoActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.LocalDate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A web entry of the side menu opens its server page in NewWebView. */
@RunWith(RobolectricTestRunner.class)
public class NewWebViewTest {

    @Test
    public void menuPageOpensInNewWebView() throws Exception {
        // The server URL returned here is the prefix the loaded page's address must carry.
        String server = CrmStandIn.start();
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup().get();
        ExpandableListView menu = main.findViewById(R.id.module_list);
        assertTrue(CrmStandIn.await(() -> menu.getExpandableListAdapter() != null && position(menu, "Web", "Opportunity Page") >= 0));
        // The flat position comes from a group that position has just expanded; the view is null
        // and the id 0, as the click needs neither.
        menu.performItemClick(null, position(menu, "Web", "Opportunity Page"), 0);

        NewWebView web = Robolectric.buildActivity(NewWebView.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.newworkweb);
        assertEquals(server + "/weixincontroller.action?name=opportunity", shadowOf(page).getLastLoadedUrl());
    }

    /** A task link of the page whose id is its last parameter, as the CRM's task pages write it, opens that task. */
    @Test
    public void taskLinkOpensTheTasksDetail() throws Exception {
        String server = CrmStandIn.start();
        Intent start = CrmStandIn.logIn();
        // The task is due today, so its id comes back from insert and is the value the link
        // carries.
        String task = CrmStandIn.insert("Task", "{\"subject\":\"Send the offer\",\"expiredate\":\"" + LocalDate.now() + "\"}");
        MainUIActivity main = Robolectric.buildActivity(MainUIActivity.class, start).setup().get();
        ExpandableListView menu = main.findViewById(R.id.module_list);
        assertTrue(CrmStandIn.await(() -> menu.getExpandableListAdapter() != null && position(menu, "Web", "Opportunity Page") >= 0));
        menu.performItemClick(null, position(menu, "Web", "Opportunity Page"), 0);
        NewWebView web = Robolectric.buildActivity(NewWebView.class, shadowOf(main).getNextStartedActivity()).setup().get();
        WebView page = web.findViewById(R.id.newworkweb);

        // true means the web view client took the link itself rather than letting the page load
        // it.
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, server + "/wx_taskquery.action?m=query&id=" + task));
        Intent detail = shadowOf(web).getNextStartedActivity();
        assertEquals(BeauInfoActivity.class.getName(), detail.getComponent().getClassName());
        // The task id reaches BeauInfoActivity in the "web" extra.
        assertEquals(task, detail.getStringExtra("web"));
    }

    /** The list position of the menu entry, its group opened as a tap on the group would; -1 while it is not there. */
    private static int position(ExpandableListView menu, String group, String tab) {
        // The group count is read from the adapter each time, so an adapter still loading gives -1
        // and the await retries.
        for (int g = 0; g < menu.getExpandableListAdapter().getGroupCount(); g++) {
            if (!group.equals(((MenuModel) menu.getExpandableListAdapter().getGroup(g)).label)) continue;
            // The group is expanded before its position is taken, because flat positions count
            // only the children of expanded groups.
            menu.expandGroup(g);
            for (int c = 0; c < menu.getExpandableListAdapter().getChildrenCount(g); c++) {
                if (tab.equals(((MenuTabModel) menu.getExpandableListAdapter().getChild(g, c)).tabName)) {
                    // Packs group and child indexes into one long, then converts it to the list's
                    // flat index.
                    return menu.getFlatListPosition(ExpandableListView.getPackedPositionForChild(g, c));
                }
            }
        }
        return -1;
    }
}
