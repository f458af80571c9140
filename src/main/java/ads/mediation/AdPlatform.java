/*
 * Ad platform choices, each tagged with a numeric code.
 */
package ads.mediation;

public enum AdPlatform {
    Auto(0),
    TopOn(1),
    GroMore(2);

    public int code;

    AdPlatform(int code) {
        this.code = code;
    }

}
