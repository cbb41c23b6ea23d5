// Stand-in for the IM SDK's team service: the user's teams in memory (TeamServiceImpl).
package com.netease.nimlib.sdk.team;

import com.netease.nimlib.sdk.InvocationFuture;

public interface TeamService {
    InvocationFuture<Void> quitTeam(String teamId);
}
