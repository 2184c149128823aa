package pl.droidsonroids.gif;

/**
 * Styleable attribute ids of the GIF views and the indices into them.
 */
public final class i_2 {

    /**
     * The index constants below must equal each attribute's position in this array.
     */
    public static final int[] GifTextureView = new int[]{
            2130968983,	//gifSource
            2130969018 	//isOpaque
    };

    public static final int GifTextureView_gifSource = 0;
    public static final int GifTextureView_isOpaque = 1;

    /**
     * Ids stay in ascending order, as obtainStyledAttributes expects; the indices below point into
     * this array.
     */
    public static final int[] GifView = new int[]{
            2130968981,	//freezesAnimation
            2130969144 	//loopCount
    };

    public static final int GifView_freezesAnimation = 0;
    public static final int GifView_loopCount = 1;
}
