/*
 * Shows a caller-owned list of conversation entries as rows built in code, with an optional name
 * filter. init keeps the caller's list as the source and wires the adapter and the click handlers.
 * refresh copies the source into allItems, and applyFilter rebuilds shownItems from it and tells
 * the adapter. titleOf gives each row's display name, and both the filter and the row binding use
 * it, so the filter matches exactly the name on screen. Tap and long-press positions become
 * indexes into shownItems, so the listener gets indexes into the filtered rows, not into the
 * source.
 */
package com.zentario.mobile.im_huanxin.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.zentario.mobile.R;
import com.zentario.mobile.im_huanxin.domain.HuiHuaEntity;
import com.zentario.mobile.im_huanxin.utils.EaseCommonUtils;
import com.zentario.mobile.im_huanxin.utils.EaseUserUtils;
import com.zentario.mobile.weight.ui.UserLogoDrawable;

import java.util.ArrayList;
import java.util.List;

/**
 * The conversation list of the chat tab: the pending-approval entry, the calendar entry and the
 * chats, each a row with its picture, name, last line, time and unread count (a pinned row has a
 * grey background). A tap goes to the listener's ItemClick, a long press on a chat to its
 * deleteItem; filter narrows the rows to the names holding a text.
 */
public class EaseConversationList extends ListView {

    /**
     * Copy of the source taken at the last refresh; later changes to the source list show only
     * after refresh is called again.
     */
    private final List<HuiHuaEntity> allItems = new ArrayList<HuiHuaEntity>();
    /**
     * The rows the adapter shows: allItems narrowed by filterText, in the same order. Every index
     * passed to the listener or to getItem refers to this list.
     */
    private final List<HuiHuaEntity> shownItems = new ArrayList<HuiHuaEntity>();
    private List<HuiHuaEntity> source;
    /**
     * Null or empty means every row is shown.
     */
    private CharSequence filterText;
    private EaseChatInterFace.EaseChatDelete listener;
    /**
     * Created with the field, so applyFilter can notify it even before init has set it on the
     * list.
     */
    private final ConversationAdapter adapter = new ConversationAdapter();

    public EaseConversationList(Context context) {
        this(context, null);
    }

