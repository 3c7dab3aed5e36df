package com.norvelin.filipinokoreantranslator.Activities;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.norvelin.filipinokoreantranslator.DataBase.HelperCountryTable;
import com.norvelin.filipinokoreantranslator.Fragments.FragmentFav;
import com.norvelin.filipinokoreantranslator.Fragments.FragmentSearches;
import com.norvelin.filipinokoreantranslator.Model.ModelSearches;
import com.norvelin.filipinokoreantranslator.R;
import com.norvelin.filipinokoreantranslator.Utils.Constants;
import com.norvelin.filipinokoreantranslator.Utils.MessageEvent;
import com.norvelin.filipinokoreantranslator.Utils.Util;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Main screen: a Filipino keyword and its Korean result, kept in the search history or the
 * favourites; both screens open in flContainer and hand a tapped pair back over the event bus.
 */
public class Translation extends FragmentActivity {

    /**
     * Static so the fragments can hide it when their exit animation ends.
     */
    public static FrameLayout flContainer;
    private EditText etKeyword;
    private EditText etResult;
    private HelperCountryTable db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_translation);
        // Reassigned on every onCreate, so after a recreate the static field refers to the new
        // activity's view, not the destroyed one.
        flContainer = findViewById(R.id.flContainer);
        // a list screen that the system restores, as on rotation, is shown again
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            flContainer.setVisibility(View.VISIBLE);
        }
        etKeyword = findViewById(R.id.etKeyword);
        etResult = findViewById(R.id.etResult);
        Button btnSave = findViewById(R.id.btnSave);
        Button btnAddFavourite = findViewById(R.id.btnAddFavourite);
        Button btnSearchHistory = findViewById(R.id.btnSearchHistory);
        Button btnFavourites = findViewById(R.id.btnFavourites);
        db = new HelperCountryTable(this);

        Util.setArialTypeFace(getAssets(), etKeyword);
        Util.setArialTypeFace(getAssets(), etResult);
        Util.setArialBoldButton(getAssets(), btnSave);
        Util.setArialBoldButton(getAssets(), btnAddFavourite);
        Util.setTimesNewRomanButton(getAssets(), btnSearchHistory);
        Util.setTimesNewRomanButton(getAssets(), btnFavourites);

        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The apostrophe is replaced before the count check, so a keyword with an
                // apostrophe is matched in its stored form.
                ModelSearches pair = typedPair();
                // a keyword is kept once in the history
                if (!pair.getKeyWord().isEmpty() && db.getCount(pair.getKeyWord()) == 0) {
                    db.createSearches(pair);
                }
            }
        });

        btnAddFavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ModelSearches pair = typedPair();
                // Only an empty keyword is skipped here; no count check is made before adding a
                // favourite.
                if (!pair.getKeyWord().isEmpty()) {
                    db.createFav(pair);
                }
            }
        });

        btnSearchHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreen(FragmentSearches.newInstance());
            }
        });

        btnFavourites.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showScreen(FragmentFav.newInstance());
            }
        });
    }

    /**
     * The typed pair with each apostrophe stored as "+-+", which the screens turn back.
     */
    private ModelSearches typedPair() {
        ModelSearches pair = new ModelSearches();
        // For example "ika'w" is stored as "ika+-+w".
        pair.setKeyWord(etKeyword.getText().toString().replace("'", "+-+"));
        pair.setResult(etResult.getText().toString().replace("'", "+-+"));
        return pair;
    }

    /**
     * The fragments hide flContainer when their exit animation ends, so all four are set.
     */
    private void showScreen(Fragment fragment) {
        // Shown before the commit, because a fragment's exit hides it and the next screen would
        // otherwise open inside a hidden container.
        flContainer.setVisibility(View.VISIBLE);
        // The back stack entry lets Back pop the screen, and the pop then plays slide_out as its
        // exit.
        getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.slide_in, R.anim.slide_out, R.anim.slide_in, R.anim.slide_out)
                .replace(R.id.flContainer, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered only between onStart and onStop, so a tapped entry fills the fields only
        // while this activity is started, and each start has exactly one registration.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        EventBus.getDefault().unregister(this);
        super.onStop();
    }

    /**
     * A tapped entry arrives as "keyword:result".
     */
    @Subscribe
    public void onMessageEvent(MessageEvent event) {
        // Events with any other key are ignored.
        if (Constants.FragmentFav.equals(event.getKey())) {
            // A limit of 2 keeps any later colons in the result, so "a:b:c" gives "a" and "b:c".
            String[] pair = event.getMesssage().split(":", 2);
            etKeyword.setText(pair[0]);
            etResult.setText(pair[1]);
        }
    }
}
