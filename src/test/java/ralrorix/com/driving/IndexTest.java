/*
 * Tests for the pinyin and radical index screen (SpellActivity) and the stroke-count screen, each
 * leading to SearchListActivity. lookUp() opens the index in a given mode and taps a heading in
 * the grid. It checks that only that heading is selected and that the section list scrolled to it,
 * then taps the section's first entry. The started intent must carry the same index type, and it
 * opens the result list, whose rows load in the background and are awaited by results().
 */
package ralrorix.com.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import java.time.Duration;
import org.junit.Test;
import ralrorix.com.driving.activity.SearchListActivity;
import ralrorix.com.driving.activity.SpellActivity;
import ralrorix.com.driving.activity.StrokeQueryActivity;

public class IndexTest extends AppTest {

    /**
     * The position serves as both the item position and the id, and idling runs the click's posted
     * work.
     */
    private static void tap(GridView grid, int position) {
        grid.performItemClick(grid.getChildAt(position), position, position);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the index, jumps to a heading, taps the section's first entry and returns the result list. */
    private SearchListActivity lookUp(int index, int heading, String expectedHeading) throws Exception {
        SpellActivity spell = open(SpellActivity.class, new Intent().putExtra(SpellActivity.DATA, index));
        // Lets work posted with a delay of up to 300 ms run before the grid and list are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        GridView headings = spell.findViewById(R.id.gv_gridview);
        ListView sections = spell.findViewById(R.id.rv_list);
        // The grid holds one heading per section.
        assertEquals(sections.getCount(), headings.getCount());

        tap(headings, heading);
        assertTrue(headings.getChildAt(heading).findViewById(R.id.tv_content).isSelected());
        assertFalse(headings.getChildAt(0).findViewById(R.id.tv_content).isSelected());
        // After the tap the chosen section is the first one visible, so child 0 of the list is
        // that section.
        assertEquals(heading, sections.getFirstVisiblePosition());
        View section = sections.getChildAt(0);
        assertEquals(expectedHeading, ((android.widget.TextView) section.findViewById(R.id.tv_title)).getText().toString());

        // Taps the first entry of the section's inner RecyclerView.
        click(((RecyclerView) section.findViewById(R.id.gv_list_item)).getChildAt(0).findViewById(R.id.tv_content));
        Intent intent = started(spell);
        assertEquals(index, intent.getIntExtra(SearchListActivity.INDEX_TYPE, 0));
        return open(SearchListActivity.class, intent);
    }

    /**
     * Waits until the adapter holds at least one row, because rows come from background work.
     */
    private static RecyclerView results(SearchListActivity list) throws InterruptedException {
        RecyclerView rows = list.findViewById(R.id.rv_list);
        waitUntil(() -> rows.getAdapter().getItemCount() > 0);
        return rows;
    }

    @Test
    public void pinyinIndexLeadsToTheCharactersOfASyllable() throws Exception {
        // Heading 5 of the pinyin index is J, and its first entry is the syllable jia.
        SearchListActivity list = lookUp(SpellActivity.SPELL, 5, "J");
        assertEquals("jia", list.getIntent().getStringExtra(SearchListActivity.DATA_));
        assertEquals("家", texts(results(list), R.id.tv_title).get(0));
    }

    @Test
    public void radicalIndexLeadsToTheCharactersOfARadical() throws Exception {
        // Heading 1 of the radical index is 2画, and its first entry is the radical 人.
        SearchListActivity list = lookUp(SpellActivity.RADICAL, 1, "2画");
        assertEquals("人", list.getIntent().getStringExtra(SearchListActivity.DATA_));
        assertEquals("人", texts(results(list), R.id.tv_title).get(0));
    }

    @Test
    public void strokeCountLeadsToTheCharactersWithThatMany() throws Exception {
        // Grid position 1 is the count 2, and it starts the list with type 3 and data "2".
        StrokeQueryActivity strokes = open(StrokeQueryActivity.class, null);
        tap(strokes.findViewById(R.id.gv_gridview), 1);
        Intent intent = started(strokes);
        assertEquals("2", intent.getStringExtra(SearchListActivity.DATA_));
        assertEquals(3, intent.getIntExtra(SearchListActivity.INDEX_TYPE, 0));
        SearchListActivity list = open(SearchListActivity.class, intent);
        assertEquals("人", texts(results(list), R.id.tv_title).get(0));
    }
}
