// Stand-in for a Hyphenate chat group, kept in memory by the stand-in EMGroupManager.
package com.hyphenate.chat;

import java.util.ArrayList;
import java.util.List;

public class EMGroup {
    private final String groupId;
    private final String groupName;
    private final String owner;
    private final List<String> members = new ArrayList<>();

    EMGroup(String groupId, String groupName, String owner) {
        this.groupId = groupId;
        this.groupName = groupName;
        this.owner = owner;
    }

    public String getGroupId() { return groupId; }
    public String getOwner() { return owner; }
    public String getGroupName() { return groupName; }

    synchronized void addMember(String member) {
        if (member != null && !member.equals(owner) && !members.contains(member)) {
            members.add(member);
        }
    }

    synchronized List<String> members() {
        return new ArrayList<>(members);
    }
}
