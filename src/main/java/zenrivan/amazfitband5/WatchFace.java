/*
 * Holds one watch face's catalog data as a plain mutable bean. The adapter reads it to draw a card
 * and to filter by characteristics, tags, name and author, and it flips the favorite flag through
 * setFavorite when the user toggles the heart. The other setters update downloads, rating, rating
 * count and price. Nothing is validated, so strings and dates may be null.
 */
package zenrivan.amazfitband5;

import java.util.Date;

public class WatchFace {
    private int downloads;
    private int ratingCount;
    private float price;
    private String nation;
    private String characteristics;
    private String name;
    /**
     * Boxed Boolean, unlike favorite, so it can hold null.
     */
    private Boolean isNew;
    private String url;
    /**
     * Defaults to false when the no-argument constructor is used; the full constructor overwrites
     * it.
     */
    private boolean favorite = false;
    private float rating;
    private String author;
    private int comments;
    /**
     * Stored as given and exposed only through getPosition; the adapter indexes cards by list
     * position instead.
     */
    private int position;
    private String tags;
    /**
     * Either date may be null; the adapter checks updateDate for null before comparing it.
     */
    private Date creationDate;
    private Date updateDate;


    public WatchFace() {
    }

    /**
     * The id and description arguments are not kept.
     */
    public WatchFace(int downloads, int comments, int ratingCount, float price, String nation, String characteristics, String name, String tags, Boolean isNew, String url, boolean favorite, float rating, String author, int position, int id, String description, Date creationDate, Date updateDate) {
        this.downloads = downloads;

        this.ratingCount = ratingCount;
        this.price = price;
        this.nation = nation;
        this.characteristics = characteristics;
        this.name = name;
        this.isNew = isNew;
        this.url = url;
        this.favorite = favorite;
        this.rating = rating;
        this.author = author;
        this.comments = comments;
        this.position = position;
        this.tags = tags;
        this.creationDate = creationDate;
        this.updateDate = updateDate;
    }

    public String getAuthor() {
        return author;
    }

    public void setRating(float rating) {
        this.rating = rating;
    }

    public void setRatingCount(int ratingCount) {
        this.ratingCount = ratingCount;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }

    public String getCharacteristics() {
        return characteristics;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public void setDownloads(int downloads) {
        this.downloads = downloads;
    }

    public int getRatingCount() {
        return ratingCount;
    }

    public Date getCreationDate() {
        return creationDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public int getDownloads() {
        return downloads;
    }

    public int getComments() {
        return comments;
    }

    public int getPosition() {
        return position;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public float getRating() {
        return rating;
    }

    public String getNation() {
        return nation;
    }

    /**
     * Returns the boxed value as stored, so it may be null.
     */
    public Boolean isNew() {
        return isNew;
    }

    public float getPrice() {
        return price;
    }

    public String getTags() {
        return tags;
    }
}
