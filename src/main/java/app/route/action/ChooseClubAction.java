/*
 * Route action that sends the invite id and status from the link to the club-invite choice
 * endpoint. It shows a toast only when the request fails.
 */
package app.route.action;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;

import com.dalretec.modellib.net.ApiGenerator;

import app.api.NearbyApi;
import app.http.rx.BaseSingleObserver;
import app.http.rx.ResponseTransformer;
import app.model.clubroom.ClubInviteChoice;
import lib.base.common.utils.ToastHelper;

/**
 * mimilive://choose_club?inviteid=…&status=…：接受或拒绝俱乐部邀请
 */
public class ChooseClubAction extends RouteAction {

    public ChooseClubAction(Activity activity, Uri uri) {
        super(activity, uri);
    }

    // 没有 inviteid 时不请求
    public static RouteAction create(Activity activity, Uri uri) {
        // create has already checked inviteid, so execute can assume it is present; status is not
        // checked.
        return TextUtils.isEmpty(uri.getQueryParameter("inviteid")) ? null : new ChooseClubAction(activity, uri);
    }

    @Override
    public void execute() {
        ApiGenerator.createService(NearbyApi.class)
                .chooseClubInvite(param("inviteid"), param("status"))
                .compose(ResponseTransformer.<ClubInviteChoice>getInstance(ClubInviteChoice.class))
                .subscribe(new BaseSingleObserver<ClubInviteChoice>() {
                    // Only the failure callback is overridden, so the user sees msg as a toast on
                    // failure and nothing here on success.
                    @Override
                    public void onError(String msg) {
                        ToastHelper.showText(msg);
                    }
                });
    }
}
