/*
 * Process-wide singleton shared by the gift combo views. It relays combo-end events to registered
 * ComboCallback listeners, stores prize messages for reward lookup and caches ChatShellInfo by
 * shell key. Its static helpers build identity keys for GiftModel and map a combo count to effect
 * files and drawables through the bounds in ComboCallback. Unregistering any listener resets the
 * prize and shell state for all users.
 */
package com.syteza.apppublicmodule.anim.gift;

import android.support.annotation.DrawableRes;
import android.text.TextUtils;

import com.dalretec.modellib.data.model.ChatShellInfo;
import com.dalretec.modellib.data.model.gift.GiftReward;
import com.syteza.apppublicmodule.R;

import app.module.data.chat.msg.gift.GiftModel;
import app.modellib.data.model.entity.gift.GiftPrizeModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class GiftComboUtil {

    public static GiftComboUtil instance;

    public List<ComboCallback> comboCallbackList = new ArrayList<>();
    public List<GiftPrizeModel> prizeMsgList = new ArrayList<>();
    public Map<String, ChatShellInfo> shellMap = new HashMap<>();

    public static GiftComboUtil getInstance() {
        if (instance == null) {
            synchronized (GiftComboUtil.class) {
                if (instance == null) {
                    instance = new GiftComboUtil();
                }
            }
        }
        return instance;
    }

    /**
     * Matches the same combo whatever its current count for simple combos.
     */
    public static boolean compare(GiftModel m1, GiftModel m2) {
        return m1 != null && m2 != null && getUuid(m1).equals(getUuid(m2));
    }

    /**
     * Also requires equal counts for simple combos. For comboType above 1 it behaves like compare,
     * since that key never holds the count.
     */
    public static boolean compareMulti(GiftModel m1, GiftModel m2) {
        return m1 != null && m2 != null && getUuid(m1, true).equals(getUuid(m2, true));
    }

    public static String getUuid(GiftModel model) {
        return getUuid(model, false);
    }

    // Key of a combo; for simple combos the count is part of the key only when withCombo is set
    public static String getUuid(GiftModel model, boolean withCombo) {
        if (model == null) {
            return "";
        }
        // Keys for comboType above 1 add comboType and roomId but never the count, whatever
        // withCombo says. A null model gives an empty key.
        if (model.comboType > 1) {
            return model.userId + model.anchorId + model.giftId + model.comboType + model.roomId;
        } else {
            return model.userId + model.anchorId + model.giftId + (withCombo ? model.comboNum : "");
        }
    }

    /**
     * Unregistering clears the prize list and shell map for every user of the singleton, then
     * removes one occurrence of the callback. Registering the same callback twice makes it receive
     * each event twice.
     */
    public void register(ComboCallback update, boolean isRegister) {
        if (update == null) {
            return;
        }
        if (isRegister) {
            comboCallbackList.add(update);
        } else {
            clearReward();
            comboCallbackList.remove(update);
            if (shellMap != null) {
                shellMap.clear();
            }
        }
    }

    /**
     * Calls each listener synchronously on the calling thread; GiftComboLayout turns the call into
     * a handler message.
     */
    public void comboEnd(GiftModel model) {
        if (model == null) {
            return;
        }
        for (ComboCallback callback : comboCallbackList) {
            callback.onComboEnd(model);
        }
    }


    public void addPrizeData(GiftPrizeModel prizeMessage) {
        if (prizeMsgList == null || prizeMessage == null) {
            return;
        }
        prizeMsgList.add(prizeMessage);
    }

    /**
     * Scans every prize message and returns the reward of the last one whose from equals userId
     * and whose prizeId matches. Meeting a null message, or one without a reward, returns null at
     * once, even after an earlier match.
     */
    public GiftReward getReward(String userId, String prizeId) {
        if (prizeMsgList == null || prizeMsgList.size() == 0) {
            return null;
        }
        GiftReward giftReward = null;
        for (int i = 0; i < prizeMsgList.size(); i++) {
            if (prizeMsgList.get(i) != null && prizeMsgList.get(i).reward != null &&
                    prizeMsgList.get(i).from.equals(userId) && prizeMsgList.get(i).reward.prizeId.equals(prizeId)) {
                giftReward = prizeMsgList.get(i).reward;
            } else if (prizeMsgList.get(i) == null || prizeMsgList.get(i).reward == null) {
                return null;
            }
        }
        return giftReward;
    }

    public void removeReward(GiftReward reward) {
        if (prizeMsgList != null && !prizeMsgList.isEmpty() && reward != null) {
            // The iterator's remove allows entries to be dropped during the scan. Every message
            // whose reward has the same rewardId and sourceId is removed, not only the first.
            for (Iterator<GiftPrizeModel> iterator = prizeMsgList.iterator(); iterator.hasNext(); ) {
                GiftPrizeModel message = iterator.next();
                GiftReward r = message.reward;
                if (r != null && r.rewardId.equals(reward.rewardId) && r.sourceId.equals(reward.sourceId)) {
                    iterator.remove();
                }
            }
        }
    }

    public void clearReward() {
        if (prizeMsgList != null) {
            prizeMsgList.clear();
        }
    }

    public interface ComboCallback {
        /**
         * Lower bounds of the combo-count tiers used by the getCombo helpers. Each helper tests
         * them in rising order, so a count equal to a bound belongs to the higher tier.
         */
        public static final int EFFECT_1 = 30;
        public static final int EFFECT_2 = 520;
        public static final int EFFECT_3 = 1314;
        public static final int EFFECT_4 = 3344;
        public static final int EFFECT_5 = 9999;

        void onComboEnd(GiftModel model);
    }

    /**
     * Counts below 520 get no effect file. E.g. 600 gives effect_2.svga and 5000 gives
     * effect_4.svga.
     */
    public static String getComboEffect(int num) {
        // Counts of 9999 and above get effect_max_3.svga. Counts from 30 to 519 get the same empty
        // name as counts below 30.
        if (num < ComboCallback.EFFECT_1) {
            return "";
        } else if (num < ComboCallback.EFFECT_2) {
            return "";
        } else if (num < ComboCallback.EFFECT_3) {
            return "effect_2.svga";
        } else if (num < ComboCallback.EFFECT_4) {
            return "effect_3.svga";
        } else if (num < ComboCallback.EFFECT_5) {
            return "effect_4.svga";
        } else {
            return "effect_max_3.svga";
        }
    }

    /**
     * Six tiers: below 30 gives ic_effect_n, 30 to 519 gives ic_effect_1, and so on up to
     * ic_effect_5 from 9999. For example, 1314 gives ic_effect_3.
     */
    @DrawableRes
    public static int getComboEffectLevel(int num) {
        if (num < ComboCallback.EFFECT_1) {
            return R.drawable.ic_effect_n;
        } else if (num < ComboCallback.EFFECT_2) {
            return R.drawable.ic_effect_1;
        } else if (num < ComboCallback.EFFECT_3) {
            return R.drawable.ic_effect_2;
        } else if (num < ComboCallback.EFFECT_4) {
            return R.drawable.ic_effect_3;
        } else if (num < ComboCallback.EFFECT_5) {
            return R.drawable.ic_effect_4;
        } else {
            return R.drawable.ic_effect_5;
        }
    }

    /**
     * Counts below 520 share the first background, so there are five tiers; for example, 3344
     * gives bg_combo_gift_4.
     */
    @DrawableRes
    public static int getComboEffectBg(int num) {
        if (num < ComboCallback.EFFECT_2) {
            return R.drawable.bg_combo_gift_1;
        } else if (num < ComboCallback.EFFECT_3) {
            return R.drawable.bg_combo_gift_2;
        } else if (num < ComboCallback.EFFECT_4) {
            return R.drawable.bg_combo_gift_3;
        } else if (num < ComboCallback.EFFECT_5) {
            return R.drawable.bg_combo_gift_4;
        } else {
            return R.drawable.bg_combo_gift_5;
        }
    }

    /**
     * Same bounds as getComboEffectBg, but counts below 520 fall back to bg_combo_gift_1 rather
     * than a shell drawable.
     */
    @DrawableRes
    public static int getComboShellBg(int num) {
        if (num < ComboCallback.EFFECT_2) {
            return R.drawable.bg_combo_gift_1;
        } else if (num < ComboCallback.EFFECT_3) {
            return R.drawable.bg_gift_shell_2;
        } else if (num < ComboCallback.EFFECT_4) {
            return R.drawable.bg_gift_shell_3;
        } else if (num < ComboCallback.EFFECT_5) {
            return R.drawable.bg_gift_shell_4;
        } else {
            return R.drawable.bg_gift_shell_5;
        }
    }

    /**
     * Below 520 it returns 0, which is not a valid resource id, instead of a drawable.
     */
    @DrawableRes
    public static int getComboShadowEffect(int num) {
        if (num < ComboCallback.EFFECT_2) {
            return 0;
        } else if (num < ComboCallback.EFFECT_3) {
            return R.drawable.bg_combo_gift_effect_2;
        } else if (num < ComboCallback.EFFECT_4) {
            return R.drawable.bg_combo_gift_effect_3;
        } else if (num < ComboCallback.EFFECT_5) {
            return R.drawable.bg_combo_gift_effect_4;
        } else {
            return R.drawable.bg_combo_gift_effect_5;
        }
    }

    public static String getShellKey(GiftModel model){
        // Unlike getUuid, this key always includes comboNum and roomId, so each count of a combo
        // in each room maps to its own shell entry.
        return model.userId + model.anchorId + model.giftId + model.comboNum + model.roomId;
    }

    public ChatShellInfo getShell(String key) {
        // Empty keys are ignored by get, add and remove. get returns null both for a miss and for
        // an empty key.
        if (TextUtils.isEmpty(key) || shellMap == null) {
            return null;
        }
        return shellMap.get(key);
    }

    public void addShell(String key, ChatShellInfo info) {
        if (TextUtils.isEmpty(key) || info == null || shellMap == null) {
            return;
        }
        shellMap.put(key, info);
    }

    public void removeShell(String key) {
        if (TextUtils.isEmpty(key) || shellMap == null) {
            return;
        }
        shellMap.remove(key);
    }
}
