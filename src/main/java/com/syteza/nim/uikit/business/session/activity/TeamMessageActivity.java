/*
 * Runs a team chat screen. onCreate reads the back-target class from the intent, finds the
 * invalid-team tip views and registers observers for team members, contacts, custom notifications
 * and incoming messages; onDestroy unregisters them through the same method. fragment() builds the
 * NewTeamMessageFragment from the intent extras and is the only place in this class that sets the
 * fragment field, which the observer callbacks then use. Custom notifications become gift,
 * barrage, join or placement updates on the fragment, and incoming one-to-one messages raise a
 * new-message tip. A personal-info dialog result leads to gifting, reporting, blacklisting or a
 * manager dialog.
 */
package com.syteza.nim.uikit.business.session.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.netease.nim.uikit.R;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.Observer;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MsgServiceObserve;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.CustomNotification;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;
import com.netease.nimlib.sdk.team.TeamService;
import com.netease.nimlib.sdk.team.model.Team;
import com.netease.nimlib.sdk.team.model.TeamMember;
import com.netease.nimlib.sdk.uinfo.UserService;
import com.netease.nimlib.sdk.uinfo.model.UserInfo;
import com.pingan.baselibs.base.BaseDialogFragment;
import com.pingan.baselibs.utils.statusbar.QMUIStatusBarHelper;
import com.pingan.baselibs.widget.ActionSheetDialog;
import com.pingan.baselibs.widget.TitleLayout;
import com.dalretec.modellib.data.model.ChatRequest;
import com.dalretec.modellib.data.model.MsgUserInfo;
import com.syteza.apppublicmodule.modulebridge.MainModuleBridgeManager;
import com.syteza.nim.uikit.api.NimUIKit;
import com.syteza.nim.uikit.api.model.contact.ContactChangedObserver;
import com.syteza.nim.uikit.api.model.session.SessionCustomization;
import com.syteza.nim.uikit.api.model.team.TeamMemberDataChangedObserver;
import com.syteza.nim.uikit.business.ait.selector.AitContactSelectorActivity;
import com.syteza.nim.uikit.business.session.fragment.NewTeamMessageFragment;
import com.syteza.nim.uikit.business.team.helper.TeamHelper;
import com.syteza.nim.uikit.impl.NimUIKitImpl;
import com.syteza.nim.uikit.rabbit.custommsg.CustomMsgParser;
import com.syteza.nim.uikit.rabbit.custommsg.NimCustomMsgManager;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BarrageMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.BaseCustomMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftBarrageMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.GiftPrizeMsg;
import com.syteza.nim.uikit.rabbit.custommsg.msg.MsgPlacement;
import com.syteza.nim.uikit.rabbit.custommsg.msg.TeamJoinMsg;

import lib.base.common.utils.ToastHelper;
import shared.baselib.core.util.CollectionUtil;
import e.u.b.i.StatusBarUtils;
import lib.model.data.repo.MessageRepository;
import app.modellib.data.model.entity.CallUserInfo;
import lib.model.data.domain.entity.ManagerItem;
import lib.data.core.entity.model.ReportReason;
import app.http.rx.BaseSingleObserver;
import app.http.rx.SharedInstanceHolder;
import e.v.a.e.AppEventTracker;

import java.util.List;

/**
 * 团队会话界面
 */
