// Stand-in for the IM SDK: a member of a team (the code only passes lists of them on).
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface TeamMember extends Serializable {
}
