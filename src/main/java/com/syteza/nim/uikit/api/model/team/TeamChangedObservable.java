/*
 * Dispatches team member updates and removals to registered member observers, using one shared
 * list for both events.
 */
package com.syteza.nim.uikit.api.model.team;

import com.netease.nimlib.sdk.team.model.TeamMember;

import java.util.ArrayList;
import java.util.List;

/**
 * 群成员变更的分发
 */
public class TeamChangedObservable {

    private final List<TeamMemberDataChangedObserver> memberObservers = new ArrayList<>();

    /**
     * true adds the observer once, with duplicates found by equals; false removes it.
     */
    public synchronized void registerTeamMemberDataChangedObserver(TeamMemberDataChangedObserver o, boolean register) {
        if (register) {
            if (!memberObservers.contains(o)) {
                memberObservers.add(o);
            }
        } else {
            memberObservers.remove(o);
        }
    }

    public synchronized void notifyMemberDataUpdate(List<TeamMember> members) {
        // Iterating a copy keeps the loop valid if an observer unregisters in its callback.
        // Observers run while this object's lock is held, so a slow one delays registration from
        // other threads.
        for (TeamMemberDataChangedObserver o : new ArrayList<>(memberObservers)) {
            o.onUpdateTeamMember(members);
        }
    }

    public synchronized void notifyMemberRemove(List<TeamMember> members) {
        for (TeamMemberDataChangedObserver o : new ArrayList<>(memberObservers)) {
            o.onRemoveTeamMember(members);
        }
    }
}
