/*
 * Immutable row of the favourites list; only a type equal to TYPE_ZI opens the character page, any
 * other type the word page.
 */
package ralrorix.com.driving.db;

/**
 * 一条收藏：字或词
 */
public class CollectSQL {

    public static final String TYPE_ZI = "字";

    private final String text;
    private final String pinyin;
    private final String type;

    public CollectSQL(String text, String pinyin, String type) {
        this.text = text;
        this.pinyin = pinyin;
        this.type = type;
    }

    public String getText() {
        return text;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getType() {
        return type;
    }
}
