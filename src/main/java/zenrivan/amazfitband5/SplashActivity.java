/*
 * Waits two seconds, then opens the tutorial if the stored tutorial flag is "N" and MainActivity
 * otherwise, and finishes. When the launching intent carries a data URI, its text after the last
 * slash is forwarded to MainActivity as the "id" extra.
 */
package zenrivan.amazfitband5;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

public class SplashActivity extends AppCompatActivity {

    public WatchFaceStorage settings;
    /**
     * The delay is in milliseconds, so 2000 is two seconds.
     */
    private static int splashDelayMs = 2000;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The no-argument Handler posts to the current thread's Looper, here the main thread, so
        // run() may start activities.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                settings = new WatchFaceStorage();
                if (settings.getTutorial(SplashActivity.this).equals("N")){
                    Intent intent_tutorial = new Intent(SplashActivity.this, zenrivan.amazfitband5.tutorial.MainActivity.class);
                    startActivity(intent_tutorial);
                }else{
                    Intent launchIntent_main = getIntent();
                    String action = launchIntent_main.getAction();
                    Uri data = launchIntent_main.getData();
                    Intent intent_main = new Intent(SplashActivity.this, MainActivity.class);
                    if (data != null && !data.equals("")) {
                        String id = data.toString();
                        // Example: a URI ending in "/faces/123" gives id "123". A URI ending in
                        // "/" gives an empty id.
                        id = id.substring((id.lastIndexOf("/") + 1), id.length());
                        intent_main.putExtra("id", id);
                    }
                    startActivity(intent_main);
                }

                // Finishing after either start keeps the splash off the back stack.
                finish();
            }
        }, splashDelayMs);

    }
}
