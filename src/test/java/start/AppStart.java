package start;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.lifecycle.ProcessLifecycleOwnerInitializer;
import androidx.recyclerview.widget.RecyclerView;

import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import net.solmetor.app.activities.MainActivity;
import net.solmetor.app.activities.OneSplashActivity;
import net.solmetor.app.tenth.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import server.ApiServer;
import testutil.Idle;

/**
 * The start (README): runs the app in Robolectric from its launcher with the API stand-in up, lets the splash
 * hand over, then prints the home screen's texts and writes target/start.png. Run only by the start command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        // Calls after the first return at once, so running this beside other tests starts only one
        // server.
        ApiServer.start();
        // As on a device, ProcessLifecycleOwner needs its initializer provider before any activity
        // starts.
        Robolectric.setupContentProvider(ProcessLifecycleOwnerInitializer.class);
        OneSplashActivity splash = Robolectric.buildActivity(OneSplashActivity.class).setup().get();
        // One second of looper time lets anything the splash posted for its hand-over run before
        // its started intent is read.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Robolectric records activity starts instead of launching them, so the splash's recorded
        // intent is used to build the next screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, shadowOf(splash).getNextStartedActivity()).setup().get();
        RecyclerView list = main.findViewById(R.id.rv_horizental_category);
        // Idle.until gives up quietly after 200 tries of 50 ms, about ten seconds, so a list that
        // never fills fails only at the lines below.
        Idle.until(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // Glide fetches the pictures on its own threads once the rows are laid out.
        Idle.until(() -> ((ImageView) list.getChildAt(list.getChildCount() - 1).findViewById(R.id.categoryImage)).getDrawable() != null);
        View screen = main.getWindow().getDecorView();
        // Measuring and laying out again at the window's current size with EXACTLY specs places
        // views whose content arrived late, such as the loaded images, before drawing.
        screen.measure(View.MeasureSpec.makeMeasureSpec(screen.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(screen.getHeight(), View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, screen.getWidth(), screen.getHeight());
        System.out.println("Screen: " + main.getClass().getSimpleName() + " — " + main.getTitle());
        print(screen);
        // With native graphics mode, draw paints real pixels into this bitmap at the size set by
        // the w360dp-h640dp qualifiers.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/start.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Picture: target/start.png");
    }

    /**
     * Walks the view tree depth-first in child order and prints each non-empty TextView's text,
     * buttons included since they extend TextView. A view that is INVISIBLE or GONE is skipped
     * together with all of its children.
     */
    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
