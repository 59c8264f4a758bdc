/*
 * Walks the in-app chat flow under Robolectric. Each test logs in through the main screen, then
 * builds later screens from the intents earlier screens started, read from the shadow activity's
 * queue of started activities. The helpers chain: startConversation taps the chat tab's create
 * button and the menu's start-conversation row, applyForAccount uses it while no chat account
 * exists, and tapRow relies on scrollTo, which relies on holding, to find a list row by its text
 * and click it. The tests cover picking colleagues into a one-to-one or group chat, sending a
 * message, titling a chat from message attributes, and finding a group by search.
 */
package com.zentario.mobile.im_huanxin.ui;

import android.app.Activity;
import static com.zentario.mobile.CrmStandIn.click;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zentario.cloudframe.CApplication;
import com.zentario.mobile.CrmStandIn;
import com.zentario.mobile.R;
import com.zentario.mobile.im_huanxin.conference.EaseChatCreateDialog;
import com.zentario.mobile.view.activity.EaseChatIsLoginActivity;
import com.zentario.mobile.view.activity.TaoYijiFragActivity;
import com.zentario.mobile.view.main.MainUIActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * From the chat tab the user applies for a chat account, picks a colleague (picking only
 * themselves gets the code's notice), sends a message and finds the conversation in the list.
 */
@RunWith(RobolectricTestRunner.class)
public class ConversationListFragmentTest {

    /** Both tests run in one JVM: the chat login starts out as a new process has it. */
    @Before
    public void loggedOutOfChat() {
        CApplication.EMLOGIN = false;
        EMClient.getInstance().logout(false, null);
    }

    /** The chat tab's create button, then the menu's "start a conversation"; returns the screen it opened. */
    private static Intent startConversation(Activity tab) throws Exception {
        // Each getNextStartedActivity call takes the next intent off the tab's queue, so the menu
        // intent here and the intent returned below are read in the order they were started.
        click(tab.findViewById(R.id.imgCreatehView));
        Activity menu = Robolectric.buildActivity(EaseChatCreateDialog.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        View root = menu.getWindow().getDecorView();
        // The menu is laid out before tapRow looks through its rows by text.
        CrmStandIn.layOut(root);
        tapRow(root, menu.getString(R.string.faqi_huihua));
        // Idling the main looper lets the row's click start its screen before the queue is read.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(tab).getNextStartedActivity();
    }

    /** The chat tab sends a user without a chat account to apply for one; the account is made and logged in. */
    private static void applyForAccount(Activity tab) throws Exception {
        Intent apply = startConversation(tab);
        // Before an account exists, starting a conversation leads to EaseChatIsLoginActivity; the
        // tests call startConversation again afterwards and get EaseContactActivity instead.
        assertEquals(EaseChatIsLoginActivity.class.getName(), apply.getComponent().getClassName());
        Activity account = Robolectric.buildActivity(EaseChatIsLoginActivity.class, apply).setup().get();
        click(account.findViewById(R.id.btn_shenqing));
        // The application screen finishing is taken as the account being made and logged in.
        assertTrue(CrmStandIn.until(account.getWindow().getDecorView(), account::isFinishing));
    }

    /** The text view whose text holds this text. */
    private static TextView holding(View v, String text) {
        // Depth-first, returns the first text view, subclasses such as EditText included, whose
        // text contains the given text as a substring, or null when none does; searching "Lin"
        // would match "Ada Lin" as well as "Lin Wei", so callers pass full names.
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(text)) return (TextView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            TextView t = holding(((ViewGroup) v).getChildAt(i), text);
            if (t != null) return t;
        }
        return null;
    }

    /** Scrolls the contact list from its top, as a user would, until a row holds the name. */
    private static boolean scrollTo(View root, String name) throws InterruptedException {
        AbsListView rows = root.findViewById(R.id.chat_contaxt_list);
        // Resetting to the first row makes each search start from the top, so a row scrolled past
        // by an earlier call is still found.
        if (rows != null) rows.setSelection(0);
        return CrmStandIn.until(root, () -> {
            if (holding(root, name) != null) return true;
            // Each failed check scrolls 200 pixels further before until tries again; without a
            // list the check just repeats on the views as they are.
            if (rows != null) rows.scrollListBy(200);
            return false;
        });
    }

    private static void tapRow(View root, String name) throws InterruptedException {
        // The click listener may sit on a container above the matching text, so the walk below
        // climbs parents from the text view until one has a listener.
        assertTrue(scrollTo(root, name));
        View v = holding(root, name);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        click(v);
    }

    @Test
    public void aMessageToAColleagueShowsInTheConversationList() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        ActivityController<TaoYijiFragActivity> tabs = Robolectric.buildActivity(TaoYijiFragActivity.class,
                new Intent().putExtra("KEYWORD", "zentario_mobile_075")).setup();
        Activity tab = tabs.get();

        applyForAccount(tab);

        Activity contacts = Robolectric.buildActivity(EaseContactActivity.class, startConversation(tab)).setup().get();
        View list = contacts.getWindow().getDecorView();
        // Lin Wei showing means the contact list has loaded before any row is tapped.
        assertTrue(scrollTo(list, "Lin Wei"));
        // Demo User is the logged-in user; picked alone, confirming with right_text must raise the
        // nochatforower toast.
        tapRow(list, "Demo User");
        click(contacts.findViewById(R.id.right_text));
        assertEquals(contacts.getString(R.string.nochatforower), ShadowToast.getTextOfLatestToast());
        // Tapping Demo User again unpicks it, so only Lin Wei is picked when right_text is tapped,
        // which must start a ChatActivity.
        tapRow(list, "Demo User");
        tapRow(list, "Lin Wei");
        click(contacts.findViewById(R.id.right_text));
        Intent chat = shadowOf(contacts).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());

        Activity talk = Robolectric.buildActivity(ChatActivity.class, chat).setup().get();
        ((TextView) talk.findViewById(R.id.chat_input)).setText("Can you send the Acme quote today?");
        click(talk.findViewById(R.id.chat_send));
        View messages = talk.getWindow().getDecorView();
        // The chat screen shows the picked colleague's name, and the sent text must come to appear
        // in its messages.
        assertTrue(CrmStandIn.shows(messages, "Lin Wei"));
        assertTrue(CrmStandIn.until(messages, () -> CrmStandIn.shows(messages, "Can you send the Acme quote today?")));
        // Pausing and resuming the chat tab runs its pause and resume steps; its conversation list
        // must then show the message and Lin Wei.
        tabs.pause().resume();
        View conversations = tab.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(conversations, () -> CrmStandIn.shows(conversations, "Can you send the Acme quote today?")));
        assertTrue(CrmStandIn.shows(conversations, "Lin Wei"));
    }

    /** A one-to-one chat opened without a name takes the nickname its last message carries, not the colleague's id. */
    @Test
    public void aChatIsTitledByTheNicknameItsLastMessageCarries() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        // A message sent to "linwei" with the receive id and nickname attributes gives that chat a
        // last message before the chat screen opens.
        EMMessage sent = EMMessage.createTxtSendMessage("Can you send the Acme quote today?", "linwei");
        sent.setAttribute("cc_message_receive_id", "00520260000000000002");
        sent.setAttribute("cc_message_receive_nick", "Lin Wei");
        EMClient.getInstance().chatManager().sendMessage(sent);
        // Only the user id is passed, with no name, so the title must come from the
        // cc_message_receive_nick attribute and not show the cc_message_receive_id value.
        Activity talk = Robolectric.buildActivity(ChatActivity.class, new Intent().putExtra("userId", "linwei")).setup().get();
        View root = talk.getWindow().getDecorView();
        CrmStandIn.layOut(root);
        assertTrue(CrmStandIn.shows(root, "Lin Wei"));
        assertFalse(CrmStandIn.shows(root, "00520260000000000002"));
    }

    @Test
    public void aChatGroupOfTwoColleaguesIsListedAndFoundBySearch() throws Exception {
        CrmStandIn.start();
        Robolectric.buildActivity(MainUIActivity.class, CrmStandIn.logIn()).setup();
        Activity tab = Robolectric.buildActivity(TaoYijiFragActivity.class, new Intent().putExtra("KEYWORD", "zentario_mobile_075")).setup().get();
        applyForAccount(tab);
        Activity contacts = Robolectric.buildActivity(EaseContactActivity.class, startConversation(tab)).setup().get();
        View list = contacts.getWindow().getDecorView();
        assertTrue(scrollTo(list, "Lin Wei"));
        // Picking two colleagues and confirming makes a group chat.
        tapRow(list, "Lin Wei");
        tapRow(list, "Ada Lin");
        click(contacts.findViewById(R.id.right_text));
        // peekNextStartedActivity waits for the chat intent without taking it, leaving it for
        // getNextStartedActivity on the next line.
        assertTrue(CrmStandIn.until(list, () -> shadowOf(contacts).peekNextStartedActivity() != null));
        Intent group = shadowOf(contacts).getNextStartedActivity();
        // chatType must be 2 for this two-colleague pick; 0 would mean the extra is missing.
        assertEquals(2, group.getIntExtra("chatType", 0));
        // The page opened by KEYWORD zentario_mobile_003 holds the cower_qunliao entry that starts
        // the group list.
        Activity colleagues = Robolectric.buildActivity(TaoYijiFragActivity.class, new Intent().putExtra("KEYWORD", "zentario_mobile_003")).setup().get();
        click(colleagues.findViewById(R.id.cower_qunliao));
        Activity groups = Robolectric.buildActivity(GroupsActivity.class, shadowOf(colleagues).getNextStartedActivity()).setup().get();
        View chats = groups.getWindow().getDecorView();
        // The new group must be listed with ",Demo User" in its shown name.
        assertTrue(CrmStandIn.until(chats, () -> CrmStandIn.shows(chats, ",Demo User")));

        View bar = tab.getWindow().getDecorView();
        // The chat tab's query button opens the group search, where typing "Ada" must find the
        // same group.
        click(bar.findViewById(R.id.query));
        Activity search = Robolectric.buildActivity(SearchQunceCheckActivity.class, shadowOf(tab).getNextStartedActivity()).setup().get();
        ((TextView) search.findViewById(R.id.qunce_search_query)).setText("Ada");
        View found = search.getWindow().getDecorView();
        assertTrue(CrmStandIn.until(found, () -> CrmStandIn.shows(found, ",Demo User")));
        tapRow(found, ",Demo User");
        Intent chat = shadowOf(search).getNextStartedActivity();
        // The chat started from the search result must target the same userId as the group chat
        // started at creation.
        assertEquals(group.getStringExtra("userId"), chat.getStringExtra("userId"));
    }
}
