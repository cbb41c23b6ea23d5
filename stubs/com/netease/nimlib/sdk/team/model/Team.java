// Stand-in for the IM SDK: a team (group) the user belongs to (the code only holds it).
package com.netease.nimlib.sdk.team.model;

import java.io.Serializable;

public interface Team extends Serializable {
}
