/*
 * Serializable volume sample for one speaking user, keyed by uid.
 */
package lib.model.data.entity.club.member.report;

import java.io.Serializable;

/**
 * 说话音量报告
 */
public class SpeakingUserReport implements Serializable {
    public String uid;
    public int volume;
}
