package network;

/**
 * 举报接口返回的数据（举报页不读它的字段）
 */
public class ReportResult {
}
