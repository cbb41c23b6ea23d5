/*
 * Keeps pending gift effects per session in one shared map, in arrival order. Adding and taking
 * both lock the single instance, so a take cannot interleave with an add.
 */
package com.syteza.nim.uikit.business.session.helper;

import app.module.data.chat.msg.gift.GiftModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 不在聊天界面时收到的礼物特效，按会话缓存，进入该会话时取出播放
 */
public class SVGAMsgCacheHelper {

    private static final SVGAMsgCacheHelper instance = new SVGAMsgCacheHelper();

    private final Map<String, List<GiftModel>> cache = new HashMap<>();

    public static SVGAMsgCacheHelper getInstance() {
        return instance;
    }

    public synchronized void addNewSvgAnimMsg(String sessionId, GiftModel model) {
        // Null sessions or models are dropped, so a later take never returns a list that holds
        // null.
        if (sessionId == null || model == null) {
            return;
        }
        List<GiftModel> list = cache.get(sessionId);
        if (list == null) {
            list = new ArrayList<>();
            cache.put(sessionId, list);
        }
        list.add(model);
    }

    /**
     * 取出并清掉该会话的缓存，没有时返回 null
     */
    public synchronized List<GiftModel> getSVGAMsgCache(String sessionId) {
        return cache.remove(sessionId);
    }
}
