/*
 * Shows the saved bookmarks in a list, deletes one after a confirmation dialog, and hands a picked
 * item on before closing itself. onCreateView sets up the views and the database helper in init,
 * attaches the back button in clickListener, then loads every bookmark from HelperCountryTable and
 * shows either the list or the blank layout. Picking an item in itemClicked, or pressing back,
 * pops the fragment and sets isLeaving, which the exit animation's end handler reads to hide
 * Translation.flContainer. A delete goes to the database by row id, and then list is either
 * reloaded or trimmed.
 */
package com.norvelin.filipinokoreantranslator.Fragments;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.norvelin.filipinokoreantranslator.Activities.Translation;
import com.norvelin.filipinokoreantranslator.Adapters.AdapterFavList;
import com.norvelin.filipinokoreantranslator.BaseClasses.BaseFragment;
import com.norvelin.filipinokoreantranslator.DataBase.HelperCountryTable;
import com.norvelin.filipinokoreantranslator.Model.ModelSearches;
import com.norvelin.filipinokoreantranslator.R;
import com.norvelin.filipinokoreantranslator.Utils.Constants;
import com.norvelin.filipinokoreantranslator.Utils.Util;

import java.util.ArrayList;
import java.util.List;

public class FragmentFav extends BaseFragment {

    /**
     * Set only in newInstance; the adapters are handed the instance that builds them, so one that
     * the system recreates calls back into itself.
     */
    private static FragmentFav fragmentFav;
    private View view;
    /**
     * Backing data indexed by the row position the list view reports; itemClicked, the delete
     * dialog and removeFromDb all index into it, so it has to match what the adapter shows.
     */
    List<ModelSearches> list;
    private ListView favoriteList;
    private HelperCountryTable db;
    /**
     * Shown in place of the list when there are no bookmarks; because the field is static, it
     * points at the views of the most recently initialised instance.
     */
    private static LinearLayout blank;
    private AdapterFavList adapter;

    private ImageButton ibBack;
    private TextView tvTitle;
    private static LinearLayout llToolbar;

    //Count Log
    private String TAG = "AnimTag";
    /**
     * popBackStack only enqueues the pop, so setting this right after the call still makes it true
     * before the exit animation ends.
     */
    private Boolean isLeaving = false;
    private int count = 0;

    public static FragmentFav newInstance() {
        fragmentFav = new FragmentFav();
        return fragmentFav;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fav_words, container, false);
        // init has to come first: clickListener and the load below use the views and the db helper
        // it sets.
        init();
        clickListener();
        list = db.getAllFav();
        if (list.size() != 0) {
            favoriteList.setVisibility(View.VISIBLE);
            blank.setVisibility(View.GONE);
            // The adapter field is only assigned here when rows exist, or later when a dialog
            // delete reloads the list.
            adapter = new AdapterFavList(list, getActivity(), this);
            favoriteList.setAdapter(adapter);
        } else {
            favoriteList.setVisibility(View.GONE);
            blank.setVisibility(View.VISIBLE);
        }


