package evtalio.pubgmobile.stickersforwhatsapp;

import android.support.v7.app.AppCompatActivity;

/**
 * Makes toolbar up navigation behave like the back button in subclasses.
 */
public abstract class BackNavActivity extends AppCompatActivity {
    @Override
    public boolean onSupportNavigateUp(){
        onBackPressed();
        return true;
    }
}
