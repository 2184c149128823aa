/*
 * Shows one watch face from the extras its launcher put in the intent: name, author, tags and
 * characteristics in the given text colour, and the image loaded by Glide from the face's URL. The
 * face id comes from that URL's file name. Comments come from the server on a background task, and
 * showComments lays them out as top comments, each followed by its indented replies. Posting a
 * comment or sending tags goes through MainActivity.request as a form POST, and a posted comment
 * triggers a fresh comment load.
 */
package zenrivan.amazfitband5;

import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import me.gujun.android.taggroup.TagGroup;

import org.json.JSONArray;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.ArrayList;

import zenrivan.amazfitband5.watchfaces.R;

/**
 * One watch face with its details, tags and comments.
 */
public class WatchFaceActivity extends AppCompatActivity {

    /**
     * Static and replaced on each showComments call, so an index passed to ReplyClickListener
     * points into the latest list.
     */
    public static ArrayList<Comment> comments = new ArrayList<>();

    /**
     * Derived from the URL's file name, as in the catalogue, and sent as the wf parameter on every
     * request.
     */
    String watchfaceId;
    EditText commentEditor;
    TagGroup tagEditor;
    LinearLayout commentList;
    /**
     * Taken from the COLORE_TESTO extra; when the extra is missing it is 0, a fully transparent
     * colour.
     */
    int textColor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watchface);

        // The WATCHFACE_URL extra must be present and end in a four-character extension, for
        // example ".png", or the substring below fails.
        String url = getIntent().getStringExtra("WATCHFACE_URL");
        watchfaceId = url.substring(url.lastIndexOf("/") + 1, url.length() - 4);
        textColor = getIntent().getIntExtra("COLORE_TESTO", 0);
        getSupportActionBar().setTitle(getIntent().getStringExtra("WATCHFACE_NOME"));
        // The colour extras default to 0 when missing.
        getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getIntent().getIntExtra("COLORE_PRIMARIO", 0)));
        findViewById(R.id.scheda_watchface).setBackgroundColor(getIntent().getIntExtra("COLORE_SECONDARIO", 0));

        com.bumptech.glide.Glide.with(this).load(url).into((ImageView) findViewById(R.id.immagine_watchface));
        showText(R.id.nome_watchface, getIntent().getStringExtra("WATCHFACE_NOME"));
        showText(R.id.autore_watchface, getIntent().getStringExtra("WATCHFACE_AUTORE"));
        showText(R.id.tags_watchface, getIntent().getStringExtra("WATCHFACE_TAGS"));
        showText(R.id.caratteristiche_watchface, getIntent().getStringExtra("WATCHFACE_CARATTERISTICHE"));

        tagEditor = findViewById(R.id.tag_editor);
        commentList = findViewById(R.id.lista_commenti);
        findViewById(R.id.invia_tag).setOnClickListener(new TagSendClickListener(this, url));
        findViewById(R.id.nuovo_commento).setOnClickListener(new NewCommentClickListener(this));

        // Loading starts as soon as the screen is built; the list fills in when the task finishes.
        new LoadCommentsTask(this).execute(new String[]{ watchfaceId });
    }

    private void showText(int viewId, String text) {
        TextView view = findViewById(viewId);
        // Sets both text and text colour, so every detail field uses the COLORE_TESTO colour.
        view.setText(text);
        view.setTextColor(textColor);
    }

    // Each top comment is followed by its replies, indented; a comment's position in the list is
    // its position in comments
    void showComments(ArrayList<Comment> loaded) {
        // The nested loops keep server order for top comments and their replies; for example ids 1
        // (top), 2 (reply to 1), 3 (top) and 4 (reply to 1) come out as 1, 2, 4, 3. A comment
        // whose parent is not the id of a top comment in the load is left out.
        comments = new ArrayList<>();
        for (Comment top : loaded) {
            if (top.parent == 0) {
                comments.add(top);
                for (Comment reply : loaded) {
                    if (reply.parent == top.id) {
                        comments.add(reply);
                    }
                }
            }
        }

        // Old rows are cleared first, so a reload after posting does not duplicate comments.
        commentList.removeAllViews();
        for (int i = 0; i < comments.size(); i++) {
            Comment comment = comments.get(i);
            View row = LayoutInflater.from(this).inflate(R.layout.riga_commento, commentList, false);
            // Date and text are HTML-escaped before being wrapped in bold and break tags, so
            // markup in a comment stays plain text; this form goes only to the reply listener.
            String html = "<b>" + TextUtils.htmlEncode(comment.date) + "</b><br/>" + TextUtils.htmlEncode(comment.text);
            TextView text = row.findViewById(R.id.testo_riga_commento);
            // The row itself shows plain text: the date, a newline, then the comment.
            text.setText(comment.date + "\n" + comment.text);
            text.setTextColor(textColor);
            row.findViewById(R.id.rispondi).setOnClickListener(new ReplyClickListener(this, html, i));
            // Replies get a 48 px left padding, and top comments get none.
            row.setPadding(comment.parent == 0 ? 0 : 48, 0, 0, 0);
            commentList.addView(row);
        }
    }

    /**
     * A comment; parent is 0 for a top comment, else the id of the top comment it replies to.
     */
    public static class Comment {
        /**
         * Server id; replies point to their top comment through it.
         */
        final int id;
        final int parent;
        final String text;
        final String date;

        Comment(int id, int parent, String text, String date) {
            this.id = id;
            this.parent = parent;
            this.text = text;
            this.date = date;
        }

        // 0 for a top comment, whose replies go under getId()
        public int getParentId() {
            return parent;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Params: {watch face id}.
     */
    class LoadCommentsTask extends AsyncTask<String, Void, ArrayList<Comment>> {

        final WatchFaceActivity activity;

        LoadCommentsTask(WatchFaceActivity activity) {
            this.activity = activity;
        }

        @Override
        protected ArrayList<Comment> doInBackground(String... params) {
            try {
                // The wf query value is the id as given, not URL-encoded.
                JSONArray array = new JSONArray(MainActivity.request(getString(R.string.server_url) + "comments?wf=" + params[0], null));
                ArrayList<Comment> list = new ArrayList<>();
                for (int i = 0; i < array.length(); i++) {
                    JSONObject o = array.getJSONObject(i);
                    list.add(new Comment(o.getInt("id"), o.getInt("parent"), o.getString("text"), o.getString("date")));
                }
                return list;
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(ArrayList<Comment> result) {
            // Null means any failure in doInBackground; the existing rows then stay as they are.
            if (result == null) {
                h.a.a.a.c_2.makeText(activity, R.string.errore_connessione, Toast.LENGTH_LONG).show();
            } else {
                activity.showComments(result);
            }
        }
    }

    /**
     * Params: {watch face id, parent id}; posts commentEditor's text.
     */
    class PostCommentTask extends AsyncTask<String, Void, Boolean> {

        final WatchFaceActivity activity;
        String text;

        PostCommentTask(WatchFaceActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            // Read on the main thread in onPreExecute, because doInBackground runs on a worker
            // thread where views must not be touched.
            text = activity.commentEditor.getText().toString();
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                // Only the text is URL-encoded; wf and parent go into the body as given. The
                // response body is ignored, and only a 200 status counts as sent.
                MainActivity.request(getString(R.string.server_url) + "comments", "wf=" + params[0] + "&parent=" + params[1] + "&text=" + URLEncoder.encode(text, "UTF-8"));
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            if (sent) {
                h.a.a.a.c_2.makeText(activity, R.string.commento_inviato, Toast.LENGTH_SHORT).show();
                // After a successful post the comments are fetched again, so the new comment shows
                // without leaving the screen.
                new LoadCommentsTask(activity).execute(new String[]{ activity.watchfaceId });
            } else {
                h.a.a.a.c_2.makeText(activity, R.string.errore_connessione, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Params: {watch face id}; posts tagEditor's tags.
     */
    class SendTagsTask extends AsyncTask<String, Void, Boolean> {

        final WatchFaceActivity activity;
        String tags;

        SendTagsTask(WatchFaceActivity activity) {
            this.activity = activity;
        }

        @Override
        protected void onPreExecute() {
            // Tags are joined with commas, for example red and sport give "red,sport", which the
            // encoding below turns into "red%2Csport".
            tags = TextUtils.join(",", activity.tagEditor.getTags());
        }

        @Override
        protected Boolean doInBackground(String... params) {
            try {
                MainActivity.request(getString(R.string.server_url) + "tags", "wf=" + params[0] + "&tags=" + URLEncoder.encode(tags, "UTF-8"));
                return true;
            } catch (Exception e) {
                return false;
            }
        }

        @Override
        protected void onPostExecute(Boolean sent) {
            // One short message covers both outcomes; nothing is reloaded after sending tags.
            h.a.a.a.c_2.makeText(activity, sent ? R.string.tag_inviati : R.string.errore_connessione, Toast.LENGTH_SHORT).show();
        }
    }
}
