/*
 * Tests for the character detail screen, the word detail screen and the collection list. Each
 * detail page is opened with its text in an extra, then the test waits for the pinyin that
 * background work fills in. Panels are toggled through panel(), and the collect button is checked
 * against DBUtils both ways. The collection test seeds the database directly with DBUtils.save
 * before opening the list.
 */
package ralrorix.com.driving;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import org.junit.Test;
import ralrorix.com.driving.activity.CollectActivity;
import ralrorix.com.driving.activity.DetailsActivity;
import ralrorix.com.driving.activity.DetailsZuCiActivity;
import ralrorix.com.driving.activity.SearchZuCiActivity;
import ralrorix.com.driving.db.DBUtils;

public class DetailsTest extends AppTest {

    /**
     * Both detail screens are opened with this one key, DetailsActivity.DATA_.
     */
    private static Intent with(String text) {
        return new Intent().putExtra(DetailsActivity.DATA_, text);
    }

    /** Opens a panel, returns its text, and checks that a second tap closes it. */
    private static String panel(View header, View content) {
        // The first tap must select the header and show the content. The second tap must set the
        // content to GONE, not INVISIBLE.
        click(header);
        assertTrue(header.isSelected() && content.isShown());
        String text = ((android.widget.TextView) content).getText().toString();
        click(header);
        assertEquals(View.GONE, content.getVisibility());
        return text;
    }

    @Test
    public void characterPageShowsItsFactsPanelsAndWordsAndIsCollected() throws Exception {
        DetailsActivity details = open(DetailsActivity.class, with("人"));
        // Waits because the pinyin arrives from background work, while the facts below are checked
        // only once it has shown.
        waitUntil(() -> text(details, R.id.tv_pinyin).equals("rén"));
        assertEquals("部首：人", text(details, R.id.tv_bushou));
        assertEquals("笔画：2", text(details, R.id.tv_bihua));
        assertEquals("五笔：WWWW", text(details, R.id.tv_jiegou));

        assertTrue(panel(details.findViewById(R.id.tv_zhujie_img), details.findViewById(R.id.tv_zhujie)).startsWith("能制造工具"));
        assertTrue(panel(details.findViewById(R.id.tv_xiangjie_img), details.findViewById(R.id.tv_xiangjie)).contains("别人，他人"));
        String encyclopedia = panel(details.findViewById(R.id.tv_sousuo_img), details.findViewById(R.id.tv_shousuo));
        // The encyclopedia text must hold the character but not the 查看百科 link label.
        assertTrue(encyclopedia.contains("人") && !encyclopedia.contains("查看百科"));
        // The words panel is only opened, not closed again. Its text must leave out the 更多 label,
        // which lives on tv_gengduo, and tapping that starts SearchZuCiActivity for the same
        // character with type 4.
        click(details.findViewById(R.id.tv_ciyu_img));
        String words = text(details, R.id.tv_ciyu);
        assertTrue(words, words.contains("大人") && !words.contains("更多"));
        click(details.findViewById(R.id.tv_gengduo));
        Intent more = started(details);
        assertEquals(SearchZuCiActivity.class.getName(), more.getComponent().getClassName());
        assertEquals("人", more.getStringExtra(SearchZuCiActivity.DATA_));
        assertEquals(4, more.getIntExtra(SearchZuCiActivity.INDEX_TYPE, 0));

        View collect = details.findViewById(R.id.fl_collection);
        click(collect);
        assertTrue(collect.isSelected() && DBUtils.exists("人"));
        // A fresh page for the same character also shows as selected, so the state is read from
        // the database, not carried in the view.
        assertTrue(open(DetailsActivity.class, with("人")).findViewById(R.id.fl_collection).isSelected());
        click(collect);
        assertFalse(collect.isSelected() || DBUtils.exists("人"));
    }

    @Test
    public void wordPageShowsItsCharactersPinyinAndPanelsAndIsCollected() throws Exception {
        DetailsZuCiActivity details = open(DetailsZuCiActivity.class, with("你好"));
        assertEquals(asList("你", "好"), asList(text(details, R.id.tv_zi_1), text(details, R.id.tv_zi_2)));
        // A two-character word fills only the first two slots, and the third is GONE.
        assertEquals(View.GONE, details.findViewById(R.id.tv_zi_3).getVisibility());
        waitUntil(() -> text(details, R.id.tv_pinyin).trim().equals("nǐ hǎo"));
        assertEquals("打招呼的敬语。", panel(details.findViewById(R.id.tv_zhujie_img), details.findViewById(R.id.tv_zhujie)).trim());
        assertTrue(panel(details.findViewById(R.id.tv_xiangjie_img), details.findViewById(R.id.tv_xiangjie)).contains("见面时问候"));
        DetailsZuCiActivity fourTabs = open(DetailsZuCiActivity.class, with("石林"));
        waitUntil(() -> text(fourTabs, R.id.tv_pinyin).trim().equals("shí lín"));
        assertTrue(panel(fourTabs.findViewById(R.id.tv_xiangjie_img), fourTabs.findViewById(R.id.tv_xiangjie)).contains("云南石林"));

        View collect = details.findViewById(R.id.fl_collection);
        click(collect);
        assertTrue(collect.isSelected() && DBUtils.exists("你好"));
        click(collect);
        assertFalse(collect.isSelected() || DBUtils.exists("你好"));
    }

    @Test
    public void collectionListsSavedCharactersAndWordsOpensAndRemovesThem() throws Exception {
        // A character row takes ten values ending in 字, and a word row takes five ending in 词.
        DBUtils.save("人", "rén", "", "", "", "", "", "", "", "字");
        DBUtils.save("你好", "nǐ hǎo", "", "", "词");
        CollectActivity collection = open(CollectActivity.class, null);
        View list = collection.findViewById(R.id.rv_list);
        // The word saved last is listed first, so the list runs newest first.
        assertEquals(asList("你好", "人"), texts(list, R.id.tv_title));

        // Row 0 is the word and opens DetailsZuCiActivity. Row 1 is the character and opens
        // DetailsActivity.
        click(((android.view.ViewGroup) list).getChildAt(0));
        assertEquals(DetailsZuCiActivity.class, follow(collection).getClass());
        click(((android.view.ViewGroup) list).getChildAt(1));
        assertEquals(DetailsActivity.class, follow(collection).getClass());

        // Removes 人 first and waits for the list to shrink to one title. Removing the last row
        // then shows ll_empty.
        click(((android.view.ViewGroup) list).getChildAt(1).findViewById(R.id.iv_clear));
        waitUntil(() -> texts(list, R.id.tv_title).size() == 1);
        assertFalse(DBUtils.exists("人"));
        click(((android.view.ViewGroup) list).getChildAt(0).findViewById(R.id.iv_clear));
        assertTrue(collection.findViewById(R.id.ll_empty).isShown());
    }
}
