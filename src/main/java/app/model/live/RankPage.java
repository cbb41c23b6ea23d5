package app.model.live;

/**
 * 接口返回的数据模型（Gson 解析）；目前没有代码读它的字段
 */
public class RankPage {
}
