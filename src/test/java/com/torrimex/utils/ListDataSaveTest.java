/*
 * Saves a list of one menu tab under a key and reads it back field by field. It then saves an
 * empty list under the same key and checks that reading the key afterwards gives an empty list.
 */
package com.torrimex.utils;

import android.app.Application;

import com.zentario.cloudframe.model.MenuTabModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The saved menu tabs survive a round trip through SharedPreferences; an empty list marks the entry instead. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ListDataSaveTest {

    @Test
    public void savedTabsComeBackAndAnEmptyListClearsThem() {
        // "BottomTab" names the preferences file that this save reads and writes.
        ListDataSave save = new ListDataSave(RuntimeEnvironment.getApplication(), "BottomTab");
        MenuTabModel tab = new MenuTabModel();
        tab.id = "zentario_mobile_001";
        tab.tab_name = "首页";
        // The list is written under the key "tabs", and a new list is then built from what was
        // stored.
        save.setDataList("tabs", Collections.singletonList(tab));

        List<MenuTabModel> back = save.getDataList("tabs");
        assertEquals(1, back.size());
        assertEquals("zentario_mobile_001", back.get(0).id);
        assertEquals("首页", back.get(0).tab_name);

        // Saving the empty list under the same key must leave nothing to read, not the earlier
        // tab.
        save.setDataList("tabs", Collections.<MenuTabModel>emptyList());
        assertTrue(save.getDataList("tabs").isEmpty());
    }
}
