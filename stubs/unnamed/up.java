// Stand-in for the ads SDK's ad request (short name up) and its builder up.a; it carries nothing.
package unnamed;

public class up {

    public static class a {
        // builds the request
        public up a() {
            return new up();
        }
    }
}
