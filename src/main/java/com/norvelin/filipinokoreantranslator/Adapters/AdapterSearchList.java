/*
 * Does the same row binding for the FragmentSearches screen, using the same
 * favorite_list_row_layout and a list of ModelSearches entries. getView recycles rows through a
 * tagged ViewHolder, shows keyword and result with "+-+" turned back into apostrophes, and
 * attaches position-bound listeners. The delete icon shows a toast, then calls the fragment's
 * removeFromDb and dataSetChanged in that order. Every other view in the row calls itemClicked
 * with the row position, so the fragment decides what opening an entry does.
 */
package com.norvelin.filipinokoreantranslator.Adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.norvelin.filipinokoreantranslator.Fragments.FragmentSearches;
import com.norvelin.filipinokoreantranslator.Model.ModelSearches;
import com.norvelin.filipinokoreantranslator.R;

import java.util.List;

public class AdapterSearchList extends BaseAdapter {
    /**
     * Not copied, so entries added or removed by the fragment are what getCount and getItem see on
     * the next call.
     */
    private List<ModelSearches> list;
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout lLayoutfavoriteList;
    private ListView listFavoriteList;
    private FragmentSearches fragment;

    public AdapterSearchList(List<ModelSearches> list, Context context, FragmentSearches fragmentSearches) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.fragment = fragmentSearches;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions double as ids, so an id is not stable across removals.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // A new row is inflated and its views looked up only when no recycled view is passed in. A
        // recycled row gets its views back from the holder stored in its tag.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.favorite_list_row_layout, null);
            holder.tvTitle = convertView.findViewById(R.id.favoriteTitle);
            holder.ivDeleteFav = convertView.findViewById(R.id.ivDeleteFav);
            holder.ibImage = convertView.findViewById(R.id.ibImage);
            holder.tvUrl = convertView.findViewById(R.id.url);
            holder.tvRslt = convertView.findViewById(R.id.tvRslt);
            holder.tvFavTxt = convertView.findViewById(R.id.tvFavTxt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Stored text uses "+-+" in place of apostrophes
        if (list.get(position).getKeyWord().toString().contains("+-+")) {
            // toString is called on the keyword and the result, so neither may be null. A stored
            // result "It+-+s fine" is displayed as "It's fine".
            holder.tvTitle.setText(list.get(position).getKeyWord().toString().replace("+-+", "'"));

        } else {
            holder.tvTitle.setText(list.get(position).getKeyWord());
        }


        if (list.get(position).getResult().toString().contains("+-+")) {
            holder.tvUrl.setText(list.get(position).getResult().toString().replace("+-+", "'"));

        } else {
            holder.tvUrl.setText(list.get(position).getResult());
        }


        // Each bind replaces the previous listeners, so a reused row never acts on the position it
        // showed before.
        holder.ivDeleteFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The toast text is built before removeFromDb, so it names the entry that was
                // tapped. The fragment is then told to refresh the list.
                Toast.makeText(context, "" + list.get(position).getKeyWord() + " removed", Toast.LENGTH_SHORT).show();
                fragment.removeFromDb(position);
                fragment.dataSetChanged();
            }
        });

        // Title, result, image and both extra text views all lead to itemClicked with the same
        // position.
        holder.tvUrl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.itemClicked(position);
            }
        });

        holder.tvTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.itemClicked(position);
            }
        });
        holder.ibImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.itemClicked(position);
            }
        });
        holder.tvRslt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.itemClicked(position);
            }
        });

        holder.tvFavTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fragment.itemClicked(position);
            }
        });


        return convertView;
    }

    /**
     * Keeps the row's child views so recycling skips the view lookups.
     */
    static class ViewHolder {
        private TextView tvTitle;
        private TextView tvUrl;
        private TextView tvRslt;
         private TextView tvFavTxt;
        private ImageView ivDeleteFav;
        private ImageView ibImage;
    }


}
