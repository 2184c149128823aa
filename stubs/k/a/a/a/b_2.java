// Stand-in for the minified file name helpers; hands on to commons-io.
package k.a.a.a;

import org.apache.commons.io.FilenameUtils;

public class b_2 {

    /** Gives the file name's extension without the dot, e.g. "x.bin" gives "bin". */
    public static String a(String fileName) {
        return FilenameUtils.getExtension(fileName);
    }
}
