// Stand-in for the minified file picker library: a dialog that lists external storage.
package c.c.a;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class j_2 extends DialogFragment {

    /** Told when the picker is cancelled. */
    public interface f_2 {
        void a();
    }

    /** Given the absolute paths of the chosen files. */
    public interface g_2 {
        void a(ArrayList<String> paths);
    }

    /** Told when the storage cannot be read. */
    public interface h_2 {
        void a(String message);
    }

    /** Builds a picker; every setter returns the builder. */
    public static class d_2 {

        private boolean multiple;
        private boolean folders;
        private Activity activity;
        private FragmentManager fragmentManager;
        private float scale = 1f;
        private a_2 labels = new a_2();
        private String kind = "";

        /** Whether several files may be chosen. */
        public d_2 a(boolean multiple) {
            this.multiple = multiple;
            return this;
        }

        /** Whether folders may be chosen; the picker chooses files only. */
        public d_2 b(boolean folders) {
            this.folders = folders;
            return this;
        }

        /** The activity whose fragment manager is used when none is given. */
        public d_2 a(Activity activity) {
            this.activity = activity;
            return this;
        }

        public d_2 a(FragmentManager fragmentManager) {
            this.fragmentManager = fragmentManager;
            return this;
        }

        /** Scales the rows' text size. */
        public d_2 a(float scale) {
            this.scale = scale;
            return this;
        }

        public d_2 a(a_2 labels) {
            this.labels = labels;
            return this;
        }

        /** The kind of thing picked, shown in the title after the select label. */
        public d_2 a(String kind) {
            this.kind = kind;
            return this;
        }

        public j_2 a() {
            j_2 picker = new j_2();
            picker.options = this;
            return picker;
        }
    }

    private d_2 options;
    private f_2 cancelListener;
    private g_2 selectionListener;
    private h_2 errorListener;

    private final File root = Environment.getExternalStorageDirectory();
    private File current = root;
    private final ArrayList<String> selected = new ArrayList<>();
    private Rows rows;
    private TextView pathView;

    public void a(f_2 cancelListener) {
        this.cancelListener = cancelListener;
    }

    public void a(g_2 selectionListener) {
        this.selectionListener = selectionListener;
    }

    public void a(h_2 errorListener) {
        this.errorListener = errorListener;
    }

    /** Shows the picker, or tells the error listener when the storage cannot be read. */
    public void a() {
        if (root.listFiles() == null) {
            if (errorListener != null) {
                errorListener.a("Cannot read " + root.getAbsolutePath());
            }
            return;
        }
        show(options.fragmentManager != null ? options.fragmentManager : options.activity.getFragmentManager(), "j_2");
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Context context = getActivity();
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int padding = dp(16);

        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(padding, padding, padding, padding);

        TextView title = new TextView(context);
        title.setText(options.labels.select + " " + options.kind);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
        layout.addView(title);

        pathView = new TextView(context);
        layout.addView(pathView);

        ListView list = new ListView(context);
        rows = new Rows(context);
        list.setAdapter(rows);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                File file = rows.getItem(position);
                if (file.isDirectory()) {
                    open(file);
                } else {
                    toggle(file);
                }
            }
        });
        layout.addView(list, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));

        LinearLayout buttons = new LinearLayout(context);
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        buttons.setGravity(Gravity.END);
        Button cancel = new Button(context, null, android.R.attr.buttonBarButtonStyle);
        cancel.setText(options.labels.cancel);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelListener != null) {
                    cancelListener.a();
                }
                dismiss();
            }
        });
        Button select = new Button(context, null, android.R.attr.buttonBarButtonStyle);
        select.setText(options.labels.select);
        select.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectionListener != null) {
                    selectionListener.a(new ArrayList<>(selected));
                }
                dismiss();
            }
        });
        buttons.addView(cancel);
        buttons.addView(select);
        layout.addView(buttons, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog.setContentView(layout);
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        open(current);
        return dialog;
    }

    /** Back or a touch outside the dialog counts as cancel. */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        if (cancelListener != null) {
            cancelListener.a();
        }
    }

    /** Lists the folder: its parent first (as ".."), then subfolders and files by name. */
    private void open(File folder) {
        current = folder;
        File[] files = folder.listFiles();
        if (files == null) {
            files = new File[0];
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File first, File second) {
                if (first.isDirectory() != second.isDirectory()) {
                    return first.isDirectory() ? -1 : 1;
                }
                return first.getName().compareToIgnoreCase(second.getName());
            }
        });
        rows.clear();
        if (!folder.equals(root)) {
            rows.add(folder.getParentFile());
        }
        rows.addAll(files);
        pathView.setText(options.labels.storage + folder.getAbsolutePath().substring(root.getAbsolutePath().length()));
    }

    /** Chooses or unchooses the file; without multiple choice a new one replaces the old. */
    private void toggle(File file) {
        String path = file.getAbsolutePath();
        if (selected.contains(path)) {
            selected.remove(path);
        } else {
            if (!options.multiple) {
                selected.clear();
            }
            selected.add(path);
        }
        rows.notifyDataSetChanged();
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /** One row a file, its name as text; chosen rows are shown activated, folders in bold. */
    private class Rows extends ArrayAdapter<File> {

        Rows(Context context) {
            super(context, 0, new ArrayList<File>());
        }

        boolean isParent(int position) {
            return position == 0 && !current.equals(root);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            TextView row = (TextView) (convertView != null ? convertView
                    : LayoutInflater.from(getContext()).inflate(android.R.layout.simple_list_item_activated_1, parent, false));
            File file = getItem(position);
            row.setText(isParent(position) ? ".." : file.getName());
            row.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * options.scale);
            row.setTypeface(null, file.isDirectory() ? Typeface.BOLD : Typeface.NORMAL);
            row.setActivated(!isParent(position) && selected.contains(file.getAbsolutePath()));
            return row;
        }
    }
}
