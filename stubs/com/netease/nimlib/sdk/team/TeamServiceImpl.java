// Stand-in for the IM SDK's team service: the teams this account is in, held in memory.
// Hook: TeamServiceImpl.join(teamId) puts the account in a team, as the cloud would.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;

import java.util.HashSet;
import java.util.Set;

public class TeamServiceImpl implements TeamService {

    /** 不在群内 */
    public static final int RES_NOT_IN_TEAM = 804;

    private static final TeamServiceImpl INSTANCE = new TeamServiceImpl();

    public static TeamServiceImpl instance() {
        return INSTANCE;
    }

    private final Set<String> joined = new HashSet<>();

    public static void join(String teamId) {
        INSTANCE.joined.add(teamId);
    }

    @Override
    public InvocationFuture<Void> quitTeam(String teamId) {
        return joined.remove(teamId) ? InvocationFuture.<Void>success(null) : new InvocationFuture<Void>(RES_NOT_IN_TEAM, null);
    }
}
