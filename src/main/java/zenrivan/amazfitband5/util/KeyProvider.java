package zenrivan.amazfitband5.util;

import android.content.Context;
import android.content.Intent;
import android.util.Base64;

public class KeyProvider {

    public static String getEncodedPackageName(Context context) {
        // The context argument is not used.
        byte[] data = reverseEvenChars("example.amazfit.watchfaces").getBytes();
        // DEFAULT does not set NO_WRAP, so the encoded text ends with a line break.
        return Base64.encodeToString(data, Base64.DEFAULT);
    }

    // Keeps the characters at even positions in reverse order and turns every 'a' into ';'
    public static String reverseEvenChars(String input) {
        StringBuilder sb = new StringBuilder(input.length());
        // Counting down from the last index gives the reverse order: "abcde" keeps indices 4, 2
        // and 0 as "eca" and comes back as "ec;".
        for (int i = input.length() - 1; i >= 0; i--) {
            if (i % 2 == 0) {
                sb.append(input.charAt(i));
            }
        }
        return sb.toString().replaceAll("a", ";");
    }

    // Always fails with a NullPointerException
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        throw null;
    }
}
