package stub.host;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.Map;

/**
 * What Robolectric, standing in for the phone, does differently from one, set right before the app runs.
 */
public class Host {

    public static void prepare() {
        // Sugar finds its tables by listing the folders of the class path; under Robolectric that list also names
        // jars (which Sugar would open as folders), so it is given the folders only.
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        if (!(loader instanceof FoldersOnly)) {
            Thread.currentThread().setContextClassLoader(new FoldersOnly(loader));
        }
        // FileProvider keeps its folders in a static cache; each Robolectric run has new folders.
        try {
            Field cache = Class.forName("android.support.v4.content.FileProvider").getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static class FoldersOnly extends ClassLoader {
        FoldersOnly(ClassLoader parent) {
            super(parent);
        }

        @Override
        public Enumeration<URL> getResources(String name) throws IOException {
            List<URL> found = new ArrayList<>();
            for (URL url : Collections.list(super.getResources(name))) {
                if (!name.isEmpty() || new File(url.getFile()).isDirectory()) {
                    found.add(url);
                }
            }
            return Collections.enumeration(found);
        }
    }
}
