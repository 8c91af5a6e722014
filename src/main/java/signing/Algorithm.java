package signing;

/**
 * JWT signature algorithms, each with the name of its JCA MAC.
 */
public enum Algorithm {

    /**
     * name() goes into the JWT header; jcaName goes to Mac.getInstance.
     */
    HS256("HmacSHA256");

    public final String jcaName;

    Algorithm(String jcaName) {

        this.jcaName = jcaName;
    }
}
