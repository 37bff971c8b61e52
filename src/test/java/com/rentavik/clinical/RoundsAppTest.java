/*
 * Robolectric tests that run the app's screens on a 2000 dp tall screen, so every row is laid out
 * and findViewHolderForAdapterPosition finds it, against a RoundsServer on the port of
 * api_base_url serving rounds.json, so ApiClient's real HTTP calls reach it. Most tests open the
 * launcher, click through to the first user's rounds and check rows, clicks and what the server
 * stored; helpers idle the main looper because API results arrive there by post. Server and Glide
 * are reset after every test. The last tests check BadgeRegistry and ContentUris directly.
 */
package com.rentavik.clinical;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.rentavik.clinical.badge.BadgeRegistry;
import com.rentavik.clinical.database.ContentUris;
import com.rentavik.clinical.model.rounds.RoundsItem;
import com.rentavik.clinical.prefs.PreferencesManager;
import com.rentavik.clinical.ui.RoundsActivity;
import com.rentavik.clinical.ui.UserRoundsActivity;
import com.rentavik.clinical.ui.profile.holder.RoundsCardViewHolder;
import com.rentavik.radiology.R;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import stubs.RoundsServer;

/**
 * The jobs, from the launcher activity against the stand-in server and the data file rounds.json.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class RoundsAppTest {

    private Context context;
    private RoundsServer server;

    @Before
    public void startServer() throws Exception {
        context = RuntimeEnvironment.getApplication();
        // The port is taken from the app's base address, so ApiClient calls land on this server
        // without any change to the app.
        server = new RoundsServer(Path.of("src/test/resources/rounds.json"), Uri.parse(baseUrl()).getPort());
    }

    @After
    public void stopServer() {
        server.stop();
        // Glide is a process-wide singleton; tearing it down keeps one test's requests and cache
        // out of the next.
        Glide.tearDown();
    }

    private String baseUrl() {
        return context.getString(R.string.api_base_url);
    }

    /** Idles the main looper until the condition holds, for two seconds at the most. */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 200 && !condition.call(); i++) {
            // ApiClient posts results to the main looper, which Robolectric runs only when idled,
            // so each pass delivers what has arrived; 200 passes of 10 ms bound the wait.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Checked once more, so a condition still false after the last pass fails the test.
        assertTrue(condition.call());
    }

    private static RecyclerView open(Class<? extends Activity> type, Intent intent, int rows) throws Exception {
        // setup runs create, start and resume, so onCreate has already sent the fetch.
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        // show sets the RecyclerView as the only content view, so it is child 0.
        RecyclerView list = (RecyclerView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        // A holder at the last expected position means the fetch answered and every row is bound;
        // rows 3 waits on position 2.
        waitFor(() -> list.findViewHolderForAdapterPosition(rows - 1) != null);
        return list;
    }

    /** The launcher's list, then a click on Ann's card opens her rounds. */
    private RecyclerView annsRounds() throws Exception {
        // Ann is the first of the three cards.
        open(RoundsActivity.class, null, 3).findViewHolderForAdapterPosition(0).itemView.performClick();
        // Robolectric records the started intent instead of launching it, so the next activity is
        // built from that intent.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // Ann has four rounds.
        return open(UserRoundsActivity.class, next, 4);
    }

    private static <T extends View> T view(RecyclerView list, int row, int id) {
        // The row's holder must be laid out, or this throws.
        return list.findViewHolderForAdapterPosition(row).itemView.findViewById(id);
    }

    private static String text(RecyclerView list, int row, int id) {
        return ((TextView) view(list, row, id)).getText().toString();
    }

    /** Binds the row again from its item, then gives the text of the view. */
    private static String rebound(RecyclerView list, int row, int id) {
        // Binding again reads the item, not what the click wrote on the view, so the text matches
        // only once the item itself has changed.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(row), row);
        return text(list, row, id);
    }

    private RoundsItem serverRound(int index) throws Exception {
        // Asks the server directly, not through the app, to see what it stored for Ann's rounds.
        try (InputStreamReader in = new InputStreamReader(new URL(baseUrl() + "users/u1/rounds").openStream())) {
            return new Gson().fromJson(in, RoundsItem[].class)[index];
        }
    }

    @Test
    public void userCardsShowEachUserAndOpenTheirRounds() throws Exception {
        RecyclerView list = open(RoundsActivity.class, null, 3);
        RoundsCardViewHolder ann = (RoundsCardViewHolder) list.findViewHolderForAdapterPosition(0);
        assertEquals("Ann Lee", ann.nameText.getText().toString());
        assertEquals("Top contributor", ann.contributionText.getText().toString());
        // The stats text changes number: one thank and two followers here, three thanks and one
        // follower for Bo.
        assertEquals("1 thank, 2 followers", ann.statsText.getText().toString());
        assertEquals("Reads chest films", ann.taglineText.getText().toString());
        assertEquals("Ann's photo", ann.avatarImage.getContentDescription());
        assertNotNull(ann.avatarImage.getDrawable());

        RoundsCardViewHolder bo = (RoundsCardViewHolder) list.findViewHolderForAdapterPosition(1);
        // Bo has only a first name, so there is no trailing space; his card has no contribution or
        // tagline, so those views are gone.
        assertEquals("Bo", bo.nameText.getText().toString());
        assertEquals("3 thanks, 1 follower", bo.statsText.getText().toString());
        assertEquals(View.GONE, bo.contributionText.getVisibility());
        assertEquals(View.GONE, bo.taglineText.getVisibility());

        RoundsCardViewHolder blank = (RoundsCardViewHolder) list.findViewHolderForAdapterPosition(2);
        assertEquals("", blank.nameText.getText().toString());
        // Row 2 gets no click listener, so it opens nothing.
        assertFalse(blank.itemView.hasOnClickListeners());

        ann.itemView.performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(UserRoundsActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("u1", next.getStringExtra(UserRoundsActivity.EXTRA_USER_ID));

        // The null entry bound to Ann's holder leaves a blank row.
        list.getAdapter().onBindViewHolder(ann, 2);
        // Every view of the reused holder is cleared, image and content description included, so
        // nothing of Ann's stays on the row.
        assertEquals("", ann.nameText.getText().toString() + ann.statsText.getText());
        assertEquals(View.GONE, ann.contributionText.getVisibility());
        assertEquals(View.GONE, ann.taglineText.getVisibility());
        assertNull(ann.avatarImage.getDrawable());
        assertNull(ann.avatarImage.getContentDescription());
    }

    @Test
    public void thankShowsAtOnceReachesTheServerAndIsRestoredWhenRefused() throws Exception {
        RecyclerView list = annsRounds();
        TextView thank = view(list, 0, R.id.layout_card_action_thank_text);
        thank.performClick();
        // The view changes on the click, before the server answers.
        assertEquals("Thanked (6)", thank.getText().toString());
        assertTrue(thank.isSelected());
        // Once the item itself reads Thanked (6), the server's count is checked too.
        waitFor(() -> rebound(list, 0, R.id.layout_card_action_thank_text).equals("Thanked (6)"));
        assertTrue(thank.isSelected());
        assertEquals(6, serverRound(0).thankCount);

        // With the server gone, the next thank fails with a refused connection.
        server.stop();
        TextView second = view(list, 1, R.id.layout_card_action_thank_text);
        second.performClick();
        assertEquals("Thanked (2)", second.getText().toString());
        // The failed call puts the row back to its earlier text, 1 thank, and unselects it; the
        // toast shows the exception's message.
        waitFor(() -> second.getText().toString().equals("1 thank"));
        assertFalse(second.isSelected());
        assertEquals("Connection refused", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void saveTogglesAtOnceAndIsStored() throws Exception {
        RecyclerView list = annsRounds();
        TextView save = view(list, 0, R.id.layout_card_action_save_text);
        assertEquals("Save", save.getText().toString());
        assertEquals("Saved", text(list, 1, R.id.layout_card_action_save_text));
        save.performClick();
        assertEquals("Saved", save.getText().toString());
        assertTrue(save.isSelected());
        // This wait matters: SaveRequest asks for the opposite of isBookmarked, so the item must
        // hold true before the second click for it to send false.
        waitFor(() -> rebound(list, 0, R.id.layout_card_action_save_text).equals("Saved"));
        assertTrue(serverRound(0).isBookmarked);

        save.performClick();
        assertEquals("Save", save.getText().toString());
        // The server is polled until the unsave lands.
        waitFor(() -> !serverRound(0).isBookmarked);
    }

    @Test
    public void saveWithoutConnectionOrServerIsRestoredAndToasted() throws Exception {
        RecyclerView list = annsRounds();
        TextView save = view(list, 0, R.id.layout_card_action_save_text);
        server.stop();
        save.performClick();
        // The change shows at once, then the refused call undoes it.
        assertEquals("Saved", save.getText().toString());
        waitFor(() -> save.getText().toString().equals("Save"));
        assertFalse(save.isSelected());
        assertEquals("Connection refused", ShadowToast.getTextOfLatestToast());

        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the click changes nothing and only toasts, so the check comes
        // before any change or request.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        save.performClick();
        assertEquals("Save", save.getText().toString());
        assertEquals("Please check your Internet connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void discussShowsTheFirstVerifiedAnswerOrHidesTheComments() throws Exception {
        RecyclerView list = annsRounds();
        View comments = view(list, 0, R.id.layout_card_action_comment_layout);
        // Comments start hidden, as RoundsItemAdapter binds with hasComment false.
        assertEquals(View.GONE, comments.getVisibility());
        view(list, 0, R.id.layout_card_action_discuss_text).performClick();
        assertEquals(View.VISIBLE, comments.getVisibility());
        // The title joins the author's name and speciality and ends with a space.
        assertEquals("Verified Answer by Ann Lee Radiology ", text(list, 0, R.id.layout_comment_verified_title));
        assertEquals("A hairline fracture", text(list, 0, R.id.layout_comment_verified_description));

        view(list, 1, R.id.layout_card_action_discuss_text).performClick();
        // Discuss on the second round leaves its comments hidden.
        assertEquals(View.GONE, view(list, 1, R.id.layout_card_action_comment_layout).getVisibility());
    }

    @Test
    public void publishedStatusShowsRejectedOrReviewAndHidesOtherwise() throws Exception {
        RecyclerView list = annsRounds();
        TextView rejected = view(list, 0, R.id.layout_rounds_base_published_status);
        assertEquals(View.VISIBLE, rejected.getVisibility());
        assertEquals("Rejected", rejected.getText().toString());
        // The background is read as a ColorDrawable, so the status view must use a plain colour
        // drawable.
        assertEquals(ContextCompat.getColor(context, R.color.red_primary_color), ((ColorDrawable) rejected.getBackground()).getColor());

        TextView review = view(list, 1, R.id.layout_rounds_base_published_status);
        assertEquals("Under review", review.getText().toString());
        assertEquals(ContextCompat.getColor(context, R.color.rounds_highlight), ((ColorDrawable) review.getBackground()).getColor());
        // The third round shows no status.
        assertEquals(View.GONE, view(list, 2, R.id.layout_rounds_base_published_status).getVisibility());
    }

    @Test
    public void tooltipShowsOnTheFirstItemOfItsKindWithComments() throws Exception {
        RecyclerView list = annsRounds();
        waitFor(() -> view(list, 0, R.id.verified_comment_intro_root_view).getVisibility() == View.VISIBLE);
        assertEquals("Verified answers", text(list, 0, R.id.verified_comment_title_intro_text));
        Spanned message = (Spanned) ((TextView) view(list, 0, R.id.verified_comment_intro_text)).getText();
        // An ImageSpan must sit over the four characters where the message string has $img.
        int icon = context.getString(R.string.text_rounds_tooltip_verified_msg).indexOf("$img");
        assertEquals(1, message.getSpans(icon, icon + 4, ImageSpan.class).length);

        assertEquals(View.GONE, view(list, 1, R.id.verified_comment_intro_root_view).getVisibility());
        assertEquals(View.GONE, view(list, 2, R.id.verified_comment_intro_root_view).getVisibility());
        // Rows 1 and 2 show none; row 3 shows the other kind, Not yet verified, since each kind
        // shows on its first row only.
        assertEquals(View.VISIBLE, view(list, 3, R.id.verified_comment_intro_root_view).getVisibility());
        assertEquals("Not yet verified", text(list, 3, R.id.verified_comment_title_intro_text));
    }

    @Test
    public void closedTooltipNeverShowsAgain() throws Exception {
        RecyclerView list = annsRounds();
        View tooltip = view(list, 0, R.id.verified_comment_intro_root_view);
        waitFor(() -> tooltip.getVisibility() == View.VISIBLE);
        tooltip.findViewById(R.id.verified_comment_intro_close).performClick();
        assertEquals(View.GONE, tooltip.getVisibility());
        // Closing stores bit 1 in tooltip_flags, the int that hasFlag reads.
        assertEquals(1, PreferencesManager.getInstance(context).getInt("tooltip_flags", 0));

        RecyclerView again = annsRounds();
        // Row 3 is awaited first, so the check on row 0 runs after the rows are bound; the other
        // kind's tooltip still shows.
        waitFor(() -> view(again, 3, R.id.verified_comment_intro_root_view).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view(again, 0, R.id.verified_comment_intro_root_view).getVisibility());
    }

    @Test
    public void badgesAreKnownByIdOnly() {
        assertEquals("Top contributing editor", BadgeRegistry.getBadge(1).title);
        assertEquals(R.drawable.ic_badge_top_editor_profile, BadgeRegistry.getBadge(1).profileIconRes);
        assertEquals("Top expert", BadgeRegistry.getBadge(2).title);
        // An id without a badge gives null.
        assertNull(BadgeRegistry.getBadge(3));
    }

    @Test
    public void intArraysParseAndABadStringStaysNull() {
        assertArrayEquals(new int[]{3, 5}, BadgeRegistry.parseIntArray("[3,5]"));
        // Any element that is not a number makes the whole result null.
        assertNull(BadgeRegistry.parseIntArray("[1,\"a\"]"));
        assertNull(BadgeRegistry.parseIntArray("[1,\"a\"]"));
    }

    @Test
    public void contentUriPairsDifferOnlyInNotify() throws Exception {
        int pairs = 0;
        for (Class<?> uris : ContentUris.class.getDeclaredClasses()) {
            for (Field field : uris.getDeclaredFields()) {
                // Every nested class of ContentUris with a notifyUri field is checked; both fields
                // are read as statics, and noNotifyUri through getField, which finds public fields
                // only.
                if (field.getName().equals("notifyUri")) {
                    Uri notify = (Uri) field.get(null);
                    Uri noNotify = (Uri) uris.getField("noNotifyUri").get(null);
                    assertEquals("true", notify.getQueryParameter("notify"));
                    // The two URIs must be equal once notify=true becomes notify=false.
                    assertEquals(noNotify.toString(), notify.toString().replace("notify=true", "notify=false"));
                    pairs++;
                }
            }
        }
        // Seventeen such classes exist; adding or removing one changes this count.
        assertEquals(17, pairs);
        // appendCustomQuery adds customquery=true and keeps the notify parameter.
        Uri custom = ContentUris.appendCustomQuery(ContentUris.FolderUris.notifyUri.buildUpon()).build();
        assertEquals("true", custom.getQueryParameter("customquery"));
        assertEquals("true", custom.getQueryParameter("notify"));
    }

    @Test
    public void tableUrisAreBuiltFromTheTableName() {
        ContentUris.RoundsUris rounds = new ContentUris.RoundsUris();
        assertEquals(ContentUris.RoundsUris.notifyUri, rounds.getNotifyUri());
        assertEquals(ContentUris.RoundsUris.noNotifyUri, rounds.getNoNotifyUri());
        // The instance getters hand back the static URIs, and the custom-query URI is the notify
        // URI with appendCustomQuery applied.
        assertEquals(ContentUris.appendCustomQuery(rounds.getNotifyUri().buildUpon()).build(), rounds.getCustomQueryUri());
    }
}
