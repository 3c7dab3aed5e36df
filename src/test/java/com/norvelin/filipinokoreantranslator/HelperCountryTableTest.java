/*
 * Exercises HelperCountryTable directly under Robolectric, with no screen involved: one test
 * checks what a schema upgrade keeps, and the other calls table methods the activity never invokes
 * and checks their results on an empty database.
 */
package com.norvelin.filipinokoreantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.norvelin.filipinokoreantranslator.DataBase.HelperCountryTable;
import com.norvelin.filipinokoreantranslator.Model.ModelSearches;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelperCountryTableTest {

    /**
     * JUnit builds a new instance for each test, so each test gets its own helper.
     */
    private final HelperCountryTable db = new HelperCountryTable(RuntimeEnvironment.getApplication());

    /**
     * Unlike the activity's typedPair, this stores the text as given, with no apostrophe
     * replacement.
     */
    private static ModelSearches pair(String keyword, String result) {
        ModelSearches pair = new ModelSearches();
        pair.setKeyWord(keyword);
        pair.setResult(result);
        return pair;
    }

    @Test
    public void upgradeKeepsSearchesAndEmptiesFavourites() {
        db.createSearches(pair("isa", "hana"));
        db.createFav(pair("dalawa", "dul"));
        // onUpgrade is called by hand on the writable database, so the test does not depend on a
        // real version change.
        db.onUpgrade(db.getWritableDatabase(), 3, 4);
        assertEquals("isa", db.getAllSearches().get(0).getKeyWord());
        assertTrue(db.getAllFav().isEmpty());
    }

    @Test
    public void callsNoScreenUsesWorkOnAFreshDatabase() {
        assertEquals(0, db.IfNotificatinExist("title", "link"));
        db.deleteLocation("url");
        assertTrue(db.deleteAllNotifiactionItems());
        assertTrue(db.getAllCitiesbyStates("state").isEmpty());
        db.createSearches(pair("isa", "hana"));
        // The one stored search comes back here although its keyword is not "state".
        assertEquals("hana", db.getAllCitiesbyStates("state").get(0).getResult());
    }
}