        favoriteList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, final View view, final int position, long id) {

                // The position is the row index in list, so the dialog deletes exactly that
                // bookmark.
                removeFavDialogBox(position);
                return false;
            }
        });

        return view;
    }


    public void init() {

        ibBack = view.findViewById(R.id.ibBack);

        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.favourite);

        db = new HelperCountryTable(getActivity());
        favoriteList = view.findViewById(R.id.listFavorite);
        blank = view.findViewById(R.id.blank);
        // Keeps list non-null until onCreateView replaces it with the database rows.
        list = new ArrayList<>();
    }

    /**
     * Turns each "+-+" marker in the chosen keyword and result back into an apostrophe, so
     * "don+-+t" becomes "don't". It then passes Util.sendEvent the pair as "keyword:result",
     * tagged Constants.FragmentFav, and closes the fragment.
     */
    public void itemClicked(int position) {
        Log.e("item", " clicked " + position);
        String result;
        String keyword;
        if (list.get(position).getKeyWord().toString().contains("+-+")) {
            keyword = list.get(position).getKeyWord().toString().replace("+-+", "'");
        } else {
            keyword = list.get(position).getKeyWord();
        }
        if (list.get(position).getResult().toString().contains("+-+")) {
            result = list.get(position).getResult().toString().replace("+-+", "'");
        } else {
            result = list.get(position).getResult();
        }
        Log.e("item to send", "keyword: " + keyword + " result: " + result);
        Util.sendEvent(Constants.FragmentFav, true, keyword + ":" + result);

        getActivity().getSupportFragmentManager().popBackStack();

        isLeaving = true;
    }

    public void clickListener() {

        // Closes the fragment the same way an item pick does, but sends no event.
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().getSupportFragmentManager().popBackStack();

                isLeaving = true;
            }
        });
    }

    @Override
    public Animation onCreateAnimation(int transit, boolean enter, int nextAnim) {
        // A fragment that the system restores has no animation (nextAnim 0), which loadAnimation
        // can't load.
        if (nextAnim == 0) {
            return null;
        }
        Animation anim = AnimationUtils.loadAnimation(getActivity(), nextAnim);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                Log.d(TAG, "Animation started.");

                // Counts animations started on this fragment; after the second, the end handler
                // hides the container even without isLeaving.
                count++;
            }

            @Override
            public void onAnimationRepeat(Animation anim) {
                Log.d(TAG, "Animation repeating.");
            }


            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "Animation ended.");

                // Setting the container to GONE once the fragment has left means the empty frame
                // no longer takes up layout space.
                if (isLeaving) {
                    Translation.flContainer.setVisibility(View.GONE);
                }

                if (count > 1) {

                    Translation.flContainer.setVisibility(View.GONE);
                }

            }
        });

        return anim;
    }


    /**
     * Asks for confirmation before deleting the bookmark at position. setCancelable(false) keeps
     * back presses and outside taps from dismissing the dialog, so only its two buttons close it.
     */
    public void removeFavDialogBox(final int position) {

        final Dialog openDialog = new Dialog(getActivity());
        openDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        openDialog.setContentView(R.layout.custom_delete_dialog);
        openDialog.setCancelable(false);

        Button btn_favNo = openDialog.findViewById(R.id.btnRemoveFavNo);
        Button btn_favYes = openDialog.findViewById(R.id.btnRemoveFavYes);


        btn_favYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id is read from the row still in list, so this delete has to happen before
                // list is reloaded.
                db.deleteBookmark(list.get(position).getId());
                openDialog.dismiss();
                // Reloads from the database instead of removing in place; the fresh adapter goes
                // into the field so dataSetChanged notifies the one the list shows.
                list = db.getAllFav();
                adapter = new AdapterFavList(list, getActivity(), FragmentFav.this);
                favoriteList.setAdapter(adapter);
                // Only the empty case changes visibility; a list that still has rows was already
                // visible.
                if (list.size() == 0) {
                    favoriteList.setVisibility(View.GONE);
                    blank.setVisibility(View.VISIBLE);
                }
            }
        });

        btn_favNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openDialog.dismiss();
            }
        });

        openDialog.show();


    }

    /**
     * Deletes the bookmark at position from both the database and list, then shows the list or the
     * blank layout depending on what remains; for example, removing position 0 from a one-item
     * list shows the blank layout. Any exception, such as a position outside list, is printed and
     * swallowed. The adapter isn't notified here; dataSetChanged does that.
     */
    public void removeFromDb(int position) {
        try {

            db.deleteBookmark(list.get(position).getId());
            list.remove(position);
            if (list.size() != 0) {
                favoriteList.setVisibility(View.VISIBLE);
                blank.setVisibility(View.GONE);
            } else {
                favoriteList.setVisibility(View.GONE);
                blank.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Notifies whichever adapter the field holds; removeFavDialogBox replaces it after each dialog
     * delete.
     */
    public void dataSetChanged() {
        adapter.notifyDataSetChanged();
    }

}
