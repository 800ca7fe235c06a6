/*
 * Exercises the community adapters under Robolectric by building rows with getView against a bare
 * activity. It checks texts, visibility and spans, plus the dialogs and toasts that taps produce.
 * Beans come from small factories with predictable values: a comment on floor n has id cn and text
 * "text n", a user has id u- plus name, every floor reply belongs to c1, and every time is TIME.
 * The recorder logs each reply tap as id/userId/name into replies, which starts empty in each test
 * because JUnit builds a new instance per test.
 */
package com.garnorio.ccpay.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.garnorio.ccpay.bean.CommentBean;
import com.garnorio.ccpay.bean.FloorReplyBean;
import com.garnorio.ccpay.bean.PlateBean;
import com.garnorio.ccpay.bean.SubjectBean;
import com.garnorio.ccpay.bean.SubjectImageBean;
import com.garnorio.ccpay.bean.UserBean;
import com.garnorio.ccpay.utils.span.OnReplyClickListener;
import com.garnorio.ccpay.utils.span.ReplyUserNameSpan;
import com.garnorio.pay.sdk.community.R;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CommunityAdaptersTest {

    /**
     * A fixed instant; every bean's time uses it.
     */
    private static final long TIME = 1700000000000L;
    private static final int FLOOR_TEXT = R.id.lion_activity_community_subject_floor_item_2_content;
    private static final int REPLY_BOX = R.id.lion_layout_comment_item_content_replay_layout;
    /**
     * Same pattern and default time zone as FormatUtils.formatTime, so the expected text matches
     * wherever the test runs.
     */
    private static final String TIME_TEXT = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(TIME));

    private Activity activity;
    private FrameLayout parent;
    private final List<String> replies = new ArrayList<>();
    /**
     * For example, a tap on tom's name in a floor reply records c1/u-tom/tom.
     */
    private final OnReplyClickListener recorder = (id, userId, name) -> replies.add(id + "/" + userId + "/" + name);

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Serves only as the parent argument to getView; rows are never attached to it.
        parent = new FrameLayout(activity);
    }

    /**
     * A sort listener adds a header to the first row. Its label starts at sort by number, and each
     * click flips the label and reports the new sort.
     */
    @Test
    public void sortHeaderFlipsOrderAndShowsItsComment() {
        List<String> sorts = new ArrayList<>();
        CommentAdapter adapter = new CommentAdapter(activity, list(comment(1, "bob")), sorts::add);
        View row = adapter.getView(0, null, parent);
        TextView order = row.findViewById(R.id.lion_activity_community_subject_detail_header_order);
        String byNum = str(R.string.lion_text_community_comment_sort_by_num);
        assertEquals("bob", text(row, R.id.lion_layout_comment_item_name));
        assertEquals(byNum, order.getText().toString());

        order.performClick();
        assertEquals(str(R.string.lion_text_community_comment_sort_by_time), order.getText().toString());
        order.performClick();
        assertEquals(byNum, order.getText().toString());
        // Two clicks give exactly two reports, in order.
        assertEquals(Arrays.asList("floor_desc", ""), sorts);
    }

    @Test
    public void headerTypeOnlyWithSortListener() {
        // With a listener the adapter has two view types: the first row is type 1 and the others
        // type 0.
        CommentAdapter sorted = new CommentAdapter(activity, list(comment(1, "bob"), comment(2, "amy")), s -> { });
        assertEquals(2, sorted.getViewTypeCount());
        assertEquals(1, sorted.getItemViewType(0));
        assertEquals(0, sorted.getItemViewType(1));

        CommentAdapter plain = new CommentAdapter(activity, list(comment(1, "bob")), null);
        assertEquals(1, plain.getViewTypeCount());
        assertEquals(0, plain.getItemViewType(0));
        // Without a listener there is one type and no header view at all.
        assertNull(plain.getView(0, null, parent).findViewById(R.id.lion_activity_community_subject_detail_header_order));

        sorted.clear();
        // After clear empties the data, the adapter reports a single view type again.
        assertEquals(1, sorted.getViewTypeCount());
        assertEquals(0, sorted.getItemViewType(0));
    }

    @Test
    public void commentRowShowsCommentAndFloorReplies() {
        CommentBean withReplies = comment(3, "bob");
        withReplies.floorReplies.add(floor("amy", null, "hi"));
        withReplies.floorReplies.add(floor("tom", "amy", "yo"));
        CommentAdapter adapter = new CommentAdapter(activity, list(withReplies, comment(4, "amy")), null);

        View row = adapter.getView(0, null, parent);
        assertEquals("bob", text(row, R.id.lion_layout_comment_item_name));
        assertEquals("3楼", text(row, R.id.lion_layout_comment_item_floor));
        assertEquals("text 3", text(row, R.id.lion_layout_comment_item_content));
        ViewGroup box = row.findViewById(REPLY_BOX);
        assertEquals(View.VISIBLE, box.getVisibility());
        // Each floor reply becomes one child of the reply box.
        assertEquals(2, box.getChildCount());

        View empty = adapter.getView(1, null, parent);
        // A comment with no replies hides the box.
        assertEquals(View.GONE, vis(empty, REPLY_BOX));
    }

    @Test
    public void commentMenuTargetsTappedUserAndOffersDeleteOnlyForAuthor() {
        CommentBean deleted = comment(2, "eve");
        deleted.isDeleted = true;
        CommentBean bean = comment(3, "bob");
        bean.floorReplies.add(floor("amy", null, "hi"));
        CommentAdapter adapter = new CommentAdapter(activity, list(deleted, bean), null);

        // A tap on a deleted comment gives a toast and no menu. With no earlier dialog in this
        // test, a null latest dialog proves none opened.
        tapBody(adapter.getView(0, null, parent));
        assertEquals(str(R.string.lion_toast_community_comment_del), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowAlertDialog.getLatestAlertDialog());

        View row = adapter.getView(1, null, parent);
        tapBody(row);
        // A body tap opens a two-item menu titled with the floor label.
        assertMenu("3楼", 2, null);

        // A name tap on the comment opens the same menu, aimed at bob.
        tapName(row.findViewById(R.id.lion_layout_comment_item_name), "bob", false);
        assertMenu("3楼", 2, "bob");

        ViewGroup box = row.findViewById(REPLY_BOX);
        // A name tap inside a floor reply opens a one-item menu aimed at amy.
        tapName(box.getChildAt(0).findViewById(FLOOR_TEXT), "amy", true);
        assertMenu("3楼", 1, "amy");
    }

    @Test
    public void floorRowJoinsNamesContentAndTime() {
        FloorAdapter adapter = new FloorAdapter(activity, list(floor("amy", null, "hi"), floor("tom", "amy", "yo")), recorder);
        View first = adapter.getView(0, null, parent);
        View last = adapter.getView(1, null, parent);

        Spanned plain = spanned(first, FLOOR_TEXT);
        // A plain reply joins name, a colon and two spaces, the content, three spaces and the
        // time: amy:  hi   plus TIME_TEXT.
        assertEquals("amy:  hi   " + TIME_TEXT, plain.toString());
        // The name span covers the colon and both spaces after it.
        assertEquals(Arrays.asList("amy:  "), spanTexts(plain));

        Spanned answer = spanned(last, FLOOR_TEXT);
        // An answer puts the reply word between the two names, and each name gets its own span:
        // tom, then "amy:  ".
        assertEquals("tom" + str(R.string.lion_text_community_reply_str) + "amy:  yo   " + TIME_TEXT, answer.toString());
        assertEquals(Arrays.asList("tom", "amy:  "), spanTexts(answer));

        assertEquals(View.VISIBLE, vis(first, R.id.lion_activity_community_subject_floor_item_2_line));
        // Only the last row hides its divider line.
        assertEquals(View.GONE, vis(last, R.id.lion_activity_community_subject_floor_item_2_line));
    }

    @Test
    public void floorTapsReplyToTappedUserUntilCleared() {
        FloorAdapter adapter = new FloorAdapter(activity, list(floor("tom", "amy", "yo")), recorder);
        TextView content = adapter.getView(0, null, parent).findViewById(FLOOR_TEXT);

        // A plain row click reports the reply's author, tom.
        content.performClick();
        // A span tap reports amy; the row click that follows adds nothing.
        tapName(content, "amy", true);
        assertEquals(Arrays.asList("c1/u-tom/tom", "c1/u-amy/amy"), replies);

        // After clear empties the shared list, the same row view's clicks report nothing more.
        adapter.clear();
        content.performClick();
        assertEquals(2, replies.size());
    }

    @Test
    public void subjectRowShowsPostAndOpensDetail() {
        SubjectBean essence = subject("s1", 0);
        essence.isEssence = true;
        essence.isPraised = true;
        essence.praiseCount = 7;
        essence.commentCount = 1000;
        SubjectAdapter adapter = new SubjectAdapter(activity, list(essence, subject("s2", 0)));

        View row = adapter.getView(0, null, parent);
        assertEquals("bob", text(row, R.id.lion_layout_customer_info_item_name));
        Spanned title = spanned(row, R.id.lion_layout_subject_item_title);
        // An essence title gains three leading spaces, with an image span starting at 0.
        assertEquals("   title s1", title.toString());
        assertEquals(0, title.getSpanStart(title.getSpans(0, title.length(), ImageSpan.class)[0]));
        // The content is markup, so <b>x</b> shows as x.
        assertEquals("x", text(row, R.id.lion_layout_subject_item_content));
        assertEquals(str(R.string.lion_text_community_post_time, TIME_TEXT), text(row, R.id.lion_layout_subject_item_customer_time));
        assertEquals(View.VISIBLE, vis(row, R.id.lion_layout_subject_item_info_plate_name));
        assertEquals("7", text(row, R.id.lion_layout_subject_item_info_like_num));
        assertTrue(row.findViewById(R.id.lion_layout_subject_item_info_like_num).isSelected());
        // 1000 comments show as 999+, as FormatUtils.formatNumber(1000, 999) would give.
        assertEquals("999+", text(row, R.id.lion_layout_subject_item_info_community_num));

        // These settings apply to rows built afterwards.
        adapter.setShowUpdateTime(true);
        adapter.setHidePlateName(true);
        View other = adapter.getView(1, null, parent);
        assertEquals("title s2", text(other, R.id.lion_layout_subject_item_title));
        // 8 is the length of "title s2", so the whole title holds no image span.
        assertEquals(0, spanned(other, R.id.lion_layout_subject_item_title).getSpans(0, 8, ImageSpan.class).length);
        assertEquals(str(R.string.lion_text_community_update_time, TIME_TEXT), text(other, R.id.lion_layout_subject_item_customer_time));
        // INVISIBLE, not GONE, so the plate's space stays in the row.
        assertEquals(View.INVISIBLE, vis(other, R.id.lion_layout_subject_item_info_plate_name));

        // A tap on the row or on its content opens a detail dialog, with the post title as title
        // and the subject id as message.
        row.performClick();
        assertDetail("title s1", "s1");
        other.findViewById(R.id.lion_layout_subject_item_content).performClick();
        assertDetail("title s2", "s2");
    }

    @Test
    public void subjectRowTypesAndImageSlots() {
        String url1 = "drawable://" + R.drawable.lion_emoji_aini;
        String url2 = "drawable://" + R.drawable.lion_icon_jing;
        SubjectBean images = subject("s2", 1);
        images.images = list(image(url1), image(url2));
        SubjectAdapter adapter = new SubjectAdapter(activity, list(subject("s1", 0), images, subject("s3", 2)));

        View plain = adapter.getView(0, null, parent);
        View imageRow = adapter.getView(1, null, parent);
        View video = adapter.getView(2, null, parent);
        // View type 0 has neither image slots nor video, and type 2 has a video view.
        assertNull(plain.findViewById(R.id.lion_layout_subject_item_imgs));
        assertNull(plain.findViewById(R.id.lion_layout_subject_item_video));
        assertNotNull(video.findViewById(R.id.lion_layout_subject_item_video));

        ViewGroup slots = imageRow.findViewById(R.id.lion_layout_subject_item_imgs);
        assertEquals(View.VISIBLE, slots.getChildAt(0).getVisibility());
        assertEquals(View.VISIBLE, slots.getChildAt(1).getVisibility());
        // Two images fill the first two of three slots, and the unused third is INVISIBLE.
        assertEquals(View.INVISIBLE, slots.getChildAt(2).getVisibility());
        // The loader's recorded key begins with the URI, so only the start is compared.
        assertTrue(loadingUri(slots.getChildAt(0)).startsWith(url1));
        assertTrue(loadingUri(slots.getChildAt(1)).startsWith(url2));
    }

    private static String loadingUri(View slot) {
        // String.valueOf turns a missing key into the text null, so startsWith fails instead of
        // throwing.
        return String.valueOf(ImageLoader.getInstance().getLoadingUriForView((ImageView) slot));
    }

    private static Spanned spanned(View row, int id) {
        // The cast needs text set as a Spanned.
        return (Spanned) ((TextView) row.findViewById(id)).getText();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String str(int id, Object... args) {
        return activity.getString(id, args);
    }

    private static int vis(View row, int id) {
        return row.findViewById(id).getVisibility();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static List<String> spanTexts(Spanned text) {
        // Collects the text under each reply-name span, in the order getSpans returns them.
        List<String> names = new ArrayList<>();
        for (ReplyUserNameSpan span : text.getSpans(0, text.length(), ReplyUserNameSpan.class)) {
            names.add(text.subSequence(text.getSpanStart(span), text.getSpanEnd(span)).toString());
        }
        return names;
    }

    /** Touches the middle of a shown comment row's body, as a user does. */
    private void tapBody(View row) {
        // Showing the row gives it a layout and a real size; idle lets layout finish.
        activity.setContentView(row);
        idle();
        View body = row.findViewById(R.id.lion_layout_comment_item_content);
        int[] at = new int[2];
        body.getLocationInWindow(at);
        float x = at[0] + body.getWidth() / 2f;
        float y = at[1] + body.getHeight() / 2f;
        View window = activity.getWindow().getDecorView();
        // Down and up at the body's centre 10 ms apart, sent through the window, so normal touch
        // handling turns them into a click.
        window.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        window.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, x, y, 0));
        // The view posts its click after ACTION_UP, so idle runs it.
        idle();
    }

    /** A floor row also gets the click Android sends after a span tap. */
    private static void tapName(TextView view, String name, boolean floorRow) {
        Spanned text = (Spanned) view.getText();
        for (ReplyUserNameSpan span : text.getSpans(0, text.length(), ReplyUserNameSpan.class)) {
            // Picks the span whose text starts with the name: in tom's answer to amy, amy matches
            // the second span.
            if (text.toString().startsWith(name, text.getSpanStart(span))) {
                // Calling onClick directly skips hit-testing by position.
                span.onClick(view);
                if (floorRow) {
                    view.performClick();
                }
                return;
            }
        }
        // Fails when no span starts with that name.
        throw new AssertionError("no name span " + name);
    }

    private static void assertMenu(String title, int items, String user) {
        // Runs the posted menu work, then checks the title, the item count and, when given, that
        // the first item names the user.
        idle();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(title, dialog.getTitle().toString());
        assertEquals(items, dialog.getItems().length);
        if (user != null) {
            assertTrue(dialog.getItems()[0].toString().contains(user));
        }
    }

    private static void assertDetail(String title, String id) {
        // The detail dialog carries the post title and uses the subject id as its message.
        idle();
        ShadowAlertDialog dialog = shadowOf(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals(title, dialog.getTitle().toString());
        assertEquals(id, dialog.getMessage().toString());
    }

    @SafeVarargs
    private static <T> List<T> list(T... items) {
        // The copy is mutable so adapter.clear works; the fixed-size list from Arrays.asList would
        // throw UnsupportedOperationException on clear.
        return new ArrayList<>(Arrays.asList(items));
    }

    private static UserBean user(String name) {
        UserBean user = new UserBean();
        user.userId = "u-" + name;
        user.displayName = name;
        return user;
    }

    private static CommentBean comment(int floor, String author) {
        CommentBean bean = new CommentBean();
        bean.commentId = "c" + floor;
        bean.floor = floor;
        bean.content = "text " + floor;
        bean.user = user(author);
        bean.createTime = TIME;
        // An empty mutable list, so tests can add floor replies.
        bean.floorReplies = new ArrayList<>();
        return bean;
    }

    private static FloorReplyBean floor(String name, String toName, String content) {
        FloorReplyBean bean = new FloorReplyBean();
        bean.commentId = "c1";
        bean.userId = "u-" + name;
        bean.userName = name;
        // A null toName makes a plain reply with no answered user.
        bean.replyUserId = toName == null ? null : "u-" + toName;
        bean.replyUserName = toName;
        bean.content = content;
        bean.createTime = TIME;
        return bean;
    }

    private static SubjectImageBean image(String url) {
        SubjectImageBean bean = new SubjectImageBean();
        bean.url = url;
        return bean;
    }

    private static SubjectBean subject(String id, int viewType) {
        SubjectBean bean = new SubjectBean();
        bean.subjectId = id;
        bean.title = "title " + id;
        // Markup here lets tests check that tags are stripped from shown content.
        bean.content = "<b>x</b>";
        bean.user = user("bob");
        bean.plate = new PlateBean();
        // A plate name is set so the plate view's visibility can be tested.
        bean.plate.plateName = "plate";
        bean.createTime = TIME;
        bean.lastTime = TIME;
        bean.viewType = viewType;
        bean.images = new ArrayList<>();
        return bean;
    }
}
