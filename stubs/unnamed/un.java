// Stand-in for the ads SDK's ad listener (short name un); c() is called when a shown ad closes.
package unnamed;

public abstract class un {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }
}
