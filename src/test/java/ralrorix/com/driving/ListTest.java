/*
 * Tests for paging in SearchListActivity and SearchZuCiActivity, where more rows load when the
 * smartLayout is dragged up past the list's end. Row counts come from the RecyclerView adapter and
 * are awaited, because pages arrive from background work. A failed request must swap the list for
 * the empty view, and tapping a row must open the matching detail screen with the row's text.
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import org.junit.Test;
import org.robolectric.Robolectric;
import ralrorix.com.driving.activity.DetailsActivity;
import ralrorix.com.driving.activity.DetailsZuCiActivity;
import ralrorix.com.driving.activity.SearchListActivity;
import ralrorix.com.driving.activity.SearchZuCiActivity;

public class ListTest extends AppTest {

    /**
     * Type 2 is used for a radical (title 部首查找), 4 for words (title 组词), 1 for the syllable shi
     * and 3 for the stroke count "3".
     */
    private static Intent query(String text, int type) {
        return new Intent().putExtra(SearchListActivity.DATA_, text).putExtra(SearchListActivity.INDEX_TYPE, type);
    }

    private static int count(View activityRoot) {
        return ((RecyclerView) activityRoot.findViewById(R.id.rv_list)).getAdapter().getItemCount();
    }

    /** Scrolls to the end of the list and drags it up past its end, as a user asking for more. */
    private static void pullUp(View layout) {
        // 100000 px scrolls to the end whatever the row heights are.
        layout.findViewById(R.id.rv_list).scrollBy(0, 100000);
        long now = SystemClock.uptimeMillis();
        float x = layout.getWidth() / 2f;
        // Touches down at y 500, moves to y 100 after 50 ms and lifts at 60 ms: a 400 px upward
        // drag.
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, 500, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, x, 100, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(now, now + 60, MotionEvent.ACTION_UP, x, 100, 0));
    }

    @Test
    public void radicalListPagesUntilTheLastPageAndOpensACharacter() throws Exception {
        SearchListActivity list = open(SearchListActivity.class, query("亻", 2));
        View root = list.getWindow().getDecorView();
        assertEquals("部首查找", text(list, R.id.tv_title));
        // The first page gives 5 rows, the second page 2 more, and a third pull must leave 7, so
        // the last page was reached.
        waitUntil(() -> count(root) == 5);
        pullUp(list.findViewById(R.id.smartLayout));
        waitUntil(() -> count(root) == 7);
        pullUp(list.findViewById(R.id.smartLayout));
        // The sleep plus one idle pass lets any late page land before the count of 7 is checked.
        Thread.sleep(300);
        waitUntil(() -> true);
        assertEquals(7, count(root));

        assertTrue("你他们休体住仁".contains(texts(list.findViewById(R.id.rv_list), R.id.tv_title).get(0)));
        click(((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.ll_layout));
        Intent details = started(list);
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(texts(list.findViewById(R.id.rv_list), R.id.tv_title).get(0), details.getStringExtra(DetailsActivity.DATA_));
    }

    @Test
    public void pinyinListHasOnePageEvenWhenPulledBeforeItArrives() throws Exception {
        // Only create() runs, so the pull comes before the first page arrives. The list must still
        // end with 3 rows and no repeated page.
        SearchListActivity list = Robolectric.buildActivity(SearchListActivity.class, query("shi", 1)).create().get();
        pullUp(list.findViewById(R.id.smartLayout));
        waitUntil(() -> count(list.getWindow().getDecorView()) == 3);
        Thread.sleep(300);
        waitUntil(() -> true);
        assertEquals(3, count(list.getWindow().getDecorView()));
    }

    @Test
    public void anErrorShowsTheEmptyView() throws Exception {
        // With the server stopped, the request fails, and the empty view must show while
        // smartLayout is GONE.
        server.stop();
        SearchListActivity list = open(SearchListActivity.class, query("3", 3));
        waitUntil(() -> list.findViewById(R.id.ll_empty).isShown());
        assertEquals(View.GONE, list.findViewById(R.id.smartLayout).getVisibility());
    }

    @Test
    public void wordListPagesAndOpensAWord() throws Exception {
        // Word pages arrive as 5, then 10, then 14 rows.
        SearchZuCiActivity list = open(SearchZuCiActivity.class, query("人", 4));
        View root = list.getWindow().getDecorView();
        assertEquals("组词", text(list, R.id.tv_title));
        waitUntil(() -> count(root) == 5);
        pullUp(list.findViewById(R.id.smartLayout));
        waitUntil(() -> count(root) == 10);
        pullUp(list.findViewById(R.id.smartLayout));
        waitUntil(() -> count(root) == 14);

        String word = texts(list.findViewById(R.id.rv_list), R.id.tv_title).get(0);
        assertTrue(word, word.length() > 1 && word.contains("人"));
        click(((RecyclerView) list.findViewById(R.id.rv_list)).getChildAt(0).findViewById(R.id.ll_layout));
        Intent details = started(list);
        assertEquals(DetailsZuCiActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(word, details.getStringExtra(DetailsZuCiActivity.DATA_));
    }
}
