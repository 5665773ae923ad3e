// Stand-in for the Bigo Ads SDK: not the vendor's code; written from this project's calls.
package sg.bigo.ads.api;

public class AdError {
    private final String message;

    public AdError(String message) { this.message = message; }

    public String getMessage() { return message; }
}
