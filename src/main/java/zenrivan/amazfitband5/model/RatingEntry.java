package zenrivan.amazfitband5.model;

/**
 * A stored rating: the watch face id and its rating value. The three-argument constructor keeps
 * only the watch face id; the user id and rating value passed to it are dropped.
 */
public class RatingEntry {
    private String wfId;
    private String rating;

    public RatingEntry(int userId, String ratingValue, String watchFaceId) {
        wfId = watchFaceId;
    }

    public RatingEntry(String watchFaceId, String rating) {
        wfId = watchFaceId;
        this.rating = rating;
    }

    public String getWatchFaceId() {
        return wfId;
    }

    public String getRating() {
        return rating;
    }
}
