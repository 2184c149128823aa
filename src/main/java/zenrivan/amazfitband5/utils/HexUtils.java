package zenrivan.amazfitband5.utils;

public class HexUtils {

    /**
     * Turns hex text, two digits a byte, into the bytes it spells: "4D00" gives {0x4D, 0x00}.
     */
    public static byte[] hexToBytes(String hex) {
        // An odd-length string drops its last digit; a non-hex pair throws NumberFormatException.
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }
}
