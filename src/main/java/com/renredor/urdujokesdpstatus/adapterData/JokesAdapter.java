/*
 * Binds each JokeModel to a list row that shows the joke's text over its category name. Rows are
 * recycled: a JokeHolder kept in the row's tag saves the view lookups.
 */
package com.renredor.urdujokesdpstatus.adapterData;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.renredor.urdujokesdpstatus.R;
import com.renredor.urdujokesdpstatus.modelData.JokeModel;

import java.util.ArrayList;

public class JokesAdapter extends ArrayAdapter<JokeModel> {

    int layoutResourceId;
    ArrayList<JokeModel> jokedata;
    private Activity act;

    /**
     * The list is held by reference, not copied, so rows added to it later show on the next
     * layout.
     */
    public JokesAdapter(Context context, int layoutResourceId, ArrayList<JokeModel> jokedata, Activity act) {
        super(context, layoutResourceId, jokedata);
        this.layoutResourceId = layoutResourceId;
        this.jokedata = jokedata;
        this.act = act;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView;
        JokeHolder holder;

        if (row == null) {
            LayoutInflater inflater = act.getLayoutInflater();
            row = inflater.inflate(layoutResourceId, parent, false);
            holder = new JokeHolder();
            holder.txtJoke = row.findViewById(R.id.txtJoke);
            holder.txtCategory = row.findViewById(R.id.txtJokeCategory);
            row.setTag(holder);
        } else {
            holder = (JokeHolder) row.getTag();
        }

        JokeModel data = jokedata.get(position);
        holder.txtJoke.setText(data.getQuote());
        holder.txtCategory.setText(data.getName());
        return row;
    }

    static class JokeHolder {
        TextView txtJoke;
        TextView txtCategory;
    }
}
