/*
 * Keeps two fixed groups of model classes, a primary and a secondary one, and answers whether a
 * given class belongs to either. Both lists are filled once in the static initializer when the
 * class is first used, so every lookup sees the full contents. The lists are public and mutable,
 * so entries added elsewhere at runtime change later answers. As populated here no class appears
 * in both groups, so for a registered class at most one of the two checks returns true.
 */
package app.http.rx;

import com.dalretec.modellib.data.model.ErrorDialogInfo;
import com.dalretec.modellib.data.model.FastTextBean;
import com.dalretec.modellib.data.model.RandomBoxPrizeResult;
import com.dalretec.modellib.data.model.VipBuyNoInfo;
import com.dalretec.modellib.data.model.live.LiveInitResult;
import com.dalretec.modellib.data.model.live.LiveRoomResult;
import com.dalretec.modellib.data.model.live.StartLiveResult;
import com.dalretec.modellib.data.model.msg.RandomBoxCheckInfo;

import com.dalretec.modellib.data.model.BannerInfo;
import app.model.CallInfo;
import app.model.ChargeInfo;
import app.model.DynamicInfo;
import app.model.FriendInfo;
import app.model.GiftResult;
import app.data.model.GuardInfo;
import app.model.InviteInfo;
import app.model.LevelInfo;
import app.model.MatchInfo;
import app.model.MedalInfo;
import app.model.ProfileInfo;
import app.model.SignInfo;
import app.model.TagInfo;
import app.model.TalkCloneResult;
import app.model.TaskInfo;
import app.model.UploadInfo;
import app.model.VisitorInfo;
import app.data.model.WalletAccount;
import app.model.club.ClubBackgroundInfo;
import app.model.club.ClubInfo;
import app.model.club.ClubManagerInfo;
import com.dalretec.modellib.data.model.club.ClubMemberInfo;
import app.model.club.ClubNoticeSettings;
import app.model.club.ClubRankInfo;
import app.model.club.ClubSeatInfo;
import app.model.club.ClubThemeInfo;
import app.model.gift.GiftPackInfo;
import app.model.live.LiveAnchorInfo;
import app.model.live.LiveAudienceInfo;
import app.model.live.LiveGiftInfo;
import app.model.live.LiveInfo;
import app.model.live.LiveRankInfo;
import app.model.message.SendMsgResult;
import app.model.clubroom.ClubNotice;
import app.model.notice.NoticeInfo;
import app.model.notice.NoticeReplyInfo;

import java.util.ArrayList;
import java.util.List;

public class ModelRegistry {

    /**
     * Holds 21 classes after static initialization; as an ArrayList, a lookup scans the entries in
     * order, which is cheap at this size.
     */
    public static List<Class> primaryModels = new ArrayList<>();
    /**
     * Holds 24 classes after static initialization, none shared with primaryModels.
     */
    public static List<Class> secondaryModels = new ArrayList<>();

    static {
        // Entries match by the exact imported class: ErrorDialogInfo here is the modellib type, so
        // a same-named class from another package would not count.
        primaryModels.add(CallInfo.class);
        primaryModels.add(ProfileInfo.class);
        primaryModels.add(LiveInfo.class);
        primaryModels.add(LiveInitResult.class);
        primaryModels.add(StartLiveResult.class);
        primaryModels.add(LiveRoomResult.class);
        primaryModels.add(LiveAnchorInfo.class);
        primaryModels.add(LiveAudienceInfo.class);
        primaryModels.add(LiveRankInfo.class);
        primaryModels.add(LiveGiftInfo.class);
        primaryModels.add(GiftResult.class);
        primaryModels.add(MatchInfo.class);
        primaryModels.add(SendMsgResult.class);
        primaryModels.add(ErrorDialogInfo.class);
        primaryModels.add(InviteInfo.class);
        primaryModels.add(TaskInfo.class);
        primaryModels.add(TalkCloneResult.class);
        primaryModels.add(UploadInfo.class);
        primaryModels.add(ChargeInfo.class);
        primaryModels.add(FriendInfo.class);
        primaryModels.add(SignInfo.class);

        // ClubMemberInfo below comes from modellib while its club neighbours come from
        // app.model.club; keep that import when editing, because matching is by class, not by
        // simple name.
        secondaryModels.add(BannerInfo.class);
        secondaryModels.add(FastTextBean.class);
        secondaryModels.add(NoticeInfo.class);
        secondaryModels.add(NoticeReplyInfo.class);
        secondaryModels.add(ClubInfo.class);
        secondaryModels.add(ClubMemberInfo.class);
        secondaryModels.add(ClubSeatInfo.class);
        secondaryModels.add(ClubNoticeSettings.class);
        secondaryModels.add(ClubThemeInfo.class);
        secondaryModels.add(ClubBackgroundInfo.class);
        secondaryModels.add(ClubManagerInfo.class);
        secondaryModels.add(ClubRankInfo.class);
        secondaryModels.add(RandomBoxCheckInfo.class);
        secondaryModels.add(DynamicInfo.class);
        secondaryModels.add(WalletAccount.class);
        secondaryModels.add(TagInfo.class);
        secondaryModels.add(GuardInfo.class);
        secondaryModels.add(MedalInfo.class);
        secondaryModels.add(VisitorInfo.class);
        secondaryModels.add(GiftPackInfo.class);
        secondaryModels.add(ClubNotice.class);
        secondaryModels.add(RandomBoxPrizeResult.class);
        secondaryModels.add(VipBuyNoInfo.class);
        secondaryModels.add(LevelInfo.class);
    }

    /**
     * Class.equals is identity, so only a listed class itself matches: a subclass of CallInfo
     * gives false, and null gives false because no null entry is ever added.
     */
    public static boolean isPrimaryModel(Class cls) {
        return primaryModels.contains(cls);
    }

    /**
     * Same exact-class test as isPrimaryModel against the secondary list; adding a class twice
     * would not change the answer.
     */
    public static boolean isSecondaryModel(Class cls) {
        return secondaryModels.contains(cls);
    }

}
