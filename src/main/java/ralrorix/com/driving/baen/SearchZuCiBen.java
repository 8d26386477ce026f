/*
 * Maps one page of the word search reply; each entry has name, pinyin and definition lists, and
 * the page count reuses SearchListBen.ExtraBean, so both replies share the totalpage shape.
 */
package ralrorix.com.driving.baen;

import java.util.List;

/**
 * 含某字的词语，一页
 */
public class SearchZuCiBen {

    private List<RetArrayBean> ret_array;
    private SearchListBen.ExtraBean extra;

    public List<RetArrayBean> getRet_array() {
        return ret_array;
    }

    public SearchListBen.ExtraBean getExtra() {
        return extra;
    }

    public static class RetArrayBean {
        private List<String> name;
        private List<String> pinyin;
        private List<String> definition;

        public List<String> getName() {
            return name;
        }

        public List<String> getPinyin() {
            return pinyin;
        }

        public List<String> getDefinition() {
            return definition;
        }
    }
}
