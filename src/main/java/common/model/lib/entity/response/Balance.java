package common.model.lib.entity.response;

/**
 * 当前余额
 */
public class Balance {
    public int amount;
}
