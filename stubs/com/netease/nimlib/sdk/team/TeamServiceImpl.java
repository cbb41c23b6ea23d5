// Stand-in for the IM SDK's team service: the teams this account is in, held in memory.
// Hook: TeamServiceImpl.join(teamId) puts the account in a team, as the cloud would.
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;
import com.netease.nimlib.sdk.team.model.Team;

import java.util.HashSet;
import java.util.Set;

public class TeamServiceImpl implements TeamService {

    /** 不在群内 */
    public static final int RES_NOT_IN_TEAM = 804;

    private static TeamServiceImpl INSTANCE = new TeamServiceImpl();

    /** 新进程：内存从空开始 */
    public static void reset() {
        INSTANCE = new TeamServiceImpl();
    }

    public static TeamServiceImpl instance() {
        return INSTANCE;
    }

    private final Set<String> joined = new HashSet<>();

    public static void join(String teamId) {
        INSTANCE.joined.add(teamId);
    }

    /** 申请入群：聊天大厅是自由加入的群，云端直接同意 */
    @Override
    public InvocationFuture<Team> applyJoinTeam(String teamId, String postscript) {
        // Any teamId is added, even one for which no team exists, and postscript is dropped. The
        // real SDK sends the request to the server, which can refuse it.
        joined.add(teamId);
        return InvocationFuture.<Team>success(new JoinedTeam(teamId));
    }

    /** 已加入的群 */
    public static class JoinedTeam implements Team {
        public final String id;

        JoinedTeam(String id) {
            this.id = id;
        }
    }

    @Override
    public InvocationFuture<Void> quitTeam(String teamId) {
        return joined.remove(teamId) ? InvocationFuture.<Void>success(null) : new InvocationFuture<Void>(RES_NOT_IN_TEAM, null);
    }
}
