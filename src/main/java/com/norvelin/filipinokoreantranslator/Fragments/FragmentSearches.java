/*
 * Shows the saved search history as a list, newest first, read from HelperCountryTable when the
 * view is created, with the blank layout shown in its place when there are no searches.
 * itemClicked restores apostrophes in the chosen entry, posts its keyword and result on the
 * EventBus through Util.sendEvent and pops the back stack. A long press opens a confirmation
 * dialog that deletes the row and reloads the list. At the end of each transition animation, the
 * isLeaving flag and the count of started animations decide whether to hide Translation's shared
 * container.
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
import com.norvelin.filipinokoreantranslator.Adapters.AdapterSearchList;
import com.norvelin.filipinokoreantranslator.BaseClasses.BaseFragment;
import com.norvelin.filipinokoreantranslator.DataBase.HelperCountryTable;
import com.norvelin.filipinokoreantranslator.Model.ModelSearches;
import com.norvelin.filipinokoreantranslator.R;
import com.norvelin.filipinokoreantranslator.Utils.Constants;
import com.norvelin.filipinokoreantranslator.Utils.Util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FragmentSearches extends BaseFragment {

    private View view;
    private ImageButton ibBack;
    private TextView tvTitle;
    private HelperCountryTable db;
    private ListView favoriteList;
    private static LinearLayout blank;
    /**
     * Set only in newInstance; the adapters are handed the instance that builds them, so one that
     * the system recreates calls back into itself.
     */
    private static FragmentSearches fragmentSearches;
    private static LinearLayout llToolbar;
    /**
     * Holds the searches in display order, reversed from the database order; row positions from
     * the list view index straight into it, so it must match what the adapter shows.
     */
    List<ModelSearches> list;
    private AdapterSearchList adapter;


    private String TAG = "AnimTag";
    /**
     * Set just after popBackStack in both exit paths; popBackStack is asynchronous, so the flag is
     * already true when the exit animation ends and hides Translation.flContainer.
     */
    private Boolean isLeaving = false;
    /**
     * Counts animations started on this instance; onAnimationEnd reads it.
     */
    private int count = 0;
    int pageNUm = 1;
    boolean isLoading = false;

    /**
     * Use this factory rather than the constructor so fragmentSearches points at the instance
     * being shown.
     */
    public static FragmentSearches newInstance() {
        fragmentSearches = new FragmentSearches();

        return fragmentSearches;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fav_words, container, false);

        // init must run first, because it looks up the views and creates db, which clickListener
        // and the query below need; it also resets list to empty, which the query then replaces.
        init();
        clickListener();
        list = db.getAllSearches();
        Log.e("list size", " " + list.size());

        if (list.size() != 0) {
            favoriteList.setVisibility(View.VISIBLE);
            blank.setVisibility(View.GONE);
            // newest searches first
            Collections.reverse(list);
            // Page 1 creates the adapter over the whole list and installs it on the list view.
            loadMoreData(1);

        } else {
            favoriteList.setVisibility(View.GONE);
            blank.setVisibility(View.VISIBLE);
        }
        favoriteList.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> adapterView, View view, final int position, long l) {
                // position indexes list directly, since the adapter shows list in the same order.
                removeFavDialogBox(position);
                return false;
            }
        });

        return view;
    }


    public void init() {
        ibBack = view.findViewById(R.id.ibBack);
        tvTitle = view.findViewById(R.id.tvTitle);
        tvTitle.setText(R.string.search_history);
        db = new HelperCountryTable(getActivity());
        favoriteList = view.findViewById(R.id.listFavorite);
        blank = view.findViewById(R.id.blank);
        list = new ArrayList<>();

    }

    public void clickListener() {
        ibBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().getSupportFragmentManager().popBackStack();
                isLeaving = true;


            }
        });

    }

    /**
     * Example: keyword "don+-+t" with result "X" posts the message "don't:X" under key
     * Constants.FragmentFav with status true, then leaves through the back stack like the back
     * button.
     */
    public void itemClicked(int position) {
        Log.e("item", " clicked");
        String k = "";
        String v = "";
        // "+-+" is the stored placeholder for an apostrophe
        if (list.get(position).getKeyWord().toString().contains("+-+")) {
            k = list.get(position).getKeyWord().toString().replace("+-+", "'");
        } else {
            k = list.get(position).getKeyWord();
        }
        if (list.get(position).getResult().toString().contains("+-+")) {
            v = list.get(position).getResult().toString().replace("+-+", "'");
        } else {
            v = list.get(position).getResult();
        }

        Util.sendEvent(Constants.FragmentFav, true, k + ":" + v);
        getActivity().getSupportFragmentManager().popBackStack();

        isLeaving = true;

    }


    @Override
    @Nullable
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
                count++;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                Log.d(TAG, "Animation ended.");
                if (isLeaving) {
                    Translation.flContainer.setVisibility(View.GONE);
                }
                // The first animation seen is the enter one; a second means the exit, which hides
                // the container even when isLeaving was never set (e.g. system back).
                if (count > 1) {
                    Translation.flContainer.setVisibility(View.GONE);
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
                Log.d(TAG, "Animation repeating.");
            }
        });
        return anim;
    }

    /**
     * The dialog is not cancelable, so only its two buttons close it. On yes, the row is deleted
     * by its id and the list is re-read from the database and reversed again rather than edited in
     * place, keeping the newest-first order; an emptied list switches to the blank view.
     */
    public void removeFavDialogBox(final int position) {

        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_delete_dialog);

        dialog.setCancelable(false);
        final Button btnRemoveFavNo = dialog.findViewById(R.id.btnRemoveFavNo);
        Button btnRemoveFavYes = dialog.findViewById(R.id.btnRemoveFavYes);
        btnRemoveFavYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                db.deleteSearches(list.get(position).getId());
                dialog.dismiss();
                list = db.getAllSearches();
                Collections.reverse(list);
                // The fresh adapter goes into the field, so dataSetChanged notifies the shown one.
                adapter = new AdapterSearchList(list, getActivity(), FragmentSearches.this);
                favoriteList.setAdapter(adapter);
                if (list.size() == 0) {
                    favoriteList.setVisibility(View.GONE);
                    blank.setVisibility(View.VISIBLE);
                }
            }
        });

        btnRemoveFavNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Deletes the row and drops it from list in place, then chooses the list or the blank view by
     * the remaining size; it does not refresh the adapter, which dataSetChanged does. An
     * out-of-range position throws at list.get before anything is deleted, and the exception is
     * only printed.
     */
    public void removeFromDb(int position) {
        try {
            db.deleteSearches(list.get(position).getId());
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

    public void dataSetChanged() {
        adapter.notifyDataSetChanged();

    }

    /**
     * Only a pageNum above 1 takes the notify branch, which needs an adapter already set; 1 or
     * less builds a new adapter over the whole list, so page 1 must be loaded first.
     */
    public void loadMoreData(int pageNum) {
        List tempList = new ArrayList<ModelSearches>();
        // With pageNum 2, from is 20 and to is 30; indices at or past list.size() are skipped, so
        // a short list yields fewer or no items.
        int from = pageNum * 10;
        int to = from + 10;
        for (int i = from; i < to; i++) {
            if (i < list.size()) {
                tempList.add(list.get(i));
                Log.e("sort size", " " + tempList.size());
            }

        }
        if (pageNum > 1) {
            adapter.notifyDataSetChanged();
            isLoading = false;
        } else {
            adapter = new AdapterSearchList(list, getActivity(), this);
            favoriteList.setAdapter(adapter);
        }


    }
}
