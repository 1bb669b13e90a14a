/*
 * Displays one image loaded from the URL handed over in the intent; the screen keeps no state of
 * its own.
 */
package com.renredor.urdujokesdpstatus;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * Shows the image at the "imagepath" extra.
 */
public class CatDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catdetails);
        ImageView imgDetail = findViewById(R.id.imgDetail);
        // Picasso fetches off the main thread, so the view stays empty until the image arrives.
        Picasso.with(this).load(getIntent().getStringExtra("imagepath")).into(imgDetail);
    }
}
