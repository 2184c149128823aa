// Stand-in for the minified file picker library: the texts the picker shows.
package c.c.a;

public class a_2 {

    String cancel;
    String create;
    String storage;
    String drive;
    String select;

    public void a(String cancel) {
        this.cancel = cancel;
    }

    /** Kept only; the picker creates nothing. */
    public void b(String create) {
        this.create = create;
    }

    public void c(String storage) {
        this.storage = storage;
    }

    /** Kept only; the picker has no drive. */
    public void d(String drive) {
        this.drive = drive;
    }

    public void e(String select) {
        this.select = select;
    }
}
