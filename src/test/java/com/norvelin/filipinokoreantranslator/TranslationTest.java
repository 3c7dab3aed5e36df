/*
 * Drives the Translation activity through Robolectric by typing into its two fields, clicking its
 * buttons, and then comparing the open list's rows with the table contents. The helpers form one
 * flow: save fills both fields and clicks a save button, and open clicks a list button and runs
 * the main looper so the fragment transaction finishes. shown reads what the list displays and
 * stored reads what the database holds. The static flContainer is read directly because each
 * onCreate assigns it.
 */
package com.norvelin.filipinokoreantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Typeface;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvelin.filipinokoreantranslator.Activities.Translation;
import com.norvelin.filipinokoreantranslator.BaseClasses.BaseClass;
import com.norvelin.filipinokoreantranslator.DataBase.HelperCountryTable;
import com.norvelin.filipinokoreantranslator.Model.ModelSearches;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Drives the app as a user would: the main screen, its two list screens and their deletes.
 */
@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    private ActivityController<Translation> controller;
    private Translation activity;

    /**
     * setup() runs onCreate through onResume, so the activity is already registered on the event
     * bus when a test starts.
     */
    @Before
    public void start() {
        controller = Robolectric.buildActivity(Translation.class).setup();
        activity = controller.get();
    }

    @Test
    public void appStartsWithItsContainerHidden() {
        assertTrue(activity.getApplication() instanceof BaseClass);
        // flContainer is static, but each onCreate reassigns it, so here it belongs to this test's
        // activity.
        assertEquals(View.GONE, Translation.flContainer.getVisibility());
    }

    @Test
    public void fontsLoadThroughUtil() {
        // Each plain widget gets no typeface call, so it carries the default a view of that class
        // would keep if Util set nothing; its order must match ids.
        TextView[] plain = {new EditText(activity), new Button(activity), new Button(activity)};
        int[] ids = {R.id.etKeyword, R.id.btnSave, R.id.btnSearchHistory};
        for (int i = 0; i < ids.length; i++) {
            Typeface typeface = ((TextView) activity.findViewById(ids[i])).getTypeface();
            assertNotEquals(plain[i].getTypeface(), typeface);
        }
    }

    @Test
    public void searchHistoryOpensAndCloses() {
        opensAndCloses(R.id.btnSearchHistory, R.id.btnSave, R.string.search_history);
    }

    @Test
    public void favouritesOpenAndClose() {
        opensAndCloses(R.id.btnFavourites, R.id.btnAddFavourite, R.string.favourite);
    }

    private void opensAndCloses(int openButton, int saveButton, int title) {
        open(openButton);
        assertEquals(activity.getString(title), text(R.id.tvTitle));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blank).getVisibility());
        activity.findViewById(R.id.ibBack).performClick();
        // The container is hidden only when the exit animation ends, so the looper must run before
        // the check.
        idle();
        assertEquals(View.GONE, Translation.flContainer.getVisibility());

        save(saveButton, "salamat", "gomawo");
        open(openButton);
        assertEquals(View.GONE, activity.findViewById(R.id.blank).getVisibility());
        assertEquals(Collections.singletonList("salamat"), shown());
        // The system back key pops the back stack entry that showScreen added, with the same
        // result as ibBack.
        activity.onBackPressed();
        idle();
        assertEquals(View.GONE, Translation.flContainer.getVisibility());
    }

    @Test
    public void savedSearchesShowNewestFirstAndOnce() {
        save(R.id.btnSave, "isa", "hana");
        save(R.id.btnSave, "dalawa", "dul");
        // The repeated keyword fails the getCount check and the empty one fails the isEmpty check,
        // so two rows remain, newest first.
        save(R.id.btnSave, "isa", "hana");
        save(R.id.btnSave, "", "set");
        open(R.id.btnSearchHistory);
        assertEquals(Arrays.asList("dalawa", "isa"), shown());
    }

    @Test
    public void favouritesKeepEachResultOnce() {
        save(R.id.btnAddFavourite, "isa", "hana");
        // The activity stores every non-empty keyword as a favourite, so dropping "uno", which
        // repeats the result "hana", happens beyond the click listener; this list stays oldest
        // first.
        save(R.id.btnAddFavourite, "uno", "hana");
        save(R.id.btnAddFavourite, "dalawa", "dul");
        save(R.id.btnAddFavourite, "", "set");
        open(R.id.btnFavourites);
        assertEquals(Arrays.asList("isa", "dalawa"), shown());
    }

    @Test
    public void tappingAnEntryFillsTheMainScreen() {
        // typedPair stores the apostrophes as "+-+", so matching fields after the tap show that
        // the screens turn them back.
        save(R.id.btnSave, "ika'w", "neo'ya");
        save(R.id.btnAddFavourite, "ako", "na'ya");
        // Each pair holds the list button and the row view whose click hands the entry back: url
        // on a history row, ibImage on a favourites row.
        int[][] taps = {{R.id.btnSearchHistory, R.id.url}, {R.id.btnFavourites, R.id.ibImage}};
        String[][] filled = {{"ika'w", "neo'ya"}, {"ako", "na'ya"}};
        for (int i = 0; i < taps.length; i++) {
            open(taps[i][0]);
            row(0).findViewById(taps[i][1]).performClick();
            idle();
            assertEquals(View.GONE, Translation.flContainer.getVisibility());
            assertEquals(filled[i][0], text(R.id.etKeyword));
            assertEquals(filled[i][1], text(R.id.etResult));
        }

        // a screen that the system rebuilds, as on rotation, hands its own list back
        for (int[] tap : taps) {
            open(tap[0]);
            // recreate destroys the old activity, so the field must point at the new one, whose
            // onCreate finds the back stack entry and shows the container again.
            activity = controller.recreate().get();
            idle();
            row(0).findViewById(tap[1]).performClick();
            idle();
            assertEquals(View.GONE, Translation.flContainer.getVisibility());
        }
        assertEquals("ako", text(R.id.etKeyword));
    }

    @Test
    public void deletesOnSearchHistory() {
        deletes(R.id.btnSearchHistory, R.id.btnSave, true);
    }

    @Test
    public void deletesOnFavourites() {
        deletes(R.id.btnFavourites, R.id.btnAddFavourite, false);
    }

    private void deletes(int openButton, int saveButton, boolean history) {
        for (String word : new String[]{"isa", "dalawa", "tatlo"}) {
            // Every result differs, so the favourites keep all three rows.
            save(saveButton, word, word + "-ko");
        }
        open(openButton);
        row(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRemoveFavNo).performClick();
        assertEquals(3, stored(history).size());

        String first = shown().get(0);
        row(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRemoveFavYes).performClick();
        idle();
        assertFalse(shown().contains(first));
        // Both sides are sorted because the screen's order need not match the table's.
        assertEquals(sorted(shown()), stored(history));

        first = shown().get(0);
        // The delete icon removes the row without any dialog answer and names the keyword in a
        // toast.
        row(0).findViewById(R.id.ivDeleteFav).performClick();
        idle();
        assertEquals(first + " removed", ShadowToast.getTextOfLatestToast());
        assertEquals(1, shown().size());
        assertEquals(shown(), stored(history));

        String last = shown().get(0);
        row(0).findViewById(R.id.favoriteTitle).performClick();
        idle();
        assertEquals(last, text(R.id.etKeyword));

        open(openButton);
        row(0).findViewById(R.id.ivDeleteFav).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blank).getVisibility());
        assertTrue(stored(history).isEmpty());
        activity.onBackPressed();
        idle();

        // A fresh single entry checks that the dialog path also brings the placeholder back once
        // the list is empty.
        save(saveButton, "apat", "net");
        open(openButton);
        row(0).performLongClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnRemoveFavYes).performClick();
        idle();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.blank).getVisibility());
        assertTrue(stored(history).isEmpty());
    }

    /**
     * No idle is needed, because the activity writes the table inside the click listener.
     */
    private void save(int button, String keyword, String result) {
        ((TextView) activity.findViewById(R.id.etKeyword)).setText(keyword);
        ((TextView) activity.findViewById(R.id.etResult)).setText(result);
        activity.findViewById(button).performClick();
    }

    private void open(int button) {
        activity.findViewById(button).performClick();
        // commit only schedules the transaction, so the looper must run before the container and
        // list are checked.
        idle();
        assertEquals(View.VISIBLE, Translation.flContainer.getVisibility());
    }

    private static void idle() {
        // Advances the main looper's clock by one second and runs every task due by then,
        // including pending fragment transactions and animation ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private View row(int position) {
        // getChildAt indexes laid-out child views, so 0 is the top row on screen.
        return ((ListView) activity.findViewById(R.id.listFavorite)).getChildAt(position);
    }

    /** The keywords that the list's rows show, top first. */
    private List<String> shown() {
        ListView list = activity.findViewById(R.id.listFavorite);
        List<String> keywords = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Both list screens use the same listFavorite and favoriteTitle ids, so one reader
            // serves both.
            keywords.add(((TextView) list.getChildAt(i).findViewById(R.id.favoriteTitle)).getText().toString());
        }
        return keywords;
    }

    private List<String> stored(boolean history) {
        // Opens the table through a helper of its own, on the activity's context.
        HelperCountryTable db = new HelperCountryTable(activity);
        List<String> keywords = new ArrayList<>();
        for (ModelSearches entry : history ? db.getAllSearches() : db.getAllFav()) {
            keywords.add(entry.getKeyWord());
        }
        // Sorted so the comparison ignores the order the screens display.
        return sorted(keywords);
    }

    private static List<String> sorted(List<String> keywords) {
        // Copies first so the caller's list keeps its display order.
        List<String> copy = new ArrayList<>(keywords);
        Collections.sort(copy);
        return copy;
    }
}
