package app.data.model;

/**
 * 用户收到的礼物（GiftApi.getUserGifts 的列表项；还没有界面读它的字段）
 */
public class UserGift {
}
