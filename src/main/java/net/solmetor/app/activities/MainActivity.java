package net.solmetor.app.activities;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import app.ui.AboutFragment;
import app.ui.CategoryFragment2;
import app.ui.MainFragment;
import app.ui.SearchFragment;

import io.github.inflationx.viewpump.ViewPumpContextWrapper;

import net.solmetor.app.tenth.R;

/**
 * Hosts the screens in frmMain: the home screen first, then the exams list, search and about
 * screens from the options menu, each on the back stack.
 */
public class MainActivity extends AppCompatActivity {

    // Read by AboutAdapter: the website row opens webUrl, the email row writes to contactEmail.
    public static String webUrl;
    public static String contactEmail;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // Set before any fragment is added, so AboutAdapter finds both values filled in.
        webUrl = getString(R.string.app_website);
        contactEmail = getString(R.string.app_email);

        // After a recreation the fragment manager restores the shown screen itself.
        if (savedInstanceState == null) {
            MainFragment mainFragment = new MainFragment();
            // The home screen opens its categories list in its own child manager; as primary
            // navigation fragment, Back pops that list before leaving the activity.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.frmMain, mainFragment)
                    .setPrimaryNavigationFragment(mainFragment)
                    .commit();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        Fragment fragment;
        if (id == R.id.menu_exams) {
            // Every pick adds a new screen and back stack entry, even when that screen is already
            // shown.
            fragment = new CategoryFragment2();
        } else if (id == R.id.menu_search) {
            fragment = new SearchFragment();
        } else if (id == R.id.menu_about) {
            fragment = new AboutFragment();
        } else {
            return super.onOptionsItemSelected(item);
        }
        // Back returns to the screen that was shown before.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.frmMain, fragment)
                .addToBackStack(null)
                .commit();
        return true;
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // Wrapped so ViewPump can intercept every view this activity inflates.
        super.attachBaseContext(ViewPumpContextWrapper.wrap(newBase));
    }
}
