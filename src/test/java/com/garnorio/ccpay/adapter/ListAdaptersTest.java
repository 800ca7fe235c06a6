/*
 * Robolectric tests that build each list adapter (game cards, help categories, system messages,
 * emoji) with a live Activity as context and a ListView as parent, then call getView directly and
 * read the row's child views by id. setUp makes a fresh Activity and ListView before every test,
 * and the small factory helpers fill only the bean fields a row displays. The tests cover several
 * behaviours: a recycled row keeps its tag, help text and its size span are built as expected, a
 * tap toggles the help row, titles are cut and times formatted, an emoji key picks its drawable,
 * and clear() empties a ListView that is attached and laid out.
 */
package com.garnorio.ccpay.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.EmojiBean;
import com.garnorio.ccpay.bean.GameCardBean;
import com.garnorio.ccpay.bean.HelpCategoryBean;
import com.garnorio.ccpay.bean.HelpItemBean;
import com.garnorio.ccpay.bean.SystemMsgBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class ListAdaptersTest {

    private Activity activity;
    private ListView parent;

    @Before
    public void setUp() {
        // setup() takes the activity through create, start and resume, so it can serve as the
        // adapters' context and accept setContentView in clearEmptiesListAndListView.
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        parent = new ListView(activity);
    }

    private static GameCardBean card(String name) {
        GameCardBean bean = new GameCardBean();
        bean.name = name;
        return bean;
    }

    private static HelpItemBean item(String title, String content) {
        HelpItemBean bean = new HelpItemBean();
        bean.title = title;
        bean.content = content;
        return bean;
    }

    private static SystemMsgBean msg(String title) {
        SystemMsgBean bean = new SystemMsgBean();
        bean.subjectTitle = title;
        bean.content = "body";
        // Every message gets this same millisecond time, and systemMsgRowShowsTitleContentAndTime
        // formats the same value to build its expected text.
        bean.time = 1700000000000L;
        return bean;
    }

    private static EmojiBean emoji(String key) {
        EmojiBean bean = new EmojiBean();
        bean.key = key;
        return bean;
    }

    /**
     * Throws NullPointerException if the row has no view with this id, and ClassCastException if
     * that view is not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void gameCardRowsShowNamesAndReusedRowKeepsHolder() {
        GameCardAdapter adapter = new GameCardAdapter(activity, Arrays.asList(card("Gold"), card("Silver")));
        int typeId = com.garnorio.pay.sdk.user.R.id.lion_layout_game_card_type;

        // A null convertView makes the adapter build a new row; its tag is saved so the reuse
        // check below can compare against it.
        View row = adapter.getView(0, null, parent);
        Object holder = row.getTag();
        assertEquals("Gold", text(row, typeId));

        // Handing the row back as convertView must return that same View with the same tag, so the
        // adapter rebinds the row for position 1 instead of inflating a new one.
        assertSame(row, adapter.getView(1, row, parent));
        assertSame(holder, row.getTag());
        assertEquals("Silver", text(row, typeId));
    }

    @Test
    public void helpRowShowsItemsAndTapsOpenAndClose() {
        HelpCategoryBean category = new HelpCategoryBean();
        category.title = "Account";
        // The first content has an empty line followed by a line of only spaces; the second item
        // has a null title.
        category.items = Arrays.asList(item("Login", "a\n\n  \nb"), item(null, "c"));
        HelpAdapter adapter = new HelpAdapter(activity, Arrays.asList(category));

        View row = adapter.getView(0, null, parent);
        TextView content = row.findViewById(com.garnorio.pay.sdk.help.R.id.lion_layout_content_help);
        View line = row.findViewById(com.garnorio.pay.sdk.help.R.id.lion_layout_line_help);
        ImageView arrow = row.findViewById(com.garnorio.pay.sdk.help.R.id.lion_layout_arrow_help);

        assertEquals("Account", text(row, com.garnorio.pay.sdk.help.R.id.lion_layout_title_help));
        // Each title and each content is wrapped in a newline on both sides; the spaces-only line
        // is dropped, so "a\n\n  \nb" becomes "a\n\nb", and the null title adds no block at all.
        assertEquals("\nLogin\n" + "\na\n\nb\n" + "\nc\n", content.getText().toString());
        Spanned spanned = (Spanned) content.getText();
        AbsoluteSizeSpan[] spans = spanned.getSpans(0, spanned.length(), AbsoluteSizeSpan.class);
        // Only one size span exists in the whole text, so content blocks and the untitled item get
        // none.
        assertEquals(1, spans.length);
        assertEquals(14, spans[0].getSize());
        assertTrue(spans[0].getDip());
        // Offsets 1 to 6 (end exclusive) cover "Login": offset 0 is the leading newline and
        // "Login" is five characters long.
        assertEquals(1, spanned.getSpanStart(spans[0]));
        assertEquals(6, spanned.getSpanEnd(spans[0]));

        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.GONE, line.getVisibility());
        assertFalse(arrow.isSelected());

        // The click goes to the row itself, so the row's own click listener must toggle the
        // content, the divider line and the arrow's selected state together.
        row.performClick();
        assertEquals(View.VISIBLE, content.getVisibility());
        assertEquals(View.VISIBLE, line.getVisibility());
        assertTrue(arrow.isSelected());

        row.performClick();
        assertEquals(View.GONE, content.getVisibility());
        assertEquals(View.GONE, line.getVisibility());
        assertFalse(arrow.isSelected());
    }

    @Test
    public void systemMsgRowShowsTitleContentAndTime() {
        // Twenty characters, used to test the title limit on both sides.
        String twenty = "abcdefghijklmnopqrst";
        SystemMsgAdapter adapter = new SystemMsgAdapter(activity,
                Arrays.asList(msg(twenty + "u"), msg(twenty)));
        int titleId = com.garnorio.pay.sdk.msg.R.id.lion_fragment_system_msg_item_title;

        View row = adapter.getView(0, null, parent);
        // The 21-character title is shortened to its first 19 characters plus "..." inside the
        // fixed reply wording, while the 20-character title at position 1 stays whole.
        assertEquals("关于\"abcdefghijklmnopqrs...\"的回复", text(row, titleId));
        assertEquals("body", text(row, com.garnorio.pay.sdk.msg.R.id.lion_fragment_system_msg_item_desc));
        // The expected text uses the JVM's default locale and time zone, so the row must format
        // the time the same way.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(1700000000000L));
        assertEquals(time, text(row, com.garnorio.pay.sdk.msg.R.id.lion_fragment_system_msg_item_time));

        row = adapter.getView(1, null, parent);
        assertEquals("关于\"" + twenty + "\"的回复", text(row, titleId));
    }

    @Test
    public void emojiCellShowsImageOfItsKey() {
        // "no_such_key" has no matching emoji drawable.
        EmojiAdapter adapter = new EmojiAdapter(activity, Arrays.asList(emoji("aini"), emoji("no_such_key")));

        ImageView cell = (ImageView) adapter.getView(0, null, parent);
        // getCreatedFromResId returns the resource id that Robolectric recorded when the drawable
        // was loaded; the key "aini" must resolve to lion_emoji_aini.
        assertEquals(com.garnorio.pay.sdk.community.R.drawable.lion_emoji_aini,
                shadowOf(cell.getDrawable()).getCreatedFromResId());

        // When the cell is reused for an unknown key, its drawable must become null instead of
        // keeping the previous image.
        adapter.getView(1, cell, parent);
        assertNull(cell.getDrawable());
    }

    @Test
    public void clearEmptiesListAndListView() {
        GameCardAdapter adapter = new GameCardAdapter(activity,
                new ArrayList<>(Arrays.asList(card("Gold"), card("Silver"))));
        parent.setAdapter(adapter);
        activity.setContentView(parent);
        // A ListView only creates child rows during layout; the 480 by 800 bounds give room for
        // both rows.
        layout(parent);
        assertEquals(2, parent.getChildCount());

        adapter.clear();
        layout(parent);
        assertEquals(0, adapter.getCount());
        // The ListView's own count and child count can only reach zero if it has learned of the
        // change by the next layout.
        assertEquals(0, parent.getCount());
        assertEquals(0, parent.getChildCount());
    }

    /**
     * Measures with EXACTLY specs and then lays out to the same bounds, so the ListView builds its
     * rows without a real window frame.
     */
    private static void layout(ViewGroup view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 480, 800);
    }
}
