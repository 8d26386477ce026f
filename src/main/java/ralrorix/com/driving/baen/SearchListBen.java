/*
 * Maps one page of the character search reply: ret_array holds the found characters and
 * extra.totalpage gives the page count. Field names follow the JSON keys, so renaming them breaks
 * Gson parsing.
 */
package ralrorix.com.driving.baen;

import java.util.List;

/**
 * 按拼音、部首、笔画查到的字，一页
 */
public class SearchListBen {

    private List<RetArrayBean> ret_array;
    private ExtraBean extra;

    public List<RetArrayBean> getRet_array() {
        return ret_array;
    }

    public ExtraBean getExtra() {
        return extra;
    }

    public static class ExtraBean {
        private int totalpage;

        public int getTotalpage() {
            return totalpage;
        }
    }

    /**
     * One character; its name, pinyin and meanings arrive as lists, and each meaning entry holds a
     * list of definition lines.
     */
    public static class RetArrayBean {
        private List<String> name;
        private List<String> pinyin;
        private List<AddMeanBean> add_mean;

        public List<String> getName() {
            return name;
        }

        public List<String> getPinyin() {
            return pinyin;
        }

        public List<AddMeanBean> getAdd_mean() {
            return add_mean;
        }

        public static class AddMeanBean {
            private List<String> definition;

            public List<String> getDefinition() {
                return definition;
            }
        }
    }
}
