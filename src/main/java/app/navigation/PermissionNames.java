/*
 * Holds permission name strings, grouped under PushPermissions, each prefixed with the app's own
 * package name.
 */
package app.navigation;

public final class PermissionNames {

    /**
     * Seven constants, each a full permission name matched by exact text, so changing any
     * character names a different permission.
     */
    public static final class PushPermissions {
        public static final String c2dMessagePermission = "cn.cyrovan.chatll.permission.C2D_MESSAGE";
        public static final String mipushReceivePermission = "cn.cyrovan.chatll.permission.MIPUSH_RECEIVE";
        public static final String processPushMsgPermission = "cn.cyrovan.chatll.permission.PROCESS_PUSH_MSG";
        public static final String pushMessagePermission = "cn.cyrovan.chatll.push.permission.MESSAGE";
        public static final String pushProviderPermission = "cn.cyrovan.chatll.permission.PUSH_PROVIDER";
        public static final String pushWriteProviderPermission = "cn.cyrovan.chatll.permission.PUSH_WRITE_PROVIDER";
        public static final String receiveMsgPermission = "cn.cyrovan.chatll.permission.RECEIVE_MSG";
    }
}
