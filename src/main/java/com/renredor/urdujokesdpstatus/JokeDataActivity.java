package com.renredor.urdujokesdpstatus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.renredor.urdujokesdpstatus.modelData.JokeModel;
import com.renredor.urdujokesdpstatus.utilData.DataBaseHandler;

import java.util.ArrayList;

/**
 * Shows one joke of the list it was opened with ("array", at index "id", under the title
 * "catname"), moves to the previous and next joke of that list, and marks a joke of the quote
 * table as a favourite or not.
 */
public class JokeDataActivity extends AppCompatActivity {
    private ArrayList<JokeModel> jokes;
    private int position;
    private TextView txtJoke;
    private Button btnFav;
    private DataBaseHandler db;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_jokedata);
        Bundle extras = getIntent().getExtras();
        jokes = (ArrayList<JokeModel>) extras.getSerializable("array");
        position = extras.getInt("id");
        setTitle(extras.getString("catname"));
        db = new DataBaseHandler(this);
        db.openDataBase();

        txtJoke = findViewById(R.id.txtJoke);
        btnFav = findViewById(R.id.btnFav);
        findViewById(R.id.btnPrev).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position > 0) {
                    position--;
                    showJoke();
                }
            }
        });
        findViewById(R.id.btnNext).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (position < jokes.size() - 1) {
                    position++;
                    showJoke();
                }
            }
        });
        btnFav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JokeModel joke = jokes.get(position);
                joke.setFav("1".equals(joke.getFav()) ? "0" : "1");
                db.updateQuote(joke);
                showJoke();
            }
        });
        showJoke();
    }

    private void showJoke() {
        JokeModel joke = jokes.get(position);
        txtJoke.setText(joke.getQuote());
        // Only rows of the quote table carry a category, and only that table is updated.
        btnFav.setVisibility(joke.getCategory() != null ? View.VISIBLE : View.GONE);
        btnFav.setText("1".equals(joke.getFav()) ? R.string.remove_favourite : R.string.add_favourite);
    }
}
