package com.norvelin.filipinokoreantranslator;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.norvelin.filipinokoreantranslator.Activities.Translation;
import com.norvelin.filipinokoreantranslator.BaseClasses.BaseClass;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class TranslationTest {

    @Test
    public void appStarts() {
        Translation activity = Robolectric.buildActivity(Translation.class).setup().get();
        assertTrue(activity.getApplication() instanceof BaseClass);
        assertEquals(View.GONE, Translation.flContainer.getVisibility());
        ((EditText) activity.findViewById(R.id.etKeyword)).setText("salamat");
        ((EditText) activity.findViewById(R.id.etResult)).setText("kamsa'hamnida");
        activity.findViewById(R.id.btnSave).performClick();
        activity.findViewById(R.id.btnSearchHistory).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.VISIBLE, Translation.flContainer.getVisibility());
        ListView list = activity.findViewById(R.id.listFavorite);
        System.out.println("count " + list.getCount() + " children " + list.getChildCount());
        View row = list.getChildAt(0);
        System.out.println(((TextView) row.findViewById(R.id.url)).getText());
        row.findViewById(R.id.favoriteTitle).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, Translation.flContainer.getVisibility());
        System.out.println(((EditText) activity.findViewById(R.id.etResult)).getText());
    }
}
