package com.zentario.mobile.im_huanxin.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.im_huanxin.conference.EaseChatCreateDialog;
import com.zentario.mobile.view.activity.EaseChatIsLoginActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Job 34: from the chat tab the user applies for a chat account, picks a colleague (picking only
 * themselves gets the code's notice), sends a message and finds the conversation in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListFragmentTest {

    /** The chat tab's create button, then the menu's "start a conversation"; returns the screen it opened. */
    private static Intent startConversation(Activity tab) throws Exception {
        tab.findViewById(R.id.imgCreatehView).performClick();
        Activity menu = Robolectric.buildActivity(EaseChatCreateDialog.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        View root = menu.getWindow().getDecorView();
        CrmStandIn.layOut(root);
        tapRow(root, menu.getString(R.string.faqi_huihua));
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(tab).getNextStartedActivity();
    }

    private static void tapRow(View root, String name) {
        View v = CrmStandIn.showing(root, name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
    }

    @Test
    public void aMessageToAColleagueShowsInTheConversationList() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        ActivityController<TaoYijiFragActivity> tabs = Robolectric.buildActivity(TaoYijiFragActivity.class,
                new Intent().putExtra("KEYWORD", "zentario_mobile_075")).setup();
        Activity tab = tabs.get();

        Intent apply = startConversation(tab);
        assertEquals(EaseChatIsLoginActivity.class.getName(), apply.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(EaseChatIsLoginActivity.class, apply).setup().get();
        account.findViewById(R.id.btn_shenqing).performClick();
        assertTrue(CrmStandIn.until(account.getWindow().getDecorView(), account::isFinishing));

        Activity contacts = Robolectric.buildActivity(EaseContactActivity.class, startConversation(tab)).setup().get();
        View list = contacts.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(list, () -> CrmStandIn.showing(list, "Lin Wei") != null));
        tapRow(list, "Demo User");
        contacts.findViewById(R.id.right_text).performClick();
        assertEquals(contacts.getString(R.string.nochatforower), ShadowToast.getTextOfLatestToast());
        tapRow(list, "Demo User");
        tapRow(list, "Lin Wei");
        contacts.findViewById(R.id.right_text).performClick();
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        Activity talk = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ((TextView) talk.findViewById(R.id.chat_input)).setText("Can you send the Acme quote today?");
        talk.findViewById(R.id.chat_send).performClick();
        View messages = talk.getWindow().getDecorView();
        assertTrue(CrmStandIn.shows(messages, "Lin Wei"));
        assertTrue(CrmStandIn.until(messages, () -> CrmStandIn.shows(messages, "Can you send the Acme quote today?")));
        tabs.pause().resume();
        View conversations = tab.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(conversations, () -> CrmStandIn.shows(conversations, "Can you send the Acme quote today?")));
        assertTrue(CrmStandIn.shows(conversations, "Lin Wei"));
    }
}
