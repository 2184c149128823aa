// Stand-in for the minified file helpers; hands on to commons-io.
package k.a.a.a;

import java.io.File;
import java.io.IOException;

import org.apache.commons.io.FileUtils;

public class a_2 {

    /** True when both files have the same contents. */
    public static boolean b(File first, File second) throws IOException {
        return FileUtils.contentEquals(first, second);
    }

    /** Copies the file, making the destination's folders. */
    public static void c(File source, File destination) throws IOException {
        FileUtils.copyFile(source, destination);
    }
}
