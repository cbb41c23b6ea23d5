/*
 * Shows a red packet's sender avatar, nickname and description. The caller sets redpacket through
 * the chainable setters before showing the dialog, and init reads it when the layout is ready. The
 * open button starts RedPacketDetailActivity with the packet id and dismisses the dialog; the
 * close button only dismisses.
 */
package cn.cyrovan.chatll.module.login;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalretec.modellib.data.model.UserUpdateResp;
import com.pingan.baselibs.base.BaseDialogFragment;

import cn.cyrovan.chatll.R;
import image.ImageLoader;

/**
 * 红包弹窗：显示发红包的人和祝福语，点"查看"打开红包详情
 */
public class RedPacketDialog extends BaseDialogFragment {

    public UserUpdateResp.Redpacket redpacket;

    public RedPacketDialog withCancelable(boolean cancelable) {
        setCancelable(cancelable);
        return this;
    }

    /**
     * Read by init, so it must be set before the dialog is shown; setting it later does not update
     * views already filled.
     */
    public RedPacketDialog setRedPacket(UserUpdateResp.Redpacket redpacket) {
        this.redpacket = redpacket;
        return this;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.dialog_red_packet;
    }

    /**
     * Returns the flag set by withCancelable, so outside touches follow the same setting as
     * cancellation.
     */
    @Override
    protected boolean cancelOutside() {
        return isCancelable();
    }

    @Override
    protected void init() {
        // Without a red packet the layout keeps its default content and neither button gets a
        // listener.
        if (redpacket == null) {
            return;
        }
        ImageLoader.loadAvatar(redpacket.avatar, (ImageView) rootView.findViewById(R.id.iv_rp_avatar));
        ((TextView) rootView.findViewById(R.id.tv_rp_nickname)).setText(redpacket.nickname);
        ((TextView) rootView.findViewById(R.id.tv_rp_description)).setText(redpacket.description);
        rootView.findViewById(R.id.btn_rp_open).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), RedPacketDetailActivity.class);
                // Only the packet id is passed, under the key "data".
                intent.putExtra("data", redpacket.redpacketId);
                startActivity(intent);
                // Dismissed after starting the activity so the dialog is gone when the user comes
                // back.
                dismiss();
            }
        });
        rootView.findViewById(R.id.btn_rp_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
