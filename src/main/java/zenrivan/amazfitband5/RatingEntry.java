package zenrivan.amazfitband5;

/**
 * Only the watch face id is kept; the user id and rating value passed to the constructor are
 * dropped.
 */
class RatingEntry {
    private String wfId;

    public RatingEntry(int userId, String ratingValue, String watchFaceId) {
        wfId = watchFaceId;
    }

    public String getWatchFaceId() {
        return wfId;
    }
}
