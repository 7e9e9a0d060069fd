// The host that runs the app here: Robolectric stands in for the Android device (a device is not
// rebuilt). For runs and tests only. prepare() sets up what a device and the network would have;
// launch() opens the app from its launcher entry; next() opens the screen an activity started, as
// Android would. Run as a program (README): opens the app with the spreadsheet stand-in and prints
// what the main screen shows.
package standin;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import com.bumptech.glide.Glide;
import evtalio.pubgmobile.stickersforwhatsapp.MainActivity;
import evtalio.pubgmobile.stickersforwhatsapp.R;
import evtalio.pubgmobile.stickersforwhatsapp.Splash;
import java.io.File;
import java.time.Duration;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * A device has a native library folder, which Fresco reads, and a user who allowed the app's
     * permissions; the network has the spreadsheet service. Each run starts a new app process, so
     * Glide, a process-wide singleton, starts anew too.
     */
    public static SheetService prepare() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Glide.tearDown();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECEIVE_BOOT_COMPLETED);
        File libs = new File(app.getFilesDir().getParentFile(), "lib");
        libs.mkdirs();
        app.getApplicationInfo().nativeLibraryDir = libs.getAbsolutePath();
        return SheetService.start();
    }

    /** Lets the main thread run, in real and device time, until done holds; fails after 30 s. */
    public static void idleUntil(BooleanSupplier done) {
        long end = System.currentTimeMillis() + 30_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for the app");
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the app as its launcher icon does. */
    public static Splash launch() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(Splash.class, launcher).setup().get();
    }

    /** Waits for the activity to start something, and gives the intent. */
    public static Intent nextIntent(Activity from) {
        Intent[] started = new Intent[1];
        idleUntil(() -> (started[0] = shadowOf(from).getNextStartedActivity()) != null);
        return started[0];
    }

    /** Waits for the activity to start another screen, and opens it. */
    public static <T extends Activity> T next(Activity from, Class<T> screen) {
        Intent started = nextIntent(from);
        if (!screen.getName().equals(started.getComponent().getClassName())) {
            throw new AssertionError("started " + started + ", not " + screen.getName());
        }
        return Robolectric.buildActivity(screen, started).setup().get();
    }

    @Test
    public void start() throws Exception {
        prepare();
        MainActivity main = next(launch(), MainActivity.class);
        RecyclerView categories = main.findViewById(R.id.sticker_list_category);
        System.out.println("Main screen");
        System.out.println("  tags: " + ((TextView) main.findViewById(R.id.txt_tag_1)).getText()
                + ", " + ((TextView) main.findViewById(R.id.txt_tag_2)).getText());
        for (int i = 0; i < categories.getAdapter().getItemCount(); i++) {
            View row = row(categories, i);
            System.out.println("  category: " + ((TextView) row.findViewById(R.id.txt_category)).getText()
                    + " (" + ((TextView) row.findViewById(R.id.txt_pack_count)).getText() + ")");
        }
    }

    /** Row i of a list, as the list binds it when scrolled there. */
    public static View row(RecyclerView list, int i) {
        RecyclerView.Adapter adapter = list.getAdapter();
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
        adapter.bindViewHolder(holder, i);
        return holder.itemView;
    }
}
