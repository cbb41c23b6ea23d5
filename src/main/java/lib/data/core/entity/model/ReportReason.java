/*
 * Report reasons pair the numeric code sent to the server with its display text; toString returns
 * the text, so list adapters can show the object directly.
 */
package lib.data.core.entity.model;

import java.util.ArrayList;
import java.util.List;

/**
 * 举报理由：code 随举报请求发送，text 显示在列表里
 */
public class ReportReason {

    public final int code;
    public final String text;

    public ReportReason(int code, String text) {
        this.code = code;
        this.text = text;
    }

    /**
     * Builds a new list on every call, with codes 1 to 5 in a fixed display order, so a caller may
     * change its copy freely.
     */
    public static List<ReportReason> getList() {
        List<ReportReason> list = new ArrayList<>();
        list.add(new ReportReason(1, "色情低俗"));
        list.add(new ReportReason(2, "广告骚扰"));
        list.add(new ReportReason(3, "诈骗"));
        list.add(new ReportReason(4, "政治敏感"));
        list.add(new ReportReason(5, "其他"));
        return list;
    }

    @Override
    public String toString() {
        return text;
    }
}
