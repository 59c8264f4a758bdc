// Stand-in for the Hyphenate group manager: groups live in memory on this device only. Creating
// or joining a group always works locally; there is no server to refuse or to fill a group.
package com.hyphenate.chat;

import com.hyphenate.exceptions.HyphenateException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class EMGroupManager {
    public enum EMGroupStyle {
        EMGroupStylePrivateOnlyOwnerInvite,
        EMGroupStylePrivateMemberCanInvite,
        EMGroupStylePublicJoinNeedApproval,
        EMGroupStylePublicOpenJoin
    }

    private static final int ERROR_NOT_LOGGED_IN = 201;

    private final Map<String, EMGroup> groups = new LinkedHashMap<>();
    private long lastId;

    EMGroupManager() {
    }

    public void loadAllGroups() {
    }

    public synchronized EMGroup getGroup(String groupId) {
        return groups.get(groupId);
    }

    /**
     * desc, reason and option are ignored here, so no member limit or group style is kept; the SDK
     * sends them to the server with the new group.
     */
    public synchronized EMGroup createGroup(String groupName, String desc, String[] allMembers, String reason,
                                            EMGroupOptions option) throws HyphenateException {
        String owner = currentUser();
        long id = Math.max(System.currentTimeMillis(), lastId + 1);
        lastId = id;
        EMGroup group = new EMGroup(String.valueOf(id), groupName, owner);
        if (allMembers != null) {
            for (String member : allMembers) {
                group.addMember(member);
            }
        }
        groups.put(group.getGroupId(), group);
        return group;
    }

    public synchronized void joinGroup(String groupId) throws HyphenateException {
        String user = currentUser();
        EMGroup group = groups.get(groupId);
        // An unknown id is not refused as it is by the SDK's server: it creates a group of that id
        // with no owner.
        if (group == null) {
            group = new EMGroup(groupId, groupId, null);
            groups.put(groupId, group);
        }
        group.addMember(user);
    }

    public EMCursorResult<String> fetchGroupMembers(String groupId, String cursor, int pageSize)
            throws HyphenateException {
        currentUser();
        EMGroup group = getGroup(groupId);
        List<String> all = group != null ? group.members() : new ArrayList<String>();
        int from = cursor == null || cursor.isEmpty() ? 0 : Integer.parseInt(cursor);
        int to = Math.min(all.size(), from + pageSize);
        List<String> page = new ArrayList<>(all.subList(Math.min(from, to), to));
        return new EMCursorResult<>(page, to < all.size() ? String.valueOf(to) : "");
    }

    private static String currentUser() throws HyphenateException {
        String user = EMClient.getInstance().getCurrentUser();
        if (user == null) {
            throw new HyphenateException(ERROR_NOT_LOGGED_IN, "not logged in");
        }
        return user;
    }
}
