/*
 * Shows a list of ModelSearches entries as rows of favorite_list_row_layout and sends each row's
 * actions back to the owning FragmentFav. getView reuses recycled rows through a ViewHolder kept
 * in the view tag. It turns the stored "+-+" marker back into apostrophes and attaches click
 * listeners that carry the row position. Tapping the delete icon shows a toast, then asks the
 * fragment to remove the entry and refresh, so the fragment owns both the stored data and list
 * updates.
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

import com.norvelin.filipinokoreantranslator.Fragments.FragmentFav;
import com.norvelin.filipinokoreantranslator.Model.ModelSearches;
import com.norvelin.filipinokoreantranslator.R;

import java.util.List;

public class AdapterFavList extends BaseAdapter {
    /**
     * Held by reference, so getCount and getItem read whatever the fragment has put in the list at
     * the time of the call.
     */
    private List<ModelSearches> list;
    private Context context;
    private LayoutInflater inflater;
    private LinearLayout lLayoutfavoriteList;
    private ListView listFavoriteList;
    private FragmentFav fragment;

    public AdapterFavList(List<ModelSearches> list, Context context, FragmentFav fragmentFav) {
        this.list = list;
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.fragment = fragmentFav;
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
        // The id is just the position, so after an earlier entry is removed the same id points to
        // a different entry.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        // Inflation and the findViewById lookups happen only when the ListView has no recycled row
        // to hand over. Otherwise the holder stored in the tag gives back the same six child
        // views.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.favorite_list_row_layout, null);
            holder.tvTitle = convertView.findViewById(R.id.favoriteTitle);
            holder.ivDeleteFav = convertView.findViewById(R.id.ivDeleteFav);
            holder.ibImage = convertView.findViewById(R.id.ibImage);
            holder.tvUrl = convertView.findViewById(R.id.url);
            holder.tvFavTxt = convertView.findViewById(R.id.tvFavTxt);
            holder.tvRslt = convertView.findViewById(R.id.tvRslt);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Stored text uses "+-+" in place of apostrophes
        if (list.get(position).getKeyWord().toString().contains("+-+")) {
            // getKeyWord and getResult must not be null, because toString is called on them. For
            // example, a stored keyword "Let+-+s eat" is shown as "Let's eat".
            holder.tvTitle.setText(list.get(position).getKeyWord().toString().replace("+-+", "'"));

        } else {
            holder.tvTitle.setText(list.get(position).getKeyWord());
        }


        if (list.get(position).getResult().toString().contains("+-+")) {
            holder.tvUrl.setText(list.get(position).getResult().toString().replace("+-+", "'"));

        } else {
            holder.tvUrl.setText(list.get(position).getResult());
        }


        // Listeners are set again on every bind, so a recycled row's handlers use the position it
        // is bound to now, not the one it was first built for.
        holder.ivDeleteFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The keyword is read before removeFromDb runs, so the toast names the tapped
                // entry. dataSetChanged then lets the fragment refresh the list.
                Toast.makeText(context, "" + list.get(position).getKeyWord() + " removed", Toast.LENGTH_SHORT).show();
                fragment.removeFromDb(position);
                fragment.dataSetChanged();
            }
        });

        // Every view except the delete icon opens the same entry through itemClicked, which makes
        // the rest of the row one tap target.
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

        holder.tvFavTxt.setOnClickListener(new View.OnClickListener() {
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


        return convertView;
    }

    /**
     * Created once per inflated row and reused for as long as that row is recycled.
     */
    static class ViewHolder {
        private TextView tvTitle;
        private TextView tvUrl;
        private TextView tvFavTxt;
        private TextView tvRslt;
        private ImageView ivDeleteFav;
        private ImageView ibImage;
    }
}
