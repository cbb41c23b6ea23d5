/*
 * Serializable profile of a user who occupies a mic seat.
 */
package lib.model.data.entity.club.member;

import java.io.Serializable;

/**
 * 麦位上的用户资料
 */
public class UserInfo2 implements Serializable {
    public String userid;
    public String nickname;
    public String avatar;
}
