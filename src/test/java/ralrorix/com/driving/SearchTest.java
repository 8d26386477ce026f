/*
 * Tests for the search screen: Chinese input lists the word and then each of its characters
 * locally, letters are looked up on the server, and bad input gets a toast. Tapped results open
 * the right detail screen and are recorded as history, which a reopened screen shows and the
 * delete icon clears from both view and database.
 */
package ralrorix.com.driving;

import static java.util.Arrays.asList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import ralrorix.com.driving.activity.DetailsActivity;
import ralrorix.com.driving.activity.DetailsZuCiActivity;
import ralrorix.com.driving.activity.SearchActivity;
import ralrorix.com.driving.db.DBUtils;

public class SearchTest extends AppTest {

    /**
     * Fills the input and taps the search button, idling so the results or toast are in place.
     */
    private static void search(Activity search, String query) {
        ((EditText) search.findViewById(R.id.et_input)).setText(query);
        click(search.findViewById(R.id.tv_search));
    }

    /**
     * Returns the clickable layout of the visible row at this position.
     */
    private static View row(Activity search, int position) {
        android.support.v7.widget.RecyclerView list = search.findViewById(R.id.rv_list);
        return list.getChildAt(position).findViewById(R.id.ll_layout);
    }

    @Test
    public void chineseGivesTheWordAndItsCharactersAndAResultOpensItsDetails() throws Exception {
        SearchActivity search = open(SearchActivity.class, null);
        search(search, "你好");
        // Rows list the whole word first, then each of its characters in order.
        assertEquals(asList("你好", "你", "好"), texts(search.findViewById(R.id.rv_list), R.id.tv_subtitle));

        click(row(search, 0));
        Intent word = started(search);
        assertEquals(DetailsZuCiActivity.class.getName(), word.getComponent().getClassName());
        assertEquals("你好", word.getStringExtra(DetailsZuCiActivity.DATA_));
        // Row 2 is the second character, 好, which opens DetailsActivity.
        click(row(search, 2));
        Intent character = started(search);
        assertEquals(DetailsActivity.class.getName(), character.getComponent().getClassName());
        assertEquals("好", character.getStringExtra(DetailsActivity.DATA_));

        SearchActivity again = open(SearchActivity.class, null);
        assertTrue(again.findViewById(R.id.ll_lishi).isShown());
        // History runs newest first: 你好 was opened, then 好.
        assertEquals(asList("好", "你好"), texts(again.findViewById(R.id.rv_list), R.id.tv_subtitle));
        click(again.findViewById(R.id.iv_del));
        assertEquals(View.GONE, again.findViewById(R.id.ll_lishi).getVisibility());
        assertTrue(DBUtils.getAllHistoryData().isEmpty());
    }

    @Test
    public void lettersAreLookedUpOnline() throws Exception {
        SearchActivity search = open(SearchActivity.class, null);
        search(search, "shi");
        // Spins up to 200 times 10 ms, until the reply has been posted to the main looper, and
        // only then checks that the list is still empty before idling.
        for (int i = 0; i < 200 && shadowOf(Looper.getMainLooper()).isIdle(); i++) Thread.sleep(10);
        assertEquals("the list changes on the UI thread only", 0, ((RecyclerView) search.findViewById(R.id.rv_list)).getAdapter().getItemCount());
        waitUntil(() -> texts(search.findViewById(R.id.rv_list), R.id.tv_subtitle).size() == 3);
        assertEquals(asList("十", "石", "时"), texts(search.findViewById(R.id.rv_list), R.id.tv_subtitle));
        assertEquals(View.GONE, search.findViewById(R.id.ll_empty).getVisibility());

        // A syllable with no results must show the empty view and no rows.
        search(search, "xyz");
        waitUntil(() -> search.findViewById(R.id.ll_empty).isShown());
        assertTrue(texts(search.findViewById(R.id.rv_list), R.id.tv_subtitle).isEmpty());
    }

    @Test
    public void emptyLongAndOtherInputIsRefusedWithAToast() {
        SearchActivity search = open(SearchActivity.class, null);
        // Blank input, five characters and digits each get their own toast.
        String[][] cases = {{"  ", "请输入字、词、拼音"}, {"一二三四五", "目前只支持字、词搜索"}, {"12", "目前仅支持字、词、拼音搜索"}};
        for (String[] c : cases) {
            search(search, c[0]);
            assertEquals(c[0], c[1], ShadowToast.getTextOfLatestToast());
        }

        // The clear icon shows while the input holds text, and clearing the input hides it again.
        View clear = search.findViewById(R.id.iv_del1);
        assertTrue(clear.isShown());
        click(clear);
        assertEquals("", ((EditText) search.findViewById(R.id.et_input)).getText().toString());
        assertEquals(View.GONE, clear.getVisibility());
    }
}