public class TeamMessageActivity extends BaseMessageActivity
    implements View.OnClickListener , BaseDialogFragment.DialogResultListener {
  public Team team;
  public CallUserInfo person;
  public View invalidTeamTipView;
  public TextView invalidTeamTipText;
  public NewTeamMessageFragment fragment;
  public Class<? extends Activity> backToClass;
  public TitleLayout mTitleBar;
  /**
   * 跳转到当前Activity方法
   *
   * @param account 对方账号
   * @param customization 定制化的消息
   * @param backToClass 退回时需跳转到的界面
   */
  public static void start(
      Context context, String account, SessionCustomization customization, Class<? extends Activity> backToClass, IMMessage anchor, ChatRequest chatRequest) {
    // Every extra put here later becomes the fragment's arguments in fragment(), which adds the
    // session type. The anchor is added only when it is non-null.
    Intent intent = new Intent();
    intent.putExtra("account", account);
    intent.putExtra("customization", customization);
    intent.putExtra("backToClass", backToClass);
    intent.putExtra("chat_request", chatRequest);
    if (anchor != null) {
      intent.putExtra("anchor", anchor);
    }
    intent.setClass(context, TeamMessageActivity.class);
    // With CLEAR_TOP plus SINGLE_TOP, an instance already in the task is brought forward and gets
    // the new intent, and the activities above it are cleared, instead of a second instance being
    // stacked.
    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
    context.startActivity(intent);
  }

  public void findViews() {
    invalidTeamTipView = findView(R.id.invalid_team_tip);
    invalidTeamTipText = (TextView) findView(R.id.invalid_team_text);
  }

  @Override
  public int getContentViewId() {
    return R.layout.nim_team_message_activity;
  }

  public NewTeamMessageFragment getFragment() {
    return fragment;
  }

  @Override
  public void initToolBar() {
    // The third argument is 0 when light-mode status bar icons could be set and 80 when they could
    // not.
    if (QMUIStatusBarHelper.setStatusBarLightMode(this)) {
      StatusBarUtils.setStatusBarColor(this,
          ContextCompat.getColor(this, com.pingan.baselibs.R.color.white), 0);
    } else {
      StatusBarUtils.setStatusBarColor(this,
          ContextCompat.getColor(this, com.pingan.baselibs.R.color.white), 80);

    }
    mTitleBar = (TitleLayout) findViewById(R.id.title_bar);
    mTitleBar.setBackButton(R.mipmap.icon_back, this);
    mTitleBar.setTitleRightView(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The right title view opens the mention contact selector for this team session, with the
        // robot option from the UIKit options and both trailing flags false.
        AitContactSelectorActivity.start(TeamMessageActivity.this, sessionId, NimUIKitImpl.getOptions().aitIMRobot, false, false);
      }
    });
    mTitleBar.setTitle(
        "嗨聊大厅");
  }

  @Override
  public void onBackPressed() {
   super.onBackPressed();
   // The team is quit and a quit message sent only when sessionId is set. If start was given a
   // backToClass, that screen is then brought forward with the same clear-top flags and this one
   // finished.
   if(!TextUtils.isEmpty(sessionId)){
     NIMClient.getService(TeamService.class).quitTeam(sessionId);
     NimCustomMsgManager.sendQuitMsg(sessionId);
   }
    if (backToClass != null) {
      Intent intent = new Intent();
      intent.setClass(TeamMessageActivity.this, backToClass);
      intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
      startActivity(intent);
      finish();
    }

  }

  @Override
  public void onClick(View v) {
    // Only the title back view is handled here. It goes through backAndFinish, which quits without
    // the sessionId check that onBackPressed makes.
    if (v.getId() == com.pingan.baselibs.R.id.tv_title_back) {
      backAndFinish();
    }
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // backToClass is null when start was called without one; onBackPressed then doesn't redirect.
    backToClass = (Class<? extends Activity>) getIntent().getSerializableExtra(
        "backToClass");
    findViews();
    // Paired with the false call in onDestroy, so the same four observers are added on create and
    // removed on destroy.
    registerTeamUpdateObserver(true);
    AppEventTracker.track();
  }


  @Override
  public void onDestroy() {
    super.onDestroy();
    registerTeamUpdateObserver(false);
  }

  @Override
  public void onResume() {
    super.onResume();
  }

  /**
   * true adds and false removes each observer. newMessageObserve receives every incoming message,
   * not only this team's.
   */
  private void registerTeamUpdateObserver(boolean register) {
    NimUIKit.getTeamChangedObservable().registerTeamMemberDataChangedObserver(teamMemberDataChangedObserver,register);
    NimUIKit.getContactChangedObservable().registerObserver(friendDataChangedObserver, register);
    NIMClient.getService(MsgServiceObserve.class).observeCustomNotification(commandObserver, register);
    NIMClient.getService(MsgServiceObserve.class).observeReceiveMessage(newMessageObserve, register);//接收最新消息
  }

  public TeamMemberDataChangedObserver teamMemberDataChangedObserver = new TeamMemberDataChangedObserver() {
    @Override
    public void onUpdateTeamMember(List<TeamMember> members) {
      // Any member update redraws the whole message list; removals are ignored.
      fragment.refreshMessageList();
    }

    @Override
    public void onRemoveTeamMember(List<TeamMember> members) {

    }
  };

  public ContactChangedObserver friendDataChangedObserver = new ContactChangedObserver() {

    @Override
    public void onAddUserToBlackList(List<String> list) {
      // Each blacklist or friend change redraws the full list, whatever accounts it names.
      fragment.refreshMessageList();
    }

    @Override
    public void onRemoveUserFromBlackList(List<String> list) {
      fragment.refreshMessageList();
    }

    @Override
    public void onAddedOrUpdatedFriends(List<String> list) {
      fragment.refreshMessageList();
    }

    @Override
    public void onDeletedFriends(List<String> list) {
      fragment.refreshMessageList();
    }
  };


  @Override
  public NewTeamMessageFragment fragment() {
    // Requires the intent to carry extras, as start always supplies. The Team session type is
    // added to them before they become the fragment's arguments.
    Bundle arguments = getIntent().getExtras();
    arguments.putSerializable("type", SessionTypeEnum.Team);
    fragment = new NewTeamMessageFragment();
    fragment.setArguments(arguments);
    fragment.setContainerId(R.id.message_fragment_container);

    return fragment;
  }

  public Observer<CustomNotification> commandObserver = new Observer<CustomNotification>() {
    @Override
    public void onEvent(CustomNotification message) {
      if (!handleRabbitCustomNotification(message)) {
        if (sessionId.equals(message.getSessionId()) && message.getSessionType() != SessionTypeEnum.P2P) {

        }
      }
    }
  };

  /**
   * Parses the notification content into a custom message and routes it by its concrete type. It
   * returns true only for prize, gift-barrage and barrage messages, which are not checked against
   * this session. A join is applied only when isMyMessage matches, and a placement only when its
   * info is present; both still return false. Empty content, an unparsable payload or a missing
   * fragment return false with no effect.
   */
  private boolean handleRabbitCustomNotification(CustomNotification message) {
    String content = message.getContent();
    if (!TextUtils.isEmpty(content)) {
      BaseCustomMsg msg = CustomMsgParser.parseMsg(content);
      if (msg != null) {
        if (fragment != null) {
          if (msg instanceof GiftPrizeMsg) {
            GiftPrizeMsg giftPrizeMsg = (GiftPrizeMsg) msg;
            fragment.addGiftPrizeMsg(giftPrizeMsg);
            return true;
          } else if (msg instanceof GiftBarrageMsg) {
            GiftBarrageMsg barrageMsg = (GiftBarrageMsg) msg;
            fragment.addBarrageModel(barrageMsg.barrage);
            return true;
          } else if (msg instanceof BarrageMsg) {
            BarrageMsg barrageMsg = (BarrageMsg) msg;
            fragment.addBarrageModel(barrageMsg.barrage);
            return true;
          } else if (msg instanceof TeamJoinMsg && isMyMessage(message)) {
            TeamJoinMsg joinMsg = (TeamJoinMsg) msg;
            fragment.joinRoom(joinMsg);
          } else if (msg instanceof MsgPlacement) {
            MsgPlacement placement = (MsgPlacement) msg;
            if (placement.info != null) {
              fragment.setTopMsg(placement.info, true);
            }
          }
        }
      }
    }
    return false;
  }

  /**
   * 是否是自己房间的消息
   */
  public boolean isMyMessage(CustomNotification message) {
    // A notification counts as this room's only when it is team-type and its non-null session id
    // equals sessionId.
    return message.getSessionType() == SessionTypeEnum.Team &&
            message.getSessionId() != null &&
            message.getSessionId().equals(sessionId);
  }


  private void backAndFinish() {
    // Quits and sends the quit message without checking sessionId, then finishes.
    NIMClient.getService(TeamService.class).quitTeam(sessionId);
    NimCustomMsgManager.sendQuitMsg(sessionId);
    finish();
  }

  @Override
  public void onDialogResult(int type, Intent intent) {
    if (intent != null) {
      String infoJson = intent.getStringExtra("userinfo");
      if (!TextUtils.isEmpty(infoJson)) {
        // RESULT_GIFT returns before person is parsed, so person keeps its previous value. Other
        // types replace person and stop if parsing gives null.
        if (type == PersonalInfoDialog.RESULT_GIFT) {
          if (fragment != null) {
            MsgUserInfo msgUserInfo = CollectionUtil.parseObject(infoJson, MsgUserInfo.class);
            fragment.showGiftDialog(msgUserInfo, null, null);
          }
          return;
        }
        person = CollectionUtil.parseObject(infoJson, CallUserInfo.class);
        if (person == null) {
          return;
        }
        // RESULT_MORE opens the report and blacklist sheet for person. Type 104 expects a JSON
        // list under "data" and shows the manager dialog through the main module bridge, only when
        // a bridge is registered.
        if (type == PersonalInfoDialog.RESULT_MORE) {
          reportUser();
        } else if (type == 104) {
          List<ManagerItem> list = CollectionUtil.parseList(intent.getStringExtra("data"), ManagerItem.class);
          if (list == null) {
            return;
          }
          if (MainModuleBridgeManager.getBridge() != null) {
            MainModuleBridgeManager.getBridge().showManagerDialog(this, person, list);
          }
        }
      }
    }
  }

  /*显示个人资料弹窗*/
  public void showPersonalInfoDialog(String accountId) {
    // The room id is passed as both room and message id. This activity is the result listener, so
    // the dialog's outcome comes back through onDialogResult.
    new PersonalInfoDialog().setFriendId(accountId)
                            .setScene(1)
                            .setRoomId(sessionId)
                            .setMessageId(sessionId)
                            .setResultListener(this)
                            .show(getSupportFragmentManager(), null);
  }

  private void reportUser() {
    if (person == null) {
      return;
    }
    // blackStatus 1 means blacklisted. It picks both the second sheet label and whether
    // toBlackList removes the block or asks before adding one.
    boolean isInBlack = person.blackStatus == 1 ? true : false;
    new ActionSheetDialog(this)
        .builder()
        .addSheetItem("举报", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {
            showReportDialog();
          }
        })
        .addSheetItem(isInBlack ? "取消拉黑" : "拉黑", ActionSheetDialog.SheetItemColor.Black, new ActionSheetDialog.OnSheetItemClickListener() {
          @Override
          public void onClick(int which) {
            toBlackList(isInBlack);
          }
        })
        .show();
  }

  /**
   * Removal starts at once; adding first goes through showConfirmDialog.
   */
  private void toBlackList(boolean isInBlack) {
    if (isInBlack) {
      removeFromBlack();
    } else {
      showConfirmDialog();
    }
  }

  private void addToBlack() {
    // On success the local blackStatus is flipped, so the next sheet offers the opposite action;
    // on failure it stays as it was.
    MessageRepository.addBlack(person.userid).subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
      @Override
      public void onError(String msg) {
        ToastHelper.showToast("加入黑名单失败");
      }

      @Override
      public void onSuccess(SharedInstanceHolder instance) {
        ToastHelper.showToast("加入黑名单成功");
        person.blackStatus = 1;
      }
    });
  }

  private void removeFromBlack() {
    MessageRepository.removeBlack(person.userid).subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
      @Override
      public void onError(String msg) {
        ToastHelper.showToast("移除黑名单失败");
      }

      @Override
      public void onSuccess(SharedInstanceHolder instance) {
        ToastHelper.showToast("移除黑名单成功");
        person.blackStatus = 0;
      }
    });
  }

  private void showReportDialog() {
    final ArrayAdapter adapter = new ArrayAdapter<ReportReason>(this, android.R.layout.simple_list_item_1, ReportReason.getList());
    new AlertDialog.Builder(this)
        .setTitle(R.string.tip_off)
        .setNegativeButton(android.R.string.cancel, null)
        .setAdapter(adapter, new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            // which is an index into the adapter built from ReportReason.getList().
            ReportReason reportItem = (ReportReason) adapter.getItem(which);
            if (reportItem != null) {
              // The chosen reason's code is sent as the report type, and the dialog closes whether
              // or not an item was found.
              startReport(reportItem.code);
            }
            dialog.dismiss();
          }
        }).show();
  }

  private void startReport(int type) {
    // Reports whichever person the last non-gift dialog result parsed.
    MessageRepository.report(person.userid, type).subscribe(new BaseSingleObserver<SharedInstanceHolder>() {
      @Override
      public void onError(String msg) {
        ToastHelper.showToast(R.string.tip_off_failed);
      }

      @Override
      public void onSuccess(SharedInstanceHolder instance) {
        ToastHelper.showToast(R.string.tip_off_success);
      }
    });
  }

  private void showConfirmDialog() {
    new AlertDialog
        .Builder(TeamMessageActivity.this)
        .setMessage("确认拉黑吗？")
        .setCancelable(true)
        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            dialog.dismiss();
          }
        })
        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
          @Override
          public void onClick(DialogInterface dialog, int which) {
            addToBlack();
            dialog.dismiss();
          }
        }).show();
  }

 public void kickOut(IMMessage msg){
    // Ignored while finishing, without a session, for a null message, without a fragment, or when
    // the message belongs to another session; otherwise the fragment handles the kick.
    if(isFinishing() || TextUtils.isEmpty(sessionId)|| msg==null|| fragment == null || !sessionId.equals(msg.getSessionId())){
      return;
    }
    fragment.kickOut();
  }

  public void upNewMessagePop(String accountId) {
    // When getUserInfo returns null for the sender, no tip is shown.
    UserInfo userInfo = NIMClient.getService(UserService.class).getUserInfo(accountId);
    if (userInfo == null){
      return;
    }
    String avatar = userInfo.getAvatar();
    String name = userInfo.getName();

    // new Handler() posts to the calling thread's looper, so the unread query runs on a later pass
    // of that loop. runOnUiThread then shows the tip on the main thread, running at once if it is
    // already there.
    new Handler().post(new Runnable() {
      @Override
      public void run() {
        // Starts at 1, so a sender with no recent-contact record still shows one unread message.
        int unreadCount = 1;
        RecentContact recentContact = NIMClient.getService(MsgService.class).queryRecentContact(accountId, SessionTypeEnum.P2P);
        if (recentContact != null){
          unreadCount = recentContact.getUnreadCount();
        }

        final int finalUnreadCount = unreadCount;
        runOnUiThread(new Runnable() {
          @Override
          public void run() {
            fragment.showNewMsgTip(avatar, name, finalUnreadCount, accountId);
          }
        });
      }
    });
  }

  public Observer<List<IMMessage>> newMessageObserve = new Observer<List<IMMessage>>() {
    @Override
    public void onEvent(List<IMMessage> messages) {
      // Only the first message of each batch is looked at. It must be P2P and must not come from
      // any of the four listed session ids to raise the tip.
      if (messages.size() > 0){
        IMMessage message = messages.get(0);
        if (!message.getSessionId().equals("1000") && !message.getSessionId().equals("10000") &&
            !message.getSessionId().equals("10001") && !message.getSessionId().equals("10003")
             && message.getSessionType().equals(SessionTypeEnum.P2P)){
          String accountId = message.getFromAccount();
          upNewMessagePop(accountId);
        }

      }

    }
  };

  public void aitUser(IMMessage msg){
    // Same guards as kickOut. Passing them feeds the sender into the fragment as if picked in the
    // mention selector.
    if(isFinishing() || TextUtils.isEmpty(sessionId)|| msg==null|| fragment == null || !sessionId.equals(msg.getSessionId())){
      return;
    }
    Intent intent = new Intent();
    intent.putExtra("type",3);
    intent.putExtra("userid",msg.getFromAccount());
    intent.putExtra("nick", TeamHelper.getTeamMemberDisplayName(msg.getSessionId(),msg.getFromAccount()));
    // Passes the sender's id and team display name straight into the fragment's onActivityResult
    // with the mention selector's request code. No other activity is started.
    fragment.onActivityResult(AitContactSelectorActivity.REQUEST_CODE, Activity.RESULT_OK,intent);
  }
}
