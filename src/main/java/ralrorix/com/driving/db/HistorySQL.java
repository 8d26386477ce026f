/*
 * Immutable holder for one history text, as read by DBUtils.getAllHistoryData.
 */
package ralrorix.com.driving.db;

/**
 * 一条搜索历史
 */
public class HistorySQL {

    private final String text;

    public HistorySQL(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }
}
