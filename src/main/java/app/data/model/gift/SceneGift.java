package app.data.model.gift;

/**
 * 某场景可送的礼物（GiftApi.getGiftsByScene 的列表项；还没有界面读它的字段）
 */
public class SceneGift {
}
