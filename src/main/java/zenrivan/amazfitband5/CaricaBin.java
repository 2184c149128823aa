/*
 * Lets the user pick a .bin watch face together with a PNG or GIF image. It rewrites the start of
 * the bin with a fixed header and copies both files into a new random folder under the target
 * app's watch_skin_local directory, unless an identical bin is already there. onCreate first
 * chooses the target package from the stored app type and the installed launchers. When binBipNew
 * is set, it applies a minimum version check to the isMiFit target, then builds the picker and
 * registers three callbacks. The selection callback does the file work and then finishes or hands
 * over to a follow-up prompt.
 */
package zenrivan.amazfitband5;

import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import c.c.a.j_2;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.FilenameUtils;

import zenrivan.amazfitband5.utils.HexUtils;
import zenrivan.amazfitband5.watchfaces.R;

public class CaricaBin extends AppCompatActivity {

    /**
     * Configured in onCreate. builder.a() then produces filePicker.
     */
    private j_2.d_2 builder = new j_2.d_2();
    /**
     * Assigned only when binBipNew is true and the version check passes. Otherwise it stays null.
     */
    private j_2 filePicker;
    WatchFaceStorage settings;
    /**
     * Depth-first walk that appends to list each regular file whose extension is exactly "bin" and
     * recurses into subdirectories. The match is case-sensitive, so "face.BIN" is skipped. When
     * listFiles returns null, as for a missing or unreadable directory, that branch adds nothing.
     * Example: dir/a.bin, dir/sub/b.bin and dir/c.png add a.bin and b.bin, in listFiles order.
     */
    public void collectBinFiles(String parentDirPath, List<File> list){
        File parentDir = new File(parentDirPath);
        File[] files = parentDir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if(file.isFile() && FilenameUtils.getExtension(file.getName()).equals("bin")) {
                list.add(file);
            }else if (file.isDirectory()) {
                collectBinFiles(file.getAbsolutePath(), list);
            }
        }
    }

    /**
     * Returns the package's versionCode, or 0 when the lookup throws (for example, when the
     * package is not installed). An absent app therefore always falls below the 6401 threshold
     * checked in onCreate.
     */
    public int getMiFitVersionCode() {
        int miFitVersion = 0;
        try {
            miFitVersion = getPackageManager().getPackageInfo("com.xiaomi.hm.health", 0).versionCode;
        } catch (Exception e) {}
        return miFitVersion;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Set the content view
        setContentView(R.layout.bin_layout);

        // Set up the filepicker
        builder.b(false);
        builder.a(true);

        Bundle b = getIntent().getExtras();
        // With no extras, binBipNew is false, and the picker is never built.
        boolean binBipNew = b != null ? (Boolean) b.get("binBipNew") : false;

        c.c.a.a_2 options = new c.c.a.a_2();

        options.b(getString(R.string.create));
        options.c(getString(R.string.storage));
        options.a(getString(R.string.cancel));
        options.e(getString(R.string.select));
        options.d(getString(R.string.drive));

        // isMiFit starts true. Only a launchable alternative package can clear it, so when neither
        // app is installed the target stays the default.
        int miFitVersion = getMiFitVersionCode();
        boolean isMiFit = true;
        settings =new WatchFaceStorage();
        // The code treats -1 as "no stored choice". Cases: appType 1 keeps isMiFit true. Any other
        // stored value sets it false only if the alternative package is launchable. With -1, it
        // turns false only when the default package has no launch intent and the alternative does.
        int appType = settings.getAppType(getApplicationContext());
        if (appType != -1){
            if (appType == 1){
                Intent miFit = getPackageManager().getLaunchIntentForPackage("com.xiaomi.hm.health");
            }else{
                Intent amazfit = getPackageManager().getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                if (amazfit != null){
                    isMiFit = false;
                }
            }
        }else{
            Intent miFit = getPackageManager().getLaunchIntentForPackage("com.xiaomi.hm.health");
            if (miFit == null){
                Intent amazfit = getPackageManager().getLaunchIntentForPackage("com.huami.watch.hmwatchmanager");
                if (amazfit != null){
                    isMiFit = false;
                }
            }
        }

        if(binBipNew) {
            // Only the isMiFit target is version-gated. A version of 0 or 6300 fails, 6401 passes.
            // finish() does not stop execution, so the versioneMifitErrata message still goes to
            // makeText.
            if (miFitVersion < 6401 && isMiFit == true) {
                finish();
                h.a.a.a.c_2.makeText(this, getString(R.string.versioneMifitErrata), Toast.LENGTH_LONG).show();
            } else {
                // The builder receives this activity, the fragment manager, a float, the options
                // and a string. All three callbacks must be registered on filePicker before
                // filePicker.a() at the end.
                builder.a(this)
                        .a(getFragmentManager())
                        .a(1.5f)
                        .a(options)
                        .a("file");
                filePicker = builder.a();
                filePicker.a(new j_2.f_2(){
                    @Override
                    public void a() {
                        finish();
                    }
                });
                // The String argument is ignored. The callback finishes and passes the
                // numero_file_selezionabili message.
                filePicker.a(new j_2.h_2(){
                    @Override
                    public void a(String s) {
                        finish();
                        h.a.a.a.c_2.makeText(CaricaBin.this , getString(R.string.numero_file_selezionabili), Toast.LENGTH_LONG).show();
                    }
                });
                // Target app, captured for the selection callback
                final boolean useMiFit = isMiFit;
                // Selection handler. It proceeds only for exactly two paths, one ending in .bin
                // and the other in .png or .gif. The extension is the text after the last dot,
                // compared case-insensitively. The flags and indexes are fields of this callback
                // object.
                filePicker.a(new j_2.g_2(){
                    boolean hasBin = false;
                    boolean hasImg = false;
                    String path1,path2;

                    int binIndex = -1;
                    int imgIndex = -1;
                    @Override
                    public void a(ArrayList<String> paths) {
                        // Example: ["/x/face.BIN", "/x/prev.png"] sets binIndex 0 and imgIndex 1.
                        // Two .bin files set hasBin only, so that pair reaches the finish() branch
                        // below.
                        if(paths.size() == 2){
                            path1 = paths.get(0);
                            path2 = paths.get(1);
                            // The split is on a literal dot. A path without a dot yields the whole
                            // path as its last element, which matches none of the extensions.
                            String[] splitPath1 = path1.split("\\.");
                            if(splitPath1[splitPath1.length-1].toUpperCase().equals("BIN")) {
                                hasBin = true;
                                binIndex = 0;
                            }
                            else if(splitPath1[splitPath1.length-1].toUpperCase().equals("PNG") || splitPath1[splitPath1.length-1].toUpperCase().equals("GIF")) {
                                hasImg = true;
                                imgIndex = 0;
                            }
                            String[] splitPath2 = path2.split("\\.");
                            if(splitPath2[splitPath2.length-1].toUpperCase().equals("BIN")) {
                                hasBin = true;
                                binIndex = 1;
                            }else if(splitPath2[splitPath2.length-1].toUpperCase().equals("PNG") || splitPath2[splitPath2.length-1].toUpperCase().equals("GIF")) {
                                hasImg = true;
                                imgIndex = 1;
                            }
                            if(hasBin && hasImg){
                                File bin = new File(paths.get(binIndex));
                                // A .gif image is also handled by this File and is later saved
                                // under a .png name.
                                File png = new File(paths.get(imgIndex));

                                List<File> files = new ArrayList<>();
                                boolean alreadySent = false;
                                String[] extensions = new String[] { "bin" };
                                // Rewrite the header of the .bin file
                                try (RandomAccessFile handler = new RandomAccessFile(bin, "rws")) {
                                    byte[] test = new byte[32];
                                    handler.read(test);
                                    // The header is written from offset 0 over the picked file
                                    // itself, in place, not over a copy. In "rws" mode each write
                                    // reaches storage synchronously.
                                    byte[] PNGBIN = HexUtils.hexToBytes("484D4449414C00FFFFFFFFFFFFFFFFFF24001A0400007C63FFFFFFFFFFFFFFFF");
                                    handler.seek(0);
                                    handler.write(PNGBIN);
                                } catch (IOException e) {
                                    h.a.a.a.c_2.makeText(CaricaBin.this , getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                                    finish();
                                    return;
                                }
                                // The existing bins are collected only after the header rewrite. A
                                // bin that this code installed earlier therefore matches byte for
                                // byte.
                                collectBinFiles(useMiFit ? new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local").getPath() : new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local").getPath(), files);
                                for (File f : files) {
                                    try {
                                        // contentEquals compares the two files' bytes, and the
                                        // loop stops at the first match. An IOException on one
                                        // file passes the error message, and the loop then goes on
                                        // to the next file.
                                        alreadySent = FileUtils.contentEquals(f, bin);
                                        if (alreadySent)
                                            break;
                                    } catch (IOException e) {
                                        h.a.a.a.c_2.makeText(CaricaBin.this , getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                                    }
                                }
                                // Only a bin with no identical copy gets installed. A duplicate
                                // finishes quietly in the else branch.
                                if (!alreadySent)
                                {
                                    // Three separate random UUIDs are used. Each install gets a
                                    // fresh folder such as watch_skin_local/<folder>/<bin>.bin
                                    // next to <png>.png.
                                    String folderName = UUID.randomUUID().toString();
                                    String binName = UUID.randomUUID().toString();
                                    String pngName = UUID.randomUUID().toString();

                                    try {
                                        // FileUtils.copyFile creates missing parent directories,
                                        // so the new UUID folder need not exist beforehand.
                                        FileUtils.copyFile(bin, useMiFit ? new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/" + folderName + "/" + binName + ".bin") : new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + folderName + "/" + binName + ".bin"));
                                        FileUtils.copyFile(png, useMiFit ? new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.xiaomi.hm.health/files/watch_skin_local/" + folderName + "/" + pngName + ".png") : new File(Environment.getExternalStorageDirectory().toString() + "/Android/data/com.huami.watch.hmwatchmanager/files/watch_skin_local/" + folderName + "/" + pngName + ".png"));
                                    } catch (IOException e) {
                                        h.a.a.a.c_2.makeText(CaricaBin.this , getString(R.string.errore_connessione), Toast.LENGTH_LONG).show();
                                        finish();
                                        return;
                                    }

                                    String errore = useMiFit ? getString(R.string.noMIFIT) : getString(R.string.noAMAZFIT);
                                    String apri = useMiFit ? getString(R.string.apriMIFIT) : getString(R.string.apriAMAZFIT);
                                    String aiuto = useMiFit ? getString(R.string.aiuto_2) : getString(R.string.aiuto_2_AMA);
                                    // The package is held in a final local so the anonymous
                                    // callback below can capture it.
                                    final String entryPoint = useMiFit ? "com.xiaomi.hm.health" : "com.huami.watch.hmwatchmanager";
                                    // The callback passed to c() opens the target app's launch
                                    // intent, or passes the errore message when the app has none,
                                    // and finishes either way. The callback passed to a() only
                                    // finishes. The remaining calls pass alignment, help text,
                                    // labels and an image, and e() is called last.
                                    c.a.a.f_2.d_2 miBand = new c.a.a.f_2.d_2(CaricaBin.this);
                                    miBand.c(new c.a.a.f_2.m_2() {
                                        @Override
                                        public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {
                                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(entryPoint);
                                            if(launchIntent == null){
                                                h.a.a.a.c_2.makeText(CaricaBin.this , errore, Toast.LENGTH_SHORT).show();
                                            }else {
                                                launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                                                startActivity(launchIntent);
                                            }
                                            finish();
                                        }
                                    });

                                    miBand.a(new c.a.a.f_2.m_2() {
                                        @Override
                                        public void a(c.a.a.f_2 dialog, c.a.a.b_2 which) {
                                            finish();
                                        }
                                    });
                                    miBand.a(c.a.a.e_2.CENTER);
                                    miBand.e("");
                                    miBand.a(aiuto);
                                    miBand.d(apri);
                                    miBand.b(getString(R.string.cancel));
                                    miBand.e(R.drawable.nuove_istruzioni);
                                    miBand.b(c.a.a.e_2.CENTER);
                                    miBand.e();
                                    // Returning here keeps the numero_file_selezionabili message
                                    // at the end from being passed as well.
                                    return;
                                }
                                else{
                                    finish();
                                    return;
                                }
                            }
                            else{
                                // This branch handles a pair that is not one bin plus one image.
                                // After finish(), execution still reaches the message below.
                                finish();
                            }
                        }
                        // Reached when the selection is not exactly two paths, or after the
                        // mismatched-pair finish(). The install and duplicate paths returned
                        // earlier.
                        h.a.a.a.c_2.makeText(CaricaBin.this , getString(R.string.numero_file_selezionabili), Toast.LENGTH_LONG).show();
                    }
                });
                // Show the file picker
                filePicker.a();
            }
        }

    }

}