    public EaseConversationList(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EaseConversationList(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * The list given stays the source: refresh shows what it holds then.
     */
    public void init(List<HuiHuaEntity> conversationList) {
        // Kept by reference, not copied: the caller may change this list and call refresh to show
        // the change.
        this.source = conversationList;
        setAdapter(adapter);
        setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ListView positions count header views first, so they are subtracted. With one
                // header, a tap on position 3 is index 2, and a tap on the header gives -1.
                int index = position - getHeaderViewsCount();
                // The range check drops taps on header or footer views, which have no entry in
                // shownItems.
                if (listener != null && index >= 0 && index < shownItems.size()) {
                    listener.ItemClick(index);
                }
            }
        });
        setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                int index = position - getHeaderViewsCount();
                // Only CHAT rows can be deleted by a long press. Returning false for the other
                // rows leaves the long press unconsumed.
                if (listener != null && index >= 0 && index < shownItems.size()
                        && HuiHuaEntity.HuiHuaType.CHAT.equals(shownItems.get(index).type)) {
                    listener.deleteItem(index);
                    return true;
                }
                return false;
            }
        });
        // Fills the rows at once from the source just set.
        refresh();
    }

    public void setlistener(EaseChatInterFace.EaseChatDelete listener) {
        this.listener = listener;
    }

    /**
     * The row at that index of the rows shown.
     */
    public HuiHuaEntity getItem(int position) {
        // The index is into the filtered rows. An index outside them throws, as ArrayList.get
        // does.
        return shownItems.get(position);
    }

    public void refresh() {
        // Cleared before copying, so entries removed from the source disappear. A null source
        // gives no rows.
        allItems.clear();
        if (source != null) {
            allItems.addAll(source);
        }
        // Reapplies the current filter text, so a refresh keeps the list filtered.
        applyFilter();
    }

    public void filter(CharSequence str) {
        // Stored so that later refresh calls apply the same filter.
        filterText = str;
        applyFilter();
    }

    private void applyFilter() {
        shownItems.clear();
        for (HuiHuaEntity item : allItems) {
            // Case-sensitive substring match on the display title. An empty or null filter lets
            // every row through.
            if (TextUtils.isEmpty(filterText) || titleOf(item).contains(filterText)) {
                shownItems.add(item);
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Chooses the display name in a fixed order. The pending-approval and calendar entries use
     * fixed strings; other entries use recordName, then the group's name or the contact's nick. If
     * none of these is found it falls back to the conversation id, and it is empty when there is
     * no conversation at all.
     */
    private String titleOf(HuiHuaEntity item) {
        if (HuiHuaEntity.HuiHuaType.DAISHENPI.equals(item.type)) {
            return getContext().getString(R.string.daishenpi);
        }
        if (HuiHuaEntity.HuiHuaType.RILI.equals(item.type)) {
            return getContext().getString(R.string.rili);
        }
        if (!TextUtils.isEmpty(item.recordName)) {
            return item.recordName;
        }
        if (item.emConversation != null && item.emConversation.isGroup()) {
            // A group not known to the local group manager gives null, and its conversation id is
            // shown instead.
            EMGroup group = EMClient.getInstance().groupManager().getGroup(item.emConversation.conversationId());
            return group == null ? item.emConversation.conversationId() : group.getGroupName();
        }
        if (item.emConversation != null) {
            String nick = EaseUserUtils.getUserNickName(item.emConversation.conversationId());
            return TextUtils.isEmpty(nick) ? item.emConversation.conversationId() : nick;
        }
        return "";
    }

    /**
     * A time in milliseconds is shown relative to now ("5 minutes ago"); anything else as it is.
     */
    private static CharSequence timeText(Object time) {
        if (time == null) {
            return "";
        }
        try {
            // Any object is read through its string form. A number is taken as milliseconds and
            // shown relative to now, and zero or a negative number shows nothing. Text such as
            // "12:30" fails to parse and is shown unchanged.
            long t = Long.parseLong(String.valueOf(time));
            return t > 0 ? DateUtils.getRelativeTimeSpanString(t) : "";
        } catch (NumberFormatException e) {
            return String.valueOf(time);
        }
    }

    /**
     * Converts dp to pixels for the current screen density; the fraction is dropped.
     */
    private int dp(float v) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, v, getResources().getDisplayMetrics());
    }

    private class ConversationAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return shownItems.size();
        }

        @Override
        public HuiHuaEntity getItem(int position) {
            return shownItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The id is the position, so ids change whenever the filter changes.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            Row row;
            // A row view is built only when the ListView has none to reuse. A reused view carries
            // its Row in its tag, so build runs once per view.
            if (convertView == null) {
                row = new Row();
                convertView = row.build(getContext());
                convertView.setTag(row);
            } else {
                row = (Row) convertView.getTag();
            }
            HuiHuaEntity item = shownItems.get(position);
            String title = titleOf(item);
            row.name.setText(title);
            // Both branches set a colour, so a reused view does not keep the grey of a pinned row
            // shown before.
            convertView.setBackgroundColor(item.isTop ? 0xfff2f2f2 : 0xffffffff);
            String count = item.numbers;
            if (HuiHuaEntity.HuiHuaType.CHAT.equals(item.type)) {
                // Chat avatars are generated from the title: Math.abs of its hash is the first
                // argument, so a name always gives the same arguments. The label is the last two
                // characters, so "Alice" gives "ce", and titles of two characters or fewer are
                // used whole.
                row.avatar.setImageDrawable(new UserLogoDrawable(Math.abs(title.hashCode()), -1,
                        title.length() > 2 ? title.substring(title.length() - 2) : title));
                EMConversation conversation = item.emConversation;
                // With no conversation or no last message, the message line and the time stay
                // empty.
                EMMessage last = conversation == null ? null : conversation.getLastMessage();
                row.message.setText(last == null ? "" : EaseCommonUtils.getMessageDigest(last, getContext()));
                row.time.setText(last == null ? "" : DateUtils.getRelativeTimeSpanString(last.getMsgTime()));
            } else {
                if (HuiHuaEntity.HuiHuaType.DAISHENPI.equals(item.type)) {
                    row.avatar.setImageResource(R.drawable.sm_daishenpi);
                } else {
                    // The calendar entry and any other non-chat entry get a generated avatar
                    // labelled with the first character of the title, or empty text when the title
                    // is empty.
                    row.avatar.setImageDrawable(new UserLogoDrawable(1, -1, title.length() > 0 ? title.substring(0, 1) : ""));
                }
                row.message.setText(item.fubiaoti);
                // The time of a non-chat entry goes through timeText, so it may be a millisecond
                // value or ready-made text.
                row.time.setText(timeText(item.times));
            }
            // The badge is hidden for an empty count or "0". Any other text is shown as it is,
            // such as "12" or "99+".
            if (TextUtils.isEmpty(count) || "0".equals(count)) {
                row.unread.setVisibility(GONE);
            } else {
                row.unread.setVisibility(VISIBLE);
                row.unread.setText(count);
            }
            return convertView;
        }
    }

    /**
     * Holds the views of one row, so getView sets their content without looking them up again.
     */
    private class Row {
        ImageView avatar;
        TextView name;
        TextView message;
        TextView time;
        TextView unread;

        /**
         * One horizontal row: a 44dp avatar, a middle column with name and last message, and a
         * right column with the time above the unread badge.
         */
        View build(Context context) {
            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.HORIZONTAL);
            root.setGravity(Gravity.CENTER_VERTICAL);
            root.setPadding(dp(12), dp(10), dp(12), dp(10));

            avatar = new ImageView(context);
            avatar.setScaleType(ImageView.ScaleType.CENTER_CROP);
            root.addView(avatar, new LinearLayout.LayoutParams(dp(44), dp(44)));

            LinearLayout middle = new LinearLayout(context);
            middle.setOrientation(LinearLayout.VERTICAL);
            middle.setPadding(dp(10), 0, dp(10), 0);
            name = new TextView(context);
            name.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            name.setTextColor(0xff333333);
            name.setSingleLine();
            name.setEllipsize(TextUtils.TruncateAt.END);
            message = new TextView(context);
            message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
            message.setTextColor(0xff888888);
            message.setSingleLine();
            message.setEllipsize(TextUtils.TruncateAt.END);
            middle.addView(name);
            middle.addView(message);
            // Width 0 with weight 1 gives the middle column all the width left over, so long names
            // and messages are cut with an ellipsis.
            root.addView(middle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

            LinearLayout right = new LinearLayout(context);
            right.setOrientation(LinearLayout.VERTICAL);
            right.setGravity(Gravity.END);
            time = new TextView(context);
            time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            time.setTextColor(0xff888888);
            unread = new TextView(context);
            unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
            unread.setTextColor(0xffffffff);
            unread.setGravity(Gravity.CENTER);
            unread.setMinWidth(dp(18));
            unread.setPadding(dp(4), 0, dp(4), 0);
            GradientDrawable badge = new GradientDrawable();
            badge.setColor(0xfff24c3d);
            // A 9dp corner radius on an 18dp-high badge makes a circle for short counts and a pill
            // for longer ones.
            badge.setCornerRadius(dp(9));
            unread.setBackground(badge);
            right.addView(time);
            LinearLayout.LayoutParams badgeLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(18));
            badgeLp.topMargin = dp(4);
            badgeLp.gravity = Gravity.END;
            right.addView(unread, badgeLp);
            root.addView(right);
            return root;
        }
    }
}
