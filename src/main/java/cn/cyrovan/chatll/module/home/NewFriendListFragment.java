package cn.cyrovan.chatll.module.home;

/**
 * 首页的第一个标签页（默认页），列表同 FriendListFragment
 */
public class NewFriendListFragment extends FriendListFragment {
}
