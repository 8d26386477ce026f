/*
 * Parsed by Gson from the index JSON files; letter is the heading shown in the grid and spell is
 * each entry's text.
 */
package ralrorix.com.driving.baen;

import java.util.List;

/**
 * 拼音、部首索引的一节：标题和它下面的条目
 */
public class SpellBen {

    private String letter;
    private List<ListBean> list;

    public String getLetter() {
        return letter;
    }

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {
        private String spell;

        public String getSpell() {
            return spell;
        }
    }
}
