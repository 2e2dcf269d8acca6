// Stand-in for the backend's password reset by SMS code (app: otp.OtpResetPasswordRetrofitApi, otp.OtpResetSmsApi):
// the reset options of an account (its phone), a six-digit code sent to that phone, the code check that opens an OTP
// session, and the new password set under that session. The text message itself is not sent anywhere: it lands in
// an outbox that GET stub/sms-outbox/{phone} reads (the stand-in of the shopper's phone).
package stubs.backend;

import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import static stubs.backend.StubServer.ApiError;
import static stubs.backend.StubServer.Req;
import static stubs.backend.StubServer.fail;
import static stubs.backend.StubServer.obj;
import static stubs.backend.StubServer.str;

final class OtpReset {

    private record SentCode(String customerId, String code) {
    }

    private final Shop shop;
    private final SecureRandom random = new SecureRandom();
    /** Codes sent, by device id (one per SMS request). */
    private final Map<String, SentCode> sent = new HashMap<>();
    /** Open OTP sessions (a code was checked), by session id -> customer id. */
    private final Map<String, String> otpSessions = new HashMap<>();
    /** Last text message per phone number. */
    private final Map<String, String> outbox = new HashMap<>();

    OtpReset(StubServer s, Shop shop) {
        this.shop = shop;
        s.route("POST", "ux/mobile/v1/user/password-reset/options", r -> obj("phoneNumber", str(account(r), "phoneNumber")));
        s.route("POST", "ux/mobile/v1/user/password-reset/sms", this::sendCode);
        s.route("POST", "ux/mobile/v1/user/password-reset/otp/{deviceId}/validation", this::checkCode);
        s.route("PUT", "ux/mobile/v1/user/{customerId}/password", this::setPassword);
        s.route("GET", "stub/sms-outbox/{phone}", r -> {
            String text = outbox.get(r.path.get("phone"));
            if (text == null) throw fail(404, "No message for " + r.path.get("phone"));
            return obj("text", text);
        });
    }

    private JsonObject account(Req r) {
        String email = str(r.body, "email");
        if (email == null || email.isBlank()) throw fail(400, "email is required");
        return shop.customers.values().stream().filter(c -> email.trim().equalsIgnoreCase(str(c, "email"))).findFirst()
                .orElseThrow(() -> fail(404, "Email address not found"));
    }

    private JsonObject sendCode(Req r) {
        JsonObject c = account(r);
        String phone = str(c, "phoneNumber");
        if (phone == null || phone.isBlank()) throw fail(400, "The account has no phone number");
        String code = String.format("%06d", random.nextInt(1_000_000));
        String deviceId = UUID.randomUUID().toString();
        sent.put(deviceId, new SentCode(str(c, "id"), code));
        outbox.put(phone, "Your password reset code is " + code);
        return obj("deviceId", deviceId, "externalCustomerId", str(c, "id"));
    }

    private JsonObject checkCode(Req r) {
        SentCode s = sent.get(r.path.get("deviceId"));
        if (s == null) throw fail(404, "No code was sent to this device");
        if (!s.code().equals(str(r.body, "code"))) throw new ApiError(400, 3001, "The code is not correct");
        sent.remove(r.path.get("deviceId"));
        String session = UUID.randomUUID().toString();
        otpSessions.put(session, s.customerId());
        return obj("otpSessionId", session);
    }

    private Object setPassword(Req r) {
        String customerId = r.path.get("customerId");
        if (!customerId.equals(otpSessions.get(str(r.body, "otpSessionId")))) throw fail(403, "No OTP session for this customer");
        JsonObject c = shop.customers.get(customerId);
        if (c == null) throw fail(404, "No customer " + customerId);
        String password = str(r.body, "password");
        if (password == null || password.length() < 8 || !password.matches(".*[A-Za-z].*") || !password.matches(".*\\d.*")) {
            throw fail(400, "Password needs at least 8 characters with letters and digits");
        }
        if (password.equals(str(c, "password"))) {
            throw fail(400, "REQUEST_FAILED, The provided new password cannot be the same as the current password or any password in the user's password history");
        }
        c.addProperty("password", password);
        otpSessions.remove(str(r.body, "otpSessionId"));
        return null;
    }
}
