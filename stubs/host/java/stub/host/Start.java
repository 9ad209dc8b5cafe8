package stub.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.sysano.cn.welfareplus.egeo.config.Global;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.net.URI;

import stub.backend.Backend;

/**
 * Stand-in for the phone: Robolectric hosts the app. Starts the stand-in backend where the app's setting
 * (Global.Host) points, launches the manifest's launcher activity as the system would, grants the permissions the
 * app asks for, follows each activity the app starts, and prints each screen reached with a PNG of it in
 * target/screens. -Dtaps=id1,id2 taps those views (by id name) when a screen shows them, as a user would.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws Exception {
        Host.prepare();
        Backend backend = Backend.start(URI.create(Global.Host).getPort());
        String[] taps = System.getProperty("taps", "").split(",");
        Intent next = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        File screens = new File("target/screens");
        screens.mkdirs();
        for (int n = 1; next != null && n <= 20; n++) {
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup();
            Activity activity = controller.get();
            next = null;
            long deadline = System.currentTimeMillis() + 5000;
            while (next == null && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle();
                Intent started = shadowOf(activity).getNextStartedActivity();
                if (started != null && started.getComponent().getClassName().endsWith("PermissionActivity")) {
                    // the user allows what the app asks for, and the screen comes back to the front
                    for (String key : started.getExtras().keySet()) {
                        if (started.getExtras().get(key) instanceof String[]) {
                            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(started.getStringArrayExtra(key));
                        }
                    }
                    controller.pause().resume();
                } else if (started != null) {
                    next = started;
                }
                Thread.sleep(50);
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            File png = new File(screens, String.format("%02d-%s.png", n, activity.getClass().getSimpleName()));
            FileOutputStream out = new FileOutputStream(png);
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            System.out.println("screen " + n + ": " + activity.getClass().getName() + " -> " + png);
            if (next == null) {
                for (String tap : taps) {
                    int id = activity.getResources().getIdentifier(tap.trim(), "id", activity.getPackageName());
                    View view = id == 0 ? null : activity.findViewById(id);
                    if (view != null && view.isShown()) {
                        view.performClick();
                        shadowOf(Looper.getMainLooper()).idle();
                        next = shadowOf(activity).getNextStartedActivity();
                        System.out.println("tapped " + tap);
                        break;
                    }
                }
            }
        }
        backend.stop();
    }
}
