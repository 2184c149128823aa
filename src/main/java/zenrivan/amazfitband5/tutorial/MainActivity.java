/*
 * Shows a tutorial screen whose single button starts one of the two intro slideshows, chosen again
 * each time the button is clicked.
 */
package zenrivan.amazfitband5.tutorial;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatButton;

import zenrivan.amazfitband5.AppUtils;
import zenrivan.amazfitband5.watchfaces.R;

public class MainActivity extends AppCompatActivity {
    AppCompatButton launchButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tutorial_activity_main);

        // The layout must hold btn_launch_activity; otherwise findViewById returns null and the
        // next line throws.
        launchButton = findViewById(R.id.btn_launch_activity);
        launchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent starter;
                // True picks IntroActivityNoMiFitZepp, false picks IntroActivity.
                if (AppUtils.isSdkAboveEight()) {
                    starter = new Intent(MainActivity.this, IntroActivityNoMiFitZepp.class);
                } else {
                    starter = new Intent(MainActivity.this, IntroActivity.class);
                }
                startActivity(starter);
            }
        });
    }

}
