/*
 * Shows one of two images, picked by an integer extra from the launching intent, and makes an
 * animated button open a store page for that same pick. onCreate reads the extra once into the
 * field clicked. Both the image switch and the button's listener depend on that field. Any value
 * other than 1 or 2 leaves the layout's own image and makes the button do nothing.
 */
package de.prinomex.mapsmeasure;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

public class DetailActivity extends AppCompatActivity {

    /**
     * Is 0 when the intent carries no "clicked" extra, because 0 is the default passed to
     * getIntExtra.
     */
    int clicked;
    ImageView detail;
    Button download;
Animation animation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // Loaded first because it is started on the download button as soon as the views are
        // found.
        animation = AnimationUtils.loadAnimation(this,
                R.anim.tween);

        detail=findViewById(R.id.detail);
        download=findViewById(R.id.dwnload);

        download.startAnimation(animation);
        // Home_Activity sends 1 from its photo button and 2 from its GPS button.
        clicked = getIntent().getIntExtra("clicked",0);
        switch (clicked){

            case 1:

                detail.setImageResource(R.drawable.photoaddbtn);
break;
            case 2:
                detail.setImageResource(R.drawable.gps_screen);
                break;

            default:break;
        }



        download.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads the field clicked at click time, and these cases must match the image
                // switch above so each image opens its own store page.
                switch (clicked){

                    case 1:
                        String url = "https://play.google.com/store/apps/details?id=com.example.otherapp.one";
                       // ACTION_VIEW with an https Uri lets the system choose the app that opens
                       // the page, such as a browser or the store app.
                       Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                       startActivity(i);
                        break;

                    case 2:

                        String url2 = "https://play.google.com/store/apps/details?id=com.example.otherapp.two";
                         Intent i2 = new Intent(Intent.ACTION_VIEW);
                        i2.setData(Uri.parse(url2));
                        startActivity(i2);
                        break;

                    default:break;
                }
            }
        });



    }

    @Override
    public void onBackPressed() {
        // Runs the default back handling, which finishes this screen and returns to the caller.
        super.onBackPressed();

    }
}
