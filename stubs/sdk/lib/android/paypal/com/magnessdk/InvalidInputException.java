// Stand-in for the Magnes SDK's input error (see MagnesSDK).
package lib.android.paypal.com.magnessdk;

public class InvalidInputException extends Exception {
    public InvalidInputException(String message) {
        super(message);
    }
}
